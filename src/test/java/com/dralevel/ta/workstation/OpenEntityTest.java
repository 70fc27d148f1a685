/*
 * Drives the workstation UI against a repository server. A shared server session is set up once
 * per class, and each test gets a fresh WSUIController installed as the application context. Tests
 * then open entities through the registered OpenService and read the main pane, or run the
 * breakpoint actions on a selected sheet row. Those tests check both the row header mark and the
 * debugger's breakpoints, which are cleared before each test.
 */
package com.dralevel.ta.workstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.DataFolderSetting;
import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.execution.Breakpoint;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugDisableBreakpoint;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugSetBreakpoint;
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.WSAppContext;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.core.component.EntityBookSheet;
import com.dralevel.ta.workstation.core.component.MainPane;
import com.dralevel.ta.workstation.core.component.WSUIController;
import com.dralevel.ta.workstation.service.OpenService;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.editor.breakpoint.EditorBreakpointService;
import com.dralevel.ta.workstation.service.editor.breakpoint.impl.EditorBreakpointServiceImpl;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Entities opened in the main pane through the OpenService the workstation registers at its start,
 * against the repository stand-in: test module Login as its sheet, on which the Execution menu's
 * breakpoint actions work on the selected row; a test suite as the list of its test modules.
 */
public class OpenEntityTest {

    /**
     * Every test fails after 60 seconds.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    /**
     * These are set in connect and shared by all tests until stop runs.
     */
    private static TATCPIPListener listener;
    private static Server server;
    private static EntityBook login;
    /**
     * Replaced before each test, so every test starts with an empty main pane.
     */
    private WSUIController ui;

    @BeforeClass
    public static void connect() throws Exception {
        File data = Files.createTempDirectory("open-data").toFile();
        DataFolderSetting.use(data);
        TAMGRM.setTempFolder(new File(data, "tmp").getAbsolutePath());
        int port = PortDefinition.getFreePort(47580, 47599);
        listener = RepositoryServer.start(port, null);
        // Servers or a keepalive connection for this host and port may remain in the same JVM.
        // Both are dropped, so initServerForRequest makes a fresh session.
        ServerManager.getInstance().getServers().clear();
        KeepaliveConnectionManager.getInstance().removeConnection("127.0.0.1", port);
        server = ServerManager.getInstance().initServerForRequest(SimpleABT.getInstance(), "", "admin", "127.0.0.1",
                port, "demo", "");
        assertEquals("ok", server.login("admin", Encryption.EncryptStr("admin")));
        // Test module tm-login is fetched once and reused as the entity each test opens.
        login = (EntityBook) server.getEs().getEntity("tm-login");
        // Registers the workstation services, OpenService among them, which the tests look up
        // through ServiceReference.
        new Workstation().registerServices();
        // as the execution bundle's loader registers it
        ServiceReference.instance().register(EditorBreakpointService.class, EditorBreakpointServiceImpl.class);
    }

    @AfterClass
    public static void stop() {
        // Removes the context so that later tests do not see this class's UI.
        AppContext.installContext(null);
        ServerManager.getInstance().shutdownAllServers();
        listener.doExit(true);
        TAMGRM.setTempFolder(null);
        DataFolderSetting.restore();
    }

    @Before
    public void emptyWindow() {
        ui = new WSUIController();
        AppContext.installContext(new WSAppContext(new Workstation(), ui));
        // Breakpoints live in the debugger of the shared server, so they outlive the UI and must
        // be cleared here.
        debugger().removeAllBreakpoints();
    }

    private static Debugger debugger() {
        // Looks up the debugger for the shared server on each call rather than holding one.
        return ServiceFactory.instance().get(DebugServiceController.class).getDebugService(server);
    }

    private Editor openLogin() {
        ServiceReference.instance().get(OpenService.class).doOpen(login, null, false);
        return ui.getMainPane().getSheetForEntity(login);
    }

    @Test
    public void testModuleOpensAsItsSheetWithItsLinesAsRows() {
        Editor sheet = openLogin();
        MainPane main = ui.getMainPane();
        assertEquals("Login", main.getTitleAt(main.getSelectedIndex()));
        assertEquals(login.getLines().length, sheet.getTable().getRowCount());
        assertEquals("test case", sheet.getTable().getValueAt(4, 0));
        assertEquals("valid user signs in", sheet.getTable().getValueAt(4, 2));
        assertEquals(5, sheet.getTableRowHeader().getValueAt(4, 0));
        assertEquals(login, AppContext.getContext().getFocusEntity());

        // Opening an entity that is already open selects its sheet rather than adding a tab.
        assertEquals(sheet, openLogin());
        assertEquals(1, main.getTabCount());
    }

    @Test
    public void breakpointActionsOnTheSelectedRowMarkTheSheetAndReachTheDebugger() {
        Editor sheet = openLogin();
        // The actions work on the selected row, so row 4 is selected first.
        sheet.getTable().setRowSelectionInterval(4, 4);
        UIAction_DebugSetBreakpoint set = new UIAction_DebugSetBreakpoint();
        assertTrue(set.isApplicable(login, ""));
        set.actionPerformed(null);
        // The debugger is asked by row index 4 and returns a breakpoint whose line number is 5,
        // one more than the row.
        Breakpoint breakpoint = debugger().getBreakpointInBook(login, 4);
        assertEquals(5, breakpoint.getLineNumber());
        assertTrue(breakpoint.isEnable());
        // Column 1 of the row header shows the breakpoint mark.
        assertEquals(EntityBookSheet.ENABLED_MARK, sheet.getTableRowHeader().getValueAt(4, 1));

        UIAction_DebugDisableBreakpoint disable = new UIAction_DebugDisableBreakpoint();
        assertTrue(disable.isApplicable(login, ""));
        disable.actionPerformed(null);
        assertFalse(breakpoint.isEnable());
        assertEquals(EntityBookSheet.DISABLED_MARK, sheet.getTableRowHeader().getValueAt(4, 1));

        // Setting a breakpoint on a row that already has one removes it: no saved breakpoints
        // remain and the mark is gone.
        assertTrue(set.isApplicable(login, ""));
        set.actionPerformed(null);
        assertTrue(debugger().getSavedBreakpoints().isEmpty());
        assertNull(sheet.getTableRowHeader().getValueAt(4, 1));
    }

    @Test
    public void withNoRowSelectedSetBreakpointDoesNothing() {
        // With no row selected, the action is still applicable but adds nothing.
        openLogin().getTable().clearSelection();
        UIAction_DebugSetBreakpoint set = new UIAction_DebugSetBreakpoint();
        assertTrue(set.isApplicable(login, ""));
        set.actionPerformed(null);
        assertTrue(debugger().getSavedBreakpoints().isEmpty());
    }

    /** As the execute dialog opens the test suite it has saved. */
    @Test
    public void testSuiteOpensAsTheListOfItsModules() {
        ServiceReference.instance().get(OpenService.class).doOpen(server.getEs().getEntity("ts-smoke"), null, false, 0);
        MainPane main = ui.getMainPane();
        assertEquals("Smoke", main.getTitleAt(main.getSelectedIndex()));
        // The selected tab's first child is a scroll pane whose view is the list of modules, Login
        // first and Search second.
        JList<?> modules = (JList<?>) ((JScrollPane) ((java.awt.Container) main.getSelectedComponent()).getComponent(0))
                .getViewport().getView();
        assertEquals(2, modules.getModel().getSize());
        assertEquals("Login", modules.getModel().getElementAt(0).toString());
        assertEquals("Search", modules.getModel().getElementAt(1).toString());
    }
}
