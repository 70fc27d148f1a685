/*
 * Runs external commands through Runtime.exec and collects their output, and reports on the JVM's
 * own process and heap. The public process overloads start a command and replace a null
 * StringBuilder with a local one. They then pass the Process to a private waitForProcessCompleted
 * helper, which gives the error and output streams each to a StreamGobbler, waits for exit and
 * appends the collected text. Exceptions do not escape: their text is appended to a builder and
 * false or -1 is returned. The other helpers list running programs by parsing tasklist output,
 * poll a process until it exits, and compare heap headroom with a fixed minimum.
 */
package com.dralevel.ta.jppf.util;

import com.dralevel.ta.core.utils.StreamGobbler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RuntimeUtil {
    /**
     * Run with no arguments by getProcessRunning, whose rows are matched by substring against the
     * requested name.
     */
    private static final String TASKLIST = "tasklist";
    /**
     * 50 MiB (50 × 1024 × 1024 bytes), the headroom checkAvailableHeap requires.
     */
    private static final long MINIMUM_HEAP = 52428800L;

    public RuntimeUtil() {
    }

    /**
     * Single-string form, so exec splits the command on whitespace. Returns true only for exit
     * code 0, and the builder then holds standard output; otherwise it gets the error output or
     * the exception text. A null builder is replaced locally, so that text is lost to the caller.
     */
    public static boolean process(String command, StringBuilder stringBuilder) {
        Process process = null;
        if(stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }

        boolean completed;
        try {
            process = Runtime.getRuntime().exec(command);
            completed = waitForProcessCompleted(process, stringBuilder);
        } catch (Exception e) {
            stringBuilder.append(e.toString());
            completed = false;
        }

        return completed;
    }

    /**
     * Returns the exit code, or -1 when exec throws. Both outputs are appended whatever the exit
     * code, so a nonzero code still comes with what the process printed.
     */
    public static int process(String command, StringBuilder standardOutput, StringBuilder errorOutput) {
        Process process = null;
        if(errorOutput == null) {
            errorOutput = new StringBuilder();
        }

        if(standardOutput == null) {
            standardOutput = new StringBuilder();
        }

        int result;
        try {
            process = Runtime.getRuntime().exec(command);
            result = waitForProcessCompleted(process, errorOutput, standardOutput);
        } catch (Exception e) {
            errorOutput.append(e.toString());
            result = -1;
        }

        return result;
    }

    /**
     * Each array element is passed as one argument, so arguments containing spaces stay whole.
     */
    public static int process(String[] command, StringBuilder standardOutput, StringBuilder errorOutput) {
        Process process = null;
        if(errorOutput == null) {
            errorOutput = new StringBuilder();
        }

        if(standardOutput == null) {
            standardOutput = new StringBuilder();
        }

        int result;
        try {
            process = Runtime.getRuntime().exec(command);
            result = waitForProcessCompleted(process, errorOutput, standardOutput);
        } catch (Exception e) {
            errorOutput.append(e.toString());
            result = -1;
        }

        return result;
    }

    /**
     * The error builder comes first here, unlike in the public overloads. If waiting or reading
     * throws, the exception text goes to the error builder and 0 is returned, because exitValue
     * keeps its starting value.
     */
    private static int waitForProcessCompleted(Process process, StringBuilder errorOutput, StringBuilder standardOutput) {
        int exitValue = 0;

        try {
            StreamGobbler errGobbler = new StreamGobbler(process.getErrorStream(), "ERROR");
            StreamGobbler outGobbler = new StreamGobbler(process.getInputStream(), "OUTPUT");
            errGobbler.start();
            outGobbler.start();
            // Waits with no time limit; an interruption goes to the catch below.
            exitValue = process.waitFor();
            errorOutput.append(errGobbler.getResult().toString());
            standardOutput.append(outGobbler.getResult().toString());
        } catch (Exception e) {
            errorOutput.append(e.toString());
        }

        return exitValue;
    }

    /**
     * Array form of the boolean overload: exit code 0 gives true plus standard output, anything
     * else gives false plus error output.
     */
    public static boolean process(String[] command, StringBuilder stringBuilder) {
        Process process = null;
        if(stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }

        boolean completed;
        try {
            process = Runtime.getRuntime().exec(command);
            completed = waitForProcessCompleted(process, stringBuilder);
        } catch (Exception e) {
            stringBuilder.append(e.toString());
            completed = false;
        }

        return completed;
    }

    /**
     * Runs with the given environment entries and working directory; with a null envp or dir, exec
     * inherits the current process's environment or directory.
     */
    public static boolean process(String command, String[] envp, File dir, StringBuilder stringBuilder) {
        Process process = null;
        if(stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }

        boolean completed;
        try {
            process = Runtime.getRuntime().exec(command, envp, dir);
            completed = waitForProcessCompleted(process, stringBuilder);
        } catch (Exception e) {
            stringBuilder.append(e.toString());
            completed = false;
        }

        return completed;
    }

    public static boolean process(String[] command, String[] envp, File dir, StringBuilder stringBuilder) {
        Process process = null;
        if(stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }

        boolean completed;
        try {
            process = Runtime.getRuntime().exec(command, envp, dir);
            completed = waitForProcessCompleted(process, stringBuilder);
        } catch (Exception e) {
            stringBuilder.append(e.toString());
            completed = false;
        }

        return completed;
    }

    // On success the standard output is appended, otherwise the error output.
    private static boolean waitForProcessCompleted(Process process, StringBuilder stringBuilder) {
        // Only one of the two outputs reaches the caller: on success the error output is dropped,
        // and on failure the standard output is.
        boolean completed;
        try {
            StreamGobbler errGobbler = new StreamGobbler(process.getErrorStream(), "ERROR");
            StreamGobbler outGobbler = new StreamGobbler(process.getInputStream(), "OUTPUT");
            errGobbler.start();
            outGobbler.start();
            int exitValue = process.waitFor();
            if(exitValue == 0) {
                stringBuilder.append(outGobbler.getResult().toString());
                completed = true;
            } else {
                stringBuilder.append(errGobbler.getResult().toString());
                completed = false;
            }
        } catch (Exception e) {
            stringBuilder.append(e.toString());
            completed = false;
        }

        return completed;
    }

    // Timeout is in seconds.
    public static boolean waitForProcessCompleted(Process process, StringBuilder stringBuilder, long timeout) {
        // Here success means the process ended within the timeout, whatever its exit code. On
        // timeout the error output is appended and the process is not stopped. For example, with a
        // timeout of 30 the call returns false after 30 seconds if the process is still alive.
        boolean completed;
        try {
            StreamGobbler errGobbler = new StreamGobbler(process.getErrorStream(), "ERROR");
            StreamGobbler outGobbler = new StreamGobbler(process.getInputStream(), "OUTPUT");
            errGobbler.start();
            outGobbler.start();
            boolean finished = process.waitFor(timeout, TimeUnit.SECONDS);
            if(finished) {
                stringBuilder.append(outGobbler.getResult().toString());
                completed = true;
            } else {
                stringBuilder.append(errGobbler.getResult().toString());
                completed = false;
            }
        } catch (Exception e) {
            stringBuilder.append(e.toString());
            completed = false;
        }

        return completed;
    }

    public static String getProcessID() {
        // The runtime bean name commonly has the form pid@hostname, so the text before '@' is
        // returned; for example, 4321@build-host gives 4321. A null or empty name gives the string
        // NULL.
        String jvmName = ManagementFactory.getRuntimeMXBean().getName();
        return jvmName != null && !"".equals(jvmName)?jvmName.substring(0, jvmName.indexOf("@")):"NULL";
    }

    /**
     * True when at least one tasklist row contains TAOCRTool.exe.
     */
    public static boolean checkInstanceOCR() {
        boolean running;
        if(getProcessRunning("TAOCRTool.exe").size() > 0) {
            running = true;
        } else {
            running = false;
        }

        return running;
    }

    /**
     * Returns the second whitespace-separated column of every tasklist row that contains
     * processName. Because the test is a substring match, one name can match several programs. An
     * IOException ends the scan, and the rows collected so far are returned.
     */
    public static ArrayList<String> getProcessRunning(String processName) {
        ArrayList<String> lProcessName = new ArrayList();

        try {
            Process tasklistProcess = Runtime.getRuntime().exec(TASKLIST);
            BufferedReader input = new BufferedReader(new InputStreamReader(tasklistProcess.getInputStream()));

            String line;
            while((line = input.readLine()) != null) {
                if(line.contains(processName)) {
                    // Collapse whitespace runs into '|' separators and take the second column.
                    String noSpace = "";
                    // cntSpaceTerm is 1 after a non-space character, so only the first space of
                    // each run adds a separator and leading spaces add none. For example,
                    // "TAOCRTool.exe    1234 Console" becomes "TAOCRTool.exe|1234|Console", and
                    // element 1 is "1234".
                    int cntSpaceTerm = 0;

                    for(int i = 0; i < line.length(); ++i) {
                        if(!Character.isSpaceChar(line.charAt(i))) {
                            noSpace = noSpace + line.charAt(i);
                            cntSpaceTerm = 1;
                        } else if(cntSpaceTerm != 0) {
                            noSpace = noSpace + "|";
                            cntSpaceTerm = 0;
                        }
                    }

                    lProcessName.add(noSpace.split("\\|")[1].trim());
                }
            }
        } catch (IOException e) {
        }

        return lProcessName;
    }

    /**
     * Polls every 500 ms. Each pass discards the bytes that the output and error streams report as
     * available, then asks for the exit code, which throws IllegalThreadStateException while the
     * process is alive. Returns that code, or -1 if any other exception ends the loop, including
     * an interrupted sleep.
     */
    public static int doWaitFor(Process p) {
        int exitValue = -1;

        try {
            InputStream in = p.getInputStream();
            InputStream err = p.getErrorStream();
            boolean finished = false;

            while(!finished) {
                try {
                    while(in.available() > 0) {
                        in.read();
                    }

                    while(err.available() > 0) {
                        err.read();
                    }

                    exitValue = p.exitValue();
                    finished = true;
                } catch (IllegalThreadStateException e) {
                    Thread.sleep(500L);
                }
            }
        } catch (Exception e) {
            System.err.println("doWaitFor(): unexpected exception - " + e.getMessage());
        }

        return exitValue;
    }

    /**
     * The most heap the JVM will try to use.
     */
    public static long getMaxHeap() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * Bytes in use: the currently reserved heap minus its free part.
     */
    public static long getRuntimeHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    public static boolean checkAvailableHeap() {
        long availableHeap = getMaxHeap() - getRuntimeHeap();
        // MINIMUM_HEAP is 50 MiB. A collection is requested only
        // when headroom is below it, and then headroom is measured again.
        if(availableHeap < MINIMUM_HEAP) {
            System.gc();
            availableHeap = getMaxHeap() - getRuntimeHeap();
        }

        boolean enough;
        // The test is strictly greater, so headroom of exactly 52428800 bytes is not enough. For
        // example, a 512 MiB maximum with 470 MiB used leaves 42 MiB, so a collection is
        // requested; if that frees 20 MiB, the new 62 MiB passes.
        if(availableHeap > MINIMUM_HEAP) {
            enough = true;
        } else {
            enough = false;
        }

        return enough;
    }

    /**
     * Same difference that checkAvailableHeap measures, but with no collection requested. It
     * includes heap not yet reserved, not only free space in the current heap.
     */
    public static long getAvailableHeap() {
        return getMaxHeap() - getRuntimeHeap();
    }
}
