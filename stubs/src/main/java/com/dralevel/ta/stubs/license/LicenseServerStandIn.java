package com.dralevel.ta.stubs.license;

import com.dralevel.ta.core.utils.Encryption;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the license server (the TCP protocol of 012 LSUtilities): it listens on 127.0.0.1,
 * reads one encoded request per connection ("action TAB session TAB ..."), and ALWAYS REFUSES a
 * license. It reports version 80300 (the plain-text protocol), confirms "stop ..." releases, and
 * answers every license request with "failed". It grants nothing, whatever the request says.
 *
 * Run: java -cp $CP com.dralevel.ta.stubs.license.LicenseServerStandIn [port]   (default 8778)
 */
public final class LicenseServerStandIn implements Runnable {

    static final String VERSION = "80300";

    private final ServerSocket serverSocket;

    public LicenseServerStandIn(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    /** The plain reply to a decoded request. */
    static String reply(String request) {
        String action = request.split("\t", 2)[0].trim().toLowerCase();
        if ("get license server version".equals(action)) {
            return "ok\t" + VERSION;
        }
        if (action.startsWith("stop")) {
            return "ok";
        }
        return "failed\tThis license server has no license to give.";
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                socket.setSoTimeout(5000);
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[2048];
                int n = in.read(buffer);
                if (n <= 0) {
                    continue;
                }
                String request = Encryption.DecryptStr(new String(buffer, 0, n, StandardCharsets.UTF_8));
                String answer = reply(request);
                System.out.println("license request \"" + request.split("\t", 2)[0] + "\" -> " + answer.split("\t", 2)[0]);
                OutputStream out = socket.getOutputStream();
                out.write(Encryption.MatchDecryption(answer).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("license stand-in: " + e);
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        LicenseServerStandIn server = new LicenseServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8778);
        System.out.println("License server stand-in (always refuses) on 127.0.0.1:" + server.getPort());
        server.run();
    }
}
