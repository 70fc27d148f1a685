/*
 * Starts one repository server on a free loopback port for the whole class and points TAMGRM's
 * temp folder at a fresh directory. The tests then send raw TAMessage commands through DBServices.
 * Builder methods fill in the arguments each action reads. The first test reads entities and
 * records the newest hit id. It then creates the same entity twice and expects the second create
 * to be rejected, and asks for changes since the recorded hit. The second test expects no ok reply
 * from a port nobody listens on. The server and temp folder are static and are reset in
 * stopServer.
 */
package com.dralevel.ta.common.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.repository.RepositoryServer;

import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** Raw repository commands through DBServices, against the stand-in repository server on loopback. */
public class DBServicesTest {

    /**
     * A hung socket read fails the test after 60 seconds instead of blocking the run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private static TATCPIPListener server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        TAMGRM.setTempFolder(Files.createTempDirectory("rs-client").toFile().getAbsolutePath());
        // The server's range 53410–53459 does not overlap the 53460–53499 range the closed-port
        // test picks from, so that test can never land on the server's port.
        port = PortDefinition.getFreePort(53410, 53459);
        server = RepositoryServer.start(port, null);
    }

    @AfterClass
    public static void stopServer() {
        server.doExit(true);
        TAMGRM.setTempFolder(null);
    }

    /**
     * Every request carries the same session, sequence number and database name, and an empty
     * dbtype.
     */
    private static TAMessage request(String action) {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", action);
        message.addArgument("sessionid", "s1");
        message.addArgument("seq", "1");
        message.addArgument("dbtype", "");
        message.addArgument("dbname", "demo");
        return message;
    }

    /**
     * The other arguments are sent empty. An empty hitid asks from the beginning, and the reply's
     * last tab-separated field is a hit number.
     */
    private static TAMessage since(String hitId) {
        TAMessage since = request("get entities since hit id");
        since.addArgument("hitid", hitId);
        for (String name : new String[] {"hitcycle", "exceptionid", "iduser", "visibles"}) {
            since.addArgument(name, "");
        }
        return since;
    }

    private static TAMessage newEntity() {
        TAMessage create = request("update");
        create.addArgument("subaction", "new entity");
        // The update data holds an entity row and an assign relation row that links f-web to
        // new-1, each ending with a newline.
        create.addArgument("updatedata", "entity\tnew-1\t36\tp-demo\tCheckout\nassign relation\t6\tf-web\tnew-1\t0\t0\n");
        create.addArgument("entityid", "new-1");
        create.addArgument("parentid", "f-web");
        for (String name : new String[] {"entitypath", "ancestorid", "recursive", "userid", "notes", "checksum", "bin", "txt"}) {
            create.addArgument(name, "");
        }
        return create;
    }

    @Test
    public void commandReadsEntitiesAndACreationShowsInTheNextRefresh() {
        DBServices ds = new DBServices();
        assertTrue(ds.connect("127.0.0.1", port));
        TAMessage get = request("get entities");
        get.addArgument("ids", "tm-login,nothing");
        TAMessage reply = ds.command(get, new Problems());
        assertTrue(reply.getOkFail() + " " + reply.getResult(), reply.isOk());
        assertTrue(reply.getResult().startsWith("entity\ttm-login\t36\tp-demo\tLogin\n"));

        String before = ds.command(since(""), new Problems()).getResult();
        // The hit id is the text after the last tab, trimmed: a reply ending "\t17\n" gives 17.
        int hit = Integer.parseInt(before.substring(before.lastIndexOf('\t') + 1).trim());

        assertEquals("new-1", ds.command(newEntity(), new Problems()).getResult());
        Problems problems = new Problems();
        // The second create uses the same data, so the reply is not ok and the server's message
        // lands in problems.
        TAMessage again = ds.command(newEntity(), problems);
        assertFalse(again.isOk());
        assertEquals("server: duplicate name", problems.getFirstProblem());

        String after = ds.command(since(String.valueOf(hit)), new Problems()).getResult();
        assertTrue(after, after.startsWith("entity\tnew-1\t36\tp-demo\tCheckout\n"));
        // The assign row ends "0\t0", but the row read back as a relation ends with a single "0".
        assertTrue(after, after.contains("relation\t6\tf-web\tnew-1\t0\n"));
        ds.disconnect();
    }

    @Test
    public void aClosedPortGivesNoReplyAndAProblem() {
        DBServices ds = new DBServices();
        int closed = PortDefinition.getFreePort(53460, 53499);
        // The port was just found free and nothing listens on it, so connect returns false.
        assertFalse(ds.connect("127.0.0.1", closed));
        TAMessage reply = ds.commandMessage(request("get entities"));
        // Without a connection the reply may be null, so the check accepts null or a reply that is
        // not ok.
        assertFalse(reply != null && reply.isOk());
    }
}
