// Stands in for the maker's repository client library (com.velravex): a project on the server.
package com.velravex;

public class Project {
	private final Repository repository;
	private final com.dralevel.ta.common.model.entities.Project project;

	Project(Repository repository, com.dralevel.ta.common.model.entities.Project project) {
		this.repository = repository;
		this.project = project;
	}

	/** The suite at a path like "Test Suites/Folder/Suite", or null if there is none. */
	public TestSuite getTestSuite(String path) {
		return repository.findTestSuite(project, path);
	}
}
