// Stands in for the maker's repository client library (com.velravex): a test module of a suite.
package com.velravex;

public class TestModule {
	private final String name;
	private final String location;

	public TestModule(String name, String location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/** Full path of the module, e.g. /Project/Tests/Folder/Module. */
	public String getLocation() {
		return location;
	}
}
