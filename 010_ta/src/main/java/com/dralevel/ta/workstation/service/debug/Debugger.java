/*
 * Holds one server's breakpoint list and drives a debug session on the controller over TCP/IP.
 * Each request opens a fresh connection. message builds the arguments every request shares. send
 * connects, waits for the reply, and either parses it through read or clears the flags through
 * end; it always closes the client and schedules a menu update on the Swing thread. startDebug
 * must run before debugNext, because it sets the session and module ids that debugNext reuses. The
 * breakpoint methods synchronize on the instance; the public DEBUG_ flags do not.
 */
package com.dralevel.ta.workstation.service.debug;

import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.execution.Breakpoint;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;
import com.dralevel.ta.workstation.core.AppContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * The workstation side of a debug run on one repository server's projects: the breakpoints (entity
 * and line), and a session on the controller. startDebug sends the module's action lines with the
 * enabled breakpoints of that module ("controller request debug action") and the controller runs to
 * the first breakpoint; debugNext(mode) goes on ("debug next action", modes as TAConst: 0 go, 1 stop,
 * 2 step into, 3 step over, 4 step out). After each reply the current line, call stack
 * ([entity id, line] per frame), variables and settings ([name, value] rows) and the report are
 * those the controller sent; DEBUG_SUSPEND says whether the run waits at a line.
 */
public class Debugger {

	private static final Logger logger = LoggerUtils.getLogger(Debugger.class);

	/**
	 * File name that saveBreakpoints writes inside the given server folder; it is package-private,
	 * so other classes of this package can find the same file.
	 */
	static final String BREAKPOINTS_FILE = "breakpoints.txt";

	/**
	 * Set by startDebug, and cleared when a request fails or a reply leaves the run not suspended.
	 */
	public boolean DEBUG_MODE = false;

	/**
	 * True while a request is in flight, and after a reply that leaves the run suspended.
	 */
	public boolean DEBUG_RUNNING = false;

	/**
	 * Only read sets this to true, from the reply's state.
	 */
	public boolean DEBUG_SUSPEND = false;

	private final String serverId;

	private Project project;

	private String controllerHost = "localhost";

	private int controllerPort;

	/**
	 * Breakpoints of every project on this server; getSavedBreakpoints returns this same list, not
	 * a copy.
	 */
	private final List<Breakpoint> breakpoints = new ArrayList<>();

	private boolean skipAllBreakpoints = false;

	/**
	 * Empty until startDebug creates a unique id; a debugNext before that sends an empty session
	 * id.
	 */
	private String sessionId = "";

	/**
	 * The entity id startDebug was given; debugNext sends this module's breakpoint lines again.
	 */
	private String moduleId = "";

	private String state = "";

	/**
	 * The last line number read from a reply; debugNext sends it back, and it is 0 before any
	 * reply is read.
	 */
	private int lineNumber;

	private String currentLine = "";

	private String report = "";

	private final List<ArrayList<String>> callStack = new ArrayList<>();

	private final List<ArrayList<String>> globalVariables = new ArrayList<>();

	private final List<ArrayList<String>> localVariables = new ArrayList<>();

	private final List<ArrayList<String>> settings = new ArrayList<>();

	private EntityBook bookCallStack;

	public Debugger(String serverId) {
		this.serverId = serverId;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public Project getProject() {
		return project;
	}

	public void setControllerHost(String controllerHost) {
		this.controllerHost = controllerHost;
	}

	public void setControllerPort(int controllerPort) {
		this.controllerPort = controllerPort;
	}

	// ---- breakpoints

	/** The breakpoint at a sheet row (line row + 1) of the book, or null. */
	public synchronized Breakpoint getBreakpointInBook(EntityBook book, int row) {
		for (Breakpoint breakpoint : breakpoints) {
			if (book != null && book.getId().equals(breakpoint.getIdEntity()) && breakpoint.getLineNumber() == row + 1) {
				return breakpoint;
			}
		}
		return null;
	}

	/** Sets an enabled breakpoint at the row, or removes the one there. */
	public synchronized void toggleBreakpoint(EntityBook book, int row) {
		Breakpoint breakpoint = getBreakpointInBook(book, row);
		if (breakpoint != null) {
			breakpoints.remove(breakpoint);
		} else {
			// A new breakpoint is stored enabled at line row + 1; a book without a project gets an
			// empty project id.
			breakpoints.add(new Breakpoint(serverId, book.getProject() == null ? "" : book.getProject().getId(),
					book.getId(), row + 1, true));
		}
	}

	public synchronized List<Breakpoint> getSavedBreakpoints() {
		return breakpoints;
	}

	public synchronized void removeAllBreakpoints() {
		breakpoints.clear();
	}

	/** Turns skipping all breakpoints on or off; while on, no breakpoint is sent. */
	public synchronized void skipAllBreakpoints() {
		skipAllBreakpoints = !skipAllBreakpoints;
	}

	public boolean isSkipAllBreakpoints() {
		return skipAllBreakpoints;
	}

	/** The enabled breakpoints of the debugged project, one "server\tproject\tentity\tline\ttrue" line each. */
	public String getBreakpointsData() {
		return breakpointLines(true);
	}

	/** The enabled breakpoints in other (supplier) projects, in the same form. */
	public String getSupplierBreakpoints() {
		return breakpointLines(false);
	}

	private synchronized String breakpointLines(boolean ownProject) {
		StringBuilder sb = new StringBuilder();
		String projectId = project == null ? "" : project.getId();
		// While skipping, an empty list is iterated and the result is the empty string. ownProject
		// true keeps breakpoints whose project id equals the debugged project's and false keeps
		// the rest, so with project P debugged, a breakpoint in project Q goes only to
		// getSupplierBreakpoints.
		for (Breakpoint breakpoint : skipAllBreakpoints ? new ArrayList<Breakpoint>() : breakpoints) {
			if (breakpoint.isEnable() && ownProject == projectId.equals(breakpoint.getIdProject())) {
				// Breakpoint.toString supplies the text of each line.
				sb.append(breakpoint).append('\n');
			}
		}
		return sb.toString();
	}

	/** The enabled lines of one module, "3,7". */
	private synchronized String breakpointLinesOf(String entityId) {
		StringBuilder sb = new StringBuilder();
		for (Breakpoint breakpoint : skipAllBreakpoints ? new ArrayList<Breakpoint>() : breakpoints) {
			if (breakpoint.isEnable() && entityId.equals(breakpoint.getIdEntity())) {
				// The comma goes before every line but the first, and no enabled breakpoint gives
				// an empty string.
				sb.append(sb.length() == 0 ? "" : ",").append(breakpoint.getLineNumber());
			}
		}
		return sb.toString();
	}

	/** Writes the breakpoints, one per line, into the server's folder (created when missing). */
	public synchronized void saveBreakpoints(File serverFolder) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Breakpoint breakpoint : breakpoints) {
			// Unlike breakpointLines, this writes every breakpoint, including disabled ones and
			// those of other projects, even while skipping.
			sb.append(breakpoint).append('\n');
		}
		// The result of mkdirs is not checked; if the folder is still missing, Files.write throws
		// IOException. Files.write replaces the whole file, so removed breakpoints drop out of it.
		serverFolder.mkdirs();
		Files.write(new File(serverFolder, BREAKPOINTS_FILE).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	// ---- the session

	/** Starts debugging the module (its id and action lines) on the controller; false when the controller refused. */
	public boolean startDebug(String entityId, String[] actionLines) {
		// Every later debugNext sends this id until the next startDebug.
		sessionId = CoreUtils.uniqueid();
		moduleId = entityId;
		TAMessage message = message(TAConst.DEBUG_ACTION_REQUEST_DEBUG);
		message.addArgument("requestid", entityId);
		message.addArgument("data", breakpointLinesOf(entityId));
		message.addArgument("actionlines", String.join("\n", actionLines));
		message.addArgument("wshost", "");
		message.addArgument("wsport", "");
		// Set before sending; a failed send clears it again through end.
		DEBUG_MODE = true;
		return send(message);
	}

	/** Goes on in the given mode (TAConst.DEBUG_GO ... DEBUG_STEP_OUT); false when the controller refused. */
	public boolean debugNext(int mode) {
		TAMessage message = message(TAConst.DEBUG_ACTION_NAME_NEXT);
		// Resent on every step, so the controller gets the module's breakpoints as they are now,
		// including ones toggled while the run was suspended.
		message.addArgument("data", breakpointLinesOf(moduleId));
		message.addArgument("vars", "");
		message.addArgument("settings", "");
		message.addArgument("actionlines", "");
		message.addArgument("mode", String.valueOf(mode));
		message.addArgument("linenumber", String.valueOf(lineNumber));
		return send(message);
	}

	private TAMessage message(String action) {
		TAMessage message = new TAMessage();
		message.addArgument("actionname", action);
		message.addArgument("sessionid", sessionId);
		message.addArgument("seq", "1");
		return message;
	}

	private boolean send(TAMessage message) {
		// A new client for each request; the finally block closes it whether or not the request
		// succeeded.
		TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
		try {
			// While the request waits, the flags read as running and not suspended; read or end
			// then sets the final values.
			DEBUG_RUNNING = true;
			DEBUG_SUSPEND = false;
			if (!client.connect(controllerHost, controllerPort)) {
				state = "cannot connect to the controller " + controllerHost + ":" + controllerPort;
				return end();
			}
			TAMessage reply = client.sendAndWait(message, new Problems());
			// A refused reply stores its result text as the state, then end clears all three flags
			// and returns false.
			if (reply == null || !reply.isOk()) {
				state = reply == null ? "no reply" : reply.getResult();
				return end();
			}
			read(reply);
			return true;
		} catch (Exception e) {
			logger.error("[Debugger->send]", e);
			state = String.valueOf(e.getMessage());
			return end();
		} finally {
			client.close();
			// Runs after both success and failure, so the menus always follow the flags just set.
			updateUI();
		}
	}

	/** The menus and buttons follow the new state (those of the focus entity), when there is a window. */
	private static void updateUI() {
		final AppContext context = AppContext.getContext();
		if (context != null && context.getUIController() != null) {
			// invokeLater keeps the Swing call on the event thread whichever thread sends; the
			// focus entity is read when the task runs, not when it is queued.
			SwingUtilities.invokeLater(() -> context.getUIController().updateUI(context.getFocusEntity()));
		}
	}

	/** Ends the session on this side (the controller is told with debugNext(1)). */
	public void stop() {
		// Sends nothing: only the local flags are cleared, and the breakpoints and the last
		// reply's data stay.
		end();
	}

	private boolean end() {
		DEBUG_RUNNING = false;
		DEBUG_SUSPEND = false;
		DEBUG_MODE = false;
		// Always false, so the failure paths can return end() directly.
		return false;
	}

	private synchronized void read(TAMessage reply) {
		state = reply.getResult();
		// linenumber must be an integer text; a missing argument becomes "null", which parseInt
		// rejects with NumberFormatException, and send catches that.
		lineNumber = Integer.parseInt(String.valueOf(reply.getArgumentAsString("linenumber")).trim());
		currentLine = String.valueOf(reply.getArgumentAsString("actionlines"));
		report = String.valueOf(reply.getArgumentAsString("report"));
		// Call stack rows take the first two tab-separated cells of each data line.
		rows(callStack, reply.getArgumentAsString("data"), 0);
		globalVariables.clear();
		localVariables.clear();
		for (String line : String.valueOf(reply.getArgumentAsString("vars")).split("\n")) {
			// Limit -1 keeps trailing empty cells, so "local\tx\t" still has three cells, with an
			// empty value.
			String[] cells = line.split("\t", -1);
			// For example, "local\tcount\t5" gives the row [count, moduleId, 5], while a line
			// whose first cell is anything else, such as "g\tn\tv", gives [n, v]; lines with fewer
			// than three cells are dropped.
			if (cells.length >= 3 && "local".equals(cells[0])) {
				// name, section (the module it runs in), value: the local-variable view's columns
				ArrayList<String> local = row(cells[1], moduleId);
				local.add(cells[2]);
				localVariables.add(local);
			} else if (cells.length >= 3) {
				globalVariables.add(row(cells[1], cells[2]));
			}
		}
		rows(settings, reply.getArgumentAsString("settings"), 0);
		// Only the state "suspended" keeps the run going; any other state, such as "finished",
		// clears DEBUG_RUNNING and DEBUG_MODE.
		DEBUG_SUSPEND = "suspended".equals(state);
		DEBUG_RUNNING = DEBUG_SUSPEND;
		if (!DEBUG_SUSPEND) {
			DEBUG_MODE = false;
		}
	}

	/**
	 * skip shifts which two columns are taken, and every call here passes 0. Lines with fewer than
	 * 2 + skip cells are dropped, so an empty line is dropped, and a null text becomes "null",
	 * which has one cell and is dropped too.
	 */
	private static void rows(List<ArrayList<String>> target, String text, int skip) {
		target.clear();
		for (String line : String.valueOf(text).split("\n")) {
			String[] cells = line.split("\t", -1);
			if (cells.length >= 2 + skip) {
				target.add(row(cells[skip], cells[skip + 1]));
			}
		}
	}

	private static ArrayList<String> row(String name, String value) {
		ArrayList<String> row = new ArrayList<>();
		row.add(name);
		row.add(value);
		return row;
	}

	/** "suspended", "finished", "stopped", or why the last request failed. */
	public String getState() {
		return state;
	}

	/** The line the run waits at (1-based), 0 when it is not waiting. */
	public int getLineNumber() {
		return lineNumber;
	}

	public String getCurrentLine() {
		return currentLine;
	}

	public String getReport() {
		return report;
	}

	/**
	 * Returns the list itself, which the next reply clears and refills.
	 */
	public synchronized List<ArrayList<String>> getCallStack() {
		return callStack;
	}

	public synchronized List<ArrayList<String>> getGlobalVariables() {
		return globalVariables;
	}

	public synchronized List<ArrayList<String>> getLocalVariables() {
		return localVariables;
	}

	public synchronized List<ArrayList<String>> getSettings() {
		return settings;
	}

	public EntityBook getBookCallStack() {
		return bookCallStack;
	}

	public void setBookCallStack(EntityBook bookCallStack) {
		this.bookCallStack = bookCallStack;
	}
}
