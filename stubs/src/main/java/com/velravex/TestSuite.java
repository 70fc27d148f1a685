// Stands in for the maker's repository client library (com.velravex): a test suite.
package com.velravex;

public class TestSuite {
	private final Collection testModules;

	public TestSuite(Collection testModules) {
		this.testModules = testModules;
	}

	public Collection getTestModules() {
		return testModules;
	}
}
