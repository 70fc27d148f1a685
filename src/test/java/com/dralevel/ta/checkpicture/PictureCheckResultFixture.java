/*
 * Builds the data for the picture check tests: an XML_Result of one failed test case holding three
 * check picture actions, the repository entities and baselines for those checks, and a result
 * folder on disk with the .exi, the verify.dat JSON, the pictures and a master entry. write and
 * read go through the ResultSourceProvider and ResultParser services, so ServiceFactory must be
 * able to supply them. The names in CHECKS tie the XML actions, the repository entities and the
 * JSON entries together by position.
 */
package com.dralevel.ta.checkpicture;

import com.dralevel.ta.core.model.xml.generated.XML_Action;
import com.dralevel.ta.core.model.xml.generated.XML_Check;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_Checks;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_Information;
import com.dralevel.ta.core.model.xml.generated.XML_Message;
import com.dralevel.ta.core.model.xml.generated.XML_Messages;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_RunDetail;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResult;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResults;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.result.model.masterfile.BriefResult;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;
import com.dralevel.ta.service.picturecheck.CPJSONService;
import com.dralevel.ta.stubs.repository.RepositoryStore;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A test run's result with three picture checks in one test case, as the test runner writes it:
 * "new" (no baseline yet), "changed" (differs from its baseline) and "same" (passed); and the
 * picture-check entities with their baselines in the repository stand-in.
 */
public final class PictureCheckResultFixture {
    /**
     * CHECKS[0] is paired with INITIAL, CHECKS[1] with FAILED and CHECKS[2] with PASSED, both in
     * result and in localResult.
     */
    public static final String[] CHECKS = { "new", "changed", "same" };

    private PictureCheckResultFixture() {
    }

    /**
     * Short wrapper, because the generated XML types count in BigInteger.
     */
    private static BigInteger n(long value) {
        return BigInteger.valueOf(value);
    }

    static XML_CheckStats checkStats(long pass, long fail) {
        XML_CheckStats stats = new XML_CheckStats();
        stats.setPassed(n(pass));
        stats.setFailed(n(fail));
        stats.setIgnoredFail(n(0));
        // The total is pass plus fail and ignored failures are always zero, so checkStats(1, 1)
        // gives value 2.
        stats.setValue(n(pass + fail));
        return stats;
    }

    static XML_ErrWarnStats ewStats(long warnings) {
        XML_ErrWarnStats stats = new XML_ErrWarnStats();
        stats.setError(n(0));
        stats.setWarning(n(warnings));
        // Errors are always zero, so the total equals the warnings.
        stats.setValue(n(warnings));
        return stats;
    }

    static XML_PicCheckStats picStats(long noBaseline, long failedWithoutConfirmation) {
        XML_PicCheckStats stats = new XML_PicCheckStats();
        stats.setNoBaseLinePic(n(noBaseline));
        stats.setFailedWOConfir(n(failedWithoutConfirmation));
        // For example, picStats(1, 1) counts one check without a baseline plus one failed and
        // unconfirmed, giving value 2.
        stats.setValue(n(noBaseline + failedWithoutConfirmation));
        return stats;
    }

    private static XML_Action checkPicture(int index, String id, String outcome, XML_CheckStats checks, long warnings) {
        XML_Action action = new XML_Action();
        action.setName("check picture");
        action.setIndex(n(index));
        action.setLine(n(10 + index));
        action.setOutcome(outcome);
        action.setCheckStats(checks);
        action.setEWStats(ewStats(warnings));
        // Each action carries exactly one check with the given id, whose recorded value and
        // outcome both equal the action's outcome.
        XML_Checks chks = new XML_Checks();
        chks.setOutcome(outcome);
        XML_Check chk = new XML_Check();
        chk.setId(id);
        chk.setDescription("check picture " + id);
        chk.setExpected("picture conforms the question");
        chk.setRecorded(outcome);
        chk.setOutcome(outcome);
        chks.getCheck().add(chk);
        action.setChecks(chks);
        // Only an action with warnings gets a message, one warn entry naming the check, to match
        // its ewStats count.
        if (warnings > 0) {
            XML_Messages msgs = new XML_Messages();
            XML_Message msg = new XML_Message();
            msg.setType("warn");
            msg.setCode("1");
            msg.getText().add("No verification of picture check " + id);
            msgs.getMessage().add(msg);
            action.setMessages(msgs);
        }
        return action;
    }

    /** The result document: Info, TSSum with one test module, and the run detail. */
    public static XML_Result result(String runId) {
        XML_Result result = new XML_Result();
        result.setId(runId);
        result.setName("Login");
        // Failed overall because the changed check failed.
        result.setOutcome("Failed");
        result.setTaVersion("1.0");
        result.setTotalLine(n(20));
        result.setInformation(new XML_Information());

        XML_TestCase tc = new XML_TestCase();
        tc.setId("TC1");
        tc.setTitle("login screen");
        tc.setEntityID("E-TC1");
        tc.setIndex(n(1));
        tc.setLine(n(10));
        tc.setOutcome("Failed");
        // Test case counts: one passed check (same), one failed (changed) and one warning (new),
        // with picStats(1, 1) for new without a baseline and changed unconfirmed.
        tc.setCheckStats(checkStats(1, 1));
        tc.setEWStats(ewStats(1));
        tc.setPicStats(picStats(1, 1));
        // new passes with a warning but counts no check, since its stats are checkStats(0, 0).
        tc.getTestObjectiveOrActionOrStep().add(checkPicture(1, CHECKS[0], "Passed with Warnings/Errors", checkStats(0, 0), 1));
        tc.getTestObjectiveOrActionOrStep().add(checkPicture(2, CHECKS[1], "Failed", checkStats(0, 1), 0));
        tc.getTestObjectiveOrActionOrStep().add(checkPicture(3, CHECKS[2], "Passed", checkStats(1, 0), 0));
        XML_RunDetail detail = new XML_RunDetail();
        detail.getTestCase().add(tc);
        result.setRunDetail(detail);

        // The summary repeats the test case figures, so readers of either part see the same
        // counts.
        XML_TestCaseSummary tcSum = new XML_TestCaseSummary();
        tcSum.setCheckStats(checkStats(1, 1));
        tcSum.setEWStats(ewStats(1));
        tcSum.setPicStats(picStats(1, 1));
        XML_TestCaseResult tcResult = new XML_TestCaseResult();
        tcResult.setId("TC1");
        tcResult.setTitle("login screen");
        tcResult.setOutcome("Failed");
        tcResult.setCheckStats(checkStats(1, 1));
        tcResult.setEWStats(ewStats(1));
        tcResult.setPicStats(picStats(1, 1));
        tcSum.setTestCaseResults(new XML_TestCaseResults());
        tcSum.getTestCaseResults().getTestCaseResult().add(tcResult);
        XML_TestModuleSummary tmSum = new XML_TestModuleSummary();
        tmSum.setEntityID("E-TM1");
        tmSum.setOutcome("Failed");
        // Test module and suite summaries both carry runId, tying them to this run.
        tmSum.setResultId(runId);
        tmSum.setTestCaseSummary(tcSum);
        tmSum.setPicStats(picStats(1, 1));
        XML_TestSuiteSummary tsSum = new XML_TestSuiteSummary();
        tsSum.setResultId(runId);
        tsSum.setOutcome("Failed");
        tsSum.getTestModuleSummary().add(tmSum);
        result.setTestSuiteSummary(tsSum);
        return result;
    }

    /**
     * The writer is closed even when pushing fails, and failures reach the test as Throwable.
     */
    public static void write(XML_Result result, File file) throws Throwable {
        try (TAXMLStreamWriter writer = ServiceFactory.instance().get(ResultSourceProvider.class).createWriter(file)) {
            ServiceFactory.instance().get(ResultParser.class).pushModelToWriter(result, writer);
        }
    }

    public static XML_Result read(File file) throws Throwable {
        try (TAXMLStreamReader reader = ServiceFactory.instance().get(ResultSourceProvider.class).createReader(file)) {
            return ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, reader,
                    Collections.<String>emptyList());
        }
    }

    /** A grey picture with a block of colour rgb in the middle. */
    public static byte[] png(int rgb) throws Exception {
        // A 160 by 100 RGB picture, grey everywhere, then an 80 by 50 block at (40, 25), which
        // centres it: 40 + 80 + 40 = 160 and 25 + 50 + 25 = 100.
        BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 160, 100);
        g.setColor(new Color(rgb));
        g.fillRect(40, 25, 80, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded into memory, so no file is touched; callers write or store the bytes.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The checks as picture-check entities pc-NAME of test module Login (tm-login); baselines for "changed" and "same". */
    public static void addPictureChecks(RepositoryStore rs) throws Exception {
        // Type ids are looked up from the store by name, so the records use whatever ids its data
        // assigns.
        String pcType = rs.id("entity type", "picture check");
        String blType = rs.id("entity type", "baseline");
        for (String name : CHECKS) {
            // Each check becomes one entity record and two relation records from tm-login to
            // pc-NAME, tab separated, created under tm-login.
            rs.create("entity\tpc-" + name + "\t" + pcType + "\tp-demo\t" + name + "\nassign relation\t6\ttm-login\tpc-" + name
                    + "\t0\nassign relation\t" + rs.id("relation type", "result of") + "\ttm-login\tpc-" + name + "\t0\n", "tm-login");
        }
        // new gets no baseline, so it stays a check without one.
        for (String name : new String[] {"changed", "same"}) {
            rs.create("entity\tbl-" + name + "\t" + blType + "\tp-demo\tBaseline {1}\nassign relation\t6\tpc-" + name + "\tbl-" + name
                    + "\t0\n", "pc-" + name);
            // The baselines differ by colour: same gets a white block like every current picture
            // in localResult and changed gets a black one, so only changed differs from its
            // baseline.
            rs.storePicture("bl-" + name, png(name.equals("same") ? 0xffffff : 0x000000));
        }
    }

    /** A result folder R1 below results as the runner leaves it: R1.exi, PictureCheck/verify.dat and pictures; and results.dat. */
    public static MasterResultFile localResult(File results) throws Throwable {
        // Layout: results/R1/R1.exi, plus results/R1/PictureCheck holding the pictures and
        // verify.dat.
        File folder = new File(results, "R1");
        File pcFolder = new File(folder, "PictureCheck");
        pcFolder.mkdirs();
        File exi = new File(folder, "R1.exi");
        write(result("R1"), exi);
        // The JSON tree goes test module, then test case, then one entry per check under children.
        JSONObject tm = CPJSONService.createTMObject("R1", "Login", "tm-login");
        JSONObject tc = CPJSONService.createTCObject("login screen");
        JSONArray checks = new JSONArray();
        // Native status per check in CHECKS order: INITIAL for new, FAILED for changed and PASSED
        // for same, each written as the enum's numeric value in text.
        String[] nativeStatus = {String.valueOf(CPStatus.INITIAL.getValue()), String.valueOf(CPStatus.FAILED.getValue()),
            String.valueOf(CPStatus.PASSED.getValue())};
        for (int i = 0; i < 3; i++) {
            String name = CHECKS[i];
            // Every current picture is the white-block png.
            Files.write(new File(pcFolder, name + ".png").toPath(), png(0xffffff));
            JSONObject pc = new JSONObject();
            pc.put("TAType", "picture check");
            pc.put("TAName", name);
            pc.put("TAID", "");
            pc.put("CurrentPicName", name);
            pc.put("CurrentPicPath", new File(pcFolder, name + ".png").getAbsolutePath());
            pc.put("NativeStatus", nativeStatus[i]);
            // TestModuleID matches the module id passed to createTMObject and used in
            // addPictureChecks.
            pc.put("TestModuleID", "tm-login");
            pc.put("TestResultName", "Login");
            pc.put("StartTime", "2026-12-14 10:00:00");
            pc.put("EntityName", "login");
            pc.put("ElementName", "login box");
            pc.put("Question", "Is the login box shown with both fields?");
            pc.put("Left", "40");
            pc.put("Top", "25");
            pc.put("Width", "160");
            pc.put("Height", "100");
            checks.put(pc);
        }
        tc.put("children", checks);
        tm.getJSONArray("children").put(tc);
        // Written as UTF-8, indented by two spaces.
        Files.write(new File(pcFolder, "verify.dat").toPath(), tm.toString(2).getBytes(StandardCharsets.UTF_8));
        MasterResultFile master = new MasterResultFile(results);
        // The tab-separated brief line names run R1 and the .exi by its absolute path.
        master.storeBrief(new BriefResult("R1\tLogin\t2026-12-14 10:00:00\t\t\t" + exi.getAbsolutePath()
                + "\t1\t1\t0\t1\t0\tDemo/Login\tLogin\tlocalhost\t0\t2026-12-14 10:01:00"));
        // The saved master is returned so tests can read the entry back.
        master.save();
        return master;
    }
}
