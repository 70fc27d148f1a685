/*
 * Exercises the repository client model against a RepositoryServer on a free loopback port. It
 * covers connecting, logging in, browsing projects, editing and searching entities, password
 * changes, subscriptions, baselines and replication info. One Server client, made by
 * initServerForRequest, is shared by all tests, so its logged-in user and the repository content
 * carry over between them. Tests that log in as someone else or change data put things back, and
 * tests needing rights log in as admin first. secondClient adds an independent session to show how
 * two clients interact.
 */
package com.dralevel.ta.common.model.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dralevel.ta.application.configuration.DataFolderSetting;
import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.checkpicture.business.CPRSService;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.subscriptions.Subscription;
import com.dralevel.ta.common.model.subscriptions.SubscriptionList;
import com.dralevel.ta.common.services.EntityFactory;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.TAComponentResult;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.subscription.service.impl.SubscriptionServiceImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The repository jobs through the model's own calls, against the stand-in repository server on loopback. */
public class RepositoryClientTest {

    /**
     * Each test gets at most 120 seconds.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    private static TATCPIPListener listener;
    private static int port;
    private static Server server;

    @BeforeClass
    public static void connect() throws Exception {
        // A fresh temp data folder keeps this class's files apart.
        File data = Files.createTempDirectory("rs-data").toFile();
        DataFolderSetting.use(data);
        TAMGRM.setTempFolder(new File(data, "tmp").getAbsolutePath());
        port = PortDefinition.getFreePort(53300, 53399);
        listener = RepositoryServer.start(port, null);
        // servers of earlier tests stay listed, and a lookup by name and host would take one of them (another port)
        ServerManager.getInstance().getServers().clear();
        // Drops any kept-alive connection for this host and port left by an earlier test before
        // the client connects.
        KeepaliveConnectionManager.getInstance().removeConnection("127.0.0.1", port);
        // Arguments: settings, server id (empty), user, host, port, repository, database type. No
        // login happens here.
        server = ServerManager.getInstance().initServerForRequest(SimpleABT.getInstance(), "", "admin", "127.0.0.1",
                port, "demo", "");
    }

    @AfterClass
    public static void stop() {
        // Clients are shut down before the listener exits; then the temp and data folder settings
        // are restored.
        ServerManager.getInstance().shutdownAllServers();
        listener.doExit(true);
        TAMGRM.setTempFolder(null);
        DataFolderSetting.restore();
    }

    private static String login(Server s, String user, String password) {
        // The password is encrypted before it is sent; the answer is "ok" or an error text such as
        // MSG_DLG_INCORRECT_PASS.
        return s.login(user, Encryption.EncryptStr(password));
    }

    /** A second client of the demo repository, connected through the given host name. */
    private static Server secondClient(String host) {
        // A new Server with a unique id and its own connection, made without initServerForRequest;
        // callers shut it down.
        Server second = EntityFactory.instance().getEntityCreator().createServerInstance(SimpleABT.getInstance());
        second.initialize(CoreUtils.uniqueid());
        second.setDBName("demo");
        second.setName("demo");
        second.setDBMSType("");
        // connect answers "ok" on success.
        assertEquals("ok", second.connect(host, port));
        return second;
    }

    /** A new project of the demo repository. */
    private static Project newProject(String name) {
        // createChildEntity answers with an array of the new entity and an error text; only the
        // entity is kept here.
        return (Project) server.getEs().createChildEntity(server, server.getEs().getTypes().tProject, name)[0];
    }

    /** Stores a subscription of the subscriber to the supplier in the subscriber's setting. */
    private static void subscribe(Project subscriber, Project supplier) {
        SubscriptionList list = new SubscriptionList(subscriber);
        list.addSubscription(new Subscription(subscriber, supplier));
        // store writes the list into the subscriber's setting, where later lookups read it.
        list.store();
    }

    /** Logs in as admin and gives the seed's "Web" test folder. */
    private static Entity webFolderAsAdmin() {
        assertEquals("ok", login(server, "admin", "admin"));
        Project demo = (Project) server.getAllProjects().get(0);
        EntityServices es = server.getEs();
        return demo.getTestTree().findRelatedEntity(es.getTypes().rChild, "Web", es.getTypes().tTestFolder, false);
    }

    @Test
    public void connectsAndLogsInAndAWrongPasswordIsRefused() {
        assertTrue(server.isConnected());
        // The id reported by the repository this client connected to.
        assertEquals("demo-repository-0001", server.getServerId());
        assertEquals(Resource.getString("MSG_DLG_INCORRECT_PASS"), login(server, "admin", "wrong"));
        // An unknown user gets the same text as a wrong password.
        assertEquals(Resource.getString("MSG_DLG_INCORRECT_PASS"), login(server, "nobody", "admin"));
        assertEquals("ok", login(server, "admin", "admin"));
        assertEquals("admin", server.getUser().getName());
    }

    @Test
    public void listsProjectsTestModulesAndTheSuitesModules() {
        List<Entity> projects = server.getAllProjects();
        // Entity lists print as their names in brackets.
        assertEquals("[Demo]", projects.toString());
        Project demo = (Project) projects.get(0);
        assertEquals("[Login, Search, Report]", demo.getAllTestModules().toString());
        EntityServices es = server.getEs();
        TestSuite suite = (TestSuite) es.getAllOfType(demo, es.getTypes().tTestSuite).get(0);
        // The suite holds two of the project's three modules.
        assertEquals("[Login, Search]", suite.getTestModules().toString());
    }

    @Test
    public void aTestModuleIsCreatedCheckedOutChangedCheckedInSearchedAndDeleted() throws Exception {
        EntityServices es = server.getEs();
        Entity web = webFolderAsAdmin();
        Object[] created = es.createChildEntity(web, es.getTypes().tTestModule, "Checkout");
        // An empty error text means the module was created.
        assertEquals("", created[1]);
        EntityBook module = (EntityBook) created[0];
        // The same name in the same folder is refused with the duplicate-name text filled in with
        // that name.
        assertEquals(String.format(Resource.getString("MSG_ERROR_DUPLICATE_NAME"), "Checkout"),
                es.createChildEntity(web, es.getTypes().tTestModule, "Checkout")[1]);

        assertEquals("ok", module.checkOut());
        assertTrue(module.isCheckedOutByMe());
        // The module text is tab-separated: a header line, a blank line and one test case.
        FileUtil.writeFile(module.getTxtPath(), "test module\tCheckout\n\ntest case\tpay\tpays by card\n");
        assertEquals("ok", module.checkIn("first version", false));
        // refresh pulls the server's state, after which the module is no longer checked out by
        // this user.
        assertEquals("ok", es.refresh());
        assertFalse(module.isCheckedOutByMe());
        assertEquals(1, module.getRevisions().size());
        StringBuilder first = new StringBuilder();
        // getHistoryFileContent fills the builder with the revision's text.
        assertEquals("ok", es.getHistoryFileContent(module.getRevisions().get(0), first));
        assertTrue(first.toString().contains("pays by card"));
        String revision = module.getRevisions().get(0);
        // The revision id is numeric, and getRevisionRawFile takes it as a long.
        File raw = module.getRevisionRawFile(Long.parseLong(revision));
        assertTrue(new String(Files.readAllBytes(raw.toPath()), "UTF-8").contains("pays by card"));
        assertEquals("ok", module.deleteRevision(revision));
        assertEquals("ok", es.refresh());
        // Once its only revision is deleted, the list is null rather than empty, and deleting the
        // same revision again fails.
        assertNull(module.getRevisions());
        assertFalse("ok".equals(module.deleteRevision(revision)));

        // The search ignores case: "PAYS BY" finds "pays by card" and answers the module's id,
        // while no match answers null.
        assertEquals(Arrays.asList(module.getId()), Arrays.asList(es.searchString("", "PAYS BY", 0)));
        assertNull(es.searchString("", "no such words", 0));

        assertEquals("ok", es.deleteEntity(module, true));
        assertEquals("ok", es.refresh());
        // After the delete, the project lists its three seeded modules again.
        assertEquals("[Login, Search, Report]", ((Project) server.getAllProjects().get(0)).getAllTestModules().toString());
    }

    @Test
    public void aRefreshSeesWhatASecondClientChanged() {
        Server second = secondClient("127.0.0.1");
        // The second client logs in as tester and checks out tm-search.
        assertEquals("ok", login(second, "tester", "tester"));
        EntityBook secondsView = (EntityBook) second.getEs().getEntity("tm-search");
        assertEquals("ok", secondsView.checkOut());

        EntityBook firstsView = (EntityBook) server.getEs().getEntity("tm-search");
        // The first client does not see the checkout until it refreshes.
        assertNull(firstsView.getCheckOutUser());
        assertEquals("ok", server.getEs().refresh());
        assertEquals("tester", firstsView.getCheckOutUser().getName());
        assertTrue(firstsView.isCheckedElseWhere());
        assertEquals("ok", login(server, "admin", "admin"));
        // Admin cannot check out a module that tester holds.
        assertFalse("ok".equals(firstsView.checkOut()));
        // Undoing the checkout and shutting down the second client leave the module free for other
        // tests.
        assertEquals("ok", secondsView.undoCheckOut());
        second.shutDown();
    }

    @Test
    public void theRepositoryServerIdentifiesItselfAndAClosedPortDoesNot() {
        // The repository server identifies itself as component "RS_SRV".
        TAComponentResult found = ServerManager.getInstance().validateTAComponent("127.0.0.1", port, true);
        assertEquals("RS_SRV", found.component);
        assertTrue(found.isConnect);
        TAComponentResult none = ServerManager.getInstance()
                .validateTAComponent("127.0.0.1", PortDefinition.getFreePort(53250, 53299));
        assertEquals("fail", none.component);
        assertFalse(none.isConnect);
    }

    @Test
    public void aHostOfTheReplicationTreeIsInTheReplicationNetwork() {
        // Each line is name:address:port, with a tab-indented line for a replica under its host;
        // here the replica uses port + 1.
        server.saveReplicationInfo("main:127.0.0.1:" + port + "\n\treplica:127.0.0.1:" + (port + 1) + "\n");
        // "localhost" counts as a host of the tree, although the tree names 127.0.0.1.
        assertTrue(server.isReplicationNetwork("localhost"));
        assertTrue(server.isReplicationMode());
        // Saves empty info again so later tests do not see this tree.
        server.saveReplicationInfo("");
    }

    @Test
    public void theBaseDataAndTheBuiltInActionsAreLoaded() {
        EntityServices es = server.getEs();
        assertEquals("test module", es.getTypes().tTestModule.getName());
        assertEquals("memo", es.getTypes().sDescription.getKind());
        Entity tree = es.getBuiltInActionsTree();
        // The built-in actions tree has three top-level groups.
        assertEquals("[System, Test Support, User Interface]", tree.getChildrenOfType(null).toString());
    }

    @Test
    public void aPasswordChangeIsKeptByTheServerAndTheOldOneIsRefused() throws Exception {
        assertEquals("ok", login(server, "tester", "tester"));
        // changePassword answers 0 when the old password is wrong and 1 when the change is made.
        assertEquals(0, server.changePassword("tester", "not it", "secret"));
        assertEquals(1, server.changePassword("tester", "tester", "secret"));
        assertEquals(Resource.getString("MSG_DLG_INCORRECT_PASS"), login(server, "tester", "tester"));
        assertEquals("ok", login(server, "tester", "secret"));
        // Puts tester's password back, because aRefreshSeesWhatASecondClientChanged logs in with
        // it, then logs in as admin again.
        assertEquals(1, server.changePassword("tester", "secret", "tester"));
        assertEquals("ok", login(server, "admin", "admin"));
    }

    @Test
    public void aColdRefreshKeepsTheRepositorysEntities() {
        // After coldRefresh, the seeded entity is still found by its id.
        server.getEs().coldRefresh();
        assertEquals("Login", server.getEs().getEntity("tm-login").getName());
        assertEquals("ok", server.getEs().refresh());
    }

    @Test
    public void aBaselinePictureIsStoredAndFetchedBack() throws Exception {
        assertEquals("ok", login(server, "admin", "admin"));
        EntityServices es = server.getEs();
        Project demo = (Project) server.getAllProjects().get(0);
        // Builds a picture checks tree, a picture check and a baseline under the project; deleting
        // the tree at the end removes all three.
        Entity tree = (Entity) es.createChildEntity(demo, es.getTypes().tPictureChecksTree, "Picture checks")[0];
        Entity check = (Entity) es.createChildEntity(tree, es.getTypes().tPictureCheck, "logo")[0];
        Baseline baseline = (Baseline) es.createChildEntity(check, es.getTypes().tBaseline, "first")[0];
        File png = Files.createTempFile("baseline", ".png").toFile();
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(png.toPath(), picture);
        File data = Files.createTempFile("baseline", ".dat").toFile();
        // The data file holds one area section.
        Files.write(data.toPath(), "[area]\nvalue=0,0,4,4\n".getBytes("UTF-8"));
        assertEquals("ok", baseline.storeData(png.getPath(), data.getPath()));
        // With the local copy deleted, getPictureFile must fetch the picture from the server, and
        // its bytes come back unchanged.
        baseline.deleteLocalData();
        assertArrayEquals(picture, Files.readAllBytes(baseline.getPictureFile().toPath()));
        assertEquals("ok", es.deleteEntity(tree, true));
    }

    @Test
    public void aProjectWithoutSuppliersIsRefreshedWithItsFolders() throws Exception {
        Project demo = (Project) server.getAllProjects().get(0);
        List<String> problems = new java.util.ArrayList<>();
        // With no suppliers, the answer is "" and no problems are added, yet the project's data
        // and results folders exist afterwards.
        String result = new SubscriptionServiceImpl(null).getAllSupplierProjects(null, server, demo, problems);
        assertEquals("", result);
        assertTrue(problems.isEmpty());
        assertTrue(demo.getDataFolder().isDirectory() && demo.getResultsFolder().isDirectory());
    }

    @Test
    public void aSupplierProjectOnLocalhostIsKnownAsSupplierOnceSubscribed() {
        // Through "localhost" the second client reaches the same repository, so the supplier is
        // Demo seen under another host name.
        Server second = secondClient("localhost");
        Project supplier = (Project) second.getAllProjects().get(0);
        Project demo = (Project) server.getAllProjects().get(0);
        SubscriptionList suppliers = new SubscriptionList(demo);
        suppliers.addSubscription(new Subscription(demo, supplier));
        // The subscription counts even though the list is never stored.
        assertTrue(suppliers.isSupplier(supplier));
        second.shutDown();
    }

    @Test
    public void mutuallySubscribedProjectsLookUpAMissingNameWithoutEndlessRecursion() {
        assertEquals("ok", login(server, "admin", "admin"));
        // shop and tools subscribe to each other, so a lookup that searches suppliers can lead
        // back to shop; each call must still end with null or empty.
        Project shop = newProject("Shop"), tools = newProject("Tools");
        subscribe(shop, tools);
        subscribe(tools, shop);
        server.getEs().createChildEntity(shop, server.getTypes().tInterfaceTree, "Interfaces");
        server.getEs().createChildEntity(tools, server.getTypes().tInterfaceTree, "Interfaces");
        try {
            assertNull(shop.findAction("no such action"));
            assertNull(shop.findDataSet("none", "none"));
            assertNull(shop.findEntityByIdInCacheOnly("no-such-id"));
            assertNull(shop.findActionByName("no such action"));
            assertNull(shop.findHLAById("no-such-id"));
            assertNull(shop.findEntityByPath("/none", server.getTypes().tTestFolder, server.getTypes().tTestModule));
            assertNull(shop.findInterfaceByName("none"));
            assertTrue(shop.getProjectActions(true).isEmpty());
            CPModel picture = new CPPictureCheckModel(null);
            picture.setName("/none");
            // An unknown picture check path gives "".
            assertEquals("", CPRSService.getInstance().findPictureCheckId(shop, picture));
        } finally {
            // Both projects are deleted even when an assertion fails, so later tests see only
            // Demo.
            server.getEs().deleteEntity(shop, true);
            server.getEs().deleteEntity(tools, true);
        }
    }

    @Test
    public void aProjectWithoutAnInterfaceTreeHasNoInterfaceOfAName() {
        Project demo = (Project) server.getAllProjects().get(0);
        // The seeded Demo has no interface tree, and every lookup by name answers null, false or
        // an empty list.
        assertNull(demo.getInterfaceTree());
        assertNull(demo.getInterfaceByName("x"));
        assertFalse(demo.isInterfaceExist("x"));
        assertNull(demo.findInterfaceByName("x"));
        assertTrue(demo.getInterfaceEntityByName("x").isEmpty());
    }

    @Test
    public void theInterfacesOfASubscriberToAProjectWithoutAnInterfaceTreeAreItsOwn() {
        assertEquals("ok", login(server, "admin", "admin"));
        EntityServices es = server.getEs();
        Project shop = newProject("Shop");
        es.createChildEntity((Entity) es.createChildEntity(shop, es.getTypes().tInterfaceTree, "Interfaces")[0], es.getTypes().tInterface, "Web");
        // shop subscribes to Demo, which has no interface tree, so only shop's own interface is
        // listed.
        subscribe(shop, (Project) server.getAllProjects().get(0));
        try {
            assertEquals("[Web]", shop.getAllInterfaces().toString());
        } finally {
            es.deleteEntity(shop, true);
        }
    }

    @Test
    public void theActionsOfASuppliersSupplierAreListedOnce() {
        assertEquals("ok", login(server, "admin", "admin"));
        EntityServices es = server.getEs();
        Project shop = newProject("Shop"), tools = newProject("Tools"), lib = newProject("Lib");
        es.createChildEntity((Entity) es.createChildEntity(lib, es.getTypes().tActionTree, "Actions")[0], es.getTypes().tAction, "open page");
        // shop reaches lib only through tools, and lib's one action appears once.
        subscribe(shop, tools);
        subscribe(tools, lib);
        try {
            assertEquals("[open page]", shop.getProjectActions(true).toString());
        } finally {
            for (Project project : Arrays.asList(shop, tools, lib)) {
                es.deleteEntity(project, true);
            }
        }
    }

    @Test
    public void theEntityCreatorValidatesTheNameAndHandsOutACheckedOutModule() throws Exception {
        EntityServices es = server.getEs();
        Entity web = webFolderAsAdmin();
        try {
            // A second "Login" in the same folder throws an exception that carries a message.
            EntityFactory.instance().getEntityCreator().createTestModule(web, "Login");
            fail("a second Login was created");
        } catch (Exception expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
        TestModule refund = EntityFactory.instance().getEntityCreator().createTestModule(web, "Refund");
        // createTestModule returns the new module checked out by the current user; it is checked
        // in before being deleted.
        assertTrue(refund.isCheckedOutByMe());
        assertEquals("ok", refund.checkIn("created", false));
        assertEquals("ok", es.deleteEntity(refund, true));
    }

    @Test
    public void theDescendantsOfATreeAreListedOnceEach() {
        EntityServices es = server.getEs();
        // The list must hold each descendant once, which is checked by comparing its size with
        // that of a set of its items.
        List<Entity> all = es.getEntitiesRecursive("tests", null);
        assertTrue(all.contains(es.getEntity("tc-login-ok")));
        assertEquals(new HashSet<>(all).size(), all.size());
    }

    @Test
    public void aTestCaseIsKeyedByItsLineAfterAStepWithAnEmptySecondCell() throws Exception {
        TestModule module = (TestModule) server.getEs().getEntity("tm-login");
        File script = Files.createTempFile("module", ".txt").toFile();
        Files.write(script.toPath(), "TEST MODULE\tLogin\ncheck value\t\tlogin\ntest case\tlogin-ok\tsigns in\n".getBytes("UTF-8"));
        assertTrue(module.collectTC_TR_FromFile(script, true, false));
        assertEquals("[2]", module.getArrTestCases().keySet().toString());
    }

    @Test
    public void aFieldLineWithAnEmptyValueChangesNothing() {
        Field field = new Field(server, "description");
        // intake answers false and leaves the caption null when the value cell is empty.
        assertFalse(field.intake("description\tcaption\t"));
        assertNull(field.getCaption());
    }

    @Test
    public void aProjectListedAfterOneWithoutGroupsStaysAssigned() {
        EntityServices es = server.getEs();
        Project demo = (Project) server.getAllProjects().get(0);
        User user = (User) es.createEntityInstance(CoreUtils.uniqueid(), es.getTypes().tUser, es.getTypes().pServer, "reader");
        // Each setting line is a project id, a tab and groups; the first line has no groups, and
        // the Demo line after it still assigns the user.
        user.assignSetting(es.getTypes().sPermission, "p-other\t\n" + demo.getId() + "\tguests\n", false);
        assertTrue(user.isAssignedTo(demo));
    }
}
