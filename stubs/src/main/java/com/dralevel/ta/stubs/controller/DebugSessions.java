package com.dralevel.ta.stubs.controller;

import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.messenger.metadata.TAMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The controller stand-in's debug sessions. A session steps through the action lines the
 * workstation sent (one action per line, arguments tab-separated; blank lines and lines with an
 * empty first cell are not executable). Executing "local variable", "variable" or "setting" lines
 * sets a local variable, a global variable or a setting; every executed line goes into the report.
 * Modes (TAConst): 0 go (to the next breakpoint line or the end), 1 stop, 2 step into and 3 step
 * over (to the next executable line), 4 step out (to the end of the module). A reply carries the
 * state in result, the line the session is suspended at (0 when it ended) and its text, the call
 * stack in data ("module&lt;TAB&gt;line"), the variables ("local|global&lt;TAB&gt;name&lt;TAB&gt;value"), the
 * settings and the report.
 */
public final class DebugSessions {

    static final class Session {
        String module;
        String[] lines;
        Set<Integer> breakpoints = new TreeSet<>();
        int line;
        String state = "suspended";
        Map<String, String> locals = new LinkedHashMap<>();
        Map<String, String> globals = new LinkedHashMap<>();
        Map<String, String> settings = new LinkedHashMap<>();
        StringBuilder report = new StringBuilder();
    }

    private static final Map<String, Session> sessions = new HashMap<>();

    private DebugSessions() {
    }

    static synchronized void clear() {
        sessions.clear();
    }

    static Set<Integer> parseBreakpoints(String data) {
        Set<Integer> lines = new TreeSet<>();
        for (String item : (data == null ? "" : data).split("[,;\\s]+")) {
            if (item.matches("\\d+")) {
                lines.add(Integer.valueOf(item));
            }
        }
        return lines;
    }

    private static boolean executable(Session s, int line) {
        if (line < 1 || line > s.lines.length) {
            return false;
        }
        String text = s.lines[line - 1];
        return !text.trim().isEmpty() && !text.startsWith("\t");
    }

    private static int nextExecutable(Session s, int from) {
        for (int line = from; line <= s.lines.length; line++) {
            if (executable(s, line)) {
                return line;
            }
        }
        return 0;
    }

    private static void execute(Session s, int line) {
        String[] cells = s.lines[line - 1].split("\t", -1);
        String action = cells[0].trim().toLowerCase();
        String name = cells.length > 1 ? cells[1] : "";
        String value = cells.length > 2 ? cells[2] : "";
        if ("local variable".equals(action)) {
            s.locals.put(name, value);
        } else if ("variable".equals(action)) {
            s.globals.put(name, value);
        } else if ("setting".equals(action)) {
            s.settings.put(name, value);
        }
        s.report.append(line).append('\t').append(s.lines[line - 1]).append('\n');
    }

    /** Runs the session from its current line in the given mode. */
    static void run(Session s, int mode) {
        if (!"suspended".equals(s.state)) {
            return;
        }
        if (mode == TAConst.DEBUG_STOP) {
            s.state = "stopped";
            s.line = 0;
            return;
        }
        int line = s.line;
        boolean first = true;
        while (line != 0) {
            if (!first && (mode == TAConst.DEBUG_STEP_INTO || mode == TAConst.DEBUG_STEP_OVER
                    || (mode == TAConst.DEBUG_GO && s.breakpoints.contains(line)))) {
                s.line = line;
                return;
            }
            execute(s, line);
            first = false;
            line = nextExecutable(s, line + 1);
        }
        s.line = 0;
        s.state = "finished";
    }

    static void reply(Session s, TAMessage reply) {
        StringBuilder vars = new StringBuilder();
        for (Map.Entry<String, String> e : s.locals.entrySet()) {
            vars.append("local\t").append(e.getKey()).append('\t').append(e.getValue()).append('\n');
        }
        for (Map.Entry<String, String> e : s.globals.entrySet()) {
            vars.append("global\t").append(e.getKey()).append('\t').append(e.getValue()).append('\n');
        }
        StringBuilder settings = new StringBuilder();
        for (Map.Entry<String, String> e : s.settings.entrySet()) {
            settings.append(e.getKey()).append('\t').append(e.getValue()).append('\n');
        }
        reply.addArgument("data", s.line == 0 ? "" : s.module + "\t" + s.line);
        reply.addArgument("vars", vars.toString());
        reply.addArgument("settings", settings.toString());
        reply.addArgument("actionlines", s.line == 0 ? "" : s.lines[s.line - 1]);
        reply.addArgument("linenumber", String.valueOf(s.line));
        reply.addArgument("report", s.report.toString());
    }

    /** Starts a session on the sent lines ("actionlines"; module name in "requestid"), running to the first breakpoint. */
    public static class RequestDebug extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            Session s = new Session();
            s.module = String.valueOf(request.getArgumentAsString("requestid"));
            s.lines = String.valueOf(request.getArgumentAsString("actionlines")).split("\r?\n", -1);
            s.breakpoints = parseBreakpoints(request.getArgumentAsString("data"));
            s.line = nextExecutable(s, 1);
            synchronized (DebugSessions.class) {
                sessions.put(request.getSessionId(), s);
                if (s.line == 0) {
                    s.state = "finished";
                } else if (!s.breakpoints.contains(s.line)) {
                    run(s, TAConst.DEBUG_GO);
                }
                reply(s, reply);
                return s.state;
            }
        }
    }

    /** Goes on in the sent mode, with the sent breakpoints ("data"). */
    public static class Next extends StubAction {
        @Override
        protected Object answer(TAMessage request, TAMessage reply) {
            synchronized (DebugSessions.class) {
                Session s = sessions.get(request.getSessionId());
                if (s == null) {
                    throw new IllegalArgumentException("no debug session " + request.getSessionId());
                }
                if (request.getArgumentAsString("data") != null) {
                    s.breakpoints = parseBreakpoints(request.getArgumentAsString("data"));
                }
                run(s, Integer.parseInt(String.valueOf(request.getArgumentAsString("mode")).trim()));
                reply(s, reply);
                return s.state;
            }
        }
    }
}
