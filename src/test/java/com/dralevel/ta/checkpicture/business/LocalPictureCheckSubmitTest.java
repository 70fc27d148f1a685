/*
 * Runs the check-picture decision flow on a local result with no window. A RepositoryServer on a
 * free loopback port, seeded by PictureCheckResultFixture, serves the demo repository, and one
 * client logged in as admin is shared by all tests. decideAndSubmit loads the model from the
 * master result file, gives verdicts to two of three checks and submits. The tests then read back
 * the result file, verify.dat, the recomputed master statistics and the baselines the repository
 * holds. The last test checks that CPLoginManager copes with a server that has no user.
 */
package com.dralevel.ta.checkpicture.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.DataFolderSetting;
import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.checkpicture.PictureCheckResultFixture;
import com.dralevel.ta.checkpicture.model.ModifiedResultInfo;
import com.dralevel.ta.core.model.xml.generated.XML_Action;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.result.model.ResultInfo;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;
import com.dralevel.ta.service.picturecheck.CPJSONService;
import com.dralevel.ta.stubs.repository.RepositoryServer;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The check-picture window's job on a local result, through the calls the window makes (no window shown):
 * load the model from the master result file and verify.dat, decide, submit.
 */
public class LocalPictureCheckSubmitTest {
    /**
     * Each test fails if it runs longer than 120 seconds, so a hung socket cannot stall the run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    private static TATCPIPListener listener;
    private static int port;
    static Server server;
    static File data;

    @BeforeClass
    public static void start() throws Exception {
        // Set before any AWT class loads, so no display is needed.
        System.setProperty("java.awt.headless", "true");
        data = Files.createTempDirectory("cp-local").toFile();
        // Points the data folder at the temp directory; stop restores it.
        DataFolderSetting.use(data);
        TAMGRM.setTempFolder(new File(data, "tmp").getAbsolutePath());
        // A free port in the range 53300 to 53399.
        port = PortDefinition.getFreePort(53300, 53399);
        listener = RepositoryServer.start(port, null);
        PictureCheckResultFixture.addPictureChecks(RepositoryServer.store());
        // servers of earlier tests stay listed, and a lookup by name and host would take one of them (another port)
        ServerManager.getInstance().getServers().clear();
        // Drops any kept-alive connection to this host and port left by an earlier test.
        KeepaliveConnectionManager.getInstance().removeConnection("127.0.0.1", port);
        // Arguments, in order: settings, server id (empty), user, host, port, repository and
        // database type (empty).
        server = ServerManager.getInstance().initServerForRequest(SimpleABT.getInstance(), "", "admin", "127.0.0.1", port, "demo", "");
        // login takes the encrypted password and answers "ok" on success.
        assertEquals("ok", server.login("admin", Encryption.EncryptStr("admin")));
    }

    @AfterClass
    public static void stop() {
        // Clients are shut down before the listener exits; then the temp and data folder settings
        // are put back for later test classes.
        ServerManager.getInstance().shutdownAllServers();
        listener.doExit(true);
        TAMGRM.setTempFolder(null);
        DataFolderSetting.restore();
    }

    /**
     * Loads the model as the window's loader does (selection: project or result entity), passes "new" as new
     * baseline, gives "changed" its verdict, keeps "same" and submits.
     */
    static ModifiedResultInfo decideAndSubmit(Object selection, MasterResultFile master, CPStatus changed) throws Exception {
        // The builder is picked from the selection; prepareData reads the result infos that the
        // model is then built from.
        AbstractCPModelBuilder builder = CPModelFactory.getCpModelBuilder(selection, null, master);
        List<ResultInfo> infos = builder.prepareData();
        CPModel root = builder.buildCPModel(selection, null, infos);
        assertNotNull(root);
        // LinkedHashMap keeps modules in insertion order, so the first value holds the first
        // module's checks.
        Map<CPTestModuleModel, List<CPPictureCheckModel>> mapping = new LinkedHashMap<>();
        CPController controller = CPController.getInstance();
        CPStaticInfo stats = controller.initPictureCheckModels(root, mapping);
        // Two checks need a verdict, "new" and "changed"; "same" is not counted.
        assertEquals(2, stats.getnNotVerified());
        List<CPPictureCheckModel> checks = mapping.values().iterator().next();
        assertEquals(3, checks.size());
        // Index 0 is "new", 1 is "changed" and 2 is "same"; the changed check has one child.
        assertEquals(1, checks.get(1).getChildCount());

        // setModifiedStatus answers whether the status was taken; submitOnGUI then records each
        // verdict in stats and mapping, one check at a time.
        assertTrue(checks.get(0).setModifiedStatus(CPStatus.PASSED_NEW_BASELINE));
        controller.submitOnGUI(checks.get(0), stats, mapping);
        assertTrue(checks.get(1).setModifiedStatus(changed));
        controller.submitOnGUI(checks.get(1), stats, mapping);
        ModifiedResultInfo modified = new ModifiedResultInfo();
        // submit writes all verdicts and fills modified; the "same" check keeps its status.
        CPProblem problem = controller.submit(root, mapping, modified);
        // On failure, the message shows the first error's code and parameters.
        assertTrue(problem.isOk() ? "" : problem.getErrors().get(0).getCode() + problem.getErrors().get(0).getParams(), problem.isOk());
        return modified;
    }

    @Test
    public void verdictsAreSubmittedToTheResultVerifyDatMasterFileAndBaselines() throws Throwable {
        // localResult writes the result under data/results and returns its master file.
        MasterResultFile master = PictureCheckResultFixture.localResult(new File(data, "results"));
        // "local" is the mode reported for a result read from disk.
        assertEquals("local", decideAndSubmit(server.getAllProjects().get(0), master, CPStatus.FAIL_CONFIRM).getMode());

        // the result file: new outcomes
        XML_TestCase tc = PictureCheckResultFixture.read(new File(data, "results/R1/R1.exi")).getRunDetail().getTestCase().get(0);
        // Outcomes follow the verdicts: PASSED_NEW_BASELINE gives Passed, FAIL_CONFIRM gives
        // Failed, and the unchanged check stays Passed.
        assertEquals("Passed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(0)).getOutcome());
        assertEquals("Failed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(1)).getOutcome());
        assertEquals("Passed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(2)).getOutcome());
        // verify.dat: the verdicts
        JSONArray saved = CPJSONService.readJSONFromFile(new File(data, "results/R1/PictureCheck/verify.dat"))
                .getJSONArray("children").getJSONObject(0).getJSONArray("children");
        // NativeStatus holds the numeric status value as a string.
        assertEquals(String.valueOf(CPStatus.PASSED_NEW_BASELINE.getValue()), saved.getJSONObject(0).getString("NativeStatus"));
        assertEquals(String.valueOf(CPStatus.FAIL_CONFIRM.getValue()), saved.getJSONObject(1).getString("NativeStatus"));
        assertEquals(String.valueOf(CPStatus.PASSED.getValue()), saved.getJSONObject(2).getString("NativeStatus"));
        // the master result file: statistics recomputed (was 1 passed, 1 failed, 1 warning)
        MasterResultFile reread = new MasterResultFile(new File(data, "results"));
        reread.intakeFile();
        // The totals become 2 passed, 1 failed and 0 warnings, matching the three outcomes read
        // above.
        assertEquals(2, reread.getBriefResult("R1").nPassed);
        assertEquals(1, reread.getBriefResult("R1").nFail);
        assertEquals(0, reread.getBriefResult("R1").nWarning);
        // the repository: the new picture's baseline
        List<String> baselines = RepositoryServer.store().descendants("pc-new", RepositoryServer.store().id("entity type", "baseline"));
        assertEquals(1, baselines.size());
        // The single new baseline is named "Baseline {1}" and carries a picture.
        assertEquals("Baseline {1}", RepositoryServer.store().name(baselines.get(0)));
        assertNotNull(RepositoryServer.store().picture(baselines.get(0)));
    }

    @Test
    public void changedCheckPassedAsNewBaselineReplacesItsBaseline() throws Throwable {
        MasterResultFile master = PictureCheckResultFixture.localResult(new File(data, "results"));
        // This time the changed check gets PASSED_NEW_BASELINE instead of FAIL_CONFIRM.
        decideAndSubmit(server.getAllProjects().get(0), master, CPStatus.PASSED_NEW_BASELINE);

        XML_TestCase tc = PictureCheckResultFixture.read(new File(data, "results/R1/R1.exi")).getRunDetail().getTestCase().get(0);
        // Its action now passes.
        assertEquals("Passed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(1)).getOutcome());
        JSONArray saved = CPJSONService.readJSONFromFile(new File(data, "results/R1/PictureCheck/verify.dat"))
                .getJSONArray("children").getJSONObject(0).getJSONArray("children");
        assertEquals(String.valueOf(CPStatus.PASSED_NEW_BASELINE.getValue()), saved.getJSONObject(1).getString("NativeStatus"));
        // the repository: one baseline, the new picture in place of the old one
        List<String> baselines = RepositoryServer.store().descendants("pc-changed", RepositoryServer.store().id("entity type", "baseline"));
        // "pc-changed" still has exactly one baseline, so the old one was replaced rather than
        // joined by a second.
        assertEquals(1, baselines.size());
        // Its bytes equal the fixture picture made from 0xffffff, the current picture.
        assertArrayEquals(PictureCheckResultFixture.png(0xffffff), RepositoryServer.store().picture(baselines.get(0)));
    }

    @Test
    public void aProjectWhoseServerHasNoUserStartsAnEmptyLoginHistory() {
        Project demo = (Project) server.getAllProjects().get(0);
        // The server's user is saved and restored in finally, because the server is shared by the
        // other tests.
        User admin = demo.getServer().getUser();
        demo.getServer().setUser(null);
        try {
            CPLoginManager manager = new CPLoginManager();
            // With no user, the history comes out empty instead of failing.
            manager.initLoginHistory(demo);
            assertTrue(manager.getLoginHistory().isEmpty());
        } finally {
            demo.getServer().setUser(admin);
        }
    }
}
