/*
 * Zephyr import source extending the generic test management source with a list of test cases
 * chosen for overwrite.
 */
package com.dralevel.ta.model.zephyr;

import com.dralevel.ta.model.externaltool.ImportOverwriteTestCase;
import com.dralevel.ta.model.externaltool.testmanagement.TMSource;

import java.util.ArrayList;
import java.util.List;

public class ZephyrSource extends TMSource{
	 /**
	  * Starts empty and non-null; the setter may replace it with any list, including null.
	  */
	 private List<ImportOverwriteTestCase> overWriteListTestCase = new ArrayList<ImportOverwriteTestCase>();

	public List<ImportOverwriteTestCase> getOverWriteListTestCase() {
		return overWriteListTestCase;
	}

	public void setOverWriteListTestCase(
			List<ImportOverwriteTestCase> overWriteListTestCase) {
		this.overWriteListTestCase = overWriteListTestCase;
	}
	
}
