/*
 * run sends two echo requests in order and compares what comes back with what was sent; main turns
 * that into the exit status, 0 when both matched and 1 otherwise. The string goes through a
 * one-shot client that is closed straight after the reply. The file goes through a pooled
 * connection that is closed and then removed from the manager, so no connection stays registered
 * for that host and port.
 */
package com.dralevel.ta.profiler;

import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

/**
 * Sends "test performance" to a messenger server, which echoes it, and checks that the echo is
 * whole: a string of LENGTH characters (zipped on the wire past 500) through a TCPIPClientFactory
 * client, then FILE (zipped past 8000 bytes) through a KeepaliveConnectionManager connection.
 */
public class TestPerformance {

    public static void main(String[] args) throws IOException {
        // With fewer than three arguments it prints the usage line and exits with status 0, not a
        // failure status.
        if (args.length < 3) {
            System.out.println("PLEASE ENTER SERVER INFORMATION: IP PORT FILE [LENGTH]");
            System.exit(0);
        }
        // LENGTH defaults to 5000; a value that is not a number throws NumberFormatException, as
        // does a PORT that is not a number.
        int length = args.length > 3 ? Integer.parseInt(args[3]) : 5000;
        boolean whole = run(args[0], Integer.parseInt(args[1]), new File(args[2]), length, System.out);
        System.exit(whole ? 0 : 1);
    }

    /**
     * Prints one line per item and "DONE"; true when both came back equal to what was sent.
     */
    public static boolean run(String host, int port, File file, int length, PrintStream out) throws IOException {
        StringBuilder text = new StringBuilder();
        // Repeats the alphabet: with length 30 the text is a through z followed by abcd, so a
        // dropped or shifted character shows up as a mismatch.
        for (int i = 0; i < length; i++) {
            text.append((char) ('a' + i % 26));
        }
        String data = text.toString();

        TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(true);
        client.setIpAddress(host);
        client.setPort(port);
        TAMessage request = request();
        request.addArgument("data", data);
        TAMessage reply = client.sendAndWait(request, new Problems());
        client.close();
        // The echo has no "okfail"; a failed exchange returns the request with okfail=fail.
        String echoed = reply.containsName("okfail") ? null : reply.getArgumentAsString("data");
        boolean stringWhole = data.equals(echoed);
        out.println("string: sent " + length + " characters, "
                + (echoed == null ? "failed: " + reply.getResult() : "received " + echoed.length() + (stringWhole ? ", equal" : ", different")));

        TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(host, port);
        request = request();
        request.addFileArgument("data", file);
        reply = connection.sendAndWaitWithConnectionChecking(request, new Problems());
        connection.close();
        KeepaliveConnectionManager.getInstance().removeConnection(host, port);
        // Null when no file came back. Otherwise the received file is a separate file, deleted
        // below once it has been compared.
        File received = reply.getArgumentAsFile("data");
        // Reads both files fully into memory and compares every byte; a failed exchange counts as
        // not whole.
        boolean fileWhole = received != null
                && Arrays.equals(Files.readAllBytes(file.toPath()), Files.readAllBytes(received.toPath()));
        out.println("file: sent " + file.length() + " bytes, "
                + (received == null ? "failed: " + reply.getResult() : "received " + received.length() + " bytes" + (fileWhole ? ", equal" : ", different")));
        if (received != null) {
            received.delete();
        }
        out.println("DONE");
        return stringWhole && fileWhole;
    }

    /**
     * Each request names the action, carries seq 1 and gets a new random session id, so the two
     * exchanges share no session.
     */
    private static TAMessage request() {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "test performance");
        message.addArgument("sessionid", UUID.randomUUID().toString());
        message.addArgument("seq", "1");
        return message;
    }
}
