/*
 * Drives CheckPictureServiceImpl directly, with hand-built check models and no repository or
 * controller. Each test writes the fixture's R1 to a temporary .exi file and builds three checks
 * pointing at it. analyse then produces a TagCache, and write uses that cache to rewrite the file
 * in place. The file is read back to check action outcomes, recorded texts and messages, and the
 * statistics of the test case, the module summary and the suite.
 */
package com.dralevel.ta.checkpicture.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dralevel.ta.checkpicture.PictureCheckResultFixture;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.service.CheckPictureService;
import com.dralevel.ta.client.appconfig.automation.model.VerifiedMessage;
import com.dralevel.ta.core.model.xml.generated.XML_Action;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_FinalSummary;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rewrite of a result after the picture checks were verified: new outcomes, check texts and
 * statistics of the actions, the test case and the summary.
 */
public class CheckPictureServiceImplTest {
    /**
     * Gives each test a fresh folder that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * NativeStatus is set before initStatus and setModifiedStatus comes last, so the model starts
     * from the native status and then takes the verdict; the picture name is the check name.
     */
    private static CPPictureCheckModel check(CPTestModuleModel module, String name, CPStatus nativeStatus, CPStatus verdict) {
        CPPictureCheckModel check = new CPPictureCheckModel(module);
        check.setName(name);
        check.setProperty("CurrentPicName", name);
        check.setProperty("NativeStatus", String.valueOf(nativeStatus.getValue()));
        check.initStatus();
        check.setModifiedStatus(verdict);
        return check;
    }

    /**
     * The result's three picture checks: "new" accepted as a new baseline, "changed" (failed) given
     * the verdict, and "same" passed.
     */
    private static ResultInfo threeChecks(XML_Result before, File exi, CPStatus changedVerdict) throws FileNotFoundException {
        // The module points at the .exi and at a verify.dat beside it; the null first argument is
        // passed as is.
        CPTestModuleModel module = new CPTestModuleModel(null, "R1", exi.getPath(), new File(exi.getParentFile(), "verify.dat").getPath());
        List<CPPictureCheckModel> checks = new ArrayList<>();
        checks.add(check(module, "new", CPStatus.INITIAL, CPStatus.PASSED_NEW_BASELINE));
        checks.add(check(module, "changed", CPStatus.FAILED, changedVerdict));
        checks.add(check(module, "same", CPStatus.PASSED, CPStatus.PASSED));
        // The suite summary comes from the result as written, with an empty set and the three
        // checks in action order.
        return new ResultInfo(before.getTestSuiteSummary(), module, Collections.<String>emptySet(), checks);
    }

    @Test
    public void verdictsRewriteOutcomesAndStatistics() throws Throwable {
        File exi = new File(tmp.newFolder("Login"), "Login.exi");
        XML_Result before = PictureCheckResultFixture.result("R1");
        // Writes the unmodified fixture so the service has a file to rewrite.
        PictureCheckResultFixture.write(before, exi);

        ResultInfo info = threeChecks(before, exi, CPStatus.FAIL_CONFIRM);
        CheckPictureService service = new CheckPictureServiceImpl();
        // analyse runs first because write needs its TagCache.
        TagCache cache = service.analyse(info);
        service.write(info, cache);

        XML_Result after = PictureCheckResultFixture.read(exi);
        XML_TestCase tc = after.getRunDetail().getTestCase().get(0);
        XML_Action newCheck = (XML_Action) tc.getTestObjectiveOrActionOrStep().get(0);
        XML_Action changedCheck = (XML_Action) tc.getTestObjectiveOrActionOrStep().get(1);
        XML_Action sameCheck = (XML_Action) tc.getTestObjectiveOrActionOrStep().get(2);
        assertEquals("Passed", newCheck.getOutcome());
        // A check accepted as a new baseline records the HTML text of
        // CHECK_PICTURE_PASSED_NEW_BASELINE rather than "Passed".
        assertEquals(VerifiedMessage.CHECK_PICTURE_PASSED_NEW_BASELINE.getHtmlMessage(), newCheck.getChecks().getCheck().get(0).getRecorded());
        assertNull("the 'no verification' warning is dropped", newCheck.getMessages());
        assertEquals("Failed", changedCheck.getOutcome());
        assertEquals("Passed", sameCheck.getOutcome());
        // A plain pass records the word "Passed".
        assertEquals("Passed", sameCheck.getChecks().getCheck().get(0).getRecorded());

        // the test case and its summary now count 2 passed, 1 failed and nothing pending
        assertCounts(tc.getCheckStats(), 2, 1);
        // No picture statistics remain on the test case once every check has a verdict.
        assertNull(tc.getPicStats());
        XML_TestModuleSummary tmSum = after.getTestSuiteSummary().getTestModuleSummary().get(0);
        assertCounts(tmSum.getTestCaseSummary().getCheckStats(), 2, 1);
        assertCounts(tmSum.getTestCaseSummary().getTestCaseResults().getTestCaseResult().get(0).getCheckStats(), 2, 1);
        assertNull(tmSum.getTestCaseSummary().getEWStats());
        assertNull(tmSum.getPicStats());
        // One failed check makes the module Failed, and the suite then counts one failed module.
        assertEquals("Failed", tmSum.getOutcome());
        assertEquals(BigInteger.ONE, after.getTestSuiteSummary().getTMStats().getFailed());
    }

    @Test
    public void aSummaryCheckStatsWithoutFailedCountsCountsThemAsZero() throws Throwable {
        File exi = new File(tmp.newFolder("Login"), "Login.exi");
        XML_Result before = PictureCheckResultFixture.result("R1");
        XML_CheckStats passedOnly = new XML_CheckStats();
        passedOnly.setPassed(BigInteger.ONE);
        passedOnly.setValue(BigInteger.ONE);
        XML_FinalSummary finalSummary = new XML_FinalSummary();
        finalSummary.setCheckStats(passedOnly);
        before.getTestSuiteSummary().getTestModuleSummary().get(0).setFinalSummary(finalSummary);
        PictureCheckResultFixture.write(before, exi);

        // Every verdict passes here ("new" and "changed" as new baselines, "same" passed), so the
        // summary must count 3 passed and 0 failed, with the missing failed count read as zero.
        ResultInfo info = threeChecks(before, exi, CPStatus.PASSED_NEW_BASELINE);
        CheckPictureService service = new CheckPictureServiceImpl();
        service.write(info, service.analyse(info));

        XML_TestModuleSummary tmSum = PictureCheckResultFixture.read(exi).getTestSuiteSummary().getTestModuleSummary().get(0);
        assertCounts(tmSum.getTestCaseSummary().getCheckStats(), 3, 0);
        assertEquals("Passed", tmSum.getOutcome());
    }

    /**
     * The XML stats are BigInteger, so the expected numbers are converted; a null count fails the
     * comparison.
     */
    private static void assertCounts(XML_CheckStats stats, long passed, long failed) {
        assertEquals(BigInteger.valueOf(passed), stats.getPassed());
        assertEquals(BigInteger.valueOf(failed), stats.getFailed());
    }
}
