package com.dralevel.ta.workstation.service;

import com.dralevel.ta.core.service.Reference;

/**
 * Reaches a repository server.
 */
public interface RepositoryService extends Reference {

    /** Whether the server at host:port answers. */
    boolean connect(String host, int port);

    /** Whether the server still holds the named repository (of the database type). */
    boolean checkRepoExistence(String repositoryName, String dbType);
}
