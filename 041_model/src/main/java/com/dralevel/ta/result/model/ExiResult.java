/*
 * Loads result data from resultFile at two depths. intakeHeaderResult parses a trimmed document
 * and copies its fields into the header state inherited from AbstractResult. intakeFullResult and
 * getModel parse everything once and cache it in model. Both go through read, which asks
 * ServiceFactory for the registered reader and parser on every call. deleteResultFiles removes the
 * file and its side folders and clears the cache.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A result kept as an EXI document (root Rslt), read through the registered ResultSourceProvider
 * and ResultParser. The header leaves out the run detail and the entity, project and run
 * configuration lists; the model holds the whole document.
 */
public class ExiResult extends AbstractResult implements XMLResult {

    /**
     * Local names handed to the parser's filter, which drops these elements with all their content
     * before binding.
     */
    private static final List<String> HEADER_SKIPPED_TAGS = Arrays.asList("RunDet", "Ents", "Projs", "RunCfgs");

    private XML_Result model = null;
    private String resultStatus = null;

    public RESULT_TYPE getType() {
        return RESULT_TYPE.EXI;
    }

    public File getPictureCheckFolder() {
        // A sibling folder of the result file named PictureCheck; resultFile must already be set.
        return new File(resultFile.getParentFile(), "PictureCheck");
    }

    /**
     * Reads id, name, outcome, parent run, version, test module, times and machine from the file.
     * Throws the parser's error for a missing or broken file.
     */
    public Object intakeHeaderResult() throws Throwable {
        XML_Result header = read(HEADER_SKIPPED_TAGS);
        runId = header.getId();
        name = header.getName();
        resultStatus = header.getOutcome();
        parentRunId = header.getParentResultID();
        version = header.getTaVersion() == null ? "" : header.getTaVersion();
        // Only the presence of the Abort element counts, not its content.
        aborted = header.getAbort() != null;
        XML_TestSuiteSummary summary = header.getTestSuiteSummary();
        if (summary != null && summary.getStartTime() != null) {
            startTime = new Date(summary.getStartTime());
            // The end is start plus duration in milliseconds: a start of 1000 and a duration of
            // 500 give 1500. Without a duration the end is null, and without a start neither time
            // is touched.
            endTime = summary.getDuration() == null ? null : new Date(summary.getStartTime() + summary.getDuration());
        }
        // A test module id is taken only when the summary lists exactly one module.
        if (summary != null && summary.getTestModuleSummary().size() == 1) {
            testModuleId = summary.getTestModuleSummary().get(0).getEntityID();
        }
        if (header.getInformation() != null) {
            for (XML_Field field : header.getInformation().getField()) {
                // No break, so with several RunMachine fields the last one wins.
                if ("RunMachine".equals(field.getName())) {
                    machineName = field.getContent();
                }
            }
        }
        return header;
    }

    public Object intakeFullResult() throws Throwable {
        model = read(Collections.<String>emptyList());
        return model;
    }

    /**
     * The whole document, read on first use. A file that cannot be read gives an
     * IllegalStateException carrying the parser's error.
     */
    public Object getModel() {
        // Reads at most once while the model stays cached. deleteResultFiles clears it, so a later
        // call reads the file again.
        if (model == null) {
            try {
                intakeFullResult();
            } catch (Throwable e) {
                throw new IllegalStateException("Cannot read result " + resultFile, e);
            }
        }
        return model;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /** Deletes the result file with its picture checks and screenshots. */
    public void deleteResultFiles() {
        if (resultFile != null) {
            FileUtil.deleteDir(getPictureCheckFolder());
            deleteScreenshot(false);
            resultFile.delete();
            model = null;
        }
    }

    private XML_Result read(List<String> skippedTags) throws Throwable {
        // Try-with-resources closes the reader whether parsing succeeds or throws.
        try (TAXMLStreamReader reader = ServiceFactory.instance().get(ResultSourceProvider.class).createReader(resultFile)) {
            return ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, reader, skippedTags);
        }
    }
}
