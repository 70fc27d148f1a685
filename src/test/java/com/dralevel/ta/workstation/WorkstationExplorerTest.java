package com.dralevel.ta.workstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.WSAppContext;
import com.dralevel.ta.workstation.core.component.RepositoryExplorer;
import com.dralevel.ta.workstation.core.component.WSUIController;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Behind the license check: the repositories of the settings are connected and the explorer shows
 * them; selecting an entity in it makes it the focus entity.
 */
public class WorkstationExplorerTest {

    private static TATCPIPListener repository;

    @BeforeClass
    public static void startRepository() throws Exception {
        TAMGRM.setTempFolder(Files.createTempDirectory("ws-client").toFile().getAbsolutePath());
        int port = PortDefinition.getFreePort(53460, 53499);
        repository = RepositoryServer.start(port, null);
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
}
