/*
 * Builds a sub-run summary from one result line, reading every value from a fixed argument
 * position. These values are the times, the duration in seconds, the module name, the result file,
 * the run id, the pass/fail counters and the test case counts. The constructor picks one of three
 * column layouts by argument count. Any parse failure is logged with the raw line and rethrown.
 * The getters then expose the values; getDuration formats the seconds as h:mm:ss.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;

public class Result_SubRun {
    private static final Logger logger = LoggerUtils.getLogger(Result_SubRun.class);
    private Statistics statistics;   //passes  failures  warnings  errors   ignoredCheck fails
    private String testModuleName;   // Testname/TestModule
    private String startTime;
    private String endTime;
    private int duration;           //duration in Second
    private File resultFile = null;
    private boolean aborted = false;
    private String runId = "";
    private int testcases = 0;     // number of testcases in test module
    private int tcspassed = 0;     // number of testcases passed
    private int tcspassedEW = 0;     // number of testcases passed with errors/warnings
    private int tcspassedWithKnownBug = 0;     // number of testcases passed with known bugs
    /**
     * Never read from the line; it is set only through setTestcaseId.
     */
    private String testcaseId = null;

    public Result_SubRun(ResultLine resultLine) {
        try {
            startTime = resultLine.getArgument(1);
            endTime = resultLine.getArgument(2);
            // Integer.parseInt throws NumberFormatException on non-numeric or null text, and the
            // catch below logs it and rethrows.
            duration = Integer.parseInt(resultLine.getArgument(3));
            testModuleName = resultLine.getArgument(4);
            String file = resultLine.getArgument(5);
            // Lines with more than 21 arguments carry the run id at 16; shorter lines carry it at
            // 14.
            if (resultLine.getArgumentCount() > 21) {
                runId = resultLine.getArgument(16);
            } else {
                runId = resultLine.getArgument(14);
            }
            if (file != null) {
                // Points an .rtf path at the .dat file of the same name. String.replace swaps
                // every ".rtf" in the path, not only the ending.
                if (file.endsWith(".rtf")) file = file.replace(".rtf", ".dat");
                resultFile = new File(file);
            }
            int passes = Integer.parseInt(resultLine.getArgument(6));
            int fails = Integer.parseInt(resultLine.getArgument(7));
            int errors = Integer.parseInt(resultLine.getArgument(8));
            int warnings = Integer.parseInt(resultLine.getArgument(9));
            // Only the layout with more than 21 arguments has an ignored-fail count; the others
            // keep 0.
            int ignoreFails = 0;
            if (resultLine.getArgumentCount() > 21) {
                // CoreUtils.toInteger is given 0 as the fallback for each of these counts.
                ignoreFails = CoreUtils.toInteger(resultLine.getArgument(10), 0);
                // The abort column must equal "aborted" exactly, with matching case.
                if (resultLine.getArgument(17).equals("aborted")) aborted = true;
                testcases = CoreUtils.toInteger(resultLine.getArgument(18), 0);
                tcspassed = CoreUtils.toInteger(resultLine.getArgument(19), 0);
                tcspassedEW = CoreUtils.toInteger(resultLine.getArgument(20), 0);
                tcspassedWithKnownBug = CoreUtils.toInteger(resultLine.getArgument(21), 0);
            } else if (resultLine.getArgumentCount() < 20) {
                if (resultLine.getArgumentCount() > 15)
                    if (resultLine.getArgument(15).equals("aborted")) aborted = true;
                if (resultLine.getArgumentCount() > 16) testcases = CoreUtils.toInteger(resultLine.getArgument(16), 0);
                if (resultLine.getArgumentCount() > 17) tcspassed = CoreUtils.toInteger(resultLine.getArgument(17), 0);
                if (resultLine.getArgumentCount() > 18) tcspassedEW = CoreUtils.toInteger(resultLine.getArgument(18), 0);
            } else {
                // For 20 or 21 arguments the abort flag sits at 17 and the counts start at 18, as
                // in the longest layout, but each is read only if present.
                if (resultLine.getArgumentCount() > 17)
                    if (resultLine.getArgument(17).equals("aborted")) aborted = true;
                if (resultLine.getArgumentCount() > 18) testcases = CoreUtils.toInteger(resultLine.getArgument(18), 0);
                if (resultLine.getArgumentCount() > 19) tcspassed = CoreUtils.toInteger(resultLine.getArgument(19), 0);
                if (resultLine.getArgumentCount() > 20)
                    tcspassedEW = CoreUtils.toInteger(resultLine.getArgument(20), 0);
                if (resultLine.getArgumentCount() > 21)
                    tcspassedWithKnownBug = CoreUtils.toInteger(resultLine.getArgument(21), 0);
            }
            // Arguments 8 and 9 hold errors and then warnings, but Statistics takes warnings
            // before errors, so they are passed in swapped order here.
            statistics = new Statistics(passes, fails, warnings, errors, ignoreFails);
        } catch (Exception ex) {
            logger.info("Result_SubRun:" + resultLine.toString());
            logger.error("Result_SubRun constructor, due to", ex);
            // Rethrowing after logging lets the caller see the parse failure; no partly built
            // object is returned.
            throw ex;
        }
    }

    public long getDurationMSec() {
        return duration * 1000;
    }

    public String getEndTime() {
        return endTime;
    }

    public File getResultFile() {
        return resultFile;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * @return the statistics
     */
    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * @return String
     */
    public String getTestModuleName() {
        return testModuleName;
    }

    public boolean isAborted() {
        return aborted;
    }

    public int getTestcases() {
        return testcases;
    }

    public int getTcsPassed() {
        return tcspassed;
    }

    public String getDuration() {
        // Splits the milliseconds into hours, minutes and seconds. For example, 3725 s gives
        // 3725000 ms, which is 1 hour, 2 minutes and 5 seconds, formatted "1:02:05". Hours are not
        // padded.
        long msec = getDurationMSec();
        long hours = msec / (1000 * 60 * 60);
        msec -= hours * (1000 * 60 * 60);
        long mins = msec / (1000 * 60);
        msec -= mins * (1000 * 60);
        long sec = msec / (1000);
        msec -= sec * 1000;
        return String.format("%d:%02d:%02d", hours, mins, sec);
    }

    public String getRunId() {
        return runId;
    }

    public int getTcspassedEW() {
        return tcspassedEW;
    }

    public int getTcspassedWithKnownBug() {
        return tcspassedWithKnownBug;
    }

    public String getTestcaseId() {
        return testcaseId;
    }

    public void setTestcaseId(String testcaseId) {
        this.testcaseId = testcaseId;
    }
}
