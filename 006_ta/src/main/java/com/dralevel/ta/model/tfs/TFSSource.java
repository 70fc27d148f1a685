/*
 * Extends TMSource with a list of ImportOverwriteTestCase entries; it starts empty, the getter
 * returns the live list, and the setter replaces it with the given reference.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.ImportOverwriteTestCase;
import com.dralevel.ta.model.externaltool.testmanagement.TMSource;

import java.util.ArrayList;
import java.util.List;

public class TFSSource extends TMSource {
	
	private List<ImportOverwriteTestCase> overWriteListTestCase = new ArrayList<ImportOverwriteTestCase>();

	public List<ImportOverwriteTestCase> getOverWriteListTestCase() {
		return overWriteListTestCase;
	}

	public void setOverWriteListTestCase(List<ImportOverwriteTestCase> overWriteListTestCase) {
		this.overWriteListTestCase = overWriteListTestCase;
	}
}
