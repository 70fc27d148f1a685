/*
 * Runs each dispatcher command in its own JVM, started on TAJSMain with the test's classpath, and
 * checks the exit code and the combined output. Before any test runs, one JPPF driver and one node
 * are started on free loopback ports with discovery off. The node's PATH begins with a folder
 * holding a shell script named ta, which appends its arguments to ta.log, so jobs built from split
 * batch lines can be checked through that log. All tests share the static work folder and server
 * address, and each uses its own queue names and batch folders so that jobs and files stay apart.
 * After the last test both processes are destroyed and the work folder is deleted.
 */
package com.dralevel.ta.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.execution.ExecutionJobsTest;
import com.dralevel.ta.execution.model.BatchFileInfo;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.service.execution.impl.BatchFileGenerationServiceImpl;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.jppf.management.JMXDriverConnectionWrapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The dispatcher's commands, each run as a user runs them (a TAJSMain process in the project
 * folder), against a real JPPF driver and node started here on loopback with one processing
 * thread and one job at a time.
 */
public class TAJSMainTest {

    /**
     * Upper bound for one TAJSMain run: a run that lasts longer is killed forcibly and the test
     * fails, so a hung command cannot block the whole suite.
     */
    private static final long PROCESS_TIMEOUT_SECONDS = 120;

    /**
     * Holds configs, logs, scripts and each run's output file; it is set in startDriverAndNode and
     * used by every helper, so no helper may run before setup.
     */
    private static File work;
    private static Process driver;
    private static Process node;
    /**
     * The driver's host:port, passed to commands with -s.
     */
    private static String server;

    /** Output and exit code of one run. */
    static final class Run {
        int exitCode;
        /**
         * Holds stdout and stderr together, because javaProcess merges them.
         */
        String output;
    }

    @BeforeClass
    public static void startDriverAndNode() throws Exception {
        work = Files.createTempDirectory("tajs").toFile();
        // The port is found free by opening and closing a socket; the driver binds it only later.
        int port = freePort();
        server = "127.0.0.1:" + port;
        // Discovery, peer discovery and the driver's local node are off, so the node started below
        // is the only one attached; management is on so the JMX polling and the get command can
        // read statistics.
        File driverConfig = config("driver.properties", "jppf.server.port = " + port,
                "jppf.discovery.enabled = false", "jppf.peer.discovery.enabled = false",
                "jppf.local.node.enabled = false", "jppf.management.enabled = true");
        // One processing thread and at most one job at a time make jobs on the single node run one
        // after another, which is what leaves jobs queued for the cancel test.
        File nodeConfig = config("node.properties", "jppf.server.host = 127.0.0.1", "jppf.server.port = " + port,
                "jppf.discovery.enabled = false", "jppf.management.enabled = true",
                "jppf.node.management.port = " + freePort(), "jppf.processing.threads = 1", "jppf.node.max.jobs = 1");
        driver = startJava(work, "-Djppf.config=" + driverConfig, "org.jppf.server.JPPFDriver", "noLauncher");
        File nodeFolder = new File(work, "node");
        nodeFolder.mkdirs();
        // The program that split batch lines call ("ta execute ..."): records its arguments.
        File bin = new File(work, "bin");
        // The log is appended to and never cleared, so it collects the calls of every split test.
        script(bin, "ta", "#!/bin/sh", "echo \"$*\" >> " + new File(work, "ta.log"));
        new File(bin, "ta").setExecutable(true);
        ProcessBuilder nodeBuilder = javaProcess(nodeFolder, new File(nodeFolder, "process.log"),
                "-Djppf.config=" + nodeConfig, "org.jppf.node.NodeRunner", "noLauncher");
        // Putting bin first on PATH makes a ta called from a job on the node resolve to this
        // script.
        nodeBuilder.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        node = nodeBuilder.start();
        JMXDriverConnectionWrapper jmx = new JMXDriverConnectionWrapper("127.0.0.1", port);
        // Polls for up to 60 seconds, every 300 ms: while JMX is disconnected it tries to connect,
        // otherwise it returns once the driver's "nodes" statistic shows at least one node.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            if (!jmx.isConnected()) {
                jmx.connectAndWait(1000);
            } else if (jmx.statistics().getSnapshot("nodes").getLatest() >= 1) {
                jmx.close();
                return;
            }
            Thread.sleep(300);
        }
        // Reached only when no node registered in time, so setup fails here rather than each
        // command timing out later.
        throw new IllegalStateException("The JPPF driver and node did not start");
    }

    @AfterClass
    public static void stopDriverAndNode() throws Exception {
        // The node is stopped before the driver, and each gets up to 10 seconds to exit. A null
        // entry means setup failed before that process started.
        for (Process process : Arrays.asList(node, driver)) {
            if (process != null) {
                process.destroy();
                process.waitFor(10, TimeUnit.SECONDS);
            }
        }
        // deleteQuietly swallows any failure, so leftover files never fail the teardown.
        FileUtils.deleteQuietly(work);
    }

    @Test
    public void helpListsTheCommandsAndACommandsOptions() throws Exception {
        // With no arguments the main help is printed, and the exit code is 0.
        Run main = tajs();
        assertEquals(0, main.exitCode);
        assertTrue(main.output, main.output.contains("-ver,--version") && main.output.contains("create"));
        Run create = tajs("create", "--help");
        assertEquals(0, create.exitCode);
        assertTrue(create.output, create.output.contains("-b,--batch <folder>"));
        // Help as the first argument prints the help, then its error (stdout stays open).
        Run help = tajs("--help");
        assertEquals(1, help.exitCode);
        assertTrue(help.output, help.output.contains("-?,--help") && help.output.contains("Invalid command: --help"));
    }

    @Test
    public void versionPrintsTheVersion() throws Exception {
        Run run = tajs("--version");
        assertEquals(0, run.exitCode);
        assertTrue(run.output, run.output.contains("TA Dispatcher version 1.0"));
    }

    @Test
    public void unknownCommandFails() throws Exception {
        Run run = tajs("start");
        assertEquals(1, run.exitCode);
        assertTrue(run.output, run.output.contains("[0x84100000] Invalid command: start"));
    }

    @Test
    public void createRunsEveryScriptOnTheNodeAndWaitSeesThemDone() throws Exception {
        File batch = new File(work, "batch");
        File out = new File(work, "out");
        out.mkdirs();
        script(batch, "a.sh", "echo alpha > " + new File(out, "a.txt"));
        // b.sh sleeps 3 seconds, so b.txt exists only if wait blocked until that job ended.
        script(batch, "b.sh", "sleep 3; echo beta > " + new File(out, "b.txt"));
        // -n names the queue that wait and cancel address later.
        Run create = tajs("create", "-b", batch.getPath(), "-s", server, "-n", "qa", "-t", "1");
        assertEquals(create.output, 0, create.exitCode);
        assertTrue(create.output, create.output.contains("Total jobs: 2, submitted: 2, not submitted: 0"));
        Run wait = tajs("wait", "-n", "qa", "-s", server, "-t", "1", "--json", "yes");
        assertEquals(wait.output, 0, wait.exitCode);
        assertTrue(wait.output, wait.output.contains("\"Not Execute\":0"));
        assertEquals("alpha", read(new File(out, "a.txt")));
        assertEquals("beta", read(new File(out, "b.txt")));
    }

    @Test
    public void createSplitRunsEachTaLineAsAJob() throws Exception {
        File batch = new File(work, "batch-s");
        String line = "ta execute -t \"Tests/Folder/%s\" -rs 127.0.0.1:53400 -u user -p pw -rep Repo -prj Project";
        // The rem line does not start with ta, so it yields no job. The two ta lines become jobs
        // named after the last path segment, qs_M1 and qs_M2, as splitAndWait checks.
        script(batch, "lines.bat", String.format(line, "M1"), "rem not a ta line", String.format(line, "M2"));
        String calls = splitAndWait(batch, "qs", "M1", "M2");
        // The log shows the paths without the quotes that the batch lines put around them.
        assertTrue(calls, calls.contains("execute -t Tests/Folder/M1 -rs") && calls.contains("execute -t Tests/Folder/M2 -rs"));
    }

    @Test
    public void createSplitRunsEachTestModuleOfASuiteLine() throws Exception {
        int rsPort = freePort();
        // The repository-server stand-in, with its seed: project Demo, suite Smoke of Login and Search.
        TATCPIPListener repository = RepositoryServer.start(rsPort, null);
        try {
            File batch = new File(work, "batch-suite");
            String line = "ta execute -t \"Test Suites/Smoke\" -rs 127.0.0.1:" + rsPort + " -u admin -p %s -rep demo -prj Demo";
            // The password is written as Encryption.EncryptStr of the plain text; with "admin" the
            // login succeeds and the suite line expands to one job per module.
            script(batch, "suite.bat", String.format(line, Encryption.EncryptStr("admin")));
            // Jobs are named after the suite's modules (qt_Login, qt_Search), and the calls use
            // each module's /Web path.
            String calls = splitAndWait(batch, "qt", "Login", "Search");
            assertTrue(calls, calls.contains("execute -t /Web/Login -rs") && calls.contains("execute -t /Web/Search -rs"));

            // The same file is rewritten with the encrypted wrong password, so connecting to the
            // repository fails and create exits 1.
            script(batch, "suite.bat", String.format(line, Encryption.EncryptStr("wrong")));
            Run refused = tajs("create", "-b", batch.getPath(), "-s", server, "-n", "qt", "-t", "1", "--split", "yes");
            assertEquals(1, refused.exitCode);
            assertTrue(refused.output, refused.output.contains("[0x8410410E] Cannot connect to repository demo"));
        } finally {
            // Runs even when an assertion above failed, so the listener is always told to exit.
            repository.doExit(true);
        }
    }

    @Test
    public void createSplitRunsTheLinesOfAGeneratedBatchFile() throws Exception {
        File batch = new File(work, "batch-g");
        batch.mkdirs();
        // The batch file comes from the workstation generator with a project fixture, so split is
        // tested on the line format that generator writes. Each module string holds a path, two
        // tabs and a further field.
        BatchFileInfo info = new BatchFileInfo().setAbsolutePathFile(new File(batch, "nightly.sh").getPath())
                .setProject(ExecutionJobsTest.project()).setRunName("Nightly").setPreRunSettingList(new ArrayList<>())
                .setModuleNames(new String[] {"/Web/Login\t\ttm-login", "/Web/Search\t\ttm-search"});
        assertTrue(new BatchFileGenerationServiceImpl().generateBatchFile(info));
        String calls = splitAndWait(batch, "qg", "Login", "Search");
        for (String module : new String[] {"Login", "Search"}) {
            // The generated lines carry the fixture's repository server, user, repository, project
            // and run name, and the module path loses its leading slash.
            assertTrue(calls, calls.contains("execute -t Web/" + module + " -rs 127.0.0.1:53400 -u tester -p")
                    && calls.contains("-rep demo -prj Demo -rn Nightly"));
        }
    }

    @Test
    public void createFailsWhereNoServerListensOrWithoutItsBatchFolder() throws Exception {
        File batch = new File(work, "batch-x");
        script(batch, "a.sh", "true");
        // A port just freed by freePort has no listener, so the connection fails.
        Run noServer = tajs("create", "-b", batch.getPath(), "-s", "127.0.0.1:" + freePort(), "-n", "qx");
        assertEquals(1, noServer.exitCode);
        assertTrue(noServer.output, noServer.output.contains("[0x84204002] Cannot connect to server"));
        // A folder that does not exist gets the same message prefix as a plain file in the next
        // test.
        Run noBatch = tajs("create", "-b", new File(work, "none").getPath(), "-s", server, "-n", "qx");
        assertEquals(1, noBatch.exitCode);
        assertTrue(noBatch.output, noBatch.output.contains("[0x84204001] The batch location"));
    }

    @Test
    public void createReportsABatchThatIsAFileAndNotAFolder() throws Exception {
        script(work, "single.sh", "true");
        Run run = tajs("create", "-b", new File(work, "single.sh").getPath(), "-s", server, "-n", "qs");
        assertEquals(1, run.exitCode);
        assertTrue(run.output, run.output.contains("[0x84204001] The batch location"));
    }

    @Test
    public void createReportsAFailedQueueProcess() throws Exception {
        File batch = new File(work, "batch-f");
        script(batch, "a.sh", "true");
        // Well-formed XML but no execution policy: the queue process refuses it.
        Run run = tajs("create", "-b", batch.getPath(), "-s", server, "-n", "qf", "-t", "1", "-f", "<NoSuchRule/>");
        assertEquals(run.output, 1, run.exitCode);
        // The one job is counted as not submitted, and create exits 1.
        assertTrue(run.output, run.output.contains("Total jobs: 1, submitted: 0, not submitted: 1"));
    }

    @Test
    public void createWithAFilterQueuesTheJobsForAMatchingNode() throws Exception {
        File batch = new File(work, "batch-p");
        script(batch, "p.sh", "true");
        // The policy matches this machine's os.name, which the node shares because it runs on the
        // same host, so the only node qualifies.
        String policy = "<Contains ignoreCase=\"true\"><Property>os.name</Property><Value>" + System.getProperty("os.name")
                + "</Value></Contains>";
        Run create = tajs("create", "-b", batch.getPath(), "-s", server, "-n", "qp", "-t", "1", "-f", policy);
        assertEquals(create.output, 0, create.exitCode);
        assertTrue(create.output, create.output.contains("Looking for nodes that match the filter")
                && create.output.contains("Total jobs: 1, submitted: 1, not submitted: 0"));
        // Wait returns 0 once the matching node has run the job.
        assertEquals(0, tajs("wait", "-n", "qp", "-s", server, "-t", "1").exitCode);
    }

    @Test
    public void createReportsAQueueProcessThatEndsWithoutAResult() throws Exception {
        File folder = new File(work, "small-heap");
        // A heap of 1 MB: the queue process's JVM cannot start, so it never prints a result.
        script(new File(folder, "config"), "ta_dispatcher.properties", "default.max.heapsize.for.job = 1");
        File batch = new File(work, "batch-h");
        script(batch, "a.sh", "true");
        Run run = tajsIn(folder, "create", "-b", batch.getPath(), "-s", server, "-n", "qh", "-t", "1");
        assertEquals(run.output, 1, run.exitCode);
        assertTrue(run.output, run.output.contains("Total jobs: 1, submitted: 0, not submitted: 1"));
    }

    @Test
    public void getShowsNodesAndClientsAsTextAndJson() throws Exception {
        Run text = tajs("get", "-s", server);
        assertEquals(text.output, 0, text.exitCode);
        // The text must show exactly one node; the client count may be any integer, negative
        // included.
        assertTrue(text.output, text.output.matches("(?s).*Number of nodes +1 .*Number of clients +-?\\d+.*"));
        Run json = tajs("get", "-s", server, "--json", "yes");
        assertEquals(json.output, 0, json.exitCode);
        assertTrue(json.output, json.output.contains("[JSON] {") && json.output.contains("\"Number of nodes\":1"));
        // -d picks a detail section by its label; the JSON then holds that section with a "detail"
        // array.
        Run idle = tajs("get", "-s", server, "--json", "yes", "-d", "Idle nodes");
        assertEquals(idle.output, 0, idle.exitCode);
        assertTrue(idle.output, idle.output.contains("\"Idle nodes\":{") && idle.output.contains("\"detail\":["));
    }

    @Test
    public void cancelCancelsTheQueuedJobsOfAQueueOrAll() throws Exception {
        File batch = new File(work, "batch-c");
        File out = new File(work, "out-c");
        out.mkdirs();
        // Four jobs of 5 seconds each, on a node that runs one job at a time, leave jobs still
        // queued when cancel runs right after create.
        for (int i = 1; i <= 4; i++) {
            script(batch, "c" + i + ".sh", "sleep 5; echo " + i + " > " + new File(out, i + ".txt"));
        }
        assertEquals(0, tajs("create", "-b", batch.getPath(), "-s", server, "-n", "qc", "-t", "1").exitCode);
        Run cancel = tajs("cancel", "-n", "qc", "-s", server);
        assertEquals(cancel.output, 0, cancel.exitCode);
        assertTrue(cancel.output, cancel.output.contains("The jobs of queue qc are cancelled."));
        assertEquals(0, tajs("wait", "-n", "qc", "-s", server, "-t", "1").exitCode);
        // The 5.5 seconds let a job that was already running finish; fewer than 4 result files
        // show that queued jobs were dropped.
        Thread.sleep(5500);
        assertTrue(Arrays.toString(out.list()), out.list().length < 4);

        // After the cancel and wait, the queue has no jobs left, so cancelling it by name again
        // fails.
        Run unknown = tajs("cancel", "-n", "qc", "-s", server);
        assertEquals(1, unknown.exitCode);
        assertTrue(unknown.output, unknown.output.contains("The queue has no job on the server"));
        // -n together with -a is refused with exit code 1.
        Run both = tajs("cancel", "-n", "qc", "-a", "-s", server);
        assertEquals(1, both.exitCode);
        // -a alone succeeds even when no job is left.
        Run all = tajs("cancel", "-a", "-s", server);
        assertEquals(all.output, 0, all.exitCode);
        assertTrue(all.output, all.output.contains("All jobs are cancelled."));
    }

    /** Creates queue QUEUE from the lines of the batch, expecting jobs of the two names; waits; gives ta's log. */
    private static String splitAndWait(File batch, String queue, String job1, String job2) throws Exception {
        Run create = tajs("create", "-b", batch.getPath(), "-s", server, "-n", queue, "-t", "1", "--split", "yes");
        assertEquals(create.output, 0, create.exitCode);
        assertTrue(create.output, create.output.contains("Submitting job " + queue + "_" + job1)
                && create.output.contains("Submitting job " + queue + "_" + job2));
        assertTrue(create.output, create.output.contains("Total jobs: 2, submitted: 2, not submitted: 0"));
        assertEquals(0, tajs("wait", "-n", queue, "-s", server, "-t", "1").exitCode);
        // Because ta.log only grows, the text may hold calls from earlier tests; callers look for
        // strings that only their own jobs produce.
        return read(new File(work, "ta.log"));
    }

    private static Run tajs(String... args) throws Exception {
        // Runs in the test JVM's working directory.
        return tajsIn(new File(System.getProperty("user.dir")), args);
    }

    private static Run tajsIn(File folder, String... args) throws Exception {
        // The class name comes first, so that after javaProcess prepends java and the classpath
        // the remaining arguments reach TAJSMain itself.
        List<String> command = new ArrayList<>(Arrays.asList("com.dralevel.ta.dispatcher.TAJSMain"));
        command.addAll(Arrays.asList(args));
        // Each run gets its own temp file in work, so outputs never mix; the file is removed with
        // the work folder at teardown.
        File output = File.createTempFile("tajs", ".out", work);
        Process process = startJava(folder, output, command.toArray(new String[0]));
        Run run = new Run();
        if (!process.waitFor(PROCESS_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new AssertionError("TAJSMain " + command + " did not end");
        }
        run.exitCode = process.exitValue();
        // The output is read only after the process has exited, so it is complete.
        run.output = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
        return run;
    }

    private static Process startJava(File folder, String... args) throws IOException {
        // Output is appended to process.log in the given folder, as for the driver.
        return startJava(folder, new File(folder, "process.log"), args);
    }

    private static Process startJava(File folder, File output, String... args) throws IOException {
        return javaProcess(folder, output, args).start();
    }

    private static ProcessBuilder javaProcess(File folder, File output, String... args) {
        // Uses the test JVM's own java executable and classpath, so the child process sees the
        // test classes and the JPPF libraries.
        List<String> command = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(args));
        // stderr is merged into stdout, and the output file is appended to, not truncated.
        return new ProcessBuilder(command).directory(folder).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(output));
    }

    private static File config(String name, String... lines) throws IOException {
        File file = new File(work, name);
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return file;
    }

    /**
     * Creates the folder first. No executable bit is set here; only bin/ta is made executable, in
     * setup.
     */
    private static void script(File folder, String name, String... lines) throws IOException {
        folder.mkdirs();
        Files.write(new File(folder, name).toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    private static String read(File file) throws Exception {
        // The trim drops the trailing newline that echo writes, so "alpha" compares equal.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }

    private static int freePort() throws IOException {
        // Port 0 makes the system pick a free port. The socket is closed on return, so the port is
        // only free at that moment.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
