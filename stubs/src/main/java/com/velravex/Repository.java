// Stands in for the maker's repository client library (com.velravex), which cannot be had: the
// connection to a repository server, made through this project's own repository client
// (ServerManager, Server, EntityServices), e.g. against the repository-server stand-in
// com.dralevel.ta.stubs.repository.RepositoryServer.
package com.velravex;

import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.utils.Encryption;

import java.util.List;

public final class Repository {
	private static final Repository INSTANCE = new Repository();

	private Server server;

	private Repository() {
	}

	public static Repository getInstance() {
		return INSTANCE;
	}

	public boolean connect(String host, int port, String repositoryName) {
		server = ServerManager.getInstance().initServerForRequest(SimpleABT.getInstance(), "velravex:" + repositoryName,
				"", host, port, repositoryName, "");
		return server != null;
	}

	public boolean login(String user, String password) {
		// The project's client takes the password as stored, encrypted.
		return server != null && "ok".equals(server.login(user, Encryption.EncryptStr(password)));
	}

	/** The project of that name, or null if there is none. */
	public Project getProject(String name) {
		com.dralevel.ta.common.model.entities.Project project = server == null ? null : server.findProjectByName(name);
		return project == null ? null : new Project(this, project);
	}

	/** The suite at a path like "Test Suites/Folder/Suite" in the project, or null. */
	TestSuite findTestSuite(com.dralevel.ta.common.model.entities.Project project, String path) {
		List<Entity> found = server.getEntityService().getEntityByPath(project, "/" + path);
		for (Entity entity : found == null ? java.util.Collections.<Entity>emptyList() : found) {
			if (entity instanceof com.dralevel.ta.common.model.entities.TestSuite) {
				Collection modules = new Collection();
				for (Entity module : ((com.dralevel.ta.common.model.entities.TestSuite) entity).getTestModules()) {
					// The model's location is below the project's test tree; the library's is the full path.
					modules.add(new TestModule(module.getName(), "/" + project.getName() + "/Tests" + module.getLocation()));
				}
				return new TestSuite(modules);
			}
		}
		return null;
	}
}
