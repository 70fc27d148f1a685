/*
 * Turns one parsed check line into a result event. The event holds the check's value, its expected
 * and recorded text, and a pass flag. The constructor reads the line's last argument as the
 * outcome and sets passed only for "passed", ignoring case. Any other text leaves passed false.
 * Known-bug handling depends on the linked test line: a check that did not pass, on a test line
 * with a known-bug mark, counts as an ignored fail. Both getStatistics and getResultForComparison
 * apply this, and getResultForComparison also rewrites the stored result.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.result.model.ResultEventType;

public class Result_Event_Check extends Result_Event {
    String action;
    String expected; // the expected value
    String recorded; // the recorded value
    String result;

    /**
     * Only the constructor sets this; it stays false for a null, "failed" or unrecognized result.
     */
    boolean passed = false; // indicates whether the result was passed.

    String checkPictureId;

    public Result_Event_Check(ResultLine resultLine, Result_TestLine testLine) {
        super(ResultEventType.CHECK, resultLine.getArgument(1));

        this.testLine = testLine;

        // copy some of the Test Line information to the action dump info
        this.setTestLineInfo(testLine);

        action = resultLine.getAction();

        // argument 1 holds the value, 2 and 3 the expected and recorded values, the last one the result
        expected = resultLine.getArgument(2);
        recorded = resultLine.getArgument(3);
        // The outcome is always the last argument, whatever the count; a line with six arguments
        // gives index 5.
        result = resultLine.getArgument(resultLine.getArgumentCount() - 1);
        // A null result keeps passed false, and getStatistics then counts nothing for this check.
        if (result == null) {
            ;
        } else if (result.equalsIgnoreCase("passed")) {
            passed = true;
        } else if (result.equalsIgnoreCase("failed")) {
            passed = false;
        } else {
            // An unrecognized outcome is only logged. passed stays false, so getStatistics counts
            // it as a fail or an ignored fail, not as blank.
            LoggerUtils.getLogger("Result_Event_Check")
                    .info("unrecognized result '" + result + "'", "intake of test line: " + resultLine.toString());
        }
    }

    public Result_Event_Check(){
        super(ResultEventType.CHECK, "");
        // With result null, getStatistics returns all zeros for an event built this way.
        this.result = null;
        this.expected = "";
        this.recorded = "";
    }


    /**
     * Replaces the value set from argument 1, which getName, toString, the XML texts and hasMatch
     * all read.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    /**
     * @return the passed
     */
    public boolean isPassed() {
        return passed;
    }

    /**
     * @return boolean
     */
    public boolean isPassWithKnowBug() {
        // Without a test line there is no known-bug mark to consult.
        if (testLine == null) return false;

        // True only for a check that did not pass while its test line carries a known-bug mark.
        if (testLine.getMarkKnownBugLine() != null && !isPassed()) return true;

        return false;
    }

    /**
     * @return Name of a check
     */
    public String getName() {
        return super.getValue();
    }

    public String getExpected() {
        return expected;
    }

    public String getRecorded() {
        return recorded;
    }

    public String getResult() {
        return result;
    }

    public String getResultForComparison() {
        // Overwrites the stored result, so getResult, toString and hasMatch see "ignored failed"
        // afterwards. getStatistics still puts such a check in the ignored slot, since the text is
        // not blank and passed is false.
        if (isPassWithKnowBug()) {
            result = "ignored failed";
        }

        return result;
    }

    public String toString() {
        return "check " + value + ": , expected " + expected + ", recorded " + recorded + ", result " + result;
    }

    public String toExpectedString() {
        return "check " + value + "; expected: " + expected;
    }

    public String toActualString() {
        return "check " + value + "; recorded: " + recorded;
    }

    /**
     * @param level int
     */
    public void dump(int level) {
        LoggerUtils.getLogger("Result_Event_Check").debug(toString());
    }

    /**
     * Builds the action name, value, quoted expected and recorded text, then the test line number,
     * all on one line.
     */
    public String getValueXML() {
        StringBuilder result = new StringBuilder();
        result.append(getActionName());
        result.append(":");
        result.append(value);
        result.append(" ");
        result.append("Expected: \"");
        result.append(expected);
        result.append("\"");
        result.append(" - ");
        result.append("Recorded: \"");
        result.append(recorded);
        result.append("\"");
        result.append(" at line: ");
        result.append(getTestLineNumber());
        return result.toString();
    }


    /**
     * Order matters: a blank result counts nothing before passed is looked at. As in
     * isPassWithKnowBug, a missing test line here counts as a fail, not an ignored fail (fifth
     * slot).
     */
    @Override
    public Statistics getStatistics() {
        if (StringUtils.isBlank(result)) {
            return new Statistics(0, 0, 0, 0, 0);
        }
        if (passed) {
            return new Statistics(1, 0, 0, 0, 0);
        }
        if (testLine != null && testLine.getMarkKnownBugLine() != null) {
            return new Statistics(0, 0, 0, 0, 1);
        }
        return new Statistics(0, 1, 0, 0, 0);
    }

    @Override
    public boolean hasMatch(Result_Match matcher) {
        // A plain case-sensitive substring search over tag, value, expected, recorded and result.
        // The first field containing the text decides, and null fields are skipped.
        String what = matcher.getWhat();
        if (this.tag != null && this.tag.contains(what)) {
            return true;
        }
        if (this.value != null && this.value.contains(what)) {
            return true;
        }
        if (this.expected != null && this.expected.contains(what)) {
            return true;
        }
        if (this.recorded != null && this.recorded.contains(what)) {
            return true;
        }
        if (this.result != null && this.result.contains(what)) {
            return true;
        }
        return false;
    }

    @Override
    public void finalize() {
        // Clears the string fields before the parent's finalizer runs; any Throwable is printed
        // rather than passed out of finalization.
        try {
            action = null;
            expected = null;
            recorded = null;
            result = null;

            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as getValueXML, but with the fixed word "check" in place of the action name and
     * without the line number.
     */
    public String getValueXMLDetail() {
        StringBuilder result = new StringBuilder();
        result.append("check");
        result.append(": ");
        result.append(value);
        result.append(" - ");
        result.append(" ");
        result.append("Expected: \"");
        result.append(expected);
        result.append("\"");
        result.append(" - ");
        result.append("Recorded: \"");
        result.append(recorded);
        result.append("\"");
        return result.toString();
    }

    public String getCheckPictureId() {
        return checkPictureId;
    }

    public void setCheckPictureId(String checkPictureId) {
        this.checkPictureId = checkPictureId;
    }

}
