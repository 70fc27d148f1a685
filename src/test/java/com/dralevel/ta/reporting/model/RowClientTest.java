/*
 * Runs report queries through RowClient against a RepositoryServer that is started once per class
 * on a loopback port, and checks the HTML they render. connect sets the temporary folder of
 * TAMGRM, starts the server, clears the known servers and opens a Server on the "demo" repository.
 * Each test then builds a RowClient on the Demo project's test tree with the "Test modules"
 * report, picks the shown fields with a RowCondition and renders. stop shuts the listener down and
 * resets the temporary folder.
 */
package com.dralevel.ta.reporting.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.reporting.model.rowsupport.FieldCondition;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_main;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfiles;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;
import com.dralevel.ta.stubs.repository.RepositoryServer;

import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** A report query through RowClient against the stand-in repository server on loopback. */
public class RowClientTest {

    /**
     * Each test is stopped after 60 seconds, so a stalled connection to the server fails the test
     * instead of hanging it.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private static TATCPIPListener listener;
    private static Server server;
    /**
     * A page size of 25 rows and a paging window of 5, so the demo tree's three modules fit on one
     * page.
     */
    private static final BaseConfig CONFIG = config(25, 5);

    /** Settings giving the report's page size and paging window. */
    private static BaseConfig config(int pageSize, int pagingWindowSize) {
        // Only the two sizes are overridden, and the load and write hooks are empty, so these
        // settings are neither read nor written.
        return new BaseConfig() {
            @Override
            protected void loadPrivateABTAttributes() {
            }

            @Override
            protected void writePrivateABTAttributes() {
            }

            @Override
            public int getReportPageSize() {
                return pageSize;
            }

            @Override
            public int getPagingWindowSize() {
                return pagingWindowSize;
            }
        };
    }

    @BeforeClass
    public static void connect() throws Exception {
        TAMGRM.setTempFolder(Files.createTempDirectory("rs-report").toFile().getAbsolutePath());
        int port = PortDefinition.getFreePort(53460, 53499);
        listener = RepositoryServer.start(port, null);
        // servers of earlier tests stay listed, and a lookup by name and host would take one of them (another port)
        ServerManager.getInstance().getServers().clear();
        // Dropping any kept-alive connection to this host and port makes initServerForRequest
        // connect to the server started just above.
        KeepaliveConnectionManager.getInstance().removeConnection("127.0.0.1", port);
        server = ServerManager.getInstance().initServerForRequest(CONFIG, "report-rs", "admin", "127.0.0.1", port,
                "demo", "");
        // A null Server fails here, at setup, and not later as a NullPointerException inside a
        // test.
        assertNotNull(server);
    }

    @AfterClass
    public static void stop() {
        listener.doExit(true);
        TAMGRM.setTempFolder(null);
    }

    /**
     * Each named field is shown, with its display name equal to its field name and no filter text;
     * of the flags, only the first is true.
     */
    private static RowCondition shown(String... fields) {
        RowCondition condition = new RowCondition();
        for (String field : fields) {
            condition.addFieldCondition(new FieldCondition(field, field, true, 0, false, false, false, false, false, "", ""));
        }
        return condition;
    }

    @Test
    public void aReportQueryRendersItsRowsAsHtml() {
        Entity tests = server.findProjectByName("Demo").getTestTree();
        ReportProfile_main modules = ((ReportProfiles) server.getReportProfiles()).getMainReportFromDisplayName("Test modules");
        RowClient report = new RowClient(tests, modules, CONFIG);
        report.setMainRowCondition(shown("name", "description"));

        String html = report.getReportPageAsHTML_pane("Test modules", "2026-12-14", 1, 100f, 25);
        assertEquals(Integer.valueOf(3), report.getTotalRow());
        // The description text of the Search module shows that the second shown field is rendered
        // as well as the names.
        for (String row : new String[] {"Login", "Search", "Report", "Checks of the search screen."}) {
            assertTrue(row, html.contains(row));
        }

        RowClient filtered = new RowClient(tests, modules, CONFIG);
        filtered.setMainRowCondition(shown("name", "description"));
        // The client takes the parsed postfix string, not the FilterExpression. "~" on description
        // matches only the Login module, so one row is counted and Search is absent.
        filtered.setMainFilter(new FilterExpression(new Field(server, "name"), modules, modules).parse("description ~ \"login\""));
        html = filtered.getReportPageAsHTML_pane("Test modules", "2026-12-14", 1, 100f, 25);
        assertEquals(Integer.valueOf(1), filtered.getTotalRow());
        assertTrue(html.contains("Login"));
        assertFalse(html.contains("Search"));
        report.dispose();
        filtered.dispose();
    }

    @Test
    public void aReportOfSeveralPagesIsWrittenWhole() {
        // no paging window, as BaseConfig has by default
        BaseConfig twoPerPage = config(2, 0);
        Entity tests = server.findProjectByName("Demo").getTestTree();
        ReportProfile_main modules = ((ReportProfiles) server.getReportProfiles()).getMainReportFromDisplayName("Test modules");
        RowClient report = new RowClient(tests, modules, twoPerPage);
        report.setMainRowCondition(shown("name", "description"));

        // getReportPageAsHTMLFile returns the HTML of the whole report, not of one pane page.
        String html = report.getReportPageAsHTMLFile("Test modules", "2026-12-14");
        for (String row : new String[] {"Login", "Search", "Report"}) {
            assertTrue(row, html.contains(row));
        }
        report.dispose();
    }
}
