/*
 * Keeps a lazily filled map of Debugger objects keyed by server id, plus a debug project and a
 * skip-all flag. getDebugService and stopAllDebugService synchronize on this object, so the map is
 * never read and grown at the same time.
 */
package com.dralevel.ta.workstation.service.debug;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.core.service.BaseService;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one Debugger per repository server (fetched as a singleton through ServiceFactory), and
 * remembers the project being debugged.
 */
public class DebugServiceController implements BaseService {

	private final Map<String, Debugger> debuggers = new HashMap<>();

	private Project debugProject;

	/**
	 * Independent of each Debugger's own skipAllBreakpoints flag; setting it here changes no
	 * debugger.
	 */
	private boolean skipAllBreakpoints;

	/** The server's debugger, made on first use; null for a null server. */
	public synchronized Debugger getDebugService(Server server) {
		if (server == null) {
			return null;
		}
		// Keyed by the server id string, so two Server objects with the same id share one
		// Debugger.
		return debuggers.computeIfAbsent(server.getServerId(), id -> new Debugger(id));
	}

	public Project getDebugProject() {
		return debugProject;
	}

	public void setDebugProject(Project debugProject) {
		this.debugProject = debugProject;
	}

	public boolean isSkipAllBreakpoints() {
		return skipAllBreakpoints;
	}

	public void setSkipAllBreakpoints(boolean skipAllBreakpoints) {
		this.skipAllBreakpoints = skipAllBreakpoints;
	}

	/** Stops every server's debugger. */
	public synchronized void stopAllDebugService() {
		for (Debugger debugger : debuggers.values()) {
			debugger.stop();
		}
	}
}
