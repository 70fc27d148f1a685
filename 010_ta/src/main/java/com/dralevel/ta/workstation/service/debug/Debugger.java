package com.dralevel.ta.workstation.service.debug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Debug state of one repository server: whether a debug run is on, running or suspended, and the
 * breakpoints set, which are kept in the server's folder between sessions.
 */
public class Debugger {

    static final String BREAKPOINTS_FILE = "breakpoints.txt";

    public boolean DEBUG_MODE = false;
    public boolean DEBUG_RUNNING = false;
    public boolean DEBUG_SUSPEND = false;

    private final List<String> breakpoints = new ArrayList<String>();
    private int stepsRequested;

    public List<String> getBreakpoints() {
        return breakpoints;
    }

    /** Writes the breakpoints, one a line, into the folder (created when missing). */
    public void saveBreakpoints(File serverFolder) throws java.io.IOException {
        serverFolder.mkdirs();
        java.nio.file.Files.write(new File(serverFolder, BREAKPOINTS_FILE).toPath(), breakpoints);
    }

    /** Lets a suspended run go on by the number of steps. */
    public void debugNext(int steps) {
        stepsRequested += steps;
        DEBUG_SUSPEND = false;
    }

    public int getStepsRequested() {
        return stepsRequested;
    }
}
