/*
 * Calls dispatcher commands in-process through DispatcherCommandFactory and reads batch folders
 * through SplitMode. For each faulty command line it checks the ProcessResponse's success flag,
 * exit code and leading error message. A loopback ServerSocket opened once for the class makes
 * "server" reachable, while "closed" names a free port that nothing here binds. The suite-line
 * test starts a RepositoryServer and clears the ServerManager singleton's server list before and
 * after, so no repository connection from another test is known.
 */
package com.dralevel.ta.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.dispatcher.builder.SplitMode;
import com.dralevel.ta.dispatcher.command.DispatcherCommand;
import com.dralevel.ta.dispatcher.command.DispatcherCommandFactory;
import com.dralevel.ta.dispatcher.core.model.ArgumentInfo;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.repository.RepositoryServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * The dispatcher's answers to faulty command lines (no driver needed: a plain loopback socket
 * answers the server check), and split mode's reading of old-style TACommandline.jar lines.
 */
public class QueueArgumentsAndBatchLinesTest {

    /**
     * As a class rule, one temporary folder serves every test and is deleted after the class.
     */
    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();

    /**
     * Bound for the whole class, so each command's server check finds a listener at "server".
     */
    private static ServerSocket socket;
    private static String server;
    private static String closed;

    @BeforeClass
    public static void openSocket() throws Exception {
        // closed is searched from the next port up, so it always differs from the bound one, and
        // nothing in this class listens on it.
        int port = PortDefinition.getFreePort(47850, 47899);
        // The socket is bound to loopback only with a backlog of 50. Nothing accepts connections,
        // because the operating system completes TCP connects into the backlog.
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        server = "127.0.0.1:" + port;
        closed = "127.0.0.1:" + PortDefinition.getFreePort(port + 1, 47899);
    }

    @AfterClass
    public static void closeSocket() throws Exception {
        socket.close();
    }

    /** A command that passes its checks goes on to connect, which waits for minutes: fail instead. */
    @Rule
    public Timeout timeout = Timeout.seconds(30);

    /**
     * Each case drops, adds or empties one argument of an otherwise valid create line, and the
     * response must also be flagged as a syntax error.
     */
    @Test
    public void createAnswersAFaultyCommandLineWithItsSyntaxError() throws Exception {
        String batch = temp.newFolder().getPath();
        assertSyntaxError("[0x84100002] Missing required argument: b|batch", "create", "-s", server, "-n", "q");
        assertSyntaxError("[0x84100001] Invalid argument: --bogus", "create", "-b", batch, "-s", server, "-n", "q", "--bogus");
        assertSyntaxError("[0x84100000] Invalid command: extra", "create", "extra", "-b", batch, "-s", server, "-n", "q");
        assertSyntaxError("[0x84100003] Argument t|timeout needs a value", "create", "-b", batch, "-s", server, "-n", "q", "-t");
        assertSyntaxError("[0x84100004] Argument n|name cannot be empty", "create", "-b", batch, "-s", server, "-n", " ");
    }

    /**
     * The three option values are each rejected with exit code 1. The last run, on an empty batch
     * folder, succeeds with exit code 0 and counts no submitted or unsubmitted jobs.
     */
    @Test
    public void createChecksOptionValuesAndQueuesNothingFromAnEmptyFolder() throws Exception {
        String batch = temp.newFolder().getPath();
        assertError("[0x84204010] Invalid value of argument spt|split: the value of spt|split must be yes or no",
                "create", "-b", batch, "-s", server, "-n", "q", "--split", "maybe");
        assertError("[0x84204004] Invalid timeout \"ten\" of argument timeout", "create", "-b", batch, "-s", server, "-n", "q",
                "-t", "ten");
        assertError("[0x84204010] Invalid value of argument f|filter: it must be a JPPF execution policy in XML",
                "create", "-b", batch, "-s", server, "-n", "q", "-f", "<Equal>");
        ProcessResponse empty = run("create", "-b", batch, "-s", server, "-n", "q");
        assertTrue(empty.isSuccess());
        assertEquals(0, empty.getExitCode().getExitCode());
        assertEquals(0, empty.getNumberOfSubmitted() + empty.getNumberOfUnSubmitted());
    }

    @Test
    public void waitAndCancelRejectBadArgumentsBeforeConnecting() throws Exception {
        // cancel needs either a name or all, wait fails its connection check against the closed
        // address, and a bad timeout is reported even though the server is reachable.
        assertError("[0x84100006] Give -n|name or -a|all", "cancel", "-s", server);
        assertError("[0x84204002] Cannot connect to server " + closed, "wait", "-n", "q", "-s", closed);
        assertError("[0x84204004] Invalid timeout \"soon\" of argument timeout", "wait", "-n", "q", "-s", server, "-t", "soon");
    }

    @Test
    public void splitModeReadsOldStyleModuleLines() throws Exception {
        File batch = temp.newFolder();
        // The old-style line uses slash options. The test name is the last segment of the /mod
        // path, the other options fill DataInfo fields, and the "echo done" line yields no entry.
        write(new File(batch, "old.bat"), "java -jar \"C:\\TA\\TACommandline.jar\" /mod \"Tests/Web/Log in\" /uid ann /pwd 0AB"
                + " /dbname demo /rshost 127.0.0.1 /rsport 53401 /proname Demo", "echo done");
        List<DataInfo> read = split(batch);
        assertEquals(1, read.size());
        DataInfo info = read.get(0);
        assertEquals("Log in", info.getTestName());
        assertEquals("127.0.0.1", info.getRepoHost());
        assertEquals(53401, info.getRepoPort());
        assertEquals("ann", info.getUsername());
        // The password comes back exactly as written on the line.
        assertEquals("0AB", info.getPassword());
        assertEquals("demo", info.getRepoName());
        assertEquals("Demo", info.getProjectName());
    }

    @Test
    public void splitModeExpandsAnOldStyleSuiteLineIntoItsModules() throws Exception {
        int port = PortDefinition.getFreePort(47850, 47899);
        // The repository stand-in's seed: project Demo, suite Smoke of Login and Search.
        TATCPIPListener repository = RepositoryServer.start(port, null);
        // As in the dispatcher's own process, no repository connection of another test is known.
        ServerManager.getInstance().getServers().clear();
        try {
            File batch = temp.newFolder();
            // Only for a suite line must the password be encrypted with EncryptStr. Split mode
            // expands the suite through the repository with these credentials.
            write(new File(batch, "suite.bat"), "java -jar TACommandline.jar /mod \"Test Suites/Smoke\" /uid admin /pwd "
                    + Encryption.EncryptStr("admin") + " /dbname demo /rshost 127.0.0.1 /rsport " + port + " /proname Demo");
            List<DataInfo> read = split(batch);
            assertEquals(2, read.size());
            assertEquals("Login", read.get(0).getTestName());
            assertEquals("Search", read.get(1).getTestName());
            // Each expanded line keeps the other options but puts the module's repository path in
            // place of the suite path.
            assertTrue(read.get(0).getCommand(), read.get(0).getCommand().contains("/mod \"/Web/Login\" /uid admin"));
            assertTrue(read.get(1).getCommand(), read.get(1).getCommand().contains("/mod \"/Web/Search\" /uid admin"));
        } finally {
            // Both steps sit in finally, so a failed assertion still stops the listener and leaves
            // no server registered for later tests.
            repository.doExit(true);
            ServerManager.getInstance().getServers().clear();
        }
    }

    private static List<DataInfo> split(File batch) throws Exception {
        // Builds a CommandInfo that holds only the batch argument, and returns what SplitMode
        // reads from that folder.
        return new SplitMode().build(new CommandInfo(new ArrayList<>(Arrays.asList(new ArgumentInfo("batch", batch.getPath())))));
    }

    private static void assertSyntaxError(String message, String... args) {
        // The argument array is the failure message, so a failing case shows its command line.
        assertTrue(Arrays.toString(args), assertError(message, args).isErrorSyntax());
    }

    /**
     * Every failure must have exit code 1 and error text that starts with the expected code and
     * message. An absent message becomes "", which then fails the prefix check.
     */
    private static ProcessResponse assertError(String message, String... args) {
        ProcessResponse response = run(args);
        assertFalse(Arrays.toString(args), response.isSuccess());
        assertEquals(1, response.getExitCode().getExitCode());
        String all = response.getAllErrorMessage().orElse("");
        assertTrue(all, all.startsWith(message));
        return response;
    }

    private static ProcessResponse run(String... args) {
        // The first argument picks the command, and execute still receives the whole array
        // including it.
        DispatcherCommand command = DispatcherCommandFactory.getDispatcherCommand(args[0]);
        return command.execute(args);
    }

    private static void write(File file, String... lines) throws Exception {
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
    }
}
