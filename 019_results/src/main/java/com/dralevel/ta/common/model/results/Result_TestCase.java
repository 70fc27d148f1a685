/*
 * Collects the result of one test case, routing each incoming test line either into a leading
 * block or into whichever step is currently set. It also keeps an ordered list of steps.
 * Statistics, end number, start time and duration are all worked out by combining the leading
 * block with every step in list order. Abort and skip flags, an optional abort line and
 * picture-check counters carry extra status beside the lines. finalize nulls the block and the
 * step list, so it must be the last call on an instance.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.common.model.entities.ResultStats;
import com.dralevel.ta.common.model.entities.ResultTestCase;
import com.dralevel.ta.logging.LoggerUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Result_TestCase implements ResultTestCase {
    // id & description of the test case
    private String name;

    /**
     * Optional; toString appends it after a comma only when it is non-null.
     */
    private String description;
    // contains all lines that are before the first test step
    private Result_Block block = null;

    // for multi-step test cases otherwise empty
    List<Result_TestStep> steps = new ArrayList<>();

    private Statistics statistics;

    // Statistics about existing pictures
    private PictureStats pictureStats = null;

    // contains the test case
    private DatResultImpl result;

    /**
     * While this is non-null, addTestLine sends new lines to this step instead of the leading
     * block.
     */
    private Result_TestStep currentStep = null;

    /**
     * When both this and skipped are true, getTimeDurationByLong reports zero.
     */
    public boolean abort = false;

    public boolean skipped = false;

    /**
     * Its action text becomes the abort reason.
     */
    private Result_TestLine abortLine = null;

    /**
     * Only stored and handed back; setCurrentTestline and getTestCaseTestLine are its only access.
     */
    private Result_TestLine currentTestLine = null;

    public Result_TestCase(String name, String description, DatResultImpl result) {
        this.name = name;
        this.description = description;
        this.result = result;

        // The leading block is created at once, so every method except getStartLine assumes it
        // exists until finalize clears it.
        block = new Result_Block(result, null, 0);

        pictureStats = new PictureStats();
    }

    /**
     * Lines added before the first setCurrentStep call land in the block; later ones go to the
     * step set then.
     */
    public void addTestLine(Result_TestLine testLine) {
        if (currentStep != null) {
            currentStep.addTestLine(testLine);
        } else {
            block.addTestLine(testLine);
        }
    }

    public int getSize() {
        return block.getSize();
    }

    public int findTestLine(int id) {
        return block.findTestLine(id);
    }

    /**
     * The block's Statistics object is the accumulator, and each step's figures are added to it in
     * list order.
     */
    public Statistics getStatistics(boolean detail) {
        // statistics of the block itself
        Statistics stats = block.getStatistics(detail);

        // add the steps
        for (Result_TestStep step : steps) {
            Statistics stepStats = step.getStatistics(detail);
            stats.add(stepStats);
        }
        return stats;
    }

    /**
     * Same sum with detail forced on, exposed as the interface type; getFirstWarnErrMsg casts it
     * back to Statistics.
     */
    public ResultStats getStatistics() {
        // statistics of the block itself
        Statistics stats = block.getStatistics(true);

        // add the steps
        for (Result_TestStep step : steps) {
            Statistics stepStats = step.getStatistics(true);
            stats.add(stepStats);
        }
        return stats;
    }

    @Override
    public String toString() {
        if (description != null) {
            return name + ", " + description;
        } else {
            return name;
        }
    }

    public void dump(int level) {
        LoggerUtils.getLogger("Result_TestCase").debug("test case: {}", toString());
        if (statistics != null) {
            statistics.dump(level + 1);
        }
    }

    public String getName() {
        return name;
    }

    private Result_TestLine getStartLine() {
        if (block == null) {
            return null;
        }
        return block.getStartLine();
    }

    public int getStartNumber() {
        return block.getStartNumber();
    }

    /**
     * With steps, the last step's end wins even if the block ends later. For example, a block
     * ending at 10 with steps ending at 20 and 35 gives 35.
     */
    public int getEndNumber() {
        if (steps != null && steps.size() > 0) {
            // if there are steps, the last one is the latest line
            return steps.get(steps.size() - 1).getEndNumber();
        } else {
            // if there are no steps, use our own block
            return block.getEndNumber();
        }
    }

    public Result_Block getBlock() {
        return block;
    }

    public String getStatusSummary() {
        Statistics detail = getStatistics(true);
        return detail.getStatusSummary();
    }

    public List<Result_Event_Check> getCheckEvents() {
        return block.getCheckEvents();
    }

    public String getTitle() {
        return " Test case: " + toString();
    }

    public DatResultImpl getResult() {
        return result;
    }

    /**
     * Steps are finalized before the list is cleared. Any Throwable, including one from
     * super.finalize, is printed rather than thrown.
     */
    @Override
    public void finalize() {
        try {
            name = null;
            description = null;

            if (block != null) {
                block.release();
                block = null;
            }

            if ((steps != null) && (steps.size() > 0)) {
                for (Result_TestStep step : steps) {
                    step.finalize();
                }
                steps.clear();
                steps = null;
            }
            statistics = null;
            pictureStats = null;
            result = null;
            currentStep = null;
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setCurrentStep(Result_TestStep currentStep) {
        this.currentStep = currentStep;
    }

    public void addStep(Result_TestStep resultStep) {
        steps.add(resultStep);
    }

    public int getStepCount() {
        return steps.size();
    }

    public List<Result_TestStep> getTestSteps() {
        return steps;
    }

    /**
     * An out-of-range index yields null rather than an exception, so with 3 steps index 3 returns
     * null.
     */
    public Result_TestStep getStep(int index) {
        Result_TestStep testStep = null;
        if (index >= 0 && index < steps.size()) {
            testStep = steps.get(index);
        }

        return testStep;
    }

    /**
     * The first step whose name matches, ignoring case, is returned. Null is returned when none
     * matches.
     */
    public Result_TestStep getStep(String stepId) {
        for (Result_TestStep resultStep : steps) {
            if (resultStep.getName().equalsIgnoreCase(stepId)) {
                return resultStep;
            }
        }

        return null;
    }

    /**
     * Ranges are inclusive at both ends. If ranges overlap, the earliest step in the list wins. A
     * record number that lies only in the leading block returns null.
     */
    public Result_TestStep getTestStepByTestLineRecordNumber(int recordNum) {
        for (Result_TestStep testStep : steps) {
            if (recordNum >= testStep.getStartNumber()
                    && recordNum <= testStep.getEndNumber()) {
                return testStep;
            }
        }

        return null;
    }

    /**
     * The leading block's start line is tried first. Otherwise the result is the first non-null
     * time start among the block's lines, then each step's lines. The block's begin line is the
     * last resort, and 0 is returned when no time is found.
     */
    public long getStartTime() {
        long lStartTime = 0;
        Date timeStart = null;
        Result_TestLine startLine = getStartLine();
        if (startLine != null) {
            timeStart = startLine.getTimeStart();
        }

        //merge all testlines of the whole test case including setup and teardown blocks.
        List<Result_TestLine> tmpTestLines = new ArrayList<>();
        if (block.testLines.size() > 0) {
            tmpTestLines.addAll(block.testLines);
        }

        for (Result_TestStep step : steps) {
            if (step.getBlock().testLines.size() > 0) {
                tmpTestLines.addAll(step.getBlock().testLines);
            }
        }

        //find the first time start
        for (int num = 0; num < tmpTestLines.size(); num++) {
            Result_TestLine line = tmpTestLines.get(num);
            if (line != null && timeStart == null) {
                timeStart = line.getTimeStart();
            }
        }
        if (timeStart == null) {
            if (block.getBeginTestLine() != null) {
                timeStart = block.getBeginTestLine().getTimeStart();
            }
        }

        if (timeStart != null) {
            lStartTime = timeStart.getTime();
        }
        return lStartTime;
    }

    /**
     * Only lines flagged by isNeedShowTimeInfo count toward the total. Lines of 400 and 250 give
     * 650.
     */
    public long getTimeDurationByLong() {
        long timeDuration = 0;
        //merge all testlines of the whole test case including setup and teardown blocks.
        List<Result_TestLine> tmpTestLines = new ArrayList<>();
        if (block != null && block.testLines != null) {
            if (block.testLines.size() > 0) {
                tmpTestLines.addAll(block.testLines);
            }
        }
        for (Result_TestStep step : steps) {
            if (step.getBlock().testLines.size() > 0) {
                tmpTestLines.addAll(step.getBlock().testLines);
            }
        }
        for (int num = 0; num < tmpTestLines.size(); num++) {
            Result_TestLine line = tmpTestLines.get(num);
            if (line != null && line.isNeedShowTimeInfo()) {
                timeDuration += line.getTimeDuration();
            }
        }
        // A zero or negative sum is raised to 1, so a case with no timed lines still reports 1 ms.
        if (timeDuration <= 0L) {
            timeDuration = 1L;
        }

        // This check runs after the floor, so an aborted-and-skipped case always reports exactly
        // 0.
        if (abort == true && skipped == true) {
            timeDuration = 0L;
        }
        return timeDuration;
    }

    /**
     * Milliseconds are turned into seconds with up to three decimals and trailing zeros dropped,
     * so 650 gives "0.65" and 1 gives "0.001".
     */
    public String getTimeDuration() {
        long timeDuration = getTimeDurationByLong();
        DecimalFormat df = new DecimalFormat("#.###");
        return String.valueOf(df.format(timeDuration / 1000.0));
    }

    public String getDescription() {
        return description;
    }

    /**
     * Package-private, unlike the other picture setters, and it overwrites the count instead of
     * adding to it.
     */
    void setNoVerifyPictureCheck(int numOfPendingPic) {
        pictureStats.setNumOfNoBLPic(numOfPendingPic);
    }

    public void addNoVerifyPictureCheck() {
        pictureStats.addNoBLPic();
    }

    public void setFailPictureCheck(int numOfFailPic) {
        pictureStats.setFailWOConfirm(numOfFailPic);
    }

    public void addFailPicCheckWOConfirm() {
        pictureStats.addFailWOConfirm();
    }

    public boolean isAborted() {
        return this.abort;
    }

    /**
     * Returns an empty string rather than null when no abort line is set.
     */
    public String getAbortReason() {
        return abortLine != null ? abortLine.getAction() : "";
    }

    public String getId() {
        return this.name;
    }

    /**
     * Yields the text of the first event on the first warning or error line. Null is returned when
     * there are no warnings or errors or that line has no events.
     */
    public String getFirstWarnErrMsg() {
        Statistics detailStatistics = (Statistics) this.getStatistics();
        if (detailStatistics != null
                && detailStatistics.isWarningError()
                && detailStatistics.getWarningErrorLines() != null
                && detailStatistics.getWarningErrorLines().size() > 0
                && detailStatistics.getWarningErrorLines().getFirst() != null
                && detailStatistics.getWarningErrorLines().getFirst().getEvents() != null
                && detailStatistics.getWarningErrorLines().getFirst().getEvents().size() > 0) {
            return detailStatistics.getWarningErrorLines().getFirst().getEvents()
                    .get(0).toString();
        }

        return null;
    }

    public void setCurrentTestline(Result_TestLine currentTestLine) {
        this.currentTestLine = currentTestLine;
    }

    public Result_TestLine getTestCaseTestLine() {
        return currentTestLine;
    }

    public PictureStats getPictureStats() {
        return pictureStats;
    }

    /**
     * Delegates to PictureStats for the combined picture count.
     */
    public int getPendingPictureCheck() {
        return pictureStats.getTotalPicStat();
    }

    public Result_TestLine getAbortLine() {
        return abortLine;
    }

    public void setAbortLine(Result_TestLine abortLine) {
        this.abortLine = abortLine;
    }
}
