/*
 * Recomputes a run-test tag's statistics from the result summary it points to, and returns how
 * they changed. updateCurrentTag reads the parent result id from the tag's properties. It finds
 * the suite summary with that id inside the sub result summaries of the top-level module
 * summaries, then totals check and error/warning counters over that suite's test case results and
 * its initial and final summaries. The tag's stored counters are subtracted from these totals, and
 * for a known-bug tag the delta failures move to ignoredFail. Finally the totals and a generated
 * outcome are stored on the tag, and callers receive only the delta.
 */
package com.dralevel.ta.checkpicture.verification.impl;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.verification.AbstractVerification;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_FinalSummary;
import com.dralevel.ta.core.model.xml.generated.XML_InitialSummary;
import com.dralevel.ta.core.model.xml.generated.XML_SubResultSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResult;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResults;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;

import java.math.BigInteger;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class RunTestVerification extends AbstractVerification {

    public RunTestVerification(ResultInfo resultInfo, TagCache tagCache) {
        super(resultInfo, tagCache);
    }

    @Override
    public StatisticInfo updateCurrentTag(TagInfo tagInfo) throws Exception {
        // Returned as constructed when the tag carries no parent result id, so such tags are
        // skipped.
        StatisticInfo adjustedStatisticInfo = new StatisticInfo();
        if (tagInfo.getProperties() == null || !tagInfo.getProperties().containsKey(Constants.RESULT_ID_ATTRIBUTE_NAME)) {
            return adjustedStatisticInfo;
        }
        // The whole property value is used as one id and is later compared with equals against
        // each suite's result id.
        String parentResultIds = tagInfo.getProperties().get(Constants.RESULT_ID_ATTRIBUTE_NAME);
        // An id property that is present but empty is treated like a missing one.
        if (StringUtils.isEmpty(parentResultIds)) {
            return adjustedStatisticInfo;
        }
        // Throws when no suite with that id exists, and the tag is then left unmodified.
        StatisticInfo currentStatisticInfo = getCurrentParentStatisticInfo(parentResultIds);

        // The delta must be taken before the tag's stats are overwritten below, because it
        // subtracts the values the tag still holds.
        adjustedStatisticInfo = calculateStatisticChange(currentStatisticInfo, tagInfo);
        // The known-bug adjustment applies only to the returned delta; the totals stored on the
        // tag keep failures counted as failed.
        checkMarkKnownBugIfNeeded(tagInfo, adjustedStatisticInfo.getCheckStats());

        // The tag now holds the totals, which become the previous values at the next call.
        tagInfo.setCheckStats(currentStatisticInfo.getCheckStats());
        tagInfo.setErrWarnStats(currentStatisticInfo.getErrWarnStats());
        tagInfo.getProperties().put(Constants.OUTCOME_ATTRIBUTE_NAME,
                CPUtils.generateOutcome(currentStatisticInfo.getCheckStats(), currentStatisticInfo.getErrWarnStats()));

        return adjustedStatisticInfo;
    }

    private void checkMarkKnownBugIfNeeded(TagInfo tagInfo, XML_CheckStats checkStats) throws Exception {
        // Example: a delta of failed 2 and ignoredFail 1 becomes failed 0 and ignoredFail 2,
        // because the old ignored value is replaced rather than added to.
        if (hasMarkKnownBug(tagInfo)) {
            checkStats.setIgnoredFail(checkStats.getFailed());
            checkStats.setFailed(BigInteger.ZERO);
        }
    }

    private StatisticInfo calculateStatisticChange(StatisticInfo currentStatisticInfo, TagInfo tagInfo) throws Exception {
        // Relies on the default StatisticInfo supplying non-null check and error/warning stats,
        // since their getters are used without checks.
        StatisticInfo statisticInfo = new StatisticInfo();
        XML_CheckStats checkStats = statisticInfo.getCheckStats();
        XML_CheckStats prevCheckStats = tagInfo.getCheckStats();
        XML_CheckStats currentCheckStats = currentStatisticInfo.getCheckStats();
        // When the tag already has stats, the change is current minus previous for each field; for
        // example, previous passed 3, failed 1 against current passed 4, failed 0 gives passed +1,
        // failed -1.
        if (prevCheckStats != null) {
            checkStats.setPassed(currentCheckStats.getPassed().subtract(prevCheckStats.getPassed()));
            checkStats.setFailed(currentCheckStats.getFailed().subtract(prevCheckStats.getFailed()));
            checkStats.setIgnoredFail(currentCheckStats.getIgnoredFail().subtract(prevCheckStats.getIgnoredFail()));
            // Value is recomputed from the differences rather than by subtracting the stored
            // totals.
            checkStats.setValue(CPUtils.sumValueOfCheckStats(checkStats));
        } else {
            // A tag never updated before contributes its full current totals as the change.
            checkStats.setPassed(currentCheckStats.getPassed());
            checkStats.setFailed(currentCheckStats.getFailed());
            checkStats.setIgnoredFail(currentCheckStats.getIgnoredFail());
            checkStats.setValue(CPUtils.sumValueOfCheckStats(checkStats));
        }

        XML_ErrWarnStats errWarnStats = statisticInfo.getErrWarnStats();
        XML_ErrWarnStats prevErrWarnStats = tagInfo.getErrWarnStats();
        XML_ErrWarnStats currentErrWarnStats = currentStatisticInfo.getErrWarnStats();
        // Same rule as for check stats: a difference when the tag had error/warning stats,
        // otherwise the current totals.
        if (prevErrWarnStats != null) {
            errWarnStats.setError(currentErrWarnStats.getError().subtract(prevErrWarnStats.getError()));
            errWarnStats.setWarning(currentErrWarnStats.getWarning().subtract(prevErrWarnStats.getWarning()));
            errWarnStats.setValue(CPUtils.sumValueOfErrWarnStats(errWarnStats));
        } else {
            errWarnStats.setError(currentErrWarnStats.getError());
            errWarnStats.setWarning(currentErrWarnStats.getWarning());
            errWarnStats.setValue(CPUtils.sumValueOfErrWarnStats(errWarnStats));
        }

        return statisticInfo;
    }

    private StatisticInfo getCurrentParentStatisticInfo(String parentResultId) throws Exception {
        StatisticInfo statisticInfo = new StatisticInfo();
        List<XML_TestModuleSummary> testModuleSummaries = resultInfo.getObjectSummary().getTestModuleSummary();
        // An empty or missing module list yields the fresh StatisticInfo without any search, so no
        // exception is raised in that case.
        if (CollectionUtils.isEmpty(testModuleSummaries)) {
            return statisticInfo;
        }
        XML_TestSuiteSummary testSuiteSummary = null;
        // The first module whose sub result summary contains a matching suite wins; modules
        // without a sub result summary are skipped.
        for (XML_TestModuleSummary testModuleSummary : testModuleSummaries) {
            XML_SubResultSummary subResultSummary = testModuleSummary.getSubResultSummary();
            if (subResultSummary == null) {
                continue;
            }
            testSuiteSummary = getSubTestSuiteSummary(subResultSummary, parentResultId);
            if (testSuiteSummary != null) {
                break;
            }
        }
        // A suite that cannot be found is an error, unlike an empty module list.
        if (testSuiteSummary == null) {
            throw new Exception("Cannot find result id = " + parentResultId + " in sub result summary");
        }
        List<XML_TestModuleSummary> moduleSummaries = testSuiteSummary.getTestModuleSummary();
        if (CollectionUtils.isEmpty(moduleSummaries)) {
            return statisticInfo;
        }
        // The totals add up the test case results plus the initial and final summaries of every
        // non-null module in the matched suite.
        for (XML_TestModuleSummary moduleSummary : moduleSummaries) {
            if (moduleSummary == null) {
                continue;
            }
            sumTestCaseResults(statisticInfo, moduleSummary.getTestCaseSummary());
            sumInitalSummary(statisticInfo, moduleSummary.getInitialSummary());
            sumFinalSummary(statisticInfo, moduleSummary.getFinalSummary());
        }
        return statisticInfo;
    }

    /**
     * Returns null when there is no sub result summary, no suite list, or no suite with that id;
     * calling equals on the id side tolerates suites whose result id is null.
     */
    private XML_TestSuiteSummary getSubTestSuiteSummary(XML_SubResultSummary subResultSummary, String parentResultId) {
        XML_TestSuiteSummary testSuiteSummary = null;
        if (subResultSummary == null) {
            return testSuiteSummary;
        }
        List<XML_TestSuiteSummary> testSuiteSummariesOfSub = subResultSummary.getTestSuiteSummary();
        if (CollectionUtils.isEmpty(testSuiteSummariesOfSub)) {
            return testSuiteSummary;
        }
        for (XML_TestSuiteSummary suiteSummary : testSuiteSummariesOfSub) {
            if (parentResultId.equals(suiteSummary.getResultId())) {
                testSuiteSummary = suiteSummary;
                break;
            }
        }
        return testSuiteSummary;
    }

    private void sumTestCaseResults(StatisticInfo statisticInfo, XML_TestCaseSummary testCaseSummary) {
        // Each level of the test case tree may be absent, and any missing level contributes
        // nothing.
        if (testCaseSummary == null) {
            return;
        }
        XML_TestCaseResults testCaseResults = testCaseSummary.getTestCaseResults();
        if (testCaseResults == null) {
            return;
        }
        List<XML_TestCaseResult> testCaseResultList = testCaseResults.getTestCaseResult();
        if (CollectionUtils.isEmpty(testCaseResultList)) {
            return;
        }
        for (XML_TestCaseResult testCaseResult : testCaseResultList) {
            // Each result adds to the shared totals in statisticInfo, so the order of the results
            // does not matter.
            sumTestCaseResultStatistic(statisticInfo, testCaseResult);
        }
    }

    private void sumInitalSummary(StatisticInfo statisticInfo, XML_InitialSummary initialSummary) {
        // Initial and final summaries add to the same totals as the test case results.
        if (initialSummary == null) {
            return;
        }
        sumCheckStats(statisticInfo, initialSummary.getCheckStats());
        sumErrWarnStats(statisticInfo, initialSummary.getEWStats());
    }

    private void sumFinalSummary(StatisticInfo statisticInfo, XML_FinalSummary finalSummary) {
        if (finalSummary == null) {
            return;
        }
        sumCheckStats(statisticInfo, finalSummary.getCheckStats());
        sumErrWarnStats(statisticInfo, finalSummary.getEWStats());
    }

    private void sumCheckStats(StatisticInfo statisticInfo, XML_CheckStats checkStats) {
        XML_CheckStats newCheckStats = statisticInfo.getCheckStats();
        // Failed and ignored counts go through CPUtils.valueOrZero, but passed is added directly,
        // so source check stats must carry a passed count or BigInteger.add throws
        // NullPointerException.
        if (checkStats != null) {
            newCheckStats.setPassed(newCheckStats.getPassed().add(checkStats.getPassed()));
            newCheckStats.setFailed(newCheckStats.getFailed().add(CPUtils.valueOrZero(checkStats.getFailed())));
            newCheckStats.setIgnoredFail(newCheckStats.getIgnoredFail().add(CPUtils.valueOrZero(checkStats.getIgnoredFail())));
            // Value is recomputed from the running counters after each addition, so it matches
            // them after every call.
            newCheckStats.setValue(CPUtils.sumValueOfCheckStats(newCheckStats));
        }
    }

    private void sumErrWarnStats(StatisticInfo statisticInfo, XML_ErrWarnStats errWarnStats) {
        XML_ErrWarnStats newErrWarnStats = statisticInfo.getErrWarnStats();
        // Error and warning are both added directly, so the source stats must carry both.
        if (errWarnStats != null) {
            newErrWarnStats.setError(newErrWarnStats.getError().add(errWarnStats.getError()));
            newErrWarnStats.setWarning(newErrWarnStats.getWarning().add(errWarnStats.getWarning()));
            newErrWarnStats.setValue(CPUtils.sumValueOfErrWarnStats(newErrWarnStats));
        }
    }

    private void sumTestCaseResultStatistic(StatisticInfo statisticInfo, XML_TestCaseResult testCaseResult) {
        // A test case result is summed the same way as a summary: its check stats and its
        // error/warning stats.
        sumCheckStats(statisticInfo, testCaseResult.getCheckStats());
        sumErrWarnStats(statisticInfo, testCaseResult.getEWStats());
    }
}
