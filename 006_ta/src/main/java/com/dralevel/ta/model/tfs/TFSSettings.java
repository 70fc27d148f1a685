/*
 * Extends ExternalToolSettings with two boolean flags behind plain accessors: automatic test suite
 * creation defaults to false, while the all-test-script flag defaults to true.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.ExternalToolSettings;

public class TFSSettings extends ExternalToolSettings {
	
	private boolean isAutoCreateTestSuite = false;
	private boolean isAllTestScript = true;
	
	public boolean isAutoCreateTestSuite() {
		return isAutoCreateTestSuite;
	}
	
	public void setAutoCreateTestSuite(boolean isAutoCreateTestSuite) {
		this.isAutoCreateTestSuite = isAutoCreateTestSuite;
	}
	
	public boolean isAllTestScript() {
		return isAllTestScript;
	}
	
	public void setAllTestScript(boolean isAllTestScript) {
		this.isAllTestScript = isAllTestScript;
	}
}
