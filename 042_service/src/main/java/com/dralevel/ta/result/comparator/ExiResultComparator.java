/*
 * Builds a ComparisonResult for two EXI result files by reading both into XML_Result models, then
 * pairing their test cases by id under one test module root. Each test case pair records baseline
 * and selected outcomes and one check in its IdenticalInfo, and the root sums those counts so its
 * verdict reflects all children. Header info, date and time info and summed check and
 * error/warning counts come from each model separately. Any exception along the way is logged and
 * turns the whole comparison into null.
 */
package com.dralevel.ta.result.comparator;

import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.comparison.ComparisonBlockInfo;
import com.dralevel.ta.result.model.comparison.ComparisonDetails;
import com.dralevel.ta.result.model.comparison.ComparisonInformation;
import com.dralevel.ta.result.model.comparison.ComparisonPair;
import com.dralevel.ta.result.model.comparison.ComparisonResult;
import com.dralevel.ta.result.model.comparison.ComparisonSummary;
import com.dralevel.ta.result.model.comparison.ComparisonType;
import com.dralevel.ta.result.model.comparison.PairResult;
import com.dralevel.ta.result.model.comparison.summary.CountingInfo;
import com.dralevel.ta.result.model.comparison.summary.DateTimeInfo;
import com.dralevel.ta.result.model.comparison.summary.IdenticalInfo;
import com.dralevel.ta.result.model.service.ResultComparator;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Compares two EXI results test case by test case (matched by id): each test case is one compared
 * check, identical when both outcomes agree, a new fail when only the selected run failed, a
 * resolved fail when only the baseline failed. Counts are the sums of the test cases' check and
 * error/warning statistics. Found by ResultComparingService through the manifest entry
 * "Comparators: EXI:com.dralevel.ta.result.comparator.ExiResultComparator".
 */
public class ExiResultComparator extends ResultComparator {

    /**
     * Matched case-insensitively against outcome texts, so "Failed" and "FAILED" also count as a
     * fail.
     */
    private static final String FAILED = "failed";

    @Override
    public void registerComparator() {
        // Only the EXI type is registered; the handler is this object's compare method.
        handlers.put(RESULT_TYPE.EXI, this::compare);
    }

    /** Null when a file is missing or cannot be read (the error is logged). */
    public ComparisonResult compare(File baselineFile, File selectedFile) {
        try {
            XML_Result baseline = read(baselineFile);
            XML_Result selected = read(selectedFile);

            ComparisonInformation info = new ComparisonInformation();
            info.setBaselineInfo(blockInfo(baseline));
            info.setSelectedInfo(blockInfo(selected));

            // The root has no parent and is named after the selected run, not the baseline.
            ComparisonPair root = new OutcomePair(ComparisonType.TEST_MODULE, null);
            root.getAttributes().put("name", selected.getName());
            Map<String, XML_TestCase> baselineCases = testCases(baseline);
            Map<String, XML_TestCase> selectedCases = testCases(selected);
            // Used as an ordered set (the Boolean is never read): baseline ids keep their order,
            // and ids only in the selected run are appended after them.
            Map<String, Boolean> ids = new LinkedHashMap<>();
            baselineCases.keySet().forEach(id -> ids.put(id, true));
            selectedCases.keySet().forEach(id -> ids.put(id, true));
            for (String id : ids.keySet()) {
                ComparisonPair pair = comparePair(id, baselineCases.get(id), selectedCases.get(id), root);
                root.getChildren().add(pair);
                // Adding each child's counts into the root lets the root's OutcomePair verdict
                // follow the worst child, e.g. one new fail among ten passes makes the root
                // NEW_FAIL.
                root.getIdenticalInfo().increase(pair.getIdenticalInfo());
            }

            ComparisonSummary summary = new ComparisonSummary();
            summary.setBaselineDateTimeInfo(dateTime(baseline));
            summary.setSelectedDateTimeInfo(dateTime(selected));
            summary.setBaselineCountingInfo(counting(baselineCases));
            summary.setSelectedCountingInfo(counting(selectedCases));
            // The summary holds the root's own counts object, not a copy made here.
            summary.setIdenticalInfo(root.getIdenticalInfo());

            ComparisonResult result = new ComparisonResult(info, summary, new ComparisonDetails(root));
            result.setBaselineFile(baselineFile);
            result.setSelectedFile(selectedFile);
            return result;
        } catch (Throwable e) {
            logger.error("compare({}, {})", baselineFile, selectedFile, e);
            return null;
        }
    }

    /**
     * At least one side is non-null because the id came from one of the two maps; a side that is
     * missing gets an empty outcome text, so it never matches the other side.
     */
    private static ComparisonPair comparePair(String id, XML_TestCase baseline, XML_TestCase selected, ComparisonPair parent) {
        ComparisonPair pair = new OutcomePair(ComparisonType.TEST_CASE, parent);
        pair.setId(id);
        // The selected case wins for the title; a missing title falls back to the id.
        XML_TestCase any = selected != null ? selected : baseline;
        pair.getAttributes().put("name", any.getTitle() != null ? any.getTitle() : id);
        // String.valueOf turns a null outcome into the text "null", which then compares equal only
        // to another null outcome.
        String baselineOutcome = baseline == null ? "" : String.valueOf(baseline.getOutcome());
        String selectedOutcome = selected == null ? "" : String.valueOf(selected.getOutcome());
        pair.getAttributes().put("baseline", baselineOutcome);
        pair.getAttributes().put("selected", selectedOutcome);
        IdenticalInfo identical = pair.getIdenticalInfo();
        // Trace: both "failed" gives one identical check and a known fail; baseline "failed" with
        // selected missing ("") gives a different check and a resolved fail; baseline "passed"
        // with selected missing gives only a different check.
        if (baselineOutcome.equals(selectedOutcome)) {
            identical.incrIdenticalChecks();
            if (FAILED.equalsIgnoreCase(selectedOutcome)) {
                identical.incrKnownFails();
            } else {
                identical.incrChecksPassed();
            }
        } else {
            identical.incrDifferentChecks();
            if (FAILED.equalsIgnoreCase(selectedOutcome)) {
                identical.incrNewFails();
            } else if (FAILED.equalsIgnoreCase(baselineOutcome)) {
                identical.incrResolvedFails();
            }
        }
        return pair;
    }

    /** A pair whose verdict follows from the counts in its identical info. */
    static final class OutcomePair extends ComparisonPair {
        OutcomePair(ComparisonType type, ComparisonPair parent) {
            super(type, null, null, parent);
        }

        /**
         * Checks in fixed priority: new fails, then resolved fails, then any difference, then
         * known fails; e.g. 0 new, 1 resolved and 3 different gives RESOLVED_FAIL.
         */
        @Override
        public PairResult compare() {
            IdenticalInfo info = getIdenticalInfo();
            if (info.getNewFails() > 0) {
                return PairResult.NEW_FAIL;
            }
            if (info.getResolvedFails() > 0) {
                return PairResult.RESOLVED_FAIL;
            }
            if (info.getDifferentChecks() > 0) {
                return PairResult.DIFF_ONLY;
            }
            return info.getKnownFails() > 0 ? PairResult.KNOWN_FAIL : PairResult.CHECKS_PASSED;
        }
    }

    /**
     * The reader is closed before returning; the list of names is passed through to the parser as
     * given.
     */
    private static XML_Result read(File file) throws Throwable {
        try (TAXMLStreamReader reader = ServiceFactory.instance().get(ResultSourceProvider.class).createReader(file)) {
            return ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, reader,
                    Arrays.asList("Ents", "Projs", "RunCfgs"));
        }
    }

    /**
     * Keyed by test case id in document order; if two cases share an id the later one replaces the
     * earlier, and a result with no run detail yields an empty map.
     */
    private static Map<String, XML_TestCase> testCases(XML_Result result) {
        Map<String, XML_TestCase> cases = new LinkedHashMap<>();
        if (result.getRunDetail() != null) {
            for (XML_TestCase testCase : result.getRunDetail().getTestCase()) {
                cases.put(testCase.getId(), testCase);
            }
        }
        return cases;
    }

    private static ComparisonBlockInfo blockInfo(XML_Result result) {
        ComparisonBlockInfo info = new ComparisonBlockInfo();
        info.setResultId(result.getId());
        info.setResultName(result.getName());
        info.setOutcome(result.getOutcome());
        info.setAUTVersion(field(result, "AUTVersion"));
        info.setRunKeyword(field(result, "Keyword"));
        XML_TestSuiteSummary summary = result.getTestSuiteSummary();
        // The test module id and location are set only when there is exactly one module summary;
        // with none or several they stay unset.
        if (summary != null && summary.getTestModuleSummary().size() == 1) {
            info.setTestModuleId(summary.getTestModuleSummary().get(0).getEntityID());
            // loc is optional; the comparison file's test module link needs a text
            info.setTestModuleLocation(Objects.toString(summary.getTestModuleSummary().get(0).getLocation(), ""));
        }
        return info;
    }

    /**
     * The first field with that name wins; a missing information block or field gives "", never
     * null.
     */
    private static String field(XML_Result result, String name) {
        if (result.getInformation() != null) {
            for (XML_Field field : result.getInformation().getField()) {
                if (name.equals(field.getName())) {
                    return field.getContent();
                }
            }
        }
        return "";
    }

    /**
     * Defaults are "" for the run date and "0" for the duration, kept when the suite summary or
     * its value is absent.
     */
    private static DateTimeInfo dateTime(XML_Result result) {
        DateTimeInfo info = new DateTimeInfo();
        info.setDateRun("");
        info.setStartTime(field(result, "StartTime"));
        info.setEndTime(field(result, "EndTime"));
        // The comparison file needs the duration as a whole number: the run's dur attribute.
        info.setDuration("0");
        XML_TestSuiteSummary summary = result.getTestSuiteSummary();
        if (summary != null && summary.getStartTime() != null) {
            // The start time is taken as epoch milliseconds and rendered with Date.toString in the
            // local time zone.
            info.setDateRun(new Date(summary.getStartTime()).toString());
        }
        if (summary != null && summary.getDuration() != null) {
            info.setDuration(String.valueOf(summary.getDuration()));
        }
        return info;
    }

    /**
     * Sums over all test cases; a case without check or error/warning stats adds nothing, and a
     * null count inside them adds 0.
     */
    private static CountingInfo counting(Map<String, XML_TestCase> testCases) {
        CountingInfo counting = new CountingInfo();
        for (XML_TestCase testCase : testCases.values()) {
            if (testCase.getCheckStats() != null) {
                counting.setPassedCount(counting.getPassedCount() + count(testCase.getCheckStats().getPassed()));
                counting.setFailedCount(counting.getFailedCount() + count(testCase.getCheckStats().getFailed()));
                counting.setIgnoredCount(counting.getIgnoredCount() + count(testCase.getCheckStats().getIgnoredFail()));
            }
            if (testCase.getEWStats() != null) {
                counting.setErrorsCount(counting.getErrorsCount() + count(testCase.getEWStats().getError()));
                counting.setWarningsCount(counting.getWarningsCount() + count(testCase.getEWStats().getWarning()));
            }
        }
        return counting;
    }

    /**
     * A null count counts as 0; otherwise the BigInteger is narrowed to an int.
     */
    private static int count(BigInteger value) {
        return value == null ? 0 : value.intValue();
    }
}
