/*
 * Collects the result test lines of one block at a given nesting level, optionally inside an
 * action definition, in the order they are added. addTestLine appends a line, indexes primary
 * lines by test line number and makes it the current line. addEvent, addFollowUpLine and addSubRun
 * then attach to that current line, so they fail or do nothing until a line has been added. Start
 * and end numbers, statistics, duration and check events come from walking the line list, and
 * release finalizes lines and events and drops the links to the result and the action definition.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Result_Block {
	private PictureStats pictureStats = null;
	private Statistics statistics;
	int level;
	private DatResultImpl result;
	/**
	 * Target of addEvent, addFollowUpLine and addSubRun; reassigned by every addTestLine call.
	 */
	Result_TestLine currentTestLine = null;
	Result_TestLine beginTestLine = null;
	String parallel = "";
	private Result_ActionDefinition parentActionDefinition;
	List<Result_TestLine> testLines;
	/**
	 * Maps a test line number to the first primary line added with that number; removeTestLine
	 * leaves its entries in place.
	 */
	Map<Integer, Result_TestLine_primary> primaryLines;

	/**
	 * Events added while the block had no visible line yet.
	 */
	List<Result_Event> initialEvents;
	private String initialOrFinal = "";

	public final static String TEST_OBJECTIVES_BLOCK_HEADER = "%" + "TEST OBJECTIVES";
	public final static String OBJECTIVES_BLOCK_HEADER = "%" + "OBJECTIVES";
	public final static String INITIAL_BLOCK_HEADER = "%" + "INITIAL";
	public final static String FINAL_BLOCK_HEADER = "%" + "FINAL";
	// [+] > <Anchor1A +[1A]
	protected String plusAnchorHeader = null;
	// [-] < </Anchor1A -[1A]
	protected String minusAnchorHeader = null;
	private String description = "";

	public Result_Block(DatResultImpl result, Result_ActionDefinition parentActionDefinition, int level) {
		testLines = new ArrayList<>();
		primaryLines = new HashMap<>();
		this.result = result;
		this.level = level;

		this.parentActionDefinition = parentActionDefinition;
	}

	public Result_Block(DatResultImpl result, Result_ActionDefinition parentActionDefinition, int level, String initialOrFinal) {
		this(result, parentActionDefinition, level);
		this.initialOrFinal = initialOrFinal;
	}

	public void addTestLine(Result_TestLine testLine) {
		if (testLine != null) {
			testLines.add(testLine);
			if (testLine instanceof Result_TestLine_primary) {
				// putIfAbsent keeps the first primary line for a number, so a later line with the
				// same number is listed but getLine still returns the earlier one.
				primaryLines.putIfAbsent(testLine.getTestLineNumber(), (Result_TestLine_primary) testLine);
			}
		}
		// Assigned even for null, so passing null makes the following addEvent and addSubRun calls
		// return false until another line is added.
		currentTestLine = testLine;
	}

	public void removeTestLine(Result_TestLine testLine) {
		if (testLine != null) {
			this.testLines.remove(testLine);
		}
	}

	public Result_TestLine_primary getLine(int number) {
        return primaryLines.get(number);
	}

	public int getSize() {
		return testLines.size();
	}

	public int findTestLine(int id) {
		// Returns a 1-based position by id, 0 when absent: an id held by the second line gives 2.
		int index = 1;
		boolean found = false;
		for (Result_TestLine line : testLines) {
			if (line.getId() == id) {
				found = true;
				break;
			}
			index++;
		}

		return found ? index : 0;
	}

	public boolean hasVisibleLines() {
		if (testLines == null)
			return false;

		for (Result_TestLine line : testLines) {
			if (line.willShow())
				return true;
		}
		return false;
	}

	public boolean addEvent(Result_Event event) {
		if (currentTestLine == null) {
            LoggerUtils.getLogger("Result_Block").info("no testline found yet", ("adding event: " + event.eventType));
			return false;
		}
		currentTestLine.addEvent(event);
		// The event still goes to the current line; it is also kept in initialEvents while no line
		// of the block reports willShow.
		if (!hasVisibleLines()) {
			if (this.initialEvents == null)
				this.initialEvents = new ArrayList<>(1);
			this.initialEvents.add(event);
		}
		return true;
	}

	public void addFollowUpLine(String line) {
		if (currentTestLine == null) {
            LoggerUtils.getLogger("Result_Block").info("no testline found yet", ("adding event follow up line: " + line));
			return;
		}
		currentTestLine.addFollowUpLine(line);
	}

	public boolean addSubRun(Result_SubRun result) {
		if (currentTestLine == null) {
            LoggerUtils.getLogger("Result_Block").info("no testline found yet", "adding subrun information");
			return false;
		}
		// Marks the current line as echoed and attaches the sub-run, replacing any earlier one.
		currentTestLine.setEcho(true);
		currentTestLine.subRun = result;
		return true;
	}

	public Statistics getStatistics(boolean detail) {
		// Adds each line's statistics into a fresh object; an empty block yields a new, untouched
		// Statistics.
		Statistics result = new Statistics();
		for (Result_TestLine line : testLines) {
			result.add(line.getStatistics(detail));
		}
		return result;
	}

	public Result_ActionDefinition getParentActionDefinition() {
		return parentActionDefinition;
	}

	public boolean isActionDefinition() {
		return parentActionDefinition != null;
	}

	public Result_TestLine getOwningLine() {
		// A block without an action definition has no owning line and returns null.
		if (parentActionDefinition != null) {
			return parentActionDefinition.getOwner();
		}
		return null;
	}

	public DatResultImpl getResult() {
		return result;
	}

	public void dump(int level) {
        LoggerUtils.getLogger("Result_Block").debug("line block at level {} :" , level);
		if (statistics != null)
			statistics.dump(level + 1);

		for (Result_TestLine line : testLines) {
			line.dump(level + 1);
		}
	}

	public Result_TestLine getStartLine() {
		if (testLines == null || testLines.size() == 0)
			return null;

		return testLines.get(0);
	}

	public Result_TestLine getEndLine() {
		if (testLines == null || testLines.size() == 0) {
			return null;
		}
		return testLines.get(testLines.size() - 1);
	}

	/**
	 * getStartNumber and getEndNumber use the record numbers of the first and last lines and give
	 * 0 for an empty block.
	 */
	public int getStartNumber() {

		Result_TestLine firstLine = getStartLine();
		if (firstLine == null) {
			return 0;
		} else {
			return firstLine.getRecordNumber();
		}
	}

	public int getEndNumber() {
		Result_TestLine lastLine = getEndLine();
		if (lastLine == null) {
			return 0;
		} else {
			return lastLine.getRecordNumber();
		}
	}

	protected int getStartNumberEvent() {
		if (testLines == null || testLines.size() < 2)
			return 0;

		// Reads the second line (index 1), not the first, so a block with fewer than two lines
		// gives 0. A non-primary line gives 0.
		Result_TestLine firstLine = testLines.get(1);
		if (firstLine == null) {
			return 0;
		} else {
			if (firstLine instanceof Result_TestLine_primary) {
				return ((Result_TestLine_primary) firstLine).getTestLineNumber();
			}
		}
		return 0;
	}

	protected int getEndNumberEvent() {
		if (testLines == null || testLines.size() == 0) {
			return 0;
		}
		// Unlike getStartNumberEvent, a last line that is not primary falls back to its record
		// number instead of 0.
		Result_TestLine firstLine = testLines.get(testLines.size() - 1);
		if (firstLine == null) {
			return 0;
		} else if (firstLine instanceof Result_TestLine_primary) {
			return ((Result_TestLine_primary) firstLine).getTestLineNumber();
		} else {
			return firstLine.getRecordNumber();
		}
	}

	public List<Result_Event_Check> getCheckEvents() {
		// Builds a new list on each call, gathering check events from every line in line order and
		// skipping lines whose event list is null.
		List<Result_Event_Check> checkEvents = new ArrayList<>();
		if (testLines != null) {
			for (Result_TestLine resultLine : testLines) {
				List<Result_Event> events = resultLine.getEvents();
				if (events != null) {
					for (Result_Event event : events) {
						if (event instanceof Result_Event_Check) {
							checkEvents.add((Result_Event_Check) event);
						}
					}
				}
			}
		}
		return checkEvents;
	}

	public List<Result_TestLine> getTestLines() {
		return testLines;
	}

	public void release() {
		statistics = null;
		result = null;
		currentTestLine = null;
		parentActionDefinition = null;

		// Each line and each initial event is finalized before the lists are cleared;
		// primaryLines, beginTestLine and pictureStats are left as they are.
		for (Result_TestLine line : testLines) {
			line.finalize();
			line = null;
		}
		testLines.clear();

		if (initialEvents != null) {
			for (Result_Event event : initialEvents) {
				event.finalize();
				event = null;
			}
			initialEvents.clear();
		}
	}

	public Result_TestLine getCurrentTestLine() {
		return currentTestLine;
	}

	public void setDescription(String des) {
		// A null description is ignored, keeping the previous text, which starts empty.
		if (des != null)
			this.description = des;
	}

	/**
	 * Takes the first non-null start time from the current line, then beginTestLine, then the
	 * lines in list order; null if none has one.
	 */
	public Date getStartTime() {

		Date timeStart = null;
		if (null != currentTestLine) {
			timeStart = currentTestLine.getTimeStart();
		}
		if (null == timeStart && null != beginTestLine) {
			timeStart = beginTestLine.getTimeStart();
		}
		
		
		for (int num = 0; timeStart == null && num < testLines.size(); num++) {
			Result_TestLine line = testLines.get(num);
			if (line != null) {
				timeStart = line.getTimeStart();
			}
		}
		return timeStart;
	}

	public long getDuration() {
		long timeDuration = 0;
		// Sums each non-null line's duration; an empty block gives 0.
		for (int num = 0; num < testLines.size(); num++) {
			Result_TestLine line = testLines.get(num);
			if (line != null) {
				timeDuration += line.getTimeDuration();
			}
		}
		return timeDuration;
	}

	public Result_TestLine getBeginTestLine() {
		return beginTestLine;
	}

	public void setBeginTestLine(Result_TestLine beginTestLine) {
		this.beginTestLine = beginTestLine;
	}

	public void resetForStartDurationTime() {
		// Clears only the two anchor headers; lines, times and statistics are untouched.
		plusAnchorHeader = null;
		minusAnchorHeader = null;
	}

	public String getDescription() {
		return description;
	}

	public String getInitialOrFinal() {
		return this.initialOrFinal;
	}

	public String getParallel() {
		return parallel;
	}

	public void setParallel(String parallel) {
		this.parallel = parallel;
	}

	public void addNoVerifyPictureCheck() {
		// PictureStats is created on the first picture call, so getPictureStats returns null until
		// one of these two methods runs.
		if (null == pictureStats) {
			pictureStats = new PictureStats();
		}
		pictureStats.addNoBLPic();
	}
	
	public void addFailPicCheckWOConfirm() {
		if (null == pictureStats) {
			pictureStats = new PictureStats();
		}
		pictureStats.addFailWOConfirm();
	}

	public PictureStats getPictureStats() {
		return pictureStats;
	}
}
