/*
 * Aggregates and rewrites the statistics and outcomes held in a test suite summary's XML model.
 * getTotalStatisticInfo adds up the check and error/warning counts of each module's test case,
 * initial and final summaries, and find locates the module summaries of a nested result by its id.
 * updateXMLTestSuiteSummary walks the module summaries in order: it rebuilds each test case
 * summary's totals from the individual test case results, derives the module outcome from those
 * fresh totals and counts it into the suite's TMStats, then sets objective outcomes from the tag
 * cache. After the loop the suite-level TCStats and TMStats are replaced, and a root entry
 * carrying the combined module outcome is put into the cache's modified tags. Every accumulator
 * starts from the zeroed tags built by the init and create helpers, so the add calls never meet a
 * null running total.
 */
package com.dralevel.ta.checkpicture.util;

import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_FinalSummary;
import com.dralevel.ta.core.model.xml.generated.XML_InitialSummary;
import com.dralevel.ta.core.model.xml.generated.XML_Objective;
import com.dralevel.ta.core.model.xml.generated.XML_Objectives;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_TCStats;
import com.dralevel.ta.core.model.xml.generated.XML_TMStats;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResult;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResults;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.model.result.eRESULT_STATUS;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Summary tag handler. It includes all business to handle the summary tags
 * of a result.
 */
public class SummaryTagHandler {
    /**
     * Lazy holder: the JVM creates INSTANCE when this nested class is first initialized, which
     * happens on the first getInstance call. Class initialization is synchronized by the JVM, so
     * concurrent first callers share one instance.
     */
    private static class SummaryTagHandlerInner {
        static SummaryTagHandler INSTANCE = new SummaryTagHandler();
    }

    /**
     * Returns the shared instance; the handler has no fields of its own, so all state lives in the
     * arguments passed to each method.
     */
    public static SummaryTagHandler getInstance() {
        return SummaryTagHandlerInner.INSTANCE;
    }

    /**
     * Get total statistic information from list TestModuleSummary.
     *
     * @param testModuleSummaries the list TestModuleSummary info.
     * @return total statistic information from list TestModuleSummary
     */
    public StatisticInfo getTotalStatisticInfo(List<XML_TestModuleSummary> testModuleSummaries) {
        // Null or empty input yields null rather than a zeroed StatisticInfo, so callers must
        // check for null.
        if (CollectionUtils.isEmpty(testModuleSummaries)) {
            return null;
        }

        // Both accumulators start at zero in every field and are mutated in place by
        // analyseTestModuleSummary for each non-null module; for example, two modules whose test
        // case CheckStats have passed 3 and 4 give a total passed of 7.
        XML_CheckStats checkStats = initCheckStatsTag();
        XML_ErrWarnStats errWarnStats = initErrWarnStatsTag();
        StatisticInfo totalStatisticInfo;

        // analyse all test module summary
        testModuleSummaries.stream().filter(testModuleSummary -> testModuleSummary != null)
                .forEach(testModuleSummary -> analyseTestModuleSummary(testModuleSummary, checkStats, errWarnStats));

        totalStatisticInfo = new StatisticInfo(checkStats, errWarnStats, null);

        return totalStatisticInfo;
    }

    /**
     * Find List tag of TestModuleSummary from XML_TestSuiteSummary by ResultId.
     *
     * @param objectHeader XML_TestSuiteSummary info.
     * @param resultId     Result Id info.
     * @return an Optional contain List tag of {@link XML_TestModuleSummary}
     */
    public Optional<List<XML_TestModuleSummary>> find(XML_TestSuiteSummary objectHeader, String resultId) {
        // A blank id can match nothing, so it short-circuits to empty just like a missing header.
        if (objectHeader == null || StringUtils.isBlank(resultId)) {
            return Optional.empty();
        }
        List<XML_TestModuleSummary> testModuleSummaries = objectHeader.getTestModuleSummary();
        if (CollectionUtils.isEmpty(testModuleSummaries)) {
            return Optional.empty();
        }

        // Only modules that carry a SubResultSummary with at least one nested test suite are
        // searched; the search goes one level down, to those nested suites and their direct
        // modules, and no deeper.
        return testModuleSummaries.stream().filter(tmSummary -> {
            if (tmSummary == null || tmSummary.getSubResultSummary() == null) {
                return false;
            }
            return CollectionUtils.isNotEmpty(tmSummary.getSubResultSummary().getTestSuiteSummary());
        }).map(tmSummary -> {
            // Nested suites are tried in order and the first non-empty match wins; a module with
            // no match maps to null, which the filter below drops so findFirst moves on to the
            // next module.
            for (XML_TestSuiteSummary testSuiteSummary : tmSummary.getSubResultSummary().getTestSuiteSummary()) {
                List<XML_TestModuleSummary> listTestModuleSummary = processTestSuiteSummary(testSuiteSummary, resultId);
                if (CollectionUtils.isNotEmpty(listTestModuleSummary)) {
                    return listTestModuleSummary;
                }
            }
            return null;
        }).filter(predicate -> CollectionUtils.isNotEmpty(predicate)).findFirst();
    }

    /**
     * Process TestSuiteSummary.
     *
     * @param testSuiteSummary XML_TestSuiteSummary info
     * @param resultId         the ResultId info
     * @return list XML_TestModuleSummary from testSuiteSummary info.
     */
    private List<XML_TestModuleSummary> processTestSuiteSummary(XML_TestSuiteSummary testSuiteSummary, String resultId) {
        // A null suite returns null, which find treats as no match.
        if (testSuiteSummary == null) {
            return null;
        }

        // A suite whose own result id equals the target returns all of its non-null modules, so id
        // R1 on the suite gives every module under it; the comparison is exact and case-sensitive.
        if (resultId.equals(testSuiteSummary.getResultId())) {
            return testSuiteSummary.getTestModuleSummary().stream()
                    .filter(testModuleSummary -> testModuleSummary != null).collect(Collectors.toList());
        }

        // Otherwise only the suite's direct modules are scanned for the id.
        if (CollectionUtils.isEmpty(testSuiteSummary.getTestModuleSummary())) {
            return null;
        }

        Optional<XML_TestModuleSummary> result = testSuiteSummary.getTestModuleSummary().stream()
                .filter(testModuleSummary -> testModuleSummary != null && resultId.equals(testModuleSummary.getResultId()))
                .findFirst();

        // This branch returns at most one module, as a fixed-size single-element list; no match
        // gives null so find keeps looking.
        return result.isPresent() ? Arrays.asList(result.get()) : null;
    }

    /**
     * Analyse Test Module Summary.
     */
    private void analyseTestModuleSummary(XML_TestModuleSummary testModuleSummary, XML_CheckStats checkStats, XML_ErrWarnStats errWarnStats) {
        // checkStats
        List<XML_CheckStats> listCheckStats = getListCheckStats(testModuleSummary);
        // Null fields of each source CheckStats count as zero, while the running totals are read
        // directly because initCheckStatsTag started them at zero. The stats from the test case,
        // initial and final summaries are all added together into the caller's shared totals.
        listCheckStats.stream().filter(item -> item != null).forEach(item -> {
            BigInteger pass = item.getPassed() == null ? BigInteger.ZERO : item.getPassed();
            BigInteger fail = item.getFailed() == null ? BigInteger.ZERO : item.getFailed();
            BigInteger ignoredFail = item.getIgnoredFail() == null ? BigInteger.ZERO : item.getIgnoredFail();
            BigInteger checkStatsValue = item.getValue() == null ? BigInteger.ZERO : item.getValue();

            checkStats.setFailed(checkStats.getFailed().add(fail));
            checkStats.setPassed(checkStats.getPassed().add(pass));
            checkStats.setIgnoredFail(checkStats.getIgnoredFail().add(ignoredFail));
            checkStats.setValue(checkStats.getValue().add(checkStatsValue));
        });

        // ErrWarnStats
        List<XML_ErrWarnStats> listErrWarnStats = getListErrWarnStats(testModuleSummary);
        // Same accumulation for error/warning stats: null source fields add zero, and the shared
        // totals were zeroed by initErrWarnStatsTag.
        listErrWarnStats.stream().filter(item -> item != null).forEach(item -> {
            BigInteger error = item.getError() == null ? BigInteger.ZERO : item.getError();
            BigInteger warning = item.getWarning() == null ? BigInteger.ZERO : item.getWarning();
            BigInteger ewStatsValue = item.getValue() == null ? BigInteger.ZERO : item.getValue();

            errWarnStats.setError(errWarnStats.getError().add(error));
            errWarnStats.setWarning(errWarnStats.getWarning().add(warning));
            errWarnStats.setValue(errWarnStats.getValue().add(ewStatsValue));
        });
    }

    /**
     * Get the list XML_CheckStats of TestModuleSummary.
     *
     * @param testModuleSummary the TestModuleSummary info.
     * @return List XML_CheckStats from testModuleSummary
     */
    private List<XML_CheckStats> getListCheckStats(XML_TestModuleSummary testModuleSummary) {
        // Collects up to three CheckStats, one each from the test case, initial and final
        // summaries, in that order; absent sub-summaries or stats are left out, so the list may be
        // empty but never holds null.
        List<XML_CheckStats> listCheckStats = new ArrayList<>();
        // checkStats of TestCaseSummary
        if (testModuleSummary.getTestCaseSummary() != null && testModuleSummary.getTestCaseSummary().getCheckStats() != null) {
            listCheckStats.add(testModuleSummary.getTestCaseSummary().getCheckStats());
        }

        // checkStats of InitialSummary
        if (testModuleSummary.getInitialSummary() != null && testModuleSummary.getInitialSummary().getCheckStats() != null) {
            listCheckStats.add(testModuleSummary.getInitialSummary().getCheckStats());
        }

        // checkStats of FinalSummary
        if (testModuleSummary.getFinalSummary() != null && testModuleSummary.getFinalSummary().getCheckStats() != null) {
            listCheckStats.add(testModuleSummary.getFinalSummary().getCheckStats());
        }

        return listCheckStats;
    }

    /**
     * Get the list XML_ErrWarnStats of TestModuleSummary.
     */
    private List<XML_ErrWarnStats> getListErrWarnStats(XML_TestModuleSummary testModuleSummary) {
        // Same collection as getListCheckStats but for error/warning stats: at most three entries,
        // none of them null.
        List<XML_ErrWarnStats> listErrWarnStats = new ArrayList<>();
        // ewStats of TestCaseSummary
        if (testModuleSummary.getTestCaseSummary() != null && testModuleSummary.getTestCaseSummary().getEWStats() != null) {
            listErrWarnStats.add(testModuleSummary.getTestCaseSummary().getEWStats());
        }

        // ewStats of InitialSummary
        if (testModuleSummary.getInitialSummary() != null && testModuleSummary.getInitialSummary().getEWStats() != null) {
            listErrWarnStats.add(testModuleSummary.getInitialSummary().getEWStats());
        }

        // ewStats of FinalSummary
        if (testModuleSummary.getFinalSummary() != null && testModuleSummary.getFinalSummary().getEWStats() != null) {
            listErrWarnStats.add(testModuleSummary.getFinalSummary().getEWStats());
        }

        return listErrWarnStats;
    }

    /**
     * Get the list XML_PicCheckStats of TestModuleSummary.
     *
     * @param testModuleSummary the TestModuleSummary info.
     * @return List XML_PicCheckStats from testModuleSummary
     */
    private List<XML_PicCheckStats> getListPicCheckStats(XML_TestModuleSummary testModuleSummary) {
        // Gathers the picture check stats of the test case, initial and final summaries, skipping
        // any that are absent; only generateTestModulePicCheckStats uses it.
        List<XML_PicCheckStats> listPicCheckStat = new ArrayList<>();

        if (testModuleSummary.getTestCaseSummary() != null && testModuleSummary.getTestCaseSummary().getPicStats() != null) {
            listPicCheckStat.add(testModuleSummary.getTestCaseSummary().getPicStats());
        }

        if (testModuleSummary.getInitialSummary() != null && testModuleSummary.getInitialSummary().getPicStats() != null) {
            listPicCheckStat.add(testModuleSummary.getInitialSummary().getPicStats());
        }

        if (testModuleSummary.getFinalSummary() != null && testModuleSummary.getFinalSummary().getPicStats() != null) {
            listPicCheckStat.add(testModuleSummary.getFinalSummary().getPicStats());
        }

        return listPicCheckStat;
    }

    /**
     * Updates the Summary log.
     *
     * @param objectHeader XML_TestSuiteSummary info.
     * @param tagCache     TagCache info.
     */
    public void updateXMLTestSuiteSummary(XML_TestSuiteSummary objectHeader, TagCache tagCache) throws Exception {
        // Nothing is recalculated unless the cache reports modified tags; with none, the header
        // keeps its existing statistics and outcomes.
        if (objectHeader == null || tagCache == null || MapUtils.isEmpty(tagCache.getModifiedTags())) {
            return;
        }

        // updateRootTag later puts the root entry into this map.
        Map<String, TagInfo> modifiedTags = tagCache.getModifiedTags();
        List<XML_TestModuleSummary> testModuleSummaries = objectHeader.getTestModuleSummary();
        if (CollectionUtils.isEmpty(testModuleSummaries)) {
            return;
        }

        // Fresh zeroed suite totals: the header's previous TCStats and TMStats are not read, but
        // are replaced by these sums over the current modules.
        XML_TCStats tcStats = createXMLTCStats();
        XML_TMStats tmStats = createXMLTMStats();
        // The order of the three calls matters. updateTestCaseResult rewrites the test case
        // summary's CheckStats and EWStats, dropping zero ones, and updateTMStats then reads those
        // rewritten values to derive the module outcome. If generateObjectiveOutcome throws
        // partway, earlier modules are already rewritten while the header totals below are never
        // set.
        for (XML_TestModuleSummary tmSummary : testModuleSummaries) {
            if (tmSummary == null) {
                continue;
            }
            //Update TestCaseResults of TestCaseSummary
            updateTestCaseResult(tmSummary, tcStats);

            //Update TMStats of TestSuiteSumary
            updateTMStats(tmSummary, tmStats);

            // Update Objectives of TestSuiteSumary
            updateObjectives(tmSummary, tagCache.getTestObjectiveMapping());
        }

        // Set only after every module has been processed, so the totals cover all non-null
        // modules.
        objectHeader.setTCStats(tcStats);
        // The root outcome is computed after the loop because it reads the module outcomes that
        // updateTMStats has just set.
        objectHeader.setTMStats(tmStats);

        // Update Outcome of Results tag
        updateRootTag(testModuleSummaries, modifiedTags);
    }

    /**
     * Update root tag.
     *
     * @param testModuleSummaries the List XML_TestModuleSummary info.
     * @param modifiedTags        map modified tags info.
     */
    private void updateRootTag(List<XML_TestModuleSummary> testModuleSummaries, Map<String, TagInfo> modifiedTags) {
        // Builds a TagInfo for the root result tag that holds only the outcome attribute, and
        // stores it under the root tag name, replacing any earlier entry with that key.
        TagInfo rootInfo = new TagInfo();
        Map<String, String> properties = new HashMap<>();
        properties.put(Constants.OUTCOME_ATTRIBUTE_NAME, generateRootOutcome(testModuleSummaries));
        rootInfo.setProperties(properties);
        rootInfo.setHierarchicalName(Constants.RSLT_TAG_NAME);
        modifiedTags.put(Constants.RSLT_TAG_NAME, rootInfo);
    }

    /**
     * Generate root outcome.
     *
     * @param testModuleSummaries the List of XML_TestModuleSummary info
     * @return the root outcome.
     */
    private String generateRootOutcome(List<XML_TestModuleSummary> testModuleSummaries) {
        // Counts modules by outcome, comparing case-insensitively. Modules with a blank outcome,
        // PASSED or any other value are not counted, so modules FAILED, PASSED, FAILED give
        // totalFail 2 and the other two counts 0.
        BigInteger totalFail = BigInteger.ZERO;
        BigInteger totalPassWithKnowBug = BigInteger.ZERO;
        BigInteger totalPassWithWarningError = BigInteger.ZERO;

        for (XML_TestModuleSummary tmSummary : testModuleSummaries) {
            if (tmSummary == null || StringUtils.isBlank(tmSummary.getOutcome())) {
                continue;
            }

            String outcomeTestModuleSummary = tmSummary.getOutcome();
            if (eRESULT_STATUS.FAILED.toString().equalsIgnoreCase(outcomeTestModuleSummary)) {
                totalFail = totalFail.add(BigInteger.ONE);
            } else if (eRESULT_STATUS.PASSED_WITH_KNOWN_BUG.toString().equalsIgnoreCase(outcomeTestModuleSummary)) {
                totalPassWithKnowBug = totalPassWithKnowBug.add(BigInteger.ONE);
            } else if (eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS.toString().equalsIgnoreCase(outcomeTestModuleSummary)) {
                totalPassWithWarningError = totalPassWithWarningError.add(BigInteger.ONE);
            }
        }

        // The counts go to CPUtils.generateOutcome in the order fail, warning/error, known bug,
        // the same call that generateTestModuleOutcome uses per module.
        return CPUtils.generateOutcome(totalFail, totalPassWithWarningError, totalPassWithKnowBug);
    }

    /**
     * Update Objective of TestModuleSummary.
     *
     * @param tmSummary XML_TestModuleSummary info.
     */
    private void updateObjectives(XML_TestModuleSummary tmSummary, Map<String, List<TagInfo>> testObjectiveMapping) throws NullPointerException {
        // Without a mapping or objectives there is nothing to update, and existing objective
        // outcomes stay as they are.
        if (MapUtils.isEmpty(testObjectiveMapping) || (tmSummary.getObjectives() == null)) {
            return;
        }

        XML_Objectives objectives = tmSummary.getObjectives();

        // Each non-null objective is looked up by its id; an id absent from the mapping gives a
        // null list, which generateObjectiveOutcome turns into an empty outcome string that
        // overwrites any previous value.
        for (XML_Objective objective : objectives.getObjective()) {
            if (objective == null) {
                continue;
            }

            // get list verification points related to this objective
            List<TagInfo> tagInfos = testObjectiveMapping.get(objective.getId());
            // Generate Outcome Info for Objective tag.
            objective.setOutcome(generateObjectiveOutcome(tagInfos));
        }
    }

    /**
     * Generate Outcome info for Objective tag.
     *
     * @param tagInfos the tag info.
     * @return the outcome info.
     * @throws NullPointerException throws when outcome attribute is Blank.
     */
    private String generateObjectiveOutcome(List<TagInfo> tagInfos) throws NullPointerException {
        // No linked tags gives an empty outcome rather than PASSED.
        if (CollectionUtils.isEmpty(tagInfos)) {
            return "";
        }

        // Keeps the outcome attribute of each non-null tag that has a non-blank one; tags without
        // an outcome are ignored unless every one of them lacks it.
        List<String> outcomes = tagInfos.stream().filter(tagInfo -> {
            if (tagInfo == null) {
                return false;
            }
            String outcome = tagInfo.getAttribute(Constants.OUTCOME_ATTRIBUTE_NAME);
            return StringUtils.isNotBlank(outcome);
        }).map(tagInfo -> tagInfo.getAttribute(Constants.OUTCOME_ATTRIBUTE_NAME)).collect(Collectors.toList());

        // Linked tags that all lack an outcome count as an error: the exception propagates through
        // updateObjectives and out of updateXMLTestSuiteSummary.
        if (CollectionUtils.isEmpty(outcomes)) {
            throw new NullPointerException("Outcome of Objective tag is empty.");
        }

        //eRESULT_STATUS.FAILED
        if (outcomes.contains(eRESULT_STATUS.FAILED.toString())) {
            // Precedence is FAILED, then PASSED_WITH_WARNING_ERRORS, then PASSED_WITH_KNOWN_BUG,
            // else PASSED, so outcomes PASSED, PASSED_WITH_KNOWN_BUG, FAILED give FAILED. contains
            // matches exact case, so only outcomes spelled exactly like the enum strings count
            // toward the first three levels.
            return eRESULT_STATUS.FAILED.toString();
        }
        //eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS
        if (outcomes.contains(eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS.toString())) {
            return eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS.toString();
        }
        //eRESULT_STATUS.PASSED_WITH_KNOWN_BUG
        if (outcomes.contains(eRESULT_STATUS.PASSED_WITH_KNOWN_BUG.toString())) {
            return eRESULT_STATUS.PASSED_WITH_KNOWN_BUG.toString();
        }

        // Reached when no linked outcome matches the three higher levels, which includes outcomes
        // that are plain PASSED or unrecognised.
        return eRESULT_STATUS.PASSED.toString();
    }

    /**
     * Initialization XML_TCStats with default value.
     *
     * @return initialized XML_TCStats.
     */
    private XML_TCStats createXMLTCStats() {
        // All six counters start at zero so updateTCStats and the suite-level sums can add to them
        // directly; this is used both for each module's test case totals and for the suite totals.
        XML_TCStats tcStats = new XML_TCStats();
        tcStats.setPassed(BigInteger.ZERO);
        tcStats.setFailed(BigInteger.ZERO);
        tcStats.setPassWithWarningError(BigInteger.ZERO);
        tcStats.setPassWithKnownBug(BigInteger.ZERO);
        tcStats.setValue(BigInteger.ZERO);
        tcStats.setNotRun(BigInteger.ZERO);

        return tcStats;
    }

    /**
     * Initialization XML_TMStats with default value.
     */
    private XML_TMStats createXMLTMStats() {
        // Zeroed start for the suite's module counts; NotRun stays zero because updateTMStats
        // never changes it.
        XML_TMStats tmStats = new XML_TMStats();
        tmStats.setPassed(BigInteger.ZERO);
        tmStats.setFailed(BigInteger.ZERO);
        tmStats.setNotRun(BigInteger.ZERO);
        tmStats.setPassWithWarningError(BigInteger.ZERO);
        tmStats.setPassWithKnownBug(BigInteger.ZERO);
        tmStats.setValue(BigInteger.ZERO);

        return tmStats;
    }

    /**
     * Generate outcome for test module summary.
     */
    private String generateTestModuleOutcome(XML_TestModuleSummary tmSummary) {
        // Derives one module's outcome from its sub-summaries' current stats, not from its stored
        // outcome.
        BigInteger totalFailed = BigInteger.ZERO;
        BigInteger totalPassedWithWarningErrors = BigInteger.ZERO;
        BigInteger totalIgnoreFail = BigInteger.ZERO;

        List<XML_CheckStats> listCheckStats = new ArrayList<>();
        List<XML_ErrWarnStats> listErrWarnStats = new ArrayList<>();

        // Unlike getListCheckStats, the stats are added here even when null; the loops below skip
        // the null ones.
        XML_TestCaseSummary testCaseSummary = tmSummary.getTestCaseSummary();
        if (testCaseSummary != null) {
            listCheckStats.add(testCaseSummary.getCheckStats());
            listErrWarnStats.add(testCaseSummary.getEWStats());
        }

        XML_InitialSummary initialSummary = tmSummary.getInitialSummary();
        if (initialSummary != null) {
            listCheckStats.add(initialSummary.getCheckStats());
            listErrWarnStats.add(initialSummary.getEWStats());
        }

        XML_FinalSummary finalSummary = tmSummary.getFinalSummary();
        if (finalSummary != null) {
            listCheckStats.add(finalSummary.getCheckStats());
            listErrWarnStats.add(finalSummary.getEWStats());
        }

        // Failed and ignored-fail counts are summed across the three sub-summaries, with null
        // counts treated as zero by CPUtils.valueOrZero; passed counts play no part.
        for (XML_CheckStats checkStats : listCheckStats) {
            if (checkStats != null) {
                totalFailed = totalFailed.add(CPUtils.valueOrZero(checkStats.getFailed()));
                totalIgnoreFail = totalIgnoreFail.add(CPUtils.valueOrZero(checkStats.getIgnoredFail()));
            }
        }

        // The error/warning part uses each stats' total value, not error and warning separately;
        // for example, a test case EW value of 2 and a final EW value of 1 give 3.
        for (XML_ErrWarnStats errWarnStats : listErrWarnStats) {
            if (errWarnStats != null) {
                totalPassedWithWarningErrors = totalPassedWithWarningErrors.add(errWarnStats.getValue());
            }
        }

        // Argument order matches the root outcome call, with the ignored-fail total in the
        // known-bug position.
        return CPUtils.generateOutcome(totalFailed, totalPassedWithWarningErrors, totalIgnoreFail);
    }

    /**
     * Generate Picture Check Statistics for Test Module Summary.
     */
    private XML_PicCheckStats generateTestModulePicCheckStats(XML_TestModuleSummary tmSummary) {
        // When no sub-summary has picture stats, the result is a zeroed tag, which updateTMStats
        // reads as a zero value.
        List<XML_PicCheckStats> listPicCheckStat = getListPicCheckStats(tmSummary);
        if (CollectionUtils.isEmpty(listPicCheckStat)) {
            return initPicCheckStatsTag();
        }

        // Only the two per-kind counts are summed; the value is derived from them afterwards
        // instead of summing the source values.
        BigInteger noBaseLinePic = BigInteger.ZERO;
        BigInteger failedWOConfir = BigInteger.ZERO;

        for (XML_PicCheckStats picCheckStatsItem : listPicCheckStat) {
            if (picCheckStatsItem != null) {
                noBaseLinePic = noBaseLinePic.add(picCheckStatsItem.getNoBaseLinePic());
                failedWOConfir = failedWOConfir.add(picCheckStatsItem.getFailedWOConfir());
            }
        }

        XML_PicCheckStats picCheckStats = initPicCheckStatsTag();
        picCheckStats.setFailedWOConfir(failedWOConfir);
        picCheckStats.setNoBaseLinePic(noBaseLinePic);
        // The value comes from the two summed counts through CPUtils.sumValueOfPictureWarnStats,
        // and updateTMStats tests it against zero.
        picCheckStats.setValue(CPUtils.sumValueOfPictureWarnStats(picCheckStats));

        return picCheckStats;
    }

    /**
     * Updates TMStats.
     *
     * @param tmSummary the XML_TestModuleSummary info.
     * @param tmStats   the XML_TMStats info.
     */
    private void updateTMStats(XML_TestModuleSummary tmSummary, XML_TMStats tmStats) {
        // Guard for direct callers; the loop in updateXMLTestSuiteSummary already skips null
        // modules.
        if (tmSummary == null || tmStats == null) {
            return;
        }

        // The stored module outcome is overwritten with one derived from the freshly rewritten
        // stats, and generateRootOutcome later reads this value.
        String outcome = generateTestModuleOutcome(tmSummary);
        tmSummary.setOutcome(outcome);
        // Remove the PicStats of the test module when it has no picture check value
        XML_PicCheckStats picCheckStats = generateTestModulePicCheckStats(tmSummary);
        // The computed stats are used only for this test: a zero value removes the module's
        // PicStats, and otherwise the existing PicStats is left as it is.
        if (picCheckStats.getValue().intValue() == 0) {
            tmSummary.setPicStats(null);
        }

        //Summary TMStats
        BigInteger passed = tmStats.getPassed();
        BigInteger failed = tmStats.getFailed();
        BigInteger passedWithWarningErrors = tmStats.getPassWithWarningError();
        BigInteger passedWithKnownBug = tmStats.getPassWithKnownBug();

        // Adds one to the counter matching the module outcome, case-insensitively; an outcome
        // matching none of the four, such as an empty string, changes no counter, though value is
        // still rewritten below.
        if (eRESULT_STATUS.PASSED_WITH_KNOWN_BUG.toString().equalsIgnoreCase(outcome)) {
            passedWithKnownBug = passedWithKnownBug.add(BigInteger.ONE);
        } else if (eRESULT_STATUS.PASSED.toString().equalsIgnoreCase(outcome)) {
            passed = passed.add(BigInteger.ONE);
        } else if (eRESULT_STATUS.FAILED.toString().equalsIgnoreCase(outcome)) {
            failed = failed.add(BigInteger.ONE);
        } else if (eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS.toString().equalsIgnoreCase(outcome)) {
            passedWithWarningErrors = passedWithWarningErrors.add(BigInteger.ONE);
        }

        // The value is recomputed by CPUtils.sumElementValue from the four running counters after
        // each module, so it reflects every module processed so far.
        BigInteger value = CPUtils.sumElementValue(passed, failed, passedWithWarningErrors, passedWithKnownBug);

        tmStats.setPassed(passed);
        tmStats.setFailed(failed);
        tmStats.setPassWithWarningError(passedWithWarningErrors);
        tmStats.setPassWithKnownBug(passedWithKnownBug);
        tmStats.setValue(value);
    }

    /**
     * Updates the TestCaseResult data for every Test Case Summary, such as:
     * Checkstep, Error/Warning statistic, Picture statistic. Relates Object:
     * TestModuleSummary, TCStats
     *
     * @param tmSummary XML_TestModuleSummary info.
     */
    private void updateTestCaseResult(XML_TestModuleSummary tmSummary, XML_TCStats stats) {
        // Modules without a test case summary or without test case results keep their existing
        // stats and add nothing to the suite TCStats.
        XML_TestCaseSummary testCaseSummary = tmSummary.getTestCaseSummary();
        if (testCaseSummary == null) {
            return;
        }

        XML_TestCaseResults testCaseResults = testCaseSummary.getTestCaseResults();
        if (testCaseResults == null) {
            return;
        }

        // Per-module accumulators, all zero, so a module's previous test case totals are discarded
        // and rebuilt from its results.
        XML_TCStats tcStats = createXMLTCStats();
        XML_CheckStats checkStats = initCheckStatsTag();
        XML_ErrWarnStats errWarnStats = initErrWarnStatsTag();
        XML_PicCheckStats picCheckStats = initPicCheckStatsTag();

        // Each non-null result is counted once in each of the four statistics; a result lacking a
        // given stats block adds nothing to that one.
        for (XML_TestCaseResult tcResult : testCaseResults.getTestCaseResult()) {
            if (tcResult == null) {
                continue;
            }

            //Update TCStats of TestCaseSummary
            updateTCStats(tcStats, tcResult);

            // Update CheckStats of TestCaseSummary
            updateCheckStatsOfTestCaseSummary(checkStats, tcResult);

            //Update ErrWarnStats of TestCaseSummary
            updateEWStatsOfTestCaseSummary(errWarnStats, tcResult);

            //Update PicCheckStats of TestCaseSummary
            updatePicCheckStatsOfTestCaseSummary(picCheckStats, tcResult);
        }

        //Update values for TestCaseSummary
        ///TCStats
        testCaseSummary.setTCStats(tcStats);

        //Update CheckStats
        testCaseSummary.setCheckStats(checkStats);
        // if the value of CheckStats = 0 -> testCaseSummary have to set CheckStats = null
        if (BigInteger.ZERO.equals(checkStats.getValue())) {
            testCaseSummary.setCheckStats(null);
        }

        //Update EWStats
        testCaseSummary.setEWStats(errWarnStats);
        // Same rule for error/warning stats: a zero total value removes the tag, which
        // generateTestModuleOutcome then sees as null and skips.
        if (BigInteger.ZERO.equals(errWarnStats.getValue())) {
            testCaseSummary.setEWStats(null);
        }

        //Update PicStats
        testCaseSummary.setPicStats(picCheckStats);
        // A zero picture value also removes PicStats from the test case summary; the decision uses
        // the summed value fields of the results, not the per-kind counts.
        if (BigInteger.ZERO.equals(picCheckStats.getValue())) {
            testCaseSummary.setPicStats(null);
        }

        // Sum data for sub object
        stats.setNotRun(stats.getNotRun().add(tcStats.getNotRun()));
        stats.setFailed(stats.getFailed().add(tcStats.getFailed()));
        stats.setPassed(stats.getPassed().add(tcStats.getPassed()));
        stats.setPassWithWarningError(stats.getPassWithWarningError().add(tcStats.getPassWithWarningError()));
        stats.setPassWithKnownBug(stats.getPassWithKnownBug().add(tcStats.getPassWithKnownBug()));
        // The suite value is the sum of the module values, each already computed by updateTCStats.
        stats.setValue(stats.getValue().add(tcStats.getValue()));
    }

    /**
     * Update picture statistic of TestCaseResult to XML_PicCheckStats.
     */
    private void updatePicCheckStatsOfTestCaseSummary(XML_PicCheckStats picCheckStats, XML_TestCaseResult tcResult) {
        // Results without picture stats are skipped; null counts inside them add zero.
        if (tcResult == null || tcResult.getPicStats() == null) {
            return;
        }

        XML_PicCheckStats tcResultPicCheckStats = tcResult.getPicStats();
        BigInteger failedWOConfir = tcResultPicCheckStats.getFailedWOConfir() == null ? BigInteger.ZERO : tcResultPicCheckStats.getFailedWOConfir();
        BigInteger noBaseLinePic = tcResultPicCheckStats.getNoBaseLinePic() == null ? BigInteger.ZERO : tcResultPicCheckStats.getNoBaseLinePic();
        BigInteger value = tcResultPicCheckStats.getValue() == null ? BigInteger.ZERO : tcResultPicCheckStats.getValue();

        // The source value is added as stored rather than recomputed from the two counts, unlike
        // in generateTestModulePicCheckStats.
        picCheckStats.setFailedWOConfir(picCheckStats.getFailedWOConfir().add(failedWOConfir));
        picCheckStats.setNoBaseLinePic(picCheckStats.getNoBaseLinePic().add(noBaseLinePic));
        picCheckStats.setValue(picCheckStats.getValue().add(value));
    }

    /**
     * Update error and warning statistic of TestCaseResult to XML_ErrWarnStats.
     *
     * @param errWarnStats the XML_ErrWarnStats to update.
     * @param tcResult     TestCaseResult info.
     */
    private void updateEWStatsOfTestCaseSummary(XML_ErrWarnStats errWarnStats, XML_TestCaseResult tcResult) {
        // Same pattern for error/warning stats: null fields of the result add zero, and the
        // running totals rely on initErrWarnStatsTag having zeroed them.
        if (tcResult == null || tcResult.getEWStats() == null) {
            return;
        }

        XML_ErrWarnStats tcResultEWStats = tcResult.getEWStats();
        BigInteger error = tcResultEWStats.getError() == null ? BigInteger.ZERO : tcResultEWStats.getError();
        BigInteger warning = tcResultEWStats.getWarning() == null ? BigInteger.ZERO : tcResultEWStats.getWarning();
        BigInteger value = tcResultEWStats.getValue() == null ? BigInteger.ZERO : tcResultEWStats.getValue();

        errWarnStats.setError(errWarnStats.getError().add(error));
        errWarnStats.setWarning(errWarnStats.getWarning().add(warning));
        errWarnStats.setValue(errWarnStats.getValue().add(value));
    }

    /**
     * Updates checkstep statistic of TestCaseResult to XML_CheckStats.
     *
     * @param checkStats the CheckStats of TestCaseSummary to update.
     * @param tcResult   the TestCaseResult info.
     */
    private void updateCheckStatsOfTestCaseSummary(XML_CheckStats checkStats, XML_TestCaseResult tcResult) {
        // Adds the result's check step counts into the module totals; for example, results with
        // passed 2, failed 1 and then passed 3 give passed 5 and failed 1.
        if (tcResult == null || tcResult.getCheckStats() == null) {
            return;
        }
        XML_CheckStats tcResultCheckStats = tcResult.getCheckStats();
        BigInteger pass = tcResultCheckStats.getPassed() == null ? BigInteger.ZERO : tcResultCheckStats.getPassed();
        BigInteger fail = tcResultCheckStats.getFailed() == null ? BigInteger.ZERO : tcResultCheckStats.getFailed();
        BigInteger ignoredFail = tcResultCheckStats.getIgnoredFail() == null ? BigInteger.ZERO : tcResultCheckStats.getIgnoredFail();
        BigInteger value = tcResultCheckStats.getValue() == null ? BigInteger.ZERO : tcResultCheckStats.getValue();

        checkStats.setPassed(checkStats.getPassed().add(pass));
        checkStats.setFailed(checkStats.getFailed().add(fail));
        checkStats.setIgnoredFail(checkStats.getIgnoredFail().add(ignoredFail));
        checkStats.setValue(checkStats.getValue().add(value));
    }

    /**
     * Update TCStats of TestCaseSummary.
     */
    private void updateTCStats(XML_TCStats tcStats, XML_TestCaseResult tcResult) {
        // A blank outcome leaves the counters untouched, so that result is not counted anywhere in
        // TCStats.
        if (tcStats == null || tcResult == null || StringUtils.isBlank(tcResult.getOutcome())) {
            return;
        }

        String outcome = tcResult.getOutcome();

        BigInteger passed = tcStats.getPassed();
        BigInteger failed = tcStats.getFailed();
        // NotRun is read and written back unchanged, because no outcome increments it here.
        BigInteger notRun = tcStats.getNotRun();
        BigInteger passedWithKnownBug = tcStats.getPassWithKnownBug();
        BigInteger passedWithWarningErrors = tcStats.getPassWithWarningError();

        // Case-insensitive match on the outcome; for example, outcomes passed, FAILED and Passed
        // for three results give passed 2 and failed 1.
        if (eRESULT_STATUS.PASSED_WITH_KNOWN_BUG.toString().equalsIgnoreCase(outcome)) {
            passedWithKnownBug = passedWithKnownBug.add(BigInteger.ONE);
        } else if (eRESULT_STATUS.PASSED.toString().equalsIgnoreCase(outcome)) {
            passed = passed.add(BigInteger.ONE);
        } else if (eRESULT_STATUS.FAILED.toString().equalsIgnoreCase(outcome)) {
            failed = failed.add(BigInteger.ONE);
        } else if (eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS.toString().equalsIgnoreCase(outcome)) {
            passedWithWarningErrors = passedWithWarningErrors.add(BigInteger.ONE);
        }

        // The value is recomputed from the four outcome counters after each result, and NotRun is
        // not among the arguments.
        BigInteger value = CPUtils.sumElementValue(passed, failed, passedWithKnownBug, passedWithWarningErrors);

        tcStats.setPassed(passed);
        tcStats.setFailed(failed);
        tcStats.setNotRun(notRun);
        tcStats.setPassWithKnownBug(passedWithKnownBug);
        tcStats.setPassWithWarningError(passedWithWarningErrors);
        tcStats.setValue(value);
    }

    /**
     * Initialize CheckStats tag with default value.
     */
    private XML_CheckStats initCheckStatsTag() {
        // Zeroed start for check step totals; the add calls in analyseTestModuleSummary and
        // updateCheckStatsOfTestCaseSummary read these getters without null checks.
        XML_CheckStats checkStats = new XML_CheckStats();
        checkStats.setFailed(BigInteger.ZERO);
        checkStats.setIgnoredFail(BigInteger.ZERO);
        checkStats.setPassed(BigInteger.ZERO);
        checkStats.setValue(BigInteger.ZERO);

        return checkStats;
    }

    /**
     * Initialize ErrWarnStats tag with default value.
     */
    private XML_ErrWarnStats initErrWarnStatsTag() {
        // Zeroed start for error/warning totals, which the error/warning accumulators rely on in
        // the same way.
        XML_ErrWarnStats errWarnStats = new XML_ErrWarnStats();
        errWarnStats.setError(BigInteger.ZERO);
        errWarnStats.setWarning(BigInteger.ZERO);
        errWarnStats.setValue(BigInteger.ZERO);

        return errWarnStats;
    }

    /**
     * Initialize PicCheckStats tag with default value.
     */
    private XML_PicCheckStats initPicCheckStatsTag() {
        // Zeroed start for picture totals; it is also returned as is when a module has no picture
        // stats, giving a value of zero.
        XML_PicCheckStats picCheckStats = new XML_PicCheckStats();
        picCheckStats.setFailedWOConfir(BigInteger.ZERO);
        picCheckStats.setNoBaseLinePic(BigInteger.ZERO);
        picCheckStats.setValue(BigInteger.ZERO);

        return picCheckStats;
    }
}
