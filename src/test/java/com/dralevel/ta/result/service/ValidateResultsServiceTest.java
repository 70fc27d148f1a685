/*
 * Builds on the DemoLocalResult rule, with a result that started 40 days ago, to test how
 * ValidateResultsService finds stale unverified picture checks. The test writes a verify.dat JSON
 * tree (module, test case, picture check) in a PictureCheck folder beside the result file. It then
 * uploads the result into the Web test folder. The project list is read before the upload, and
 * after it with thresholds of 30 and 60 days.
 */
package com.dralevel.ta.result.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.model.ClientMode;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.result.model.upload.UploadResultResponse;
import com.dralevel.ta.result.service.uploader.ResultEntityService;
import com.dralevel.ta.service.picturecheck.CPJSONService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;

/** Projects with results whose picture checks have waited unverified for longer than the given days. */
public class ValidateResultsServiceTest {

    @Rule
    public DemoLocalResult demo = new DemoLocalResult("demo-validate", System.currentTimeMillis() - 40L * 24 * 3600 * 1000);

    @Test(timeout = 60000)
    public void aResultUploadedWithAnUnverifiedPictureCheckListsItsProjectOnceItIsOlderThanTheDays() throws Throwable {
        // the run left one picture check without a baseline (not verified)
        File pcFolder = new File(demo.result.getResultFile().getParentFile(), "PictureCheck");
        pcFolder.mkdirs();
        // The tree mirrors the result: run R1, module Login with entity tm-login, and test case
        // TC2, which holds the picture check.
        JSONObject tm = CPJSONService.createTMObject("R1", "Login", "tm-login");
        JSONObject tc = CPJSONService.createTCObject("TC2");
        JSONObject pc = new JSONObject();
        pc.put("TAType", "picture check");
        pc.put("TAName", "login screen");
        pc.put("TAID", "");
        pc.put("CurrentPicName", "login screen");
        pc.put("CurrentPicPath", new File(pcFolder, "login screen.png").getAbsolutePath());
        // NativeStatus takes the number of CPStatus.INITIAL as a string, which puts the check in
        // its initial state.
        pc.put("NativeStatus", String.valueOf(CPStatus.INITIAL.getValue()));
        pc.put("TestModuleID", "tm-login");
        tc.put("children", new JSONArray().put(pc));
        tm.getJSONArray("children").put(tc);
        // The tree is written with two-space indentation as verify.dat inside the PictureCheck
        // folder.
        Files.write(new File(pcFolder, "verify.dat").toPath(), tm.toString(2).getBytes(StandardCharsets.UTF_8));
        // Ties the local result to the Demo project before the upload below.
        demo.result.setProject(demo.demo);
        // Web is looked up as a test-folder child of the project's test tree. The result is
        // uploaded under it.
        Entity web = demo.demo.getTestTree().findRelatedEntity(demo.server.getEs().getTypes().rChild, "Web",
                demo.server.getEs().getTypes().tTestFolder, false);
        ValidateResultsService validate = ValidateResultsService.getInstance();
        // Before the upload, no project is listed, even though the local result already has an
        // unverified check.
        assertEquals(Collections.emptyList(), validate.getListProjectWithUnverifiedPictureChecksOutofDate(demo.server, 30));

        List<UploadResultResponse> uploaded = ResultEntityService.addToRepository(demo.result, web, Arrays.asList("failed"),
                ClientMode.Workstation.toString(), false, demo.demo.getId());
        assertTrue(uploaded.get(0).getErrorMessage(), uploaded.get(0).isSuccess());

        // The result is 40 days old: older than 30 days, so Demo is listed, but not older than 60
        // days, so that list is empty.
        assertEquals(Arrays.asList("Demo"), validate.getListProjectWithUnverifiedPictureChecksOutofDate(demo.server, 30));
        assertEquals(Collections.emptyList(), validate.getListProjectWithUnverifiedPictureChecksOutofDate(demo.server, 60));
    }
}
