// Stands in for the maker's repository client library (com.velravex): the connection to a
// repository server. Not wired to a server yet: connect refuses until the repository-server
// stand-in of this project can be reached through the project's own client.
package com.velravex;

public final class Repository {
	private static final Repository INSTANCE = new Repository();

	private Repository() {
	}

	public static Repository getInstance() {
		return INSTANCE;
	}

	public boolean connect(String host, int port, String repositoryName) {
		return false;
	}

	public boolean login(String user, String password) {
		return false;
	}

	/** The project of that name, or null if there is none. */
	public Project getProject(String name) {
		return null;
	}

	TestSuite findTestSuite(String project, String path) {
		return null;
	}
}
