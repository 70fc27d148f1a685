/*
 * Extends the default tag update for test case tags. Once the inherited update returns, it
 * computes the test case's outcome and copies it onto each of the case's test objectives, which
 * are then stored in the tag cache. It then finds the matching test case result in the test module
 * summary and overwrites that result's outcome and statistics from this tag. Both steps only do
 * work when the tag info is a TestCaseTagInfo; other tag kinds get the inherited update alone.
 */
package com.dralevel.ta.checkpicture.tag.updater.impl;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.model.tag.TestCaseTagInfo;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResult;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResults;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.collections.CollectionUtils;

public class TestCaseTagUpdater extends DefaultTagUpdater {
    public TestCaseTagUpdater(TagInfo tagInfo, TagCache tagCache, ResultInfo resultInfo) {
        super(tagInfo, tagCache, resultInfo);
    }

    @Override
    public void update(StatisticInfo statisticInfo) throws Exception {
        // The inherited update runs first; the related tags are updated only after it returns
        // without throwing.
        super.update(statisticInfo);
        updateRelatedTags();
    }

    public void updateRelatedTags() throws Exception {
        // Test objectives are only reachable through TestCaseTagInfo, so any other tag kind skips
        // both steps, including the summary update.
        if (!(tagInfo instanceof TestCaseTagInfo)) {
            return;
        }
        TestCaseTagInfo testCaseTagInfo = (TestCaseTagInfo) tagInfo;
        updateTestObjectives(testCaseTagInfo);
        updateSummarySection();
    }

    private void updateTestObjectives(TestCaseTagInfo testCaseTagInfo) {
        final List<TagInfo> testOjectives = testCaseTagInfo.getTestOjectives();
        if (CollectionUtils.isEmpty(testOjectives))
            return;
        // The outcome is computed once from the test case's check and error/warning statistics and
        // shared by every objective, so all objectives of one test case get the same outcome
        // string.
        final String outcome = CPUtils.generateOutcome(testCaseTagInfo
                .getCheckStats(), testCaseTagInfo.getErrWarnStats());
        // Null entries are skipped; each remaining objective gets the outcome attribute and is
        // then stored in the cache keyed by its ID attribute.
        testOjectives.stream().filter(testOjective -> testOjective != null).forEach(testOjective -> {
            testOjective.putAttribute(Constants.OUTCOME_ATTRIBUTE_NAME,
                    outcome);
            String testObjectiveId = testOjective
                    .getAttribute(Constants.ID_ATTRIBUTE_NAME);
            tagCache.storeTestObjectiveOutcome(testObjectiveId,
                    testOjective);
        });
    }

    /**
     * Looks up the module summary for this object and test module; when none is found or the tag
     * info is null, the summary is left unchanged.
     */
    public void updateSummarySection() throws Exception {
        final Optional<XML_TestModuleSummary> optionalTestModuleSummary = findTestModuleSummary(
                getObjectSummary(),
                getTestModule());
        if (!optionalTestModuleSummary.isPresent())
            return;
        final XML_TestModuleSummary testModuleSummary = optionalTestModuleSummary
                .get();
        if (tagInfo == null || testModuleSummary == null)
            return;
        updateTestCaseSummary(testModuleSummary);
    }

    private void updateTestCaseSummary(
            XML_TestModuleSummary testModuleSummary) {
        // Each missing level, whether the test case summary, the results container or an empty
        // result list, ends the update quietly rather than failing.
        if (testModuleSummary.getTestCaseSummary() == null)
            return;
        final XML_TestCaseSummary testCaseSummary = testModuleSummary
                .getTestCaseSummary();
        final XML_TestCaseResults xmlTestCaseResults = testCaseSummary
                .getTestCaseResults();
        if (xmlTestCaseResults == null || CollectionUtils.isEmpty(xmlTestCaseResults
                .getTestCaseResult()))
            return;
        final List<XML_TestCaseResult> testCaseResults = xmlTestCaseResults
                .getTestCaseResult();
        // Results are matched by exact, case-sensitive string equality between the result ID and
        // the tag's ID attribute. Every matching result is updated, so duplicate entries all
        // receive the same values.
        final String testcaseId = tagInfo.getAttribute(Constants.ID_ATTRIBUTE_NAME);
        testCaseResults.stream().filter(new Predicate<XML_TestCaseResult>() {
            @Override
            public boolean test(XML_TestCaseResult tcResult) {
                // Results without an ID never match, even when the tag's ID attribute is null too.
                if (tcResult == null || tcResult.getId() == null)
                    return false;
                return tcResult.getId().equals(testcaseId);
            }
        }).forEach(tcResult -> {
            // forEach cannot throw checked exceptions, so a failure is wrapped in a
            // RuntimeException that carries the test case ID.
            try {
                updateTCResultTag(tcResult);
            } catch (Exception e) {
                throw new RuntimeException("testcaseId: " + testcaseId, e);
            }
        });
    }

    private void updateTCResultTag(XML_TestCaseResult tcResult) throws Exception {
        try {
            final XML_CheckStats checkStats = tagInfo.getCheckStats();
            final XML_ErrWarnStats errWarnStats = tagInfo.getErrWarnStats();
            // The outcome is set from the statistics before any of them is cleared, so it still
            // reflects a statistic whose value is zero.
            tcResult.setOutcome(CPUtils.generateOutcome(checkStats, errWarnStats));
            tcResult.setCheckStats(checkStats);
            // A statistic with value zero is cleared to null on the result. For example, check
            // value 0 with error/warning value 3 leaves only the error/warning statistics set.
            if(BigInteger.ZERO.equals(checkStats.getValue()))
                tcResult.setCheckStats(null);
            tcResult.setEWStats(errWarnStats);
            if(BigInteger.ZERO.equals(errWarnStats.getValue()))
                tcResult.setEWStats(null);
            //set picture statistic
            final XML_PicCheckStats picCheckStats = tagInfo.getPicCheckStats();
            tcResult.setPicStats(picCheckStats);
            if(BigInteger.ZERO.equals(picCheckStats.getValue()))
                tcResult.setPicStats(null);

        } catch (Exception exception) {
            // Rethrown with the result's ID so the failing entry can be identified.
            throw new Exception("testcaseId: " + tcResult.getId(), exception);
        }
    }
}
