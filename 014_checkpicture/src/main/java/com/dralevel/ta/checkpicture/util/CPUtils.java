/*
 * Static helpers for check-picture result processing: they open buffered file streams and TA XML
 * readers and writers from the ResultSourceProvider service, build ">>"-joined keys, read selected
 * attributes and text from a reader, and add up BigInteger statistics into outcome strings. The
 * larger part merges module summaries from an object header into a test suite summary.
 * updateContentFromObjectHeader chooses between matching modules by entity ID
 * (replaceMachingTestSuiteSummarySerialrun) and by result ID inside a sub-result summary
 * (replaceMachingTestModuleSummary). The chosen path then recomputes TC and TM statistics and
 * outcomes through updateTestSuiteSummary, updateSubRunSummary and updateTotalOutCome. The merge
 * methods change the summary objects passed in and return those same instances.
 */
package com.dralevel.ta.checkpicture.util;

import com.dralevel.ta.core.model.xml.generated.XML_Bug;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_KnownBugSummary;
import com.dralevel.ta.core.model.xml.generated.XML_MarkedLine;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_SubResultSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TCStats;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.model.result.eRESULT_STATUS;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public final class CPUtils {
    protected static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.checkpicture.business.CPUtils");

    private CPUtils() {
    }

    /**
     * A null stream yields null instead of an exception, so callers must null-check the result;
     * otherwise the writer comes from the ResultSourceProvider registered in ServiceFactory, and
     * any failure there propagates as the declared Exception.
     */
    public static final TAXMLStreamWriter initTAXMLStreamWriter(OutputStream outputStream) throws Exception {
        if (outputStream == null) {
            return null;
        }
        return ServiceFactory.instance().get(ResultSourceProvider.class)
                .createWriter(outputStream);
    }

    /**
     * Mirrors initTAXMLStreamWriter: null in gives null out, otherwise the registered
     * ResultSourceProvider builds the reader over the given stream.
     */
    public static final TAXMLStreamReader initTAXMLStreamReader(InputStream inputStream) throws Exception {
        if (inputStream == null) {
            return null;
        }
        return ServiceFactory.instance().get(ResultSourceProvider.class)
                .createReader(inputStream);
    }

    /**
     * FileInputStream throws FileNotFoundException when the file is missing or cannot be opened;
     * the caller owns the returned stream and must close it.
     */
    public static final InputStream initInputStream(File resultDetail) throws FileNotFoundException {
        return new BufferedInputStream(new FileInputStream(resultDetail));
    }

    /**
     * Null, empty and whitespace-only names are dropped before joining, so getKey("Suite", "",
     * "Case") gives "Suite>>Case" and a call with only blank names gives an empty string;
     * duplicates are kept.
     */
    public static final String getKey(String... names) {
        StringJoiner stringJoiner = new StringJoiner(">>");
        for (String name : names) {
            if (StringUtils.isNotBlank(name)) {
                stringJoiner.add(name);
            }
        }
        return stringJoiner.toString();
    }

    /**
     * Only the reader's current attributes whose local name (namespace ignored) is in attNames are
     * returned; a null or empty list returns a new empty map without touching the reader, and a
     * repeated local name keeps the value seen last.
     */
    public static final Map<String, String> getAttributeIndex(TAXMLStreamReader exiReader, List<String> attNames) {
        if (CollectionUtils.isEmpty(attNames)) {
            return new HashMap<String, String>();
        }
        Map<String, String> attributeMapping = new HashMap<>();
        for (int index = 0; index < exiReader.getAttributeCount(); index++) {
            String attName = exiReader.getAttributeName(index).getLocalPart();
            if (attNames.contains(attName)) {
                String attValue = exiReader.getAttributeValue(index);
                attributeMapping.put(attName, attValue);
            }
        }
        return attributeMapping;
    }

    /**
     * Any status not in Constants.PASSED_STATUS_PICTURES maps to FAILED; no intermediate result
     * status is produced here.
     */
    public static final eRESULT_STATUS getResultStatus(CPStatus cpStatus) {
        return isSubmitPassed(cpStatus) ? eRESULT_STATUS.PASSED : eRESULT_STATUS.FAILED;
    }

    public static final boolean isSubmitPassed(CPStatus cpStatus) {
        return Constants.PASSED_STATUS_PICTURES.contains(cpStatus);
    }

    /**
     * A null reader and any RuntimeException from getText both give an empty string, so callers
     * cannot tell a failed read from empty text.
     */
    public static final String getText(TAXMLStreamReader exiReader) {
        if (exiReader == null) {
            return "";
        }
        try {
            return exiReader.getText();
        } catch (RuntimeException exception) {
            return "";
        }
    }

    /**
     * Counts the picture checks needing attention as failed-without-confirmation plus no-baseline
     * pictures; null stats give zero and null fields are skipped by sumElementValue.
     */
    public static final BigInteger sumValueOfPictureWarnStats(XML_PicCheckStats picCheckStats) {
        if (picCheckStats == null) {
            return BigInteger.ZERO;
        }
        return sumElementValue(picCheckStats.getFailedWOConfir(), picCheckStats.getNoBaseLinePic());
    }

    /**
     * Warnings plus errors, for example 2 and null giving 2; null stats give zero.
     */
    public static final BigInteger sumValueOfErrWarnStats(XML_ErrWarnStats errWarnStats) {
        if (errWarnStats == null) {
            return BigInteger.ZERO;
        }
        return sumElementValue(errWarnStats.getWarning(), errWarnStats.getError());
    }

    /**
     * Total checks are failed plus ignored-fail plus passed, for example 1, 2 and 7 giving 10.
     */
    public static final BigInteger sumValueOfCheckStats(XML_CheckStats checkStats) {
        if (checkStats == null) {
            return BigInteger.ZERO;
        }
        return sumElementValue(checkStats.getFailed(), checkStats.getIgnoredFail(),
                checkStats.getPassed());
    }

    /**
     * Null entries are skipped and no arguments yield zero, so sumElementValue(2, null, 3) returns
     * 5.
     */
    public static final BigInteger sumElementValue(BigInteger... values) {
        BigInteger value = BigInteger.ZERO;
        for (BigInteger bigInteger : values) {
            if (bigInteger != null) {
                value = value.add(bigInteger);
            }
        }
        return value;
    }

    /**
     * Null stats objects and null fields become zero before delegating; warnings come from the
     * ErrWarnStats element's own value, not from its warning and error children.
     */
    public static final String generateOutcome(XML_CheckStats checkStats, XML_ErrWarnStats errWarnStats) {
        BigInteger fail = BigInteger.ZERO;
        BigInteger ignoreFail = BigInteger.ZERO;
        if (checkStats != null) {
            fail = checkStats.getFailed() == null ? BigInteger.ZERO : checkStats.getFailed();
            ignoreFail = checkStats.getIgnoredFail() == null ? BigInteger.ZERO
                    : checkStats.getIgnoredFail();
        }

        BigInteger warningErrors = BigInteger.ZERO;
        if (errWarnStats != null) {
            warningErrors = errWarnStats.getValue() == null ? BigInteger.ZERO
                    : errWarnStats.getValue();
        }
        return generateOutcome(fail, warningErrors, ignoreFail);
    }

    /**
     * Precedence is failed, then warnings/errors, then known bug, then passed: fail 0,
     * warningErrors 2, ignoreFail 1 gives PASSED_WITH_WARNING_ERRORS. All three arguments must be
     * non-null; the overload above guarantees that.
     */
    public static final String generateOutcome(BigInteger fail, BigInteger warningErrors, BigInteger ignoreFail) {
        if (fail.intValue() > 0) {
            return eRESULT_STATUS.FAILED.toString();
        } else if (warningErrors.intValue() > 0) {
            return eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS.toString();
        } else if (ignoreFail.intValue() > 0) {
            return eRESULT_STATUS.PASSED_WITH_KNOWN_BUG.toString();
        } else {
            return eRESULT_STATUS.PASSED.toString();
        }
    }

    /**
     * Null parses as zero and surrounding whitespace is trimmed, so " 12 " gives 12; text that is
     * not an integer makes the BigInteger constructor throw NumberFormatException, which is
     * rethrown unchanged.
     */
    public static final BigInteger parseToBigInteger(String number) throws Exception {
        try {
            return number == null ? BigInteger.ZERO : new BigInteger(number.trim());
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Gathers the content of every marked line of every bug in each module's known-bug summary;
     * modules without such a summary are skipped and the set collapses duplicate lines.
     */
    public static final Set<String> getMarkedLines(XML_TestSuiteSummary objectHeader) {
        if (objectHeader == null) {
            return new HashSet<String>();
        }
        Set<String> listMarkedLine = new HashSet<String>();

        List<XML_TestModuleSummary> testSuiteSums = objectHeader.getTestModuleSummary();
        XML_KnownBugSummary xmlKnowBugSum;
        List<XML_Bug> bugs;
        List<XML_MarkedLine> xmlMarkedLines;
        for (XML_TestModuleSummary xmlTestModuleSum : testSuiteSums) {
            xmlKnowBugSum = xmlTestModuleSum.getKnownBugSummary();
            if (xmlKnowBugSum != null) {
                bugs = xmlKnowBugSum.getBug();
                for (XML_Bug bug : bugs) {
                    xmlMarkedLines = bug.getMarkedLine();
                    for (XML_MarkedLine xmlMarkedLine : xmlMarkedLines) {
                        listMarkedLine.add(xmlMarkedLine.getContent());
                    }
                }
            }
        }
        return listMarkedLine;
    }

    /**
     * Derives a suite outcome from its module outcomes: "Failed" wins at once, and a module whose
     * outcome is anything other than the three named strings (including null or "Not run") counts
     * as a pass. An empty module list therefore gives "Passed".
     */
    public static String updateTotalOutCome(XML_TestSuiteSummary xml_TestSuiteSummary) {
        int countPass = 0;
        String result = StringUtils.EMPTY;

        int countPwwe = 0;

        for (XML_TestModuleSummary xml_TestModuleSummary : xml_TestSuiteSummary.getTestModuleSummary()) {

            // Returns on the first failed module without visiting the rest.
            if ("Failed".equals(xml_TestModuleSummary.getOutcome())) {
                return "Failed";
            } else if ("Passed with Warnings/Errors".equals(xml_TestModuleSummary.getOutcome())) {
                countPwwe++;
                continue;
            } else if ("Passed with known bug".equals(xml_TestModuleSummary.getOutcome())) {
                result = "Passed with known bug";
                continue;
            } else {
                countPass++;
            }
        }
        // Only when every module counted as a pass is the result "Passed"; otherwise any
        // warnings/errors module wins over known bug. For example, outcomes Passed, known bug and
        // Warnings/Errors give countPass 1 of 3 and countPwwe 1, so the result is "Passed with
        // Warnings/Errors". A mix of passes and known bugs keeps "Passed with known bug".
        if (countPass == xml_TestSuiteSummary.getTestModuleSummary().size()) {
            result = "Passed";
        } else if (countPwwe > 0) {
            result = "Passed with Warnings/Errors";
        }
        return result;
    }

    /**
     * Copies outcome, objectives, test case summary and initial and final summaries from header
     * modules into the nested suites' modules with the same result ID. It then recomputes each
     * nested suite's stats and the sub-result totals, and returns the top-level suite it was
     * given.
     */
    public static XML_TestSuiteSummary replaceMachingTestModuleSummary(XML_TestSuiteSummary xmlTestSuiteSammary,
                                                                       XML_TestSuiteSummary objectHeader) throws Exception {
        if (objectHeader == null) {
            return null;
        }
        // Requires at least one module whose sub-result summary is non-null;
        // updateContentFromObjectHeader routes here only in that case.
        XML_SubResultSummary subResultSummary = xmlTestSuiteSammary.getTestModuleSummary().get(0).getSubResultSummary();
        boolean equalResultId = false;

        for (XML_TestSuiteSummary xmlTestSuiteSummary : subResultSummary.getTestSuiteSummary()) {
            for (XML_TestModuleSummary xmlTestModuleSummary : xmlTestSuiteSummary.getTestModuleSummary()) {
                for (XML_TestModuleSummary obTestModuleSum : objectHeader.getTestModuleSummary()) {
                    // Modules with a blank result ID never match; a header module with a null
                    // result ID cannot match either, since equals(null) is false.
                    if (StringUtils.isNotBlank(xmlTestModuleSummary.getResultId())) {
                        if (xmlTestModuleSummary.getResultId().equals
                                (obTestModuleSum.getResultId())) {
                            xmlTestModuleSummary.setOutcome(obTestModuleSum.getOutcome());
                            xmlTestModuleSummary.setObjectives(obTestModuleSum.getObjectives());
                            xmlTestModuleSummary.setTestCaseSummary(obTestModuleSum.getTestCaseSummary());
                            xmlTestModuleSummary.setInitialSummary(obTestModuleSum.getInitialSummary());
                            xmlTestModuleSummary.setFinalSummary(obTestModuleSum.getFinalSummary());
                            // If several header modules share the result ID, the values of the
                            // last one win.
                            equalResultId = true;
                        }
                    }
                }
            }
            // updateTestSuiteSummary changes the suite in place and returns it, so the recomputed
            // stats reach the caller through the shared object.
            xmlTestSuiteSummary = updateTestSuiteSummary(xmlTestSuiteSummary);
        }

        // This is checked only after every nested suite was processed, so all merges and stat
        // updates have already been applied when the exception is thrown.
        if (!equalResultId) {
            throw new Exception("Cann't find result resultId in TestModuleSummary object");
        }
        //updateSubRunSummary
        subResultSummary = updateSubRunSummary(subResultSummary);
        return xmlTestSuiteSammary;
    }

    /**
     * Recomputes sub-result totals: TCStats are summed from each nested suite's TCStats, and
     * TMStats count suites by their recomputed outcome. Null suites are skipped, but each suite's
     * TCStats and the sub-result's TCStats and TMStats must be non-null.
     */
    public static XML_SubResultSummary updateSubRunSummary(XML_SubResultSummary xml_SubResultSummary) {
        if (xml_SubResultSummary == null) {
            return xml_SubResultSummary;
        }
        long pass = 0;
        long fail = 0;
        long notRun = 0;
        long pwwe = 0;

        long passTM = 0;
        long failTM = 0;
        long notRunTM = 0;
        long pwweTM = 0;

        for (XML_TestSuiteSummary xml_TestSuiteSummary : xml_SubResultSummary.getTestSuiteSummary()) {
            if (xml_TestSuiteSummary != null) {
                // Null counters count as zero; for example, suites with 3 and 4 passed cases give
                // a passed total of 7.
                pass = pass + valueOrZero(xml_TestSuiteSummary.getTCStats().getPassed()).longValue();
                fail = fail + valueOrZero(xml_TestSuiteSummary.getTCStats().getFailed()).longValue();
                notRun = notRun + valueOrZero(xml_TestSuiteSummary.getTCStats().getNotRun()).longValue();
                pwwe = pwwe + valueOrZero(xml_TestSuiteSummary.getTCStats().getPassWithWarningError())
                        .longValue();
                // The suite outcome is recomputed from its module outcomes before classification,
                // so the counts reflect the merged modules; a suite whose outcome is "Passed with
                // known bug" lands in none of the TM buckets.
                xml_TestSuiteSummary.setOutcome(updateTotalOutCome(xml_TestSuiteSummary));
                if (xml_TestSuiteSummary.getOutcome() != null) {
                    if ("Passed".equals(xml_TestSuiteSummary.getOutcome())) {
                        passTM = passTM + 1;
                    } else if ("Failed".equals(xml_TestSuiteSummary.getOutcome())) {
                        failTM = failTM + 1;
                    } else if ("Passed with Warnings/Errors".equals(xml_TestSuiteSummary.getOutcome())) {
                        pwweTM = pwweTM + 1;
                    } else if ("Not run".equals(xml_TestSuiteSummary.getOutcome())) {
                        notRunTM = notRunTM + 1;
                        xml_TestSuiteSummary.setOutcome(updateTotalOutCome(xml_TestSuiteSummary));
                    }
                }
            }
        }

        // The setters overwrite, so earlier totals on the sub-result are replaced, not added to.
        xml_SubResultSummary.getTCStats().setPassed(BigInteger.valueOf(pass));
        xml_SubResultSummary.getTCStats().setFailed(BigInteger.valueOf(fail));
        xml_SubResultSummary.getTCStats().setPassWithWarningError(BigInteger.valueOf(pwwe));
        xml_SubResultSummary.getTCStats().setNotRun(BigInteger.valueOf(notRun));

        xml_SubResultSummary.getTMStats().setPassed(BigInteger.valueOf(passTM));
        xml_SubResultSummary.getTMStats().setFailed(BigInteger.valueOf(failTM));
        xml_SubResultSummary.getTMStats().setPassWithWarningError(BigInteger.valueOf(pwweTM));
        xml_SubResultSummary.getTMStats().setNotRun(BigInteger.valueOf(notRunTM));

        return xml_SubResultSummary;
    }

    /**
     * TCStats are summed from each module's test case summary, skipping modules without one, and
     * TMStats count modules by outcome. Outcomes other than the four named ones, such as known bug
     * or null, are not counted, and the suite's own outcome is left unchanged.
     */
    public static XML_TestSuiteSummary updateTestSuiteSummary(XML_TestSuiteSummary xmlTestSuiteSummary) {
        if (xmlTestSuiteSummary == null) {
            return xmlTestSuiteSummary;
        }
        long pass = 0;
        long fail = 0;
        long notRun = 0;
        long pwwe = 0;

        long passTM = 0;
        long failTM = 0;
        long notRunTM = 0;
        long pwweTM = 0;

        for (XML_TestModuleSummary xmlTestModuleSummary : xmlTestSuiteSummary.getTestModuleSummary()) {

            XML_TestCaseSummary xml_TestCaseSummary = xmlTestModuleSummary.getTestCaseSummary();
            if (xml_TestCaseSummary != null) {
                // The test case summary's TCStats must be non-null; only the individual counters
                // are guarded by valueOrZero.
                pass = pass + valueOrZero(xml_TestCaseSummary.getTCStats().getPassed()).longValue();
                fail = fail + valueOrZero(xml_TestCaseSummary.getTCStats().getFailed()).longValue();
                notRun =
                        notRun + valueOrZero(xml_TestCaseSummary.getTCStats().getNotRun()).longValue();
                pwwe = pwwe + valueOrZero(xml_TestCaseSummary.getTCStats().getPassWithWarningError())
                        .longValue();
            }
            if ("Passed".equals(xmlTestModuleSummary.getOutcome())) {
                passTM = passTM + 1;
            } else if ("Passed with Warnings/Errors".equals(xmlTestModuleSummary.getOutcome())) {
                pwweTM = pwweTM + 1;
            } else if ("Failed".equals(xmlTestModuleSummary.getOutcome())) {
                failTM = failTM + 1;
            } else if ("Not run".equals(xmlTestModuleSummary.getOutcome())) {
                notRunTM = notRunTM + 1;
            }

        }

        // Overwrites the suite's previous totals, so calling this twice gives the same result.
        xmlTestSuiteSummary.getTCStats().setPassed(BigInteger.valueOf(pass));
        xmlTestSuiteSummary.getTCStats().setFailed(BigInteger.valueOf(fail));
        xmlTestSuiteSummary.getTCStats().setPassWithWarningError(BigInteger.valueOf(pwwe));
        xmlTestSuiteSummary.getTCStats().setNotRun(BigInteger.valueOf(notRun));

        xmlTestSuiteSummary.getTMStats().setPassed(BigInteger.valueOf(passTM));
        xmlTestSuiteSummary.getTMStats().setFailed(BigInteger.valueOf(failTM));
        xmlTestSuiteSummary.getTMStats().setPassWithWarningError(BigInteger.valueOf(pwweTM));
        xmlTestSuiteSummary.getTMStats().setNotRun(BigInteger.valueOf(notRunTM));

        return xmlTestSuiteSummary;
    }

    /**
     * Lets null BigInteger counters take part in sums as zero.
     */
    public static BigInteger valueOrZero(BigInteger value) {
        return (value != null) ? value : BigInteger.ZERO;
    }

    /**
     * For each suite module, a header module with the same entity ID supplies six fields,
     * including its sub-result summary. The module's test-case counts and its outcome are then
     * tallied, and the suite's outcome is recomputed last. Unmatched modules keep their own values
     * and are still tallied.
     */
    public static XML_TestSuiteSummary replaceMachingTestSuiteSummarySerialrun(XML_TestSuiteSummary xmlTestSuiteSummary,
                                                                               XML_TestSuiteSummary objectHeader) {
        if (objectHeader == null) {
            return null;
        }
        List<XML_TestModuleSummary> xml_TestModuleSummaries = xmlTestSuiteSummary.getTestModuleSummary();
        long pass = 0;
        long pwwe = 0;
        long fail = 0;
        long notRun = 0;

        // Here the TM-suffixed variables sum test-case counts and the unsuffixed ones count
        // modules by outcome, as the setters below show: TCStats take the TM sums and TMStats take
        // the module counts.
        long passTM = 0;
        long pwweTM = 0;
        long failTM = 0;
        long notRunTM = 0;

        for (XML_TestModuleSummary xml_TestModuleSummary : xml_TestModuleSummaries) {
            for (XML_TestModuleSummary xml_ObjModulSum : objectHeader.getTestModuleSummary()) {
                // Each suite module must have a non-null entity ID, since equals is called on it;
                // when several header modules match, the last one's fields win.
                if (xml_TestModuleSummary.getEntityID().equals(xml_ObjModulSum.getEntityID())) {
                    xml_TestModuleSummary.setTestCaseSummary(xml_ObjModulSum.getTestCaseSummary());
                    xml_TestModuleSummary.setSubResultSummary(xml_ObjModulSum.getSubResultSummary());
                    xml_TestModuleSummary.setObjectives(xml_ObjModulSum.getObjectives());
                    xml_TestModuleSummary.setOutcome(xml_ObjModulSum.getOutcome());
                    xml_TestModuleSummary.setInitialSummary(xml_ObjModulSum.getInitialSummary());
                    xml_TestModuleSummary.setFinalSummary(xml_ObjModulSum.getFinalSummary());
                }
            }
            // Counted after the merge, so a matched module contributes the header's test case
            // counts rather than its own.
            if (xml_TestModuleSummary.getTestCaseSummary() != null) {
                XML_TCStats tcStartTestModule = xml_TestModuleSummary.getTestCaseSummary().getTCStats();
                if (tcStartTestModule != null) {
                    passTM = passTM + valueOrZero(tcStartTestModule.getPassed()).longValue();
                    pwweTM = pwweTM + valueOrZero(tcStartTestModule.getPassWithWarningError()).longValue();
                    failTM = failTM + valueOrZero(tcStartTestModule.getFailed()).longValue();
                    notRunTM = notRunTM + valueOrZero(tcStartTestModule.getNotRun()).longValue();
                }
            }
            if ("Passed".equals(xml_TestModuleSummary.getOutcome())) {
                pass = pass + 1;
            } else if ("Passed with Warnings/Errors".equals(xml_TestModuleSummary.getOutcome())) {
                pwwe = pwwe + 1;
            } else if ("Failed".equals(xml_TestModuleSummary.getOutcome())) {
                fail = fail + 1;
            } else if ("Not run".equals(xml_TestModuleSummary.getOutcome())) {
                notRun = notRun + 1;
            }
        }

        xmlTestSuiteSummary.getTCStats().setPassed(BigInteger.valueOf(passTM));
        xmlTestSuiteSummary.getTCStats().setFailed(BigInteger.valueOf(failTM));
        xmlTestSuiteSummary.getTCStats().setPassWithWarningError(BigInteger.valueOf(pwweTM));
        xmlTestSuiteSummary.getTCStats().setNotRun(BigInteger.valueOf(notRunTM));

        // The suite outcome is recomputed after these stats, from the merged module outcomes only.
        xmlTestSuiteSummary.getTMStats().setPassed(BigInteger.valueOf(pass));
        xmlTestSuiteSummary.getTMStats().setFailed(BigInteger.valueOf(fail));
        xmlTestSuiteSummary.getTMStats().setPassWithWarningError(BigInteger.valueOf(pwwe));
        xmlTestSuiteSummary.getTMStats().setNotRun(BigInteger.valueOf(notRun));

        // update out com by check number Module
        xmlTestSuiteSummary.setOutcome(updateTotalOutCome(xmlTestSuiteSummary));
        return xmlTestSuiteSummary;
    }

    /**
     * Merges the module summaries of the object header into the given test suite summary.
     *
     * @param xmlTestSuiteSummary
     * @param objectHeader
     * @return XML_TestSuiteSummary
     * @throws Exception
     */
    public static XML_TestSuiteSummary updateContentFromObjectHeader(XML_TestSuiteSummary xmlTestSuiteSummary,
                                                                     XML_TestSuiteSummary objectHeader) throws Exception {
        // Null means nothing was updated: a null suite or one without modules returns early, as
        // does a null objectHeader on either merge path.
        if (xmlTestSuiteSummary == null) {
            return null;
        }
        List<XML_TestModuleSummary> testModuleSummaries = xmlTestSuiteSummary.getTestModuleSummary();
        if (CollectionUtils.isEmpty(testModuleSummaries)) {
            return null;
        }
        // Several modules, or a single one with a non-blank suite entity ID, use entity-ID
        // matching. A single module with a blank entity ID and a sub-result summary uses result-ID
        // matching, so one module with sub-results and no entity ID goes to
        // replaceMachingTestModuleSummary.
        if (testModuleSummaries.size() > 1) {
            // class is serial run
            return replaceMachingTestSuiteSummarySerialrun(xmlTestSuiteSummary, objectHeader);
        } else if (StringUtils.isNotBlank(xmlTestSuiteSummary.getEntityID())) {
            return replaceMachingTestSuiteSummarySerialrun(xmlTestSuiteSummary, objectHeader);
        } else if (xmlTestSuiteSummary.getTestModuleSummary().get(0).getSubResultSummary() != null) {
            return replaceMachingTestModuleSummary(xmlTestSuiteSummary, objectHeader);
        } else {
            // not update anything
            return null;
        }
    }

}
