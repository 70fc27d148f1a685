/*
 * Service contract with one call that takes the server that went away and two flags, isAsking and
 * isSilent, which the implementation interprets.
 */
package com.dralevel.ta.workstation.service;

import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.core.service.Reference;

/**
 * Disconnects the workstation from a repository that went away.
 */
public interface IDisconnectingRepositoryService extends Reference {

    void handleDisconnectingRepository(Server server, boolean isAsking, boolean isSilent);
}
