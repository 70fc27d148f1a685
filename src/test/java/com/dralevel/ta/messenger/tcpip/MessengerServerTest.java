/*
 * Starts one MessengerServer on a free port between 53560 and 53599 for the whole class and talks
 * to it over TCP with TCPIPClient instances from the factory. For the run, the global TAMGRM temp
 * folder and socket timeout are changed, and stopServer puts them back. Requests come from
 * request(), so each reply can be checked for the echoed session and sequence number. Other tests
 * cover a full round trip through TestPerformance, the class filter of SerializableUtilities, and
 * the error a client reports when nothing listens on its port.
 */
package com.dralevel.ta.messenger.tcpip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.util.SerializableUtilities;
import com.dralevel.ta.model.ldap.AuthenticationMode;
import com.dralevel.ta.model.ldap.LDAPServerModel;
import com.dralevel.ta.profiler.TestPerformance;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InvalidClassException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

public class MessengerServerTest {

    /**
     * Per test; only the round-trip test writes its sample file here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Caps each test at 60 seconds, so a reply that never comes fails the test rather than hanging
     * the build.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private static File temp;
    private static TATCPIPListener server;
    static int port;
    /**
     * The timeout found before startServer overrode it, put back in stopServer.
     */
    private static int socketTimeout;

    @BeforeClass
    public static void startServer() throws Exception {
        temp = Files.createTempDirectory("messenger").toFile();
        TAMGRM.setTempFolder(temp.getAbsolutePath());
        // The global value is saved before it is overwritten, so later test classes get it back.
        socketTimeout = TAMGRM.socketTimeout;
        TAMGRM.socketTimeout = 20000;
        // Also used by the tests below, which connect to this port.
        port = PortDefinition.getFreePort(53560, 53599);
        server = MessengerServer.start("Messenger test", port, new Properties());
    }

    @AfterClass
    public static void stopServer() {
        // Stops the listener, then resets the TAMGRM globals changed in startServer.
        server.doExit(true);
        TAMGRM.setTempFolder(null);
        TAMGRM.socketTimeout = socketTimeout;
    }

    /**
     * The sequence number goes out as the string "7" and comes back as the int 7 from
     * getSequenceNumber.
     */
    static TAMessage request(String action) {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", action);
        message.addArgument("sessionid", "s1");
        message.addArgument("seq", "7");
        return message;
    }

    @Test
    public void serverAnswersThreadMonitorWithItsLiveThreads() {
        // The instance made with false is connected explicitly here; those made with true below
        // are only given address and port before sendAndWait.
        TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
        assertTrue(client.connect("127.0.0.1", port));
        TAMessage reply = client.sendAndWait(request("thread monitor"), new Problems());
        client.close();
        // The reply's action name is the request's with " result" added, and the session id is
        // carried back unchanged.
        assertEquals("thread monitor result", reply.getActionName());
        assertEquals("s1", reply.getSessionId());
        assertEquals(7, reply.getSequenceNumber());
        assertTrue(reply.getResult().startsWith("THREAD INFORMATION"));
        // The thread dump lists the listener thread, whose name ends with the port.
        assertTrue(reply.getResult().contains("TATCPIPListener:" + port));
    }

    @Test
    public void actionWithoutHandlerAnswersFailAndKeepsTheSession() {
        TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
        assertTrue(client.connect("127.0.0.1", port));
        // The server has no handler for this action, so the reply is not ok but keeps the
        // request's action name.
        TAMessage reply = client.sendAndWait(request("row query delete"), new Problems());
        assertFalse(reply.isOk());
        assertEquals("row query delete", reply.getActionName());
        // The same client gets an answer to a second request, so the failed action did not end the
        // session.
        reply = client.sendAndWait(request("thread monitor"), new Problems());
        client.close();
        assertEquals("thread monitor result", reply.getActionName());
    }

    @Test
    public void roundTripBringsBackLongStringAndFileWhole() throws Exception {
        File file = folder.newFile("sample.bin");
        byte[] content = new byte[20000];
        // Seed 5 makes the 20000 bytes the same on every run.
        new Random(5).nextBytes(content);
        Files.write(file.toPath(), content);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Sends a 3000-character string and the file and writes a report to out; carriage returns
        // are dropped below, so the comparison does not depend on the platform's line ending.
        assertTrue(TestPerformance.run("127.0.0.1", port, file, 3000, new PrintStream(out, true, "UTF-8")));
        assertEquals("string: sent 3000 characters, received 3000, equal\n"
                + "file: sent 20000 bytes, received 20000 bytes, equal\nDONE\n", out.toString("UTF-8").replace("\r", ""));
    }

    @Test
    public void serializedItemArrivesWhole() {
        TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(true);
        client.setIpAddress("127.0.0.1");
        client.setPort(port);
        TAMessage message = request("test performance");
        message.addArgument("data", new ArrayList<>(Arrays.asList("a", "b")), (byte) 5);
        TAMessage reply = client.sendAndWait(message, new Problems());
        client.close();
        // The list comes back in the reply under the same argument name and equals the one sent.
        assertEquals(Arrays.asList("a", "b"), reply.getArgumentAsList("data"));
    }

    @Test
    public void serializedItemReadsTheProductsObjectsAndRefusesOtherClasses() throws Exception {
        LDAPServerModel model = new LDAPServerModel();
        model.setConnectionType(AuthenticationMode.LDAP);
        model.setHostName("ldap.local");
        HashMap<String, Object> item = new HashMap<>();
        item.put("model", model);
        item.put("file", new File("result.exi"));
        // A map holding a product model and a File is written to bytes and read back; both values
        // survive whole.
        HashMap<?, ?> read = (HashMap<?, ?>) SerializableUtilities.convertBytesToSerializableObject(
                SerializableUtilities.convertSerializableObjectToBytes(item));
        assertEquals(AuthenticationMode.LDAP, ((LDAPServerModel) read.get("model")).getConnectionType());
        assertEquals("ldap.local", ((LDAPServerModel) read.get("model")).getHostName());
        assertEquals(new File("result.exi"), read.get("file"));
        try {
            // A Point writes without trouble but is refused on reading with an
            // InvalidClassException that names the class.
            SerializableUtilities.convertBytesToSerializableObject(SerializableUtilities.convertSerializableObjectToBytes(new Point(1, 2)));
            fail("a java.awt.Point was read");
        } catch (InvalidClassException e) {
            assertTrue(e.getMessage().contains("java.awt.Point"));
        }
    }

    @Test
    public void nothingListeningFailsWithTheConnectError() {
        // A second free port from another range, on which nothing listens.
        int free = PortDefinition.getFreePort(53600, 53699);
        TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(true);
        client.setIpAddress("127.0.0.1");
        client.setPort(free);
        TAMessage reply = client.sendAndWait(request("thread monitor"), new Problems());
        // The connect failure comes back as a not-ok reply rather than an exception, with its
        // cause in client.getError().
        assertFalse(reply.isOk());
        assertTrue(client.getError().getProblemsAsString().contains("Connection refused"));
        // A direct connect to the same port returns false.
        assertFalse(client.doConnect("127.0.0.1", free, new Class<?>[0]));
    }
}
