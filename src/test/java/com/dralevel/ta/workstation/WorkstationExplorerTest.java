/*
 * Starts one stub repository server on a free port between 53460 and 53499 and registers it as
 * "rs-test" in the global WSConfiguration, with ServerManager's list emptied first. Each test
 * calls connectRepositories, directly or through explorer(), and then takes the first server.
 * explorer() installs a new WSAppContext around a fresh RepositoryExplorer. login() walks from the
 * first server node down to Demo/Tests/Web/Login, and mouse() sends events to that node's bounds
 * as a user would. popups() registers a MenuManager that collects context menus. The static
 * listener, the installed context, the server list, the configuration map and the collected menus
 * are shared across tests, and stopRepository undoes them.
 */
package com.dralevel.ta.workstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.checkpicture.PictureCheckResultFixture;
import com.dralevel.ta.client.core.ui.menu.MenuManager;
import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.execution.ui.CallStackDialog;
import com.dralevel.ta.execution.ui.loader.ExecutionLoader;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;
import com.dralevel.ta.model.configuration.TASystem;
import com.dralevel.ta.model.configuration.TASystems;
import com.dralevel.ta.model.configuration.TAVersion;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.service.VariationBaseService;
import com.dralevel.ta.service.timetraveling.TimeTravelingServiceProxyFactory;
import com.dralevel.ta.stubs.controller.ControllerServer;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.WSAppContext;
import com.dralevel.ta.workstation.core.component.RepositoryExplorer;
import com.dralevel.ta.workstation.core.component.WSUIController;
import com.dralevel.ta.workstation.service.OpenService;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.impl.OpenServiceImpl;
import com.dralevel.ta.ws.common.WSConfiguration;
import com.dralevel.ta.ws.uisupport.EntityPath;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Behind the license check: the repositories of the settings are connected and the explorer shows
 * them; selecting an entity in it makes it the focus entity. Also what the screens without an opener
 * read and do on OK: the LDAP server of the mapping dialog, the systems of the variation dialogs,
 * assigning a revision to a version.
 */
public class WorkstationExplorerTest {

    /**
     * The stub repository for every test, stopped in stopRepository.
     */
    private static TATCPIPListener repository;

    @BeforeClass
    public static void startRepository() throws Exception {
        // Reset to null in stopRepository.
        TAMGRM.setTempFolder(Files.createTempDirectory("ws-client").toFile().getAbsolutePath());
        int port = PortDefinition.getFreePort(53460, 53499);
        repository = RepositoryServer.start(port, null);
        // the tests take the first known server: none of an earlier test
        ServerManager.getInstance().getServers().clear();
        // The service name is "host:port", the form connectRepositories reads; the last test shows
        // that a non-numeric port part makes it skip the server.
        ServerInfo info = new ServerInfo("rs-test", Files.createTempDirectory("ws-server").toString());
        info.setServiceName("127.0.0.1:" + port);
        info.setRepoName("demo");
        info.setDBType("");
        info.setLastUser("admin");
        // Taken out again in stopRepository.
        WSConfiguration.getInstance().getServerInfos().put("rs-test", info);
    }

    @AfterClass
    public static void stopRepository() {
        WSConfiguration.getInstance().getServerInfos().remove("rs-test");
        ServerManager.getInstance().getServers().clear();
        // Clears the context installed by explorer(), so no later class sees it.
        AppContext.installContext(null);
        repository.doExit(true);
        TAMGRM.setTempFolder(null);
    }

    /**
     * Returns the first child that is an Entity with the given name. On a miss it fails with the
     * name and the text of every child seen, including children that are not entities.
     */
    private static TreeNode child(TreeNode parent, String name) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            TreeNode node = parent.getChildAt(i);
            if (node instanceof Entity && name.equals(((Entity) node).getName())) {
                return node;
            }
            names.add(String.valueOf(node));
        }
        throw new AssertionError(name + " not among " + names);
    }

    /** The explorer of the connected seed repository, in the installed context. */
    private static RepositoryExplorer explorer() {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        WSUIController ui = new WSUIController();
        // A new context on each call, so AppContext.getContext() gives code under test the
        // controller that holds this explorer.
        AppContext.installContext(new WSAppContext(new Workstation(), ui));
        RepositoryExplorer explorer = new RepositoryExplorer();
        ui.setExplorer(explorer);
        // Given a size by hand because the explorer is never placed in a window.
        explorer.setSize(400, 800);
        return explorer;
    }

    private static TreePath login(RepositoryExplorer explorer) {
        TreeNode root = (TreeNode) explorer.getModel().getRoot();
        // The root's first child, the only server connected, since setup emptied the list.
        TreeNode server = root.getChildAt(0);
        TreeNode project = child(server, "Demo");
        TreeNode tests = child(project, "Tests");
        TreeNode folder = child(tests, "Web");
        // Node objects from the root down to Login, in order, the form TreePath and getPathBounds
        // expect.
        return new TreePath(new Object[] {root, server, project, tests, folder, child(folder, "Login")});
    }

    /** A mouse event of the button on the node of the path, as the user gives it. */
    private static void mouse(RepositoryExplorer explorer, TreePath path, int id, int button, int clicks) {
        // getPathBounds returns null for a node under a collapsed parent, so the parent path is
        // expanded first.
        explorer.expandPath(path.getParentPath());
        Rectangle bounds = explorer.getPathBounds(path);
        // Aims 5 pixels into the node's bounds; the popup-trigger flag is true only for BUTTON3,
        // so right presses reach the explorer as popup requests.
        explorer.dispatchEvent(new MouseEvent(explorer, id, System.currentTimeMillis(), 0, bounds.x + 5,
                bounds.y + 5, clicks, button == MouseEvent.BUTTON3, button));
    }

    /**
     * Null until the first popups() call, then one list for all tests.
     */
    private static List<JPopupMenu> shown;

    /** The explorer's popups, with the execution bundle's context menus, kept instead of shown. */
    private static List<JPopupMenu> popups() throws Exception {
        // The recording MenuManager and the execution menus are set up only once; each later call
        // only empties the list.
        if (shown == null) {
            shown = new ArrayList<JPopupMenu>();
            ServiceFactory.instance().register(MenuManager.class, new MenuManager() {
                @Override
                public void showContextMenu(Component component, JPopupMenu popupMenu, int x, int y) {
                    shown.add(popupMenu);
                }
            });
            new ExecutionLoader().install();
        }
        // Emptied so that index 0 is the menu from this test's click.
        shown.clear();
        return shown;
    }

    private static List<String> items(JPopupMenu popup) {
        List<String> items = new ArrayList<String>();
        for (Component item : popup.getComponents()) {
            // Each component is cast to JMenuItem, and a disabled item gets a suffix, for example
            // "Execute (disabled)".
            items.add(((JMenuItem) item).getText() + (item.isEnabled() ? "" : " (disabled)"));
        }
        return items;
    }

    @Test
    public void doubleClickOpensTheEntityThroughOpenService() {
        // The open service is registered before the click that goes through it.
        ServiceReference.instance().register(OpenService.class, OpenServiceImpl.class);
        RepositoryExplorer explorer = explorer();
        TreePath login = login(explorer);

        // A double click, clickCount 2, with the left button.
        mouse(explorer, login, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 2);

        assertNotNull(AppContext.getContext().getUIController().getMainPane().getSheetForEntity((Entity) login.getLastPathComponent()));
    }

    /** The call stack's Show on a run suspended at Login's line 5 (the dialog made without its window: no display). */
    @Test
    public void callStackShowSelectsTheLineInTheSheetAndTheEntityInTheExplorer() throws Exception {
        ServiceReference.instance().register(OpenService.class, OpenServiceImpl.class);
        RepositoryExplorer explorer = explorer();
        TreePath login = login(explorer);
        EntityBook book = (EntityBook) login.getLastPathComponent();
        // A stub controller for the debug run on a free port between 47600 and 47649, stopped at
        // the end of the test.
        int port = PortDefinition.getFreePort(47600, 47649);
        TATCPIPListener controller = ControllerServer.start(port, "ctl", "", Files.createTempDirectory("ctl").toFile());
        Debugger debugger = ServiceFactory.instance().get(DebugServiceController.class).getDebugService(book.getServer());
        debugger.setControllerHost("127.0.0.1");
        debugger.setControllerPort(port);
        debugger.toggleBreakpoint(book, 4);
        // On failure the debugger's state becomes the assertion message.
        assertTrue(debugger.getState(), debugger.startDebug(book.getId(), book.getLines()));
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance builds a CallStackDialog without running any constructor, so no dialog
        // window is made; the fields openPosterity reads are set by reflection below.
        CallStackDialog stack = (CallStackDialog) unsafe.getType().getMethod("allocateInstance", Class.class)
                .invoke(unsafe.get(null), CallStackDialog.class);
        // Pairs of field name and value; the loop steps by 2, setting entity at i=0, entityPath at
        // 2, listEntityPosterityFind at 4 and listStackIndex at 6.
        Object[] fields = {"entity", book, "entityPath", new EntityPath(), "listEntityPosterityFind", Collections.singletonList(book),
                "listStackIndex", Collections.singletonList(0)};
        for (int i = 0; i < fields.length; i += 2) {
            Field field = CallStackDialog.class.getDeclaredField((String) fields[i]);
            field.setAccessible(true);
            field.set(stack, fields[i + 1]);
        }
        Method show = CallStackDialog.class.getDeclaredMethod("openPosterity", int.class);
        show.setAccessible(true);
        // Shows entry 0, the only one in each list.
        show.invoke(stack, 0);

        assertEquals(4, AppContext.getContext().getUIController().getMainPane().getSheetForEntity(book).getTable().getSelectedRow());
        // The explorer's selected row must be the Login path.
        assertEquals(login, explorer.getPathForRow(explorer.getMinSelectionRow()));
        debugger.stop();
        controller.doExit(true);
    }

    @Test
    public void rightClickOnATestModuleSelectsItAndShowsExecute() throws Exception {
        List<JPopupMenu> popups = popups();
        RepositoryExplorer explorer = explorer();

        // A press, not a click, with the right button, as the popup request comes on press.
        mouse(explorer, login(explorer), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 1);

        // The right press also selects the node, so Login becomes the focus entity.
        assertEquals("Login", AppContext.getContext().getFocusEntity().getName());
        assertEquals("[Execute]", items(popups.get(0)).toString());
    }

    @Test
    public void rightClickOnALocalResultShowsExecuteRelatedTest() throws Throwable {
        List<JPopupMenu> popups = popups();
        RepositoryExplorer explorer = explorer();
        // Three steps up from Login: Web, then Tests, then the Demo project.
        TreePath demo = login(explorer).getParentPath().getParentPath().getParentPath();
        Entity results = (Entity) child((TreeNode) demo.getLastPathComponent(), "Results");
        LocalResults local = (LocalResults) ((Project) demo.getLastPathComponent()).getResultTree().getLocalResults();
        // The fixture writes a result into the folder of the master result file, and
        // checkForLocalResults picks it up as the first child of the local results.
        PictureCheckResultFixture.localResult(local.getMasterFile().getMasterResultFile().getParentFile());
        local.checkForLocalResults();

        mouse(explorer, demo.pathByAddingChild(results).pathByAddingChild(local).pathByAddingChild(local.getChildAt(0)),
                MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 1);

        assertEquals("[Execute related test]", items(popups.get(0)).toString());
    }

    @Test
    public void explorerShowsTheSeedRepositoryAndSelectionSetsTheFocusEntity() {
        RepositoryExplorer explorer = explorer();

        // Exactly one server under the root, the stub from setup.
        assertEquals(1, ((TreeNode) explorer.getModel().getRoot()).getChildCount());
        // Selecting the path in code, with no mouse, is enough to set the focus entity.
        explorer.setSelectionPath(login(explorer));

        Entity focus = AppContext.getContext().getFocusEntity();
        assertNotNull(focus);
        assertEquals("Login", focus.getName());
    }

    /** A saved server whose service port is not a number is skipped; the servers after it are still connected. */
    @Test
    public void serverWithANonNumericPortIsSkippedAndTheNextIsConnected() throws Exception {
        Map<String, ServerInfo> infos = WSConfiguration.getInstance().getServerInfos();
        // rs-test is taken out and put back after rs-bad, so rs-bad is added first.
        ServerInfo good = infos.remove("rs-test");
        ServerInfo bad = new ServerInfo("rs-bad", Files.createTempDirectory("ws-server").toString());
        bad.setServiceName("127.0.0.1:abc");
        bad.setRepoName("other");
        infos.put("rs-bad", bad);
        infos.put("rs-test", good);
        // Emptied, so index 0 below is the first server connected by this call.
        ServerManager.getInstance().getServers().clear();
        try {
            WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        } finally {
            // Removed in finally, so even if connecting throws, only rs-test remains for later
            // tests.
            infos.remove("rs-bad");
        }
        // The first connected server is demo, so the bad entry was skipped and the loop went on.
        assertEquals("demo", ServerManager.getInstance().getServers().get(0).getName());
    }

    /** What the version selection lists: the repository's systems and, under each, its versions. */
    @Test
    public void seedRepositoryListsItsSystemsAndVersions() {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        Server server = ServerManager.getInstance().getServers().get(0);
        List<String> names = new ArrayList<String>();
        for (Entity system : server.getAllSystems()) {
            names.add(system.getName());
            for (Entity version : server.getAllVersionsBySystemName(system.getName())) {
                names.add(system.getName() + ":" + version.getName());
            }
        }
        // Each system's name, then "system:version" for each of its versions, in the order the
        // server returns them.
        assertEquals("[Browser, Browser:1.0, Browser:2.0]", names.toString());
    }

    @Test
    public void ldapMappingDialogFindsTheRepositoryLdapServer() {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        Entity ldap = ServerManager.getInstance().getServers().get(0).getLDAPServerNode();
        // The host is read under the key that the node's own types give for the host name.
        assertEquals("127.0.0.1", ldap.getSetting(ldap.getTypes().sHostName));
    }

    /** The variation dialogs' systems: the system tree read through the registered converters. */
    @Test
    public void variationServiceReadsTheSystemsAndVersions() throws Exception {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        Server server = ServerManager.getInstance().getServers().get(0);
        // Only getSystems is used; the two abstract methods get empty bodies, and saveVariation
        // returns false.
        TASystems systems = new VariationBaseService() {
            public void doPasteVariation(Entity s, Entity t, String h, String v, String o,
                    List<TAAbstractConfiguration> a, boolean c) {
            }

            public boolean saveVariation(Entity v, String t, String a, String b, List<TAAbstractConfiguration> e) {
                return false;
            }
        }.getSystems(server.findProjectByName("Demo"));
        TAAbstractConfiguration browser = systems.getChildren().get(0);
        assertEquals("Browser", browser.getName());
        assertTrue(browser instanceof TASystem);
        // Index 1 of Browser's children is its second version, 2.0, read as a TAVersion.
        assertEquals("2.0", browser.getChildren().get(1).getName());
        assertTrue(browser.getChildren().get(1) instanceof TAVersion);
    }

    /** AssignRevisionToVersionDlg's OK: the revision becomes the version's assigned revision. */
    @Test
    public void revisionIsAssignedToTheVersion() throws Exception {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        Server server = ServerManager.getInstance().getServers().get(0);
        Entity version = server.getVersionByName("Browser", "1.0");
        // Only the date is set, to the current time.
        HistoryInfo revision = new HistoryInfo();
        revision.setDate(System.currentTimeMillis());
        TimeTravelingServiceProxyFactory.getInstance().newInstance(server.getMetaData())
                .assignToVersion(Collections.singletonList(version.getId()), revision);
        // Refreshed, and the version looked up again, so the check reads the setting stored by the
        // repository rather than the old entity.
        server.getEntityService().refresh();
        assertFalse(server.getVersionByName("Browser", "1.0").getSetting(version.getTypes().sAssignedRevision).isEmpty());
    }
}
