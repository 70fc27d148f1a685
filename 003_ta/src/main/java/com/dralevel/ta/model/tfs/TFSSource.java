/*
 * TFS source type; adds nothing to the inherited TMSource.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.testmanagement.TMSource;

public class TFSSource extends TMSource {
}
