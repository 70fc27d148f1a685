// Stands in for the maker's repository client library (com.velravex): a project on the server.
package com.velravex;

public class Project {
	private final Repository repository;
	private final String name;

	Project(Repository repository, String name) {
		this.repository = repository;
		this.name = name;
	}

	/** The suite at a path like "Test Suites/Folder/Suite", or null if there is none. */
	public TestSuite getTestSuite(String path) {
		return repository.findTestSuite(name, path);
	}
}
