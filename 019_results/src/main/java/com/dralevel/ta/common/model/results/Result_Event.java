/*
 * Records one event reported under a result test line: its type, optional tag and text, plus
 * context copied from the line (test line number, action name, parent action definition name and
 * argument header). The event feeds block statistics through getStatistics and search through
 * hasMatch, and its text can grow with follow-up lines.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.result.model.ResultEventType;

public class Result_Event {
	ResultEventType eventType;
	String tag;
	String value;
	String preNode;
	String nextNode;
	String info;

	/**
	 * These defaults stay when no test line is given: 0 and empty strings.
	 */
	int testLineNo = 0;
	String highLevelActionName = "";
	String actionName = "";
	String argHeader = "";
	Result_TestLine testLine = null;

	final static String BLOCK_ID = "@@@BLOCK_ID@@@";
	final static String CHECK_ID = "@@@CHECK_ID@@@";

	public Result_TestLine getTestLine() {
		return this.testLine;
	}
	public void setPreNode(String node) {
		this.preNode = node;
	}
	public void setNextNode(String node) {
		this.nextNode = node;
	}
	public Result_Event(ResultEventType eventType, String value) {
		this.eventType = eventType;

		// Remove 100 character in small message
		if (eventType != null && eventType.equals(ResultEventType.SMALL_MESSAGE) && value.contains("   (100 characters)")) {
			value = value.replace("   (100 characters)", "");
		}

		this.value = value;
	}

	public Result_Event(ResultEventType eventType, String value, Result_TestLine testLine) {
		this.eventType = eventType;
		this.value = value;
		this.testLine = testLine;

		this.setTestLineInfo(testLine);
	}

	/**
	 * This form sets only type, tag and value; no test line context is filled in.
	 */
	public Result_Event(ResultEventType eventType, String label, String value) {
        this.eventType = eventType;

        this.tag = label;
        this.value = value;
    }

	public void addFollowUpLine(String line) {
		// Only an exactly empty line is skipped; otherwise the text grows as value, newline, line,
		// so "a" followed by "b" gives "a\nb".
		if ("".equals(line)) {
			return;
		}
		this.value += '\n' + line;
	}

	public ResultEventType getEventType() {
		return eventType;
	}

	public boolean isCheck() {
		return this.eventType == ResultEventType.CHECK;
	}

	public String getTag() {
		return this.tag;
	}

	public String getValue() {
		return this.value;
	}

	public String toString() {
		if (this.tag != null) {
			return this.tag + ": " + this.value;
		} else {
			return this.value;
		}
	}

	private String problemTag() {
		// Maps the three problem types to a fixed word, so hasMatch finds them by that word even
		// when tag and value lack it; other types give null.
		if (this.eventType == ResultEventType.WARNING) {
			return "WARNING";
		}

		if (this.eventType == ResultEventType.ERROR) {
			return "ERROR";
		}

		if (this.eventType == ResultEventType.FATAL) {
			return "FATAL";
		}

		return null;
	}

	public void dump(int level) {
		LoggerUtils.getLogger("Result_Event").debug("{} : {}", eventType, toString());
	}

	public Statistics getStatistics() {
        // ERROR and FATAL both count in the fourth Statistics argument and WARNING in the third;
        // any other type, including null, gives all zeros.
        if (eventType == ResultEventType.ERROR || eventType == ResultEventType.FATAL) {
            return new Statistics(0, 0, 0, 1, 0);
        }
        else if (this.eventType == ResultEventType.WARNING) {
            return new Statistics(0, 0, 1, 0, 0);
        }

		return new Statistics(0, 0, 0, 0, 0);
	}

	public boolean hasMatch(Result_Match matcher) {
		return (tag != null && tag.contains(matcher.getWhat()))
				|| (value != null && value.contains(matcher.getWhat()))
				|| (problemTag() != null && problemTag().contains(matcher.getWhat()));
	}

	@Override
	public void finalize() {
		try {
			// value, nextNode, info and eventType stay set.
			this.testLine = null;
			this.highLevelActionName = null;
			this.actionName = null;
			this.argHeader = null;
			this.tag = null;
			this.preNode = null;

			super.finalize();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}

	protected void setTestLineInfo(Result_TestLine testLine) {
		if (testLine == null) {
			return;
		}

		//Update test line number and name
		this.testLineNo = testLine.getTestLineNumber();
		// The action name is argument 0 of the line; the line's owning block must be non-null, as
		// it is dereferenced below.
		this.actionName = testLine.getArgumentValue(0);

		//Update the high level action name
		Result_ActionDefinition parentActionDefinition = testLine.getOwningBlock().getParentActionDefinition();
		// Without a parent action definition the high-level name stays empty.
		if (parentActionDefinition != null)
			this.highLevelActionName = testLine.getOwningBlock().getParentActionDefinition().getName();

		//Update argument header
		this.argHeader = testLine.getArgumentInfoHeaderForComparisonResult();
	}

	public int getTestLineNumber() {
		return this.testLineNo;
	}

	public String getActionName() {
		return this.actionName;
	}

	public String getHighLevelActionName() {
		return this.highLevelActionName;
	}

	public String getArgumentHeader() {
		return this.argHeader;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
