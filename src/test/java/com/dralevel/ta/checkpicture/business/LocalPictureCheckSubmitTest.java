package com.dralevel.ta.checkpicture.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.DataFolderSetting;
import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.checkpicture.PictureCheckResultFixture;
import com.dralevel.ta.checkpicture.model.ModifiedResultInfo;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.model.xml.generated.XML_Action;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.result.model.ResultInfo;
import com.dralevel.ta.result.model.masterfile.BriefResult;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;
import com.dralevel.ta.service.picturecheck.CPJSONService;
import com.dralevel.ta.stubs.repository.RepositoryServer;
import com.dralevel.ta.stubs.repository.RepositoryStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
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
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    private static TATCPIPListener listener;
    private static int port;
    private static Server server;
    private static File data;

    private static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        data = Files.createTempDirectory("cp-local").toFile();
        DataFolderSetting.use(data);
        TAMGRM.setTempFolder(new File(data, "tmp").getAbsolutePath());
        port = PortDefinition.getFreePort(53300, 53399);
        listener = RepositoryServer.start(port, null);
        RepositoryStore rs = RepositoryServer.store();
        String pcType = rs.id("entity type", "picture check");
        String blType = rs.id("entity type", "baseline");
        for (String name : PictureCheckResultFixture.CHECKS) {
            rs.create("entity\tpc-" + name + "\t" + pcType + "\tp-demo\t" + name + "\nassign relation\t6\ttm-login\tpc-" + name
                    + "\t0\nassign relation\t" + rs.id("relation type", "result of") + "\ttm-login\tpc-" + name + "\t0\n", "tm-login");
        }
        for (String name : new String[] {"changed", "same"}) {
            rs.create("entity\tbl-" + name + "\t" + blType + "\tp-demo\tBaseline {1}\nassign relation\t6\tpc-" + name + "\tbl-" + name
                    + "\t0\n", "pc-" + name);
            rs.storePicture("bl-" + name, png(name.equals("same") ? 0xffffff : 0x000000));
        }
        server = ServerManager.getInstance().initServerForRequest(SimpleABT.getInstance(), "", "admin", "127.0.0.1", port, "demo", "");
        assertEquals("ok", server.login("admin", Encryption.EncryptStr("admin")));
    }

    @AfterClass
    public static void stop() {
        ServerManager.getInstance().shutdownAllServers();
        listener.doExit(true);
        TAMGRM.setTempFolder(null);
        DataFolderSetting.restore();
    }

    /** A result folder R1 as the runner leaves it: R1.exi, PictureCheck/verify.dat and pictures; and results.dat. */
    private static MasterResultFile localResult() throws Throwable {
        File results = new File(data, "results");
        File folder = new File(results, "R1");
        File pcFolder = new File(folder, "PictureCheck");
        pcFolder.mkdirs();
        File exi = new File(folder, "R1.exi");
        PictureCheckResultFixture.write(PictureCheckResultFixture.result("R1"), exi);
        JSONObject tm = CPJSONService.createTMObject("R1", "Login", "tm-login");
        JSONObject tc = CPJSONService.createTCObject("login screen");
        JSONArray checks = new JSONArray();
        String[] nativeStatus = {String.valueOf(CPStatus.INITIAL.getValue()), String.valueOf(CPStatus.FAILED.getValue()),
            String.valueOf(CPStatus.PASSED.getValue())};
        for (int i = 0; i < 3; i++) {
            String name = PictureCheckResultFixture.CHECKS[i];
            Files.write(new File(pcFolder, name + ".png").toPath(), png(0xffffff));
            JSONObject pc = new JSONObject();
            pc.put("TAType", "picture check");
            pc.put("TAName", name);
            pc.put("TAID", "");
            pc.put("CurrentPicName", name);
            pc.put("CurrentPicPath", new File(pcFolder, name + ".png").getAbsolutePath());
            pc.put("NativeStatus", nativeStatus[i]);
            pc.put("TestModuleID", "tm-login");
            checks.put(pc);
        }
        tc.put("children", checks);
        tm.getJSONArray("children").put(tc);
        Files.write(new File(pcFolder, "verify.dat").toPath(), tm.toString(2).getBytes(StandardCharsets.UTF_8));
        MasterResultFile master = new MasterResultFile(results);
        master.storeBrief(new BriefResult("R1\tLogin\t2026-12-14 10:00:00\t\t\t" + exi.getAbsolutePath()
                + "\t1\t1\t0\t1\t0\tDemo/Login\tLogin\tlocalhost\t0\t2026-12-14 10:01:00"));
        master.save();
        return master;
    }

    @Test
    public void verdictsAreSubmittedToTheResultVerifyDatMasterFileAndBaselines() throws Throwable {
        MasterResultFile master = localResult();
        Project demo = (Project) server.getAllProjects().get(0);
        // as the window's loader does it
        AbstractCPModelBuilder builder = CPModelFactory.getCpModelBuilder(demo, null, master);
        List<ResultInfo> infos = builder.prepareData();
        CPModel root = builder.buildCPModel(demo, null, infos);
        assertNotNull(root);
        Map<CPTestModuleModel, List<CPPictureCheckModel>> mapping = new LinkedHashMap<>();
        CPController controller = CPController.getInstance();
        CPStaticInfo stats = controller.initPictureCheckModels(root, mapping);
        assertEquals(2, stats.getnNotVerified());
        List<CPPictureCheckModel> checks = mapping.values().iterator().next();
        assertEquals(3, checks.size());
        assertEquals(1, checks.get(1).getChildCount());

        assertTrue(checks.get(0).setModifiedStatus(CPStatus.PASSED_NEW_BASELINE));
        controller.submitOnGUI(checks.get(0), stats, mapping);
        assertTrue(checks.get(1).setModifiedStatus(CPStatus.FAIL_CONFIRM));
        controller.submitOnGUI(checks.get(1), stats, mapping);
        CPProblem problem = controller.submit(root, mapping, new ModifiedResultInfo());
        assertTrue(problem.toString(), problem.isOk());

        // the result file: new outcomes
        XML_TestCase tc = PictureCheckResultFixture.read(new File(data, "results/R1/R1.exi")).getRunDetail().getTestCase().get(0);
        assertEquals("Passed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(0)).getOutcome());
        assertEquals("Failed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(1)).getOutcome());
        assertEquals("Passed", ((XML_Action) tc.getTestObjectiveOrActionOrStep().get(2)).getOutcome());
        // verify.dat: the verdicts
        JSONArray saved = CPJSONService.readJSONFromFile(new File(data, "results/R1/PictureCheck/verify.dat"))
                .getJSONArray("children").getJSONObject(0).getJSONArray("children");
        assertEquals(String.valueOf(CPStatus.PASSED_NEW_BASELINE.getValue()), saved.getJSONObject(0).getString("NativeStatus"));
        assertEquals(String.valueOf(CPStatus.FAIL_CONFIRM.getValue()), saved.getJSONObject(1).getString("NativeStatus"));
        assertEquals(String.valueOf(CPStatus.PASSED.getValue()), saved.getJSONObject(2).getString("NativeStatus"));
        // the master result file: statistics recomputed (was 1 passed, 1 failed, 1 warning)
        MasterResultFile reread = new MasterResultFile(new File(data, "results"));
        reread.intakeFile();
        assertEquals(2, reread.getBriefResult("R1").nPassed);
        assertEquals(1, reread.getBriefResult("R1").nFail);
        assertEquals(0, reread.getBriefResult("R1").nWarning);
        // the repository: the new picture's baseline
        List<String> baselines = RepositoryServer.store().descendants("pc-new", RepositoryServer.store().id("entity type", "baseline"));
        assertEquals(1, baselines.size());
        assertEquals("Baseline {1}", RepositoryServer.store().name(baselines.get(0)));
        assertNotNull(RepositoryServer.store().picture(baselines.get(0)));
    }
}
