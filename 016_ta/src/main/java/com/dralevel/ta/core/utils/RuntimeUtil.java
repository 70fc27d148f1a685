/*
 * Starts external commands and waits for them, captures their output, finds and kills processes by
 * ID or name, opens files with desktop handlers, launches child JVMs running a given class, and
 * reports heap figures. The process overloads start a command with Runtime.exec and pass the
 * Process to a private waitForProcessCompleted. That method starts two StreamGobbler threads on
 * the error and output streams, blocks in waitFor, and then copies the gathered text into the
 * caller's StringBuilder. Boolean overloads report success as exit code zero, and int overloads
 * return the exit value. Listing and killing branch on OSUtils.isWindows to choose tasklist,
 * tskill or taskkill, or kill and killall on other systems.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RuntimeUtil {

    private static final Logger LOG = LoggerUtils.getLogger(RuntimeUtil.class);
    /**
     * Windows process-list command run by getProcessRunning; its plain-text output is split into
     * columns there.
     */
    private static final String TASKLIST = "tasklist";
    /**
     * Marker searched for in registry query output; the value text follows it on the same line.
     */
    private static final String REGSTR_TOKEN = "REG_SZ";
    /**
     * 50 MB in bytes, 50 * 1024 * 1024 = 52,428,800, the floor that checkAvailableHeap compares
     * free heap against.
     */
    private static final long MINIMUM_HEAP = (50 * 1024 * 1024);

    /**
     * Thực thi câu lệnh và đổ ra kết quả.
     *
     * @param command  Câu lệnh
     * @param errorMsg Lỗi nếu có
     * @return - true: thực thi thành công <br>
     * - false: không thực thi câu lệnh <br>
     */
    public static boolean process(final String command, StringBuilder errorMsg) {
        // A null errorMsg is replaced by a local builder, so the command still runs but the caller
        // never sees any message text.
        if (errorMsg == null) {
            errorMsg = new StringBuilder();
        }
        boolean isSuccess = false;
        try {
            // Runtime.exec(String) splits the command on whitespace without honouring quotes, so
            // an argument containing spaces needs one of the String[] overloads.
            final Process process = Runtime.getRuntime().exec(command);
            isSuccess = waitForProcessCompleted(process, errorMsg);
        } catch (final Exception e) {
            LOG.error("process command : '" + command + "'...", e);
            errorMsg.append(e.toString());
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * In order to avoid Runtime exec deadlock, the output and error streams are consumed on separate threads.
     *
     * @return the exit value of the process, or -1 if it could not be started
     */
    public static int process(final String command, StringBuilder outputMsg, StringBuilder errorMsg) {
        // Either builder may be null; the replacements spare waitForProcessCompleted any null
        // checks but discard whatever text is collected.
        if (errorMsg == null) {
            errorMsg = new StringBuilder();
        }
        if (outputMsg == null) {
            outputMsg = new StringBuilder();
        }
        try {
            final Process process = Runtime.getRuntime().exec(command);
            // Returns the child's exit value; the -1 described above only comes from the catch
            // when exec itself throws.
            return waitForProcessCompleted(process, errorMsg, outputMsg);
        } catch (final Exception e) {
            com.dralevel.ta.logging.LoggerUtils.getLogger("RuntimeUtil").error("process command : '" + command + "'...", e);
            errorMsg.append(e.toString());
            return -1;
        }
    }

    /**
     * In order to avoid Runtime exec deadlock, the output and error streams are consumed on separate threads.
     *
     * @return the exit value of the process, or -1 if it could not be started
     */
    public static int process(final String[] command, StringBuilder outputMsg, StringBuilder errorMsg) {
        if (errorMsg == null) {
            errorMsg = new StringBuilder();
        }
        if (outputMsg == null) {
            outputMsg = new StringBuilder();
        }
        try {
            // The array form passes each element as a single argument without whitespace
            // splitting, so {"ls", "-l", "my dir"} keeps "my dir" whole.
            final Process process = Runtime.getRuntime().exec(command);
            return waitForProcessCompleted(process, errorMsg, outputMsg);
        } catch (final Exception e) {
            com.dralevel.ta.logging.LoggerUtils.getLogger("RuntimeUtil").error("process command : '" + command + "'...", e);
            errorMsg.append(e.toString());
            return -1;
        }
    }

    /**
     * Drains stderr and stdout on two gobbler threads while this thread blocks in waitFor, because
     * a child that fills an unread pipe buffer would stall and waitFor would never return. After
     * the exit, stderr text goes to errorMessage and stdout text to outputMessage, with lines
     * joined by newlines.
     */
    private static int waitForProcessCompleted(final Process process, final StringBuilder errorMessage, final StringBuilder outputMessage) {
        int exitValue = 0;
        try {
            final StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), "ERROR");

            final StreamGobbler outputGobbler = new StreamGobbler(process.getInputStream(), "OUTPUT");

            // Both readers have to run before waitFor is called, since waitFor blocks this thread
            // until the child exits.
            errorGobbler.start();
            outputGobbler.start();

            exitValue = process.waitFor();
            errorMessage.append(errorGobbler.getResult().toString());
            outputMessage.append(outputGobbler.getResult().toString());
        } catch (final Exception e) {
            com.dralevel.ta.logging.LoggerUtils.getLogger("RuntimeUtil").error("waitFor: ", e);
            // An interrupt or any other failure while waiting is logged, and its text is appended
            // to errorMessage.
            errorMessage.append(e.toString());
        }
        return exitValue;
    }

    /**
     * Same as the String overload but with pre-split arguments: on exit code zero errorMsg
     * receives the child's standard output, otherwise its standard error.
     */
    public static boolean process(final String[] command,
                                  StringBuilder errorMsg) {
        if (errorMsg == null) {
            errorMsg = new StringBuilder();
        }
        boolean isSuccess = false;
        try {
            final Process process = Runtime.getRuntime().exec(command);
            isSuccess = waitForProcessCompleted(process, errorMsg);
        } catch (final Exception e) {
            LOG.error("process command : '" + command + "'...", e);
            errorMsg.append(e.toString());
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Following Runtime.exec, envp becomes the whole child environment (null inherits this
     * process's environment), and dir is the working directory (null means the current one).
     */
    public static boolean process(final String command, String[] envp,
                                  File dir, StringBuilder errorMsg) {
        if (errorMsg == null) {
            errorMsg = new StringBuilder();
        }
        boolean isSuccess = false;
        try {
            final Process process = Runtime.getRuntime().exec(command, envp, dir);
            isSuccess = waitForProcessCompleted(process, errorMsg);
        } catch (final Exception e) {
            LOG.error("process command : '" + command + "'...", e);
            errorMsg.append(e.toString());
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Array form of the previous overload, so arguments are not split on whitespace.
     */
    public static boolean process(final String[] command, String[] envp,
                                  File dir, StringBuilder errorMsg) {
        if (errorMsg == null) {
            errorMsg = new StringBuilder();
        }
        boolean isSuccess = false;
        try {
            final Process process = Runtime.getRuntime().exec(command, envp, dir);
            isSuccess = waitForProcessCompleted(process, errorMsg);
        } catch (final Exception e) {
            LOG.error("process command : '" + command + "'...", e);
            errorMsg.append(e.toString());
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Success is decided only by exit code zero. One builder carries both cases: the gobbled
     * standard output on success and the gobbled standard error on failure.
     */
    private static boolean waitForProcessCompleted(final Process process,
                                                   final StringBuilder errorMessage) {
        boolean isSuccess = true;
        try {
            final StreamGobbler errorGobbler = new StreamGobbler(
                    process.getErrorStream(), "ERROR");

            final StreamGobbler outputGobbler = new StreamGobbler(
                    process.getInputStream(), "OUTPUT");

            errorGobbler.start();
            outputGobbler.start();

            // For example, exit 0 with stdout "done" appends "done" and returns true, while exit 2
            // with stderr "bad arg" appends "bad arg" and returns false.
            final int exitValue = process.waitFor();
            if (exitValue == 0) {
                // Process executed sucessfully;
                errorMessage.append(outputGobbler.getResult().toString());
                isSuccess = true;
            } else {
                // Process execution failed;
                errorMessage.append(errorGobbler.getResult().toString());
                isSuccess = false;
            }
        } catch (final Exception e) {
            LOG.error("waitFor: ", e);
            errorMessage.append(e.toString());
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Dùng để đợi câu lệnh thực hiện xong trong tối đa timeOutInSec giây.
     *
     * @param process
     * @param errorMessage
     * @param timeOutInSec
     * @return true nếu câu lệnh kết thúc trong thời gian cho phép, false nếu không
     */
    public static boolean waitForProcessCompleted(Process process, StringBuilder errorMessage, long timeOutInSec) {
        // Unlike the private waiters, the outcome depends only on whether the child exits within
        // timeOutInSec, not on its exit code, so a child that exits with 1 inside the limit still
        // returns true. On time the stdout text is appended; on timeout, the stderr text gathered
        // so far.
        boolean isSuccess = true;
        try {
            final StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), "ERROR");

            final StreamGobbler outputGobbler = new StreamGobbler(process.getInputStream(), "OUTPUT");

            errorGobbler.start();
            outputGobbler.start();

            // The timed waitFor returns false when the limit passes before the child exits; with
            // timeOutInSec 0 it only reports whether the child has already exited.
            final boolean completedOnTime = process.waitFor(timeOutInSec, TimeUnit.SECONDS);
            if (completedOnTime) {
                // Process finished within the timeout
                errorMessage.append(outputGobbler.getResult().toString());
                isSuccess = true;
            } else {
                // Process timed out
                errorMessage.append(errorGobbler.getResult().toString());
                isSuccess = false;
            }
        } catch (final Exception e) {
            LOG.error("waitFor: ", e);
            errorMessage.append(e.toString());
            isSuccess = false;
        }
        return isSuccess;
    }

    public static String getProcessID() {
        // The runtime MXBean name is commonly "pid@hostname", so "4242@build01" yields "4242".
        final String name = ManagementFactory.getRuntimeMXBean().getName();
        // A null or empty name yields the literal text "NULL" instead of an ID.
        if (name == null || "".equals(name)) {
            return "NULL";
        }
        return name.substring(0, name.indexOf("@"));
    }

    /**
     * Kill a process (by process ID) in each OS system (Windows or Linux)
     *
     * @param processID
     * @return [true] if the kill command is started <br>
     * [false] if can't kill the process
     */
    public static boolean killProcessByID(String processID) {
        // A blank ID, such as one made only of spaces, is refused without starting any command.
        if ("".equals(processID.trim())) {
            return false;
        }
        try {
            String killCommand = "";
            // Windows uses tskill through cmd.exe; other systems send SIGKILL with kill -9.
            if (OSUtils.isWindows()) {
                killCommand = "cmd.exe /c tskill " + processID;
            } else {
                killCommand = "kill -9 " + processID;
            }
            // The kill command is only started, not awaited, so true means it launched, not that
            // the target has ended.
            Runtime.getRuntime().exec(killCommand);
            return true;
        } catch (Exception e) {
            LOG.error(String.format("killProcessByID(String %s) cause by",
                    processID), e);
        }

        return false;
    }

    /**
     * @param processNameWithoutExtension
     * @return [true] if can kill the process <br>
     * [false] if can't kill the process
     */
    public static boolean killProcessByName(
            final String processNameWithoutExtension) {
        // A blank name is refused without starting any command.
        if ("".equals(processNameWithoutExtension.trim())) {
            return false;
        }
        Runtime rt = Runtime.getRuntime();
        Process kill;
        String killWPargs = "";
        try {
            if (OSUtils.isWindows()) {
                killWPargs = "cmd.exe /c tskill " + processNameWithoutExtension;
            } else {
                // killall -9 kills every process with this exact name, not just one of them.
                killWPargs = "killall -9 " + processNameWithoutExtension;
            }
            kill = rt.exec(killWPargs);
            // Waits for the kill command to exit but ignores its exit code, so true is also
            // returned when no process matched.
            kill.waitFor();
            return true;
        } catch (IOException e) {
            // A start failure or an interruption returns false without logging anything.
            return false;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * True when getProcessRunning finds at least one tasklist line containing the tool's
     * executable name.
     */
    public static boolean checkInstanceOCR() {
        boolean b = false;
        ArrayList<String> listAdbCurrent = RuntimeUtil
                .getProcessRunning("TAOCRTool.exe");
        if (listAdbCurrent.size() > 0) {
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    /**
     * Returns the PID column of every tasklist line containing serviceName, in output order. The
     * test is a substring match, so "Tool.exe" also matches "MyTool.exe".
     */
    public static ArrayList<String> getProcessRunning(String serviceName) {

        ArrayList<String> listResult = new ArrayList<>();
        try {
            // Where tasklist cannot be started, the IOException is swallowed and the empty list is
            // returned.
            Process p = Runtime.getRuntime().exec(TASKLIST);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    p.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(serviceName)) {
                    // Collapse runs of spaces into '|' separators; the second column is the PID
                    String newLine = "";
                    // Starts false so that leading spaces add no separator and the image name
                    // stays at index 0.
                    boolean needToAddSeparator = false;
                    for (int i = 0; i < line.length(); i++) {
                        if (!Character.isSpaceChar(line.charAt(i))) {
                            newLine = newLine + line.charAt(i);
                            needToAddSeparator = true;
                        } else {
                            if (needToAddSeparator) {
                                newLine = newLine + "|";
                                needToAddSeparator = false;
                            }
                        }
                    }
                    // For "TAOCRTool.exe   1234 Console" the joined text is
                    // "TAOCRTool.exe|1234|Console", so index 1 is "1234".
                    String PID = newLine.split("\\|")[1].trim();
                    listResult.add(PID);
                }
            }
        } catch (IOException e) {
        }
        return listResult;
    }

    /**
     * Kill current process hold by identified pId
     *
     * @param pid Identified process
     */
    public static void killProcessByPid(String pid) {
        try {
            String strCmd = "";
            if (OSUtils.isWindows()) {
                // taskkill /F forces termination and /T also ends the child tree; kill -9 on other
                // systems targets only that PID.
                strCmd = "taskkill /F /T /PID " + pid;
            } else {
                strCmd = "kill -9 " + pid;
            }
            Process pRepository = Runtime.getRuntime().exec(strCmd);
            // Waits for the kill command to finish; its exit code is not checked, and failures are
            // only logged.
            pRepository.waitFor();
        } catch (Exception e) {
            LOG.error("Utilities.killProcessByPid", e);
        }
    }

    /**
     * Open a directory, or execute a file with the application registered for its extension. (Ex:
     * Test.xls -> MS Excel).
     * <p>
     * Errors are logged, not thrown.
     *
     * @param file
     */
    public static void executeFile(File file) {

        try {
            // Directories always go to the desktop file manager, on every operating system.
            if (file != null && file.isDirectory()) {
                Desktop.getDesktop().open(file);
                return;
            }

            if (OSUtils.isWindows()) {
                // On Windows, cmd.exe /c with a file path opens the file with the program
                // associated with its extension.
                String[] command = {"cmd.exe", "/c", file.getAbsolutePath()};
                Runtime.getRuntime().exec(command);
            } else {
                if (file.getName().toLowerCase().endsWith("html")) {
                    String url = "file://" + file.getAbsolutePath();
                    FileUtil.browse(CoreUtils.encodeURL(url), "");
                } else {
                    // Executable files are run directly as a program; other files go to the
                    // desktop default application.
                    if (file.canExecute()) {
                        Runtime.getRuntime().exec(new String[]{file.getAbsolutePath()});
                    } else {
                        Desktop.getDesktop().open(file);
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("executeFile", e);
        }
    }

    /**
     * @param regKey registry query command to execute (Ex: reg query "HKEY_LOCAL_MACHINE\\..." /ve)
     * @return the text after the REG_SZ token in the command output, or null if not found
     */
    public static String getRegistryValueByKey(String regKey) {
        try {
            // regKey is run as a full command line, split on whitespace by Runtime.exec.
            Process process = Runtime.getRuntime().exec(regKey);
            // Only standard output is read, on its own thread, so a large output cannot stall the
            // child while this thread sits in waitFor.
            TAStreamReader reader = new TAStreamReader(process.getInputStream());
            reader.start();
            process.waitFor();
            // join ensures the reader has reached end of stream before getResult is read.
            reader.join();

            String result = reader.getResult();
            // Takes the first REG_SZ occurrence: output "    (Default)    REG_SZ    value text"
            // gives "value text", and anything after it, later lines included, is kept up to the
            // final trim.
            int p = result.indexOf(REGSTR_TOKEN);

            if (p == -1) {
                return null;
            }

            return result.substring(p + REGSTR_TOKEN.length()).trim();
        } catch (Exception e) {
            // If the reader failed, its result is null; the exception this causes yields null
            // here, like any other failure.
            return null;
        }
    }

    /**
     * Helper method to wait for a process to complete and return exit value.
     */
    public static int doWaitFor(Process process) {
        // Polls instead of blocking in waitFor. Every 500 ms it discards whatever bytes are
        // available on stdout and stderr so the child does not stall on a full pipe, then asks
        // exitValue, which throws IllegalThreadStateException while the child is still running.
        InputStream in = null;
        InputStream err = null;
        int exitValue = -1; // returned to caller when p is finished

        try {
            in = process.getInputStream();
            err = process.getErrorStream();

            boolean finished = false; // Set to true when p is finished

            while (!finished) {
                try {
                    while (in.available() > 0) {
                        in.read();
                    }
                    while (err.available() > 0) {
                        err.read();
                    }

                    exitValue = process.exitValue();
                    finished = true; // Process has terminated!

                } catch (IllegalThreadStateException e) {
                    Thread.currentThread();
                    Thread.sleep(500); // Process is still running
                }
            }
        } catch (Exception e) {
            // Any other failure, such as an interrupt during sleep or a stream error, is printed
            // to standard error, and the initial -1 is returned.
            System.err
                    .println("doWaitFor(): unexpected exception - " + e.getMessage());
        }

        return exitValue;
    }

    /**
     * Launches a new JVM running clazz's main method with this JVM's java binary and classpath, so
     * the child sees the same classes. Returns null if building or starting the command fails.
     */
    private static Process process(Class<?> clazz, List<String> args, boolean isHeadlessMode) {
        try {
            String javaHome = System.getProperty("java.home");
            String javaBin = javaHome + File.separator + "bin" + File.separator + "java";
            String classpath = System.getProperty("java.class.path");
            String className = clazz.getCanonicalName();

            // The base order is java, -Xmx (in MB from SysUtils), -XX:+UseG1GC, the headless flag,
            // -cp, classpath, class name. JVM options must stay before the class name, since
            // anything after it reaches main as a program argument.
            List<String> processCommands = new ArrayList<>(Arrays.asList(javaBin, "-Xmx" + SysUtils.calcApplicableHeapSize() + "M",
                    "-XX:+UseG1GC",
                    isHeadlessMode ? "-Djava.awt.headless=true" : "-Djava.awt.headless=false",
                    "-cp", classpath, className));

            // The child reads the same system settings file as this process.
            if (System.getProperty("ta.system.settings") != null) {
                // Inserted at index 1, right after the java binary, which shifts every other
                // option one place to the right.
                processCommands.add(1, "-Dta.system.settings=" + System.getProperty("ta.system.settings"));
            }

            if (OSUtils.isMacOSX()) {
                // Index 3 always falls before -cp: with the settings option it lands before
                // -XX:+UseG1GC, without it before the headless flag.
                processCommands.add(3, "-Dapple.awt.UIElement=\"true\"");
            }

            // args follow the class name, so they reach the child's main method unchanged and in
            // order.
            processCommands.addAll(args);
            LOG.debug("RuntimeUtil_process: " + processCommands.toString());

            ProcessBuilder builder = new ProcessBuilder(processCommands);

            // Reset the environment variable so inherited JVM options (such as -javaagent:) are not passed on.
            builder.environment().put("JAVA_TOOL_OPTIONS", "");
            // Nothing here reads the child's streams; the caller receives the Process with them
            // still unread.
            return builder.start();
        } catch (Exception e) {
            LOG.error("<process>", e);
            return null;
        }
    }

    public static Process process(Class<?> clazz, List<String> args) {
        return process(clazz, args, false);
    }

    public static Process processWithHeadlessMode(Class<?> clazz, List<String> args) {
        return process(clazz, args, true);
    }

    public static void showResultOnBrowser(String fileName) {
        try {
            // When Desktop is unsupported, the default browser command is read from the registry
            // and run with the file name appended.
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().open(new File(fileName));
            } else {
                String regDefaultkey = "reg query \"HKEY_LOCAL_MACHINE\\Software\\Clients\\StartMenuInternet\" /ve";
                String browser = getRegistryValueByKey(regDefaultkey);
                Runtime.getRuntime().exec(browser + " " + fileName);
            }
        } catch (Exception e) {
            LOG.error("showResultOnBrowser...", e);
        }
    }

    public static long getMaxHeap() {
        // Upper heap limit in bytes that the JVM will try to use, as set for example by -Xmx.
        return Runtime.getRuntime().maxMemory();
    }

    public static long getRuntimeHeap() {
        // Used heap in bytes: the heap allocated so far minus its free part.
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    /**
     * Determine if there is sufficient memory for export.
     * Minimum 50 MB.
     *
     * @return true if more than 50 MB of heap is available
     */
    public static boolean checkAvailableHeap() {
        // Free room is measured against the maximum heap rather than the allocated heap, since the
        // JVM can still grow up to maxMemory.
        long avaiHeap = getMaxHeap() - getRuntimeHeap();
        // For example, a 512 MB maximum with 480 MB used leaves 32 MB, below 50 MB, so a
        // collection is requested and the figure recomputed once; System.gc is only a request.
        if (avaiHeap < MINIMUM_HEAP) {
            // Try to clear GC
            System.gc();
            avaiHeap = getMaxHeap() - getRuntimeHeap();
        }
        // The comparison is strictly greater, so exactly 52,428,800 free bytes still returns
        // false.
        return avaiHeap > MINIMUM_HEAP;
    }

    /**
     * Runs cmd and returns its non-empty stdout lines in order; stderr is not read.
     */
    public static List<String> executeCommand(String cmd) {
        List<String> lines = new ArrayList<>();
        try {
            Process proc;
            if (OSUtils.isWindows()) {
                // On Windows the command is split on whitespace and given an empty environment
                // array instead of the inherited one, with the current working directory.
                proc = Runtime.getRuntime().exec(cmd, new String[0], null);
            } else {
                // Elsewhere the whole string goes to bash -c, so pipes, quotes and globbing are
                // interpreted by the shell.
                proc = Runtime.getRuntime().exec(new String[]{"bash", "-c", cmd});
            }
            try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(proc.getInputStream()))) {
                String line;
                while ((line = bufferReader.readLine()) != null) {
                    if (org.apache.commons.lang.StringUtils.isNotEmpty(line)) {
                        // A line containing "Non-existent domain" discards every line collected so
                        // far and stops reading, so the result is empty.
                        if (line.contains("Non-existent domain")) {
                            lines.clear();
                            break;
                        }
                        lines.add(line);
                    }
                }
            }
        } catch (IOException e) {
            // The failure is logged, and the lines gathered before it are returned.
            LOG.error("executeCommand(String cmd, String dir)", e);
        }
        return lines;
    }

    public static long getAvailableHeap() {
        // Same difference that checkAvailableHeap uses, without the collection attempt.
        return getMaxHeap() - getRuntimeHeap();
    }
}
