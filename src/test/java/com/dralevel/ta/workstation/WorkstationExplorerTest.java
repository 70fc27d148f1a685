package com.dralevel.ta.workstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;
import com.dralevel.ta.model.configuration.TASystem;
import com.dralevel.ta.model.configuration.TASystems;
import com.dralevel.ta.model.configuration.TAVersion;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.service.VariationBaseService;
import com.dralevel.ta.service.timetraveling.TimeTravelingServiceProxyFactory;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.WSAppContext;
import com.dralevel.ta.workstation.core.component.RepositoryExplorer;
import com.dralevel.ta.workstation.core.component.WSUIController;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    private static TATCPIPListener repository;

    @BeforeClass
    public static void startRepository() throws Exception {
        TAMGRM.setTempFolder(Files.createTempDirectory("ws-client").toFile().getAbsolutePath());
        int port = PortDefinition.getFreePort(53460, 53499);
        repository = RepositoryServer.start(port, null);
        // the tests take the first known server: none of an earlier test
        ServerManager.getInstance().getServers().clear();
        ServerInfo info = new ServerInfo("rs-test", Files.createTempDirectory("ws-server").toString());
        info.setServiceName("127.0.0.1:" + port);
        info.setRepoName("demo");
        info.setDBType("");
        info.setLastUser("admin");
        WSConfiguration.getInstance().getServerInfos().put("rs-test", info);
    }

    @AfterClass
    public static void stopRepository() {
        WSConfiguration.getInstance().getServerInfos().remove("rs-test");
        ServerManager.getInstance().getServers().clear();
        AppContext.installContext(null);
        repository.doExit(true);
        TAMGRM.setTempFolder(null);
    }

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

    @Test
    public void explorerShowsTheSeedRepositoryAndSelectionSetsTheFocusEntity() {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        WSUIController ui = new WSUIController();
        AppContext.installContext(new WSAppContext(new Workstation(), ui));
        RepositoryExplorer explorer = new RepositoryExplorer();
        ui.setExplorer(explorer);

        TreeNode root = (TreeNode) explorer.getModel().getRoot();
        assertEquals(1, root.getChildCount());
        TreeNode server = root.getChildAt(0);
        TreeNode project = child(server, "Demo");
        TreeNode tests = child(project, "Tests");
        TreeNode folder = child(tests, "Web");
        TreeNode module = child(folder, "Login");

        explorer.setSelectionPath(new TreePath(new Object[] {root, server, project, tests, folder, module}));

        Entity focus = AppContext.getContext().getFocusEntity();
        assertNotNull(focus);
        assertEquals("Login", focus.getName());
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
        assertEquals("[Browser, Browser:1.0, Browser:2.0]", names.toString());
    }

    @Test
    public void ldapMappingDialogFindsTheRepositoryLdapServer() {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        Entity ldap = ServerManager.getInstance().getServers().get(0).getLDAPServerNode();
        assertEquals("127.0.0.1", ldap.getSetting(ldap.getTypes().sHostName));
    }

    /** The variation dialogs' systems: the system tree read through the registered converters. */
    @Test
    public void variationServiceReadsTheSystemsAndVersions() throws Exception {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        Server server = ServerManager.getInstance().getServers().get(0);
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
        assertEquals("2.0", browser.getChildren().get(1).getName());
        assertTrue(browser.getChildren().get(1) instanceof TAVersion);
    }

    /** AssignRevisionToVersionDlg's OK: the revision becomes the version's assigned revision. */
    @Test
    public void revisionIsAssignedToTheVersion() throws Exception {
        WorkstationMain.connectRepositories(WSConfiguration.getInstance());
        Server server = ServerManager.getInstance().getServers().get(0);
        Entity version = server.getVersionByName("Browser", "1.0");
        HistoryInfo revision = new HistoryInfo();
        revision.setDate(System.currentTimeMillis());
        TimeTravelingServiceProxyFactory.getInstance().newInstance(server.getMetaData())
                .assignToVersion(Collections.singletonList(version.getId()), revision);
        server.getEntityService().refresh();
        assertFalse(server.getVersionByName("Browser", "1.0").getSetting(version.getTypes().sAssignedRevision).isEmpty());
    }
}
