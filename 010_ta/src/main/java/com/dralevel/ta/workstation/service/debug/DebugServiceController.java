package com.dralevel.ta.workstation.service.debug;

import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.core.service.BaseService;

import java.util.HashMap;
import java.util.Map;

/**
 * One debugger per connected repository server.
 */
public class DebugServiceController implements BaseService {

    private final Map<Server, Debugger> debuggers = new HashMap<Server, Debugger>();

    /** The server's debugger, made on first use; null for no server. */
    public synchronized Debugger getDebugService(Server server) {
        if (server == null) {
            return null;
        }
        return debuggers.computeIfAbsent(server, s -> new Debugger());
    }
}
