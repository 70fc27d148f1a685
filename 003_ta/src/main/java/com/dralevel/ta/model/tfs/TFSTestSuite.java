/*
 * Test suite item in TFS; adds nothing to TFSEntity.
 */
package com.dralevel.ta.model.tfs;

public class TFSTestSuite extends TFSEntity {

}
