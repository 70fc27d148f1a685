/*
 * Starts a RepositoryServer on a free local port once for the class, with the data folder and the
 * TAMGRM temp folder in a fresh temp directory, and adds a picture check logo under tm-login. The
 * tests use CPRSService as the check-picture window does: a login with wrong and right passwords,
 * and the submit of a new baseline followed by listing and downloading it. stop shuts the server
 * down and undoes both folder settings.
 */
package com.dralevel.ta.checkpicture.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.DataFolderSetting;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPDBStatus;
import com.dralevel.ta.model.checkpicture.CPDatabaseInfo;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.checkpicture.LoginCPInfo;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.stubs.repository.RepositoryServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/** The check-picture window's repository calls (login, submit, baselines) against the stand-in on loopback. */
public class CPRSServiceTest {
    /**
     * Each test is stopped after 60 seconds, so a hung network call fails instead of blocking the
     * run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static TATCPIPListener listener;
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        File data = Files.createTempDirectory("cp-data").toFile();
        DataFolderSetting.use(data);
        TAMGRM.setTempFolder(new File(data, "tmp").getAbsolutePath());
        // Port is picked by PortDefinition.getFreePort from 53300 to 53399 and shared by all tests
        // through the static field.
        port = PortDefinition.getFreePort(53300, 53399);
        // The listener is kept so that stop can shut it down.
        listener = RepositoryServer.start(port, null);
        // a picture check "logo" of the test module Login of the seed's project Demo
        RepositoryServer.store().create("entity\tpc-logo\t" + RepositoryServer.store().id("entity type", "picture check")
                + "\tp-demo\tlogo\nassign relation\t6\ttm-login\tpc-logo\t0\n", "tm-login");
    }

    @AfterClass
    public static void stop() {
        // The server is shut down first and the folder settings are reset after, the reverse of
        // start.
        listener.doExit(true);
        TAMGRM.setTempFolder(null);
        DataFolderSetting.restore();
    }

    @Test
    public void loginGivesTheUserIdAndAWrongPasswordIsRefused() {
        CPDatabaseInfo db = new CPDatabaseInfo("127.0.0.1", port, "demo");
        StringBuilder error = new StringBuilder();
        // A wrong password returns false and leaves a message in the builder.
        assertFalse(CPRSService.getInstance().login(db, new LoginCPInfo("admin", "wrong"), error));
        assertTrue(error.length() > 0);
        assertTrue(CPRSService.getInstance().login(db, new LoginCPInfo("admin", "admin"), new StringBuilder()));
        // A successful login stores the user id on the CPDatabaseInfo, u-admin for admin.
        assertEquals("u-admin", db.getUserIdLogin());
    }

    @Test
    public void aSubmittedNewBaselineIsListedAndDownloaded() throws Exception {
        CPTestModuleModel module = new CPTestModuleModel(null, "R1");
        // The module's result folder lies in the rule's temp area, which is removed after the
        // test.
        module.setResultFolder(tmp.newFolder("R1"));
        module.setProperty("TAName", "Login");
        // TestModuleID tm-login and check id pc-logo match the entity created in start.
        module.setProperty("TestModuleID", "tm-login");
        CPPictureCheckModel check = new CPPictureCheckModel(module);
        module.addChild(check);
        check.setId("pc-logo");
        check.setName("logo");
        // Host, port and repository name point the check at the server started in start.
        check.setProperty("UsedHost", "127.0.0.1");
        check.setProperty("UsedPort", String.valueOf(port));
        check.setProperty("UsedRepoName", "demo");
        CPBaselineModel baseline = new CPBaselineModel(check);
        baseline.setName("Baseline {1}");
        // NEW status together with a picture file marks the baseline for upload on submit.
        baseline.setDbStatus(CPDBStatus.NEW);
        File png = tmp.newFile("current.png");
        // A 4 by 3 black png; any valid image works, since only its bytes are compared later.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        baseline.setPictureFile(png);
        check.addChild(baseline);

        // The map holds one repository with the one check, and the result's isOk tells whether the
        // submit went through.
        CPProblem submitted = CPRSService.getInstance().submitAndWait(
                Collections.singletonMap(new CPDatabaseInfo("127.0.0.1", port, "demo"), Collections.singletonList(check)));
        assertTrue(submitted.toString(), submitted.isOk());

        CPProblem problems = new CPProblem();
        // The same problems object collects the errors of both the listing and the download below.
        List<CPModel> baselines = CPRSService.getInstance().getListBaselines(check, problems);
        assertTrue(problems.toString(), problems.isOk());
        assertEquals(1, baselines.size());
        assertEquals("Baseline {1}", baselines.get(0).getName());
        File downloaded = CPRSService.getInstance().getBaselineImage((CPBaselineModel) baselines.get(0), problems);
        // The bytes match exactly: the server keeps the uploaded picture unchanged.
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(downloaded.toPath()));
    }
}
