package com.dralevel.ta.result.model.masterfile;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;

import java.io.File;

public class BriefResult extends AbstractBriefResult {

    private final Logger logger = LoggerUtils.getLogger(this.getClass());

    /**
     * Construct a result with data is imported from a string represents result
     * <p>
     * The string holds tab separated fields: runId, result name, start time,
     * comments, temp, result path, passed, failed, errors, warnings, ignored
     * failures, test module path, test module name, machine name, start time,
     * and optionally end time and parent run id.<br>
     *
     * @param data data is result string contains components of a result
     */
    public BriefResult(String data) {
        // Any exception is only logged, including null data or a count that is not a number.
        // Fields assigned before the failure keep their values.
        try {
            String[] fields = data.split("\t");
            originalData = data;
            // With fewer than 15 fields only originalData is set. runID stays null, so getExport
            // returns "" for this record.
            if (fields.length < 15) {
                return;
            }

            runID = fields[0];
            szResultName = fields[1];
            startTime = fields[2];
            comments = fields[3];
            szTemp2 = fields[4];
            pathResult = fields[5];
            // This must run after pathResult is assigned, because it may rewrite that path.
            correctResultPath();
            nPassed = Integer.parseInt(fields[6]);
            nFail = Integer.parseInt(fields[7]);
            nError = Integer.parseInt(fields[8]);
            nWarning = Integer.parseInt(fields[9]);
            nIgnoreFail = Integer.parseInt(fields[10]);
            pathTM = fields[11];
            // Both parsers read pathTM, so they must follow its assignment.
            parseTMId();
            parseTestSuiteId();
            TMName = fields[12];
            PCName = fields[13];
            // Field 14 repeats the start time and is not read back; getExport writes startTime
            // there again.
            if (fields.length > 15) {
                endTime = fields[15];
            }

            if (fields.length > 16) {
                parentRunId = fields[16];
            }
        } catch (Exception nfe) {
            logger.error("BriefResult::BriefResult()", nfe);
            logger.debug("[Parsed Data]= " + data);
        }
    }

    private void parseTMId() {
        // TMId is the text between the last "(" and the last ")", e.g. "Login (A5)" gives "A5". A
        // "(" at index 0 is not accepted.
        int beginIndex = pathTM.lastIndexOf("(");
        int endIndex = pathTM.lastIndexOf(")");
        if (beginIndex > 0 && endIndex > 0 && pathTM.length() > beginIndex + 1) {
            this.TMId = pathTM.substring(beginIndex + 1, endIndex);
        }
    }

    private void parseTestSuiteId() {
        File resultPath = new File(this.pathTM);
        String fileName = FileUtil.getFileNameWithoutExtension(resultPath);
        // The suite id is the text after the last "-" of the file name without its extension, e.g.
        // "sub-serial-run-42" gives "42".
        if (fileName.contains("serial run") || fileName.contains("sub-serial-run")) {
            int beginIndex = fileName.lastIndexOf("-");
            if (beginIndex > 0 && fileName.length() > beginIndex + 1) {
                this.TestSuiteId = fileName.substring(beginIndex + 1);
            }
        }
    }

    private void correctResultPath() {
        final String TAName = "VelraVex";
        /* repair the path of VelraVex if needed */
        String dataFolder = BaseConfig.getDataFolder();
        // A path outside the data folder is re-rooted at the text after "VelraVex". For
        // example, "D:\Old\TestArchitect\Results\r1.x" with data folder "C:\Data" becomes
        // "C:\Data\Results\r1.x".
        if (!this.pathResult.startsWith(dataFolder)) {
            int pos = this.pathResult.indexOf(TAName);
            if (pos > 0) {
                this.pathResult = this.pathResult.substring(pos + TAName.length(),
                        this.pathResult.length());
                this.pathResult = dataFolder + this.pathResult;
            }
        }

        /* point to the results folder instead of results_engine when the file exists there */
        File resultFile = new File(this.pathResult);
        File parentFolder = resultFile.getParentFile();
        // A path under "results_engine" is switched to the sibling "results" folder only when the
        // same file exists there.
        if (parentFolder.getName().equals("results_engine")) {
            resultFile = new File(parentFolder.getParentFile(),
                    "results" + File.separator + resultFile.getName());
            if (resultFile.exists()) {
                this.pathResult = resultFile.getAbsolutePath();
            }
        }
    }

    /**
     * Counts are added to the current totals, not replaced.
     */
    public void updateResult(int passed, int fail, int error, int warning, int ignoreFail) {
        this.nWarning += warning;
        this.nFail += fail;
        this.nPassed += passed;
        this.nError += error;
        this.nIgnoreFail += ignoreFail;
    }

    @Override
    public String getExport() {
        if (this.runID == null) {
            return "";
        }
        // This writes 17 fields in the order the constructor reads them, so an exported line
        // parses back to the same values.
        return String.format("%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s\t%s", this.runID, this.szResultName, this.startTime,
                this.comments, this.szTemp2, this.pathResult, this.nPassed, this.nFail, this.nError, this.nWarning,
                this.nIgnoreFail, this.pathTM, this.TMName, this.PCName, this.startTime, this.endTime, this.parentRunId);
    }

    /**
     * get path of events result file of this test result
     *
     * @return path of events result file, or null if the result file does not exist
     */
    public String getResultEventPath() {

        File pathResultFile = new File(this.pathResult);
        String pathEventResult = null;
        if (pathResultFile.exists()) {
            // The events file sits beside the result file and is named after runID. The result is
            // null when the result file is missing.
            File pathResultEventFile = new File(pathResultFile.getParent(), this.runID
                    + RESULT_TYPE.DAT.getFileExt());
            pathEventResult = pathResultEventFile.getPath();
        }
        return pathEventResult;
    }

    public String getPictureCheckDataFilePath() {
        File pathResultFile = new File(this.pathResult);
        String pathPicCheckdata = null;
        if (pathResultFile.exists()) {
            // The path is <result folder>/Current/<runID>/verify.dat. Only the result file's
            // existence is checked, not this file's.
            File picCheckDataFile = new File(pathResultFile.getParent() + File.separator + "Current"
                    + File.separator + this.runID + File.separator + "verify.dat");
            pathPicCheckdata = picCheckDataFile.getPath();
        }
        return pathPicCheckdata;
    }

    @Override
    public AbstractBriefResult from(Object data) {
        // data must be a String; any other type throws ClassCastException.
        return new BriefResult((String) data);
    }

    @Override
    public String toString() {
        return getExport();
    }
}
