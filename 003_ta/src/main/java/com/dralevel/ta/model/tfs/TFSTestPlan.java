/*
 * Test plan item in TFS; adds nothing to TFSEntity.
 */
package com.dralevel.ta.model.tfs;

public class TFSTestPlan extends TFSEntity {
}
