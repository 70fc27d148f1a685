/*
 * Runs TestThreadMonitor's main in a child JVM against a loopback port and checks what it prints.
 * When a MessengerServer listens on the port, it prints a thread dump ending in DONE; when nothing
 * listens, it prints the connect error. The run helper starts the child with this JVM's java
 * binary and classpath, collects its merged output and requires the child to exit with 0.
 */
package com.dralevel.ta.profiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.tcpip.MessengerServer;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TestThreadMonitorTest {

    /** Runs TestThreadMonitor in its own JVM, since it ends with System.exit. */
    private static String run(String... args) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Four fixed slots (java, -cp, the classpath and the main class) come before the caller's
        // arguments, so two arguments give a command of six elements.
        String[] command = new String[args.length + 4];
        command[0] = java;
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = TestThreadMonitor.class.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        // With stderr merged into stdout there is only one stream to drain, and the loop reads it
        // to its end, so the child cannot block on a full pipe before waitFor is reached.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
        }
        // waitFor returns false if the child still runs after 30 seconds, which fails the test
        // instead of hanging it.
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue());
        return out.toString("UTF-8");
    }

    @Test
    public void printsTheServersThreadDumpAndDone() throws Exception {
        int port = PortDefinition.getFreePort(53500, 53559);
        TATCPIPListener server = MessengerServer.start("Profiler test", port, new Properties());
        try {
            String output = run("127.0.0.1", String.valueOf(port));
            assertTrue(output, output.startsWith("THREAD INFORMATION"));
            // The dump names the listener thread by its port, which ties the output to the server
            // started here.
            assertTrue(output, output.contains("TATCPIPListener:" + port));
            assertTrue(output, output.trim().endsWith("DONE"));
        } finally {
            // doExit sits in finally so that the listening port is released even when an assertion
            // fails.
            server.doExit(true);
        }
    }

    @Test
    public void portWithoutServerPrintsTheConnectError() throws Exception {
        int port = PortDefinition.getFreePort(53500, 53559);
        String output = run("127.0.0.1", String.valueOf(port));
        // Nothing was started on the free port, so the connect is refused, yet the child still
        // exits with 0 as run requires.
        assertTrue(output, output.startsWith("CANNOT CONNECT SERVER: 127.0.0.1/" + port));
        assertTrue(output, output.contains("Connection refused"));
    }
}
