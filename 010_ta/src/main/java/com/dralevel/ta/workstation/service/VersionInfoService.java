/*
 * Service contract that answers whether a server's version is supported; the check may throw any
 * exception, and callers must handle it.
 */
package com.dralevel.ta.workstation.service;

import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.core.service.Reference;

/**
 * Tells whether this workstation supports the version of a repository server.
 */
public interface VersionInfoService extends Reference {

    boolean checkSupportVersion(Server server) throws Exception;
}
