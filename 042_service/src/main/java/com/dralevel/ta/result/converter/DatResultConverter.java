/*
 * Turns a DAT result file into an EXI file and returns a ResultWrapper that points at it. toExi
 * validates the input path, loads the DAT through ResultModelFactory, settles the name, path and
 * id of the output, then builds an XML_Result with toModel and pushes it into an EXI writer from
 * ResultSourceProvider. Every failure is reported through the outcome, and the input wrapper is
 * returned unchanged in that case. toModel computes one overall outcome from the DAT totals and
 * reuses it for the result, suite summary and single module summary, while each test case gets its
 * own outcome from its own statistics.
 */
package com.dralevel.ta.result.converter;

import com.dralevel.ta.common.model.entities.ResultStats;
import com.dralevel.ta.common.model.entities.ResultTestCase;
import com.dralevel.ta.common.model.results.DatResultImpl;
import com.dralevel.ta.common.model.results.Result_TestCase;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_Information;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_RunDetail;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.service.ConvertErrorCode;
import com.dralevel.ta.result.model.service.ConvertResultError;
import com.dralevel.ta.result.model.service.ResultConverter;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;
import com.dralevel.ta.result.model.service.ResultModelFactory;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.io.File;
import java.math.BigInteger;

/**
 * Converts a DAT result into an EXI result: run id, name (a blank one counts as none), outcome,
 * version, info fields StartTime and EndTime (milliseconds), TestModule and RunMachine, header
 * info items, start and duration, one test module summary with the result's outcome and check, error and
 * warning counts, and per test case its title, outcome and check, error and warning counts.
 * Without a destination the EXI goes where the local results look for it:
 * &lt;DAT folder&gt;/&lt;run id&gt;/&lt;name&gt;.exi. Registered for source type DAT by the
 * manifest entry "Converters: DAT:com.dralevel.ta.result.converter.DatResultConverter".
 */
public class DatResultConverter extends ResultConverter {

    @Override
    public void registerConverter() {
        // The key is the target type; the handler is toExi.
        handlers.put(RESULT_TYPE.EXI, this::toExi);
    }

    /**
     * Deliberately empty: the converter needs no setup when started.
     */
    @Override
    public void startupEvent() {
    }

    /** The EXI wrapper, or the input unchanged with the error in the outcome. */
    private ResultWrapper toExi(ResultWrapper input, ResultConvertingOutcome outcome) {
        // A null path, a missing file and a directory all end in the same FILE_NOT_FOUND error.
        File dat = input.getFilePath() == null ? null : new File(input.getFilePath());
        if (dat == null || !dat.isFile()) {
            outcome.addError(new ConvertResultError(ConvertErrorCode.FILE_NOT_FOUND, input.getResultId(), "the result file is missing"));
            return input;
        }
        try {
            // The factory's result for DAT is cast to DatResultImpl; a different type throws and
            // is reported as UNKNOWN_ERROR below.
            DatResultImpl result = (DatResultImpl) ResultModelFactory.getInstance().createResult(RESULT_TYPE.DAT, dat);
            // A false return from intakeFile is reported as a conversion error carrying the DAT
            // path, and nothing is written.
            if (!result.intakeFile(dat)) {
                outcome.addError(new ConvertResultError(ConvertErrorCode.FILE_XML_CONVERT_ERROR, dat.getPath()));
                return input;
            }
            // Precedence: the caller's name, then the DAT's own name, then its id; e.g. input name
            // "  " and DAT name "" give the DAT id.
            String name = StringUtils.isNotBlank(input.getName()) ? input.getName()
                    : StringUtils.isNotBlank(result.getName()) ? result.getName() : result.getId();
            ResultWrapper output = new ResultWrapper(RESULT_TYPE.EXI);
            buildOutputResultWrapper(input, output, input.getParams());
            // Only what buildOutputResultWrapper left null or blank is filled in here, so a
            // caller-supplied path, name or id always wins.
            if (output.getFilePath() == null) {
                // E.g. DAT at /r/run.dat with id "42" and name "Nightly" gives /r/42/Nightly plus
                // the EXI extension.
                output.setFilePath(new File(new File(dat.getParentFile(), result.getId()), name + RESULT_TYPE.EXI.getFileExt()).getPath());
            }
            if (StringUtils.isBlank(output.getName())) {
                output.setName(name);
            }
            if (output.getId() == null) {
                output.setId(result.getId());
            }
            File exi = new File(output.getFilePath());
            // The mkdirs result is not checked; if the folder cannot be made, creating the writer
            // fails and is caught below.
            if (exi.getParentFile() != null) {
                exi.getParentFile().mkdirs();
            }
            // The writer is closed before output is returned, so the EXI file is complete when the
            // caller sees it.
            try (TAXMLStreamWriter writer = ServiceFactory.instance().get(ResultSourceProvider.class).createWriter(exi)) {
                ServiceFactory.instance().get(ResultParser.class).pushModelToWriter(toModel(result, name), writer);
            }
            return output;
        } catch (Throwable e) {
            logger.error("toExi({})", input.getFilePath(), e);
            outcome.addError(new ConvertResultError(ConvertErrorCode.UNKNOWN_ERROR, e.toString()));
            return input;
        }
    }

    static XML_Result toModel(DatResultImpl dat, String name) {
        XML_Result model = new XML_Result();
        model.setId(dat.getId());
        model.setName(name);
        model.setParentResultID(dat.getParentRunId());
        model.setTaVersion(dat.getVersion());
        // The total line count is the DAT record count.
        model.setTotalLine(BigInteger.valueOf(dat.getRecCount()));
        model.setOutcome(outcome(dat.getStatistics()));

        XML_Information info = new XML_Information();
        // Start and end are stored as epoch milliseconds in text; a null start or end time throws
        // here and ends the conversion.
        info.getField().add(field("StartTime", String.valueOf(dat.getStartTime().getTime())));
        info.getField().add(field("EndTime", String.valueOf(dat.getEndTime().getTime())));
        info.getField().add(field("TestModule", dat.getTestModuleName()));
        info.getField().add(field("RunMachine", dat.getMachineName()));
        // DAT info items follow the fixed fields; an item with a fixed field's name becomes a
        // second field, and the comparator's lookup returns the first one.
        for (String item : dat.getInfoItemNames()) {
            info.getField().add(field(item, dat.getInfoItem(item)));
        }
        model.setInformation(info);

        XML_TestSuiteSummary summary = new XML_TestSuiteSummary();
        summary.setResultId(dat.getId());
        summary.setOutcome(model.getOutcome());
        summary.setStartTime(dat.getStartTime().getTime());
        // Duration is end minus start in milliseconds; e.g. start 1000 and end 4500 give 3500.
        summary.setDuration(dat.getEndTime().getTime() - dat.getStartTime().getTime());
        // Exactly one module summary is always added, which is the case in which the comparator
        // reads the module id and location.
        XML_TestModuleSummary moduleSummary = new XML_TestModuleSummary();
        moduleSummary.setEntityID(dat.getTestModuleId());
        moduleSummary.setOutcome(model.getOutcome());
        XML_TestCaseSummary caseSummary = new XML_TestCaseSummary();
        ResultStats totals = dat.getStatistics();
        caseSummary.setCheckStats(checkStats(totals));
        caseSummary.setEWStats(errWarnStats(totals));
        moduleSummary.setTestCaseSummary(caseSummary);
        summary.getTestModuleSummary().add(moduleSummary);
        model.setTestSuiteSummary(summary);

        XML_RunDetail detail = new XML_RunDetail();
        int index = 0;
        for (ResultTestCase testCase : dat.getTestCases()) {
            Result_TestCase datCase = (Result_TestCase) testCase;
            XML_TestCase xmlCase = new XML_TestCase();
            xmlCase.setId(datCase.getId());
            xmlCase.setTitle(datCase.getDescription());
            xmlCase.setEntityID("");
            // The index is 1-based: the first test case gets 1.
            xmlCase.setIndex(BigInteger.valueOf(++index));
            xmlCase.setLine(BigInteger.valueOf(datCase.getStartNumber()));
            // Per case statistics drive that case's outcome and counts, independent of the run
            // totals above.
            ResultStats stats = datCase.getStatistics(true);
            xmlCase.setOutcome(outcome(stats));
            xmlCase.setCheckStats(checkStats(stats));
            xmlCase.setEWStats(errWarnStats(stats));
            detail.getTestCase().add(xmlCase);
        }
        model.setRunDetail(detail);
        return model;
    }

    private static XML_CheckStats checkStats(ResultStats stats) {
        XML_CheckStats checks = new XML_CheckStats();
        checks.setPassed(BigInteger.valueOf(stats.getPasses()));
        checks.setFailed(BigInteger.valueOf(stats.getFails()));
        checks.setIgnoredFail(BigInteger.valueOf(stats.getIgnoreFails()));
        // The check value is the DAT's own check total, not the sum of passed, failed and ignored.
        checks.setValue(BigInteger.valueOf(stats.getChecks()));
        return checks;
    }

    private static XML_ErrWarnStats errWarnStats(ResultStats stats) {
        XML_ErrWarnStats errWarn = new XML_ErrWarnStats();
        errWarn.setError(BigInteger.valueOf(stats.getErrors()));
        errWarn.setWarning(BigInteger.valueOf(stats.getWarnings()));
        // The value is errors plus warnings; e.g. 2 errors and 3 warnings give 5.
        errWarn.setValue(BigInteger.valueOf(stats.getErrors() + stats.getWarnings()));
        return errWarn;
    }

    /** "failed" with any fail, "passed" with none, warnings or errors add "with warnings/errors". */
    private static String outcome(ResultStats stats) {
        // Fails take precedence over errors and warnings, e.g. 2 fails and 5 errors give "failed";
        // this is the text the comparator treats as a fail.
        if (stats.getFails() > 0) {
            return "failed";
        }
        return stats.getWarnings() > 0 || stats.getErrors() > 0 ? "passed with warnings/errors" : "passed";
    }

    private static XML_Field field(String name, String content) {
        // Name and content are set as given, with no null check; a null info item value gives a
        // field with null content.
        XML_Field field = new XML_Field();
        field.setName(name);
        field.setContent(content);
        return field;
    }
}
