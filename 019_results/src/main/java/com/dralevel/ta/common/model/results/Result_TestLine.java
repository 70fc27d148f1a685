/*
 * Represents one executed line in a test result: the arguments its subclasses supply, the
 * expression values captured while it ran, the events logged against it, its timing, its
 * screenshots and its loop state. Lines nest, with each line sitting in an owning block whose
 * owning line is its parent; lineTrace, lineIdTrace, topLine and getTestModuleLine climb that
 * chain. Events arrive through addEvent, which updates the loop state before storing each one.
 * getStatistics and the XML text methods build their output from the stored events, filtered by
 * event type.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.result.model.ResultEventType;
import com.dralevel.ta.service.media.screenshot.ResultScreenshot;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public abstract class Result_TestLine {
	private boolean isExpanded = false;
	private boolean hasDeletedImage = false;
	private int     recordNumber;
	/**
	 * Starts at 4, the "none" state, and changes only when verifyLoopEvent or setLoopState runs.
	 */
	private int     loopState  = 4;
	/**
	 * Copied from the ResultLine number. Zero marks the line invalid (see isValid and invalidate),
	 * and equals and lineIdTrace use it as the line's identity.
	 */
	int             idLine;
	private Result_Block      owningBlock;
	private Result_TestStep   resultTestStep;
	Result_ActionDefinition   actionDefinition;
	Result_SubRun             subRun;
	/**
	 * Stays null until the first addEvent call, so every reader checks for null first.
	 */
	List<Result_Event>        events;
	/**
	 * Created on the first addArgumentValue call. It holds at most one value per expression
	 * argument, in argument order.
	 */
	List<Result_ArgumentValue> argValues;
	boolean                   skipped       = false;
	int                       iPageActionLine = 0;
	Date                      timeStart     = null;
	/**
	 * -1 until setTimeDuration is called.
	 */
	long                      timeDuration  = -1;
	private String                    dataSetName             = "";
	private Result_KnownBugLine       markKnownBugLine        = null;
	private List<ResultScreenshot>    resultScreenshots       = new ArrayList<>();
	private boolean                   isNeedToShowScreenShot  = false;
	/**
	 * Filled by intakeInteractionLines with earlier lines whose screenshots are shown together
	 * with this one.
	 */
	private List<Result_TestLine>     interactionLines        = new ArrayList<>();
	private String                    triggerType;
	private String                    triggerBehavior;

	public List<Result_TestLine> getInteractionLines() {
		return interactionLines;
	}

	/**
	 * A null resultLine leaves idLine at 0 and owningBlock null, so the line reports itself
	 * invalid and is not registered anywhere.
	 */
	public Result_TestLine(Result_Block owningBlock, ResultLine resultLine) {
		if (resultLine == null) return;

		this.idLine = resultLine.number;
		this.owningBlock = owningBlock;
		// Registration comes after idLine and owningBlock are set, so the owner already sees the
		// line's id and block.
		resultLine.getOwner().registerTestLine(this);
	}
	
	public void setTestStep(Result_TestStep resultTestStep) {
		this.resultTestStep = resultTestStep;
	}
	
	public Result_TestStep getTestStep(){
		return resultTestStep;
	}

	/**
	 * Values are paired with arguments by position. The nth call pairs with the nth argument whose
	 * isExpression is true. For example, with arguments [action, literal, exprA, exprB], the first
	 * call pairs with exprA (nrVal 1) and the second with exprB (nrVal 2). A third call finds no
	 * match, and its value is dropped.
	 */
	public void addArgumentValue(String value) {
		if (argValues == null) {
			argValues = new ArrayList<>();
		}
		int nrVal = argValues.size()+1;
		int i=0;
		List<Result_Argument> args = getArguments();
		for (Result_Argument arg:args) {
			if (!arg.isExpression()) {
			    continue;
            }
            if (++i != nrVal) {
                continue;
            }
            Result_ArgumentValue argValue = new Result_ArgumentValue(arg, value);
            argValues.add(argValue);
			break;
		}
	}

	/**
	 * Matches by object identity rather than equals, and returns an empty string when the argument
	 * has no captured value.
	 */
	public String getExpressionValue(Result_Argument argExpression) {
		if (argValues == null) {
			return "";
		}

		for (Result_ArgumentValue arg:argValues) {
			if (arg.getArgument() == argExpression) {
				return arg.getValue();
			}
		}

		return "";
	}

	public abstract List<Result_Argument> getArguments();
	public Result_Block getOwningBlock() { return owningBlock; }
	public abstract boolean isEcho();
	public abstract void setEcho(boolean b);

	// Loop states: 1 = start, 2 = next, 3 = exit, 4 = none
	private void verifyLoopEvent(Result_Event event) {
		// Any control-flow event sets the state, so a control-flow event that is not start, next
		// or exit resets the line to 4. For a "repeat for data set" line, only a MESSAGE event
		// that mentions "dataset" and not "skipping repeat" changes the state, to 2 (next). Any
		// other event leaves the state as it was.
		int stateLoop = 4;
		if (event instanceof Result_Event_ControlFlow) {
			Result_Event_ControlFlow followEvent = (Result_Event_ControlFlow) event;

			if (followEvent.isStartLoopEvent()) {
				stateLoop = 1;
			} else if (followEvent.isNextLoopEvent()) {
				stateLoop  = 2;
			} else if (followEvent.isExitLoopEvent()) {
				stateLoop = 3;
			}
			setLoopState(stateLoop);
		} else if ("repeat for data set".equals(getAction())) {
			ResultEventType type = event.getEventType();
            if (type.equals(ResultEventType.MESSAGE)) {
                if (event.getValue().contains("dataset") && !event.getValue().contains
                        ("skipping repeat")) {
                    stateLoop = 2;
                    setLoopState(stateLoop);
                }
            }
		}
	}

	public void addEvent(Result_Event event)  {
		if (events == null) {
			events = new ArrayList<>(1);
		}

		// The loop state is updated before the event is stored.
		verifyLoopEvent(event);
		events.add(event);
	}

	/**
	 * A follow-up line extends the most recent event. It is ignored when no event has been added
	 * yet.
	 */
	public void addFollowUpLine(String line) {
		if (events == null || events.size() == 0) {
			return;
		}
		events.get(events.size()-1).addFollowUpLine(line);
	}

	public boolean isValid() { return idLine != 0; }
	public void invalidate() { idLine = 0; }

	public abstract Result_Argument getArgument(int number);
	public abstract int getArgumentCount();
	
	public DatResultImpl getResult() {
		return getOwningBlock().getResult();
	}
	
	/**
	 * Returns the first argument trimmed and lowercased, or null when there is none.
	 * isNeedShowTimeInfo, willShow and isActionDefinitionLine call equals on the result directly,
	 * so they rely on argument 0 existing.
	 */
	public String getAction() {
		Result_Argument action = getArgument(0);
		if (action == null) {
			return null;
		}
		return action.getValue().trim().toLowerCase();
	}
	
	public String getArgumentValue(int number) {
		Result_Argument arg = getArgument(number);
		if (arg == null) {
			return null;
		}
		return arg.getValue().trim();
	}


	public boolean isHasMessageEvent() {
		if (events != null) {
			for (Result_Event event:events) {
				if (event.eventType == ResultEventType.MESSAGE) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Without details (no action definition, or detail false), every event counts. With details,
	 * non-check events always count. A check event counts only when the line has a message event,
	 * or the event is a Result_Event_Check or Result_Event_Error instance. The action definition's
	 * statistics are then added.
	 */
	public Statistics getStatistics(boolean detail) {
		Statistics result = new Statistics();
		boolean hasDetails = (actionDefinition != null && detail) ;

		if (events != null) {
			for (Result_Event event:events) {
				if (!hasDetails ||  !event.isCheck() || ((hasDetails) && isHasMessageEvent()) || (event instanceof Result_Event_Check) || (event instanceof Result_Event_Error)) {
					result.add(event.getStatistics());
				}
			}
		}		
		result.registerLine(this);
		if (hasDetails) {
			result.add(actionDefinition.getStatistics(detail));
		}
		// A sub-run replaces everything gathered above rather than adding to it.
		if (subRun != null) {
			result = subRun.getStatistics();
		}

		// The known-bug mark always receives the final figures, including the sub-run case.
		if (markKnownBugLine != null){
			markKnownBugLine.setStatistic(result);
		}
		return result;
	}

	
	/**
	 * Control-flow and structural actions return false, so they show no start or duration text.
	 */
	public boolean isNeedShowTimeInfo() {
		String action = getAction();
		if (action.equals("test objective")
			|| action.equals("objectives")
			|| action.equals("test module")
			|| action.equals("test case")
			|| action.equals("step")
			|| action.equals("while")
			|| action.equals("end while")
			|| action.equals("repeat")
			|| action.equals("run test")
			|| action.equals("if")
			|| action.equals("else")
			|| action.equals("else if")
			|| action.equals("end if")
			|| action.equals("create data set")
			|| action.equals("use data set")
			|| action.equals("repeat for data set")
			|| action.equals("final")){
			return false;
		}
		return true;
	}
	
	private String getStartDurationInformation() {
		if (!isNeedShowTimeInfo()) {
			return "";
		}
		return DatResultImpl.getStartDurationInformation(timeStart, timeDuration);
	}

	/**
	 * Produces "number: " followed by the timing text, the error text and the comma-separated
	 * arguments.
	 */
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(getTestLineNumber());
		result.append(": ");
		result.append(getStartDurationInformation());
		result.append(getErrorValueXML());
		boolean first = true;
		for (Result_Argument arg:getArguments()) {
			if (!first) {
				result.append(", ");
			} else {
				first = false;
			}
			result.append(arg.toString());
		}
		return result.toString();
	}

	/**
	 * Holds the same argument list as toString but without the line number, timing or error
	 * prefix.
	 */
	public String toOriginalString() {		
		StringBuilder result = new StringBuilder();		
		boolean first = true;
		for (Result_Argument arg:getArguments()) {
			if (!first) {
				result.append(", ");				
			} else {
				first = false;
			}
			
			result.append(arg.toString());
		}
		return result.toString();
	}
	
	/**
	 * Each ERROR value is followed by " : line N", with no separator between consecutive errors.
	 */
	public String getErrorValueXML() {
		StringBuilder result = new StringBuilder();
		if (events != null) {
			for (Result_Event event:events) {
				if (event.eventType.equals(ResultEventType.ERROR)) {
					result.append(event.getValue());
					result.append(" : line ");
					result.append(getTestLineNumber());
				} 
			}			
		}

		return result.toString();
	}
	
	public String getErrorMessageXML() {
		StringBuilder result = new StringBuilder();
		if (events != null) {
			for (Result_Event event:events) {
				if (event.eventType.equals(ResultEventType.ERROR)) {
					result.append(event.getValue());
				} 
			}			
		}

		return result.toString();
	}
	
	public String getWarningErrorValueXML() {
		StringBuilder result = new StringBuilder();
		if (events != null) {
			for (Result_Event event:events) {
				if (event.eventType.equals(ResultEventType.WARNING) || event.eventType.equals(ResultEventType.ERROR)) {
					result.append(event.getValue());
					result.append(" : line ");
					result.append(getTestLineNumber());
				} 
			}	
		} else {
			if (getAction().equals("run test")) {
				Statistics statistics = getStatistics(true);
				if (statistics.getWarnings() > 0) {
					result.append(" warning ");
					result.append(" : line ");
					result.append(getTestLineNumber());
				}else if (statistics.getErrors() > 0) {
					result.append(" error ");
					result.append(" : line ");
					result.append(getTestLineNumber());
				}
				
			}
		}

		return result.toString();
	}
	
	/**
	 * Every matching value is followed by a single space, so a non-empty result ends with a space.
	 */
	public String getWarningErrorMessageXML() {
		StringBuilder result = new StringBuilder();
		if (events != null) {
			for (Result_Event event:events) {
				if (event.eventType.equals(ResultEventType.WARNING) || event.eventType.equals(ResultEventType.ERROR)) {
					result.append(event.getValue());
					result.append(" ");
				} 
			}	
			
		} 
		return result.toString();
	}
	
	public String getFailureValueXML() {
		StringBuilder result = new StringBuilder();
		if (events != null) {
			for (Result_Event event:events) {
				// CHECK events are cast to Result_Event_Check, and only checks that did not pass
				// contribute text.
				if (event.eventType.equals(ResultEventType.CHECK)) {
					Result_Event_Check result_Event_Check = (Result_Event_Check)event;
					if (!result_Event_Check.isPassed()) {
						result.append(result_Event_Check.getValueXML());
					}
				} 
			}			
		}

		return result.toString();
	}

	public void dump(int level) {
		LoggerUtils.getLogger("Result_TestLine").debug("testline: " + toString() + (isEcho() ? "" : " (no echo)"));
		if (actionDefinition != null) {
			actionDefinition.dump(level+1);
		}
		if (events != null) {
			for (Result_Event event:events) {
				event.dump(level+1);
			}
		}
	}

	/**
	 * Recurses up through the owning lines and returns the outermost one, which is this line when
	 * it has no parent.
	 */
	public Result_TestLine getTestModuleLine() {
		if (getOwningBlock().getOwningLine() != null) {
			return getOwningBlock().getOwningLine().getTestModuleLine();
		}

		return this;
	}

	/**
	 * Hides lines that are not echoed, action definition headers and "argument" lines.
	 */
	public boolean willShow() {
		return isEcho() && !isActionDefinitionLine() && !getAction().equals("argument");
	}

	public String getWarningMsg(){
		StringBuilder result = new StringBuilder();

		if (events != null && events.size() != 0){
			for (Result_Event event:events) {
				if (event.eventType.equals(ResultEventType.WARNING)) {
					result.append(event.getValue());
				}
			}
		}
		return result.toString();
	}

	/**
	 * Compares the trimmed first argument without lowercasing, so unlike getAction the match is
	 * case-sensitive. isReport below also accepts "report check".
	 */
	public boolean isReport_WR(){
		String action = getArgumentValue(0);
		if (action != null && (action.equals("report") || action.equals("report error") || action.equals("report warning") )) {
            return true;
        }
		return false;
	}

	public boolean isReport() {
		String action = getArgumentValue(0);
		if (action != null && (action.equals("report") || action.equals("report error") || action.equals("report warning") || action.equals("report check"))) {
            return true;
        }
		return false;
	}

	public String getArgumentInfoHeaderForComparisonResult() {
		String result ="";
		// Starts at 1 to skip the action argument itself.
		for (int i = 1; i < getArgumentCount(); i++) {
			Result_Argument arg1 = getArgument(i);
			result += arg1.getArgumentLineForComparisonResult(getAction());
		}
		return result;
	}

	public int getId() {
		return idLine;
	}

	public abstract int getTestLineNumber();
	
	public Integer getRecordNumber() {
		return recordNumber;
	}

	/**
	 * Page numbers start at 1. For example, record 25 with a page size of 10 gives (24 / 10) + 1 =
	 * 3, and record 10 gives 1. A page size of 0 returns 0 instead of dividing.
	 */
	public Integer getPageNumber(int resultPageSize) {
		if (resultPageSize == 0) {
			return 0;
		}
		return ((recordNumber - 1)/resultPageSize) + 1;
	}
	
	public boolean isActionDefinitionLine() {
	    return (getTestLineNumber() == 1 && getAction().equalsIgnoreCase("action definition")|| getAction().equalsIgnoreCase("[template action]"));
	}
		
	public String lineTrace(String sep) {
		if (getOwningBlock().getOwningLine() != null) {
			return getOwningBlock().getOwningLine().lineTrace(sep)+ sep + Integer.toString(getTestLineNumber());
		}
		
		return Integer.toString(getTestLineNumber());
	}

	/**
	 * Builds the same path as lineTrace, but from line ids instead of test line numbers.
	 */
	public String lineIdTrace(String sep) {
		if (getOwningBlock().getOwningLine() != null) {
			return getOwningBlock().getOwningLine().lineIdTrace(sep)+ sep + Integer.toString(getId());
		}
		
		return Integer.toString(getId());
	}

	/**
	 * Iterative form of the parent climb, which also stops when a line has no owning block.
	 */
	public Result_TestLine topLine() {
		Result_TestLine result = this;
		while(result.getOwningBlock() != null && result.getOwningBlock().getOwningLine() != null ) {
			result = result.getOwningBlock().getOwningLine();
		}
		return result;
	}
	

	public boolean isTopLine() {
		return getOwningBlock().getOwningLine() == null;
	}

	public void setRecordNumber(int recordNumber){
		this.recordNumber = recordNumber;
	}
	
	public boolean isSkipped() {
		return skipped;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public int getPageActionLine() {
		return iPageActionLine;
	}

	public List<Result_Event> getEvents() {
		return events;
	}
	
	public boolean hasDetails() {
		if ( actionDefinition != null) {
			return true;
		}
		return false;
	}
	
	public List<Result_Event> getEventsOfActionDefinition() {
		if (actionDefinition != null) {
			return actionDefinition.getEvents();
		}
		return null;
	}
	
	/**
	 * Drops the references to the block, definition and sub-run, and finalizes each stored event
	 * and argument value before clearing the lists. Any Throwable is printed and not rethrown.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		try {
			owningBlock = null;
			actionDefinition = null;
			subRun = null;
			
			if (events != null) {
				for (Result_Event event:events) {
					if (event != null) {
						event.finalize();
						event = null;
					}					
				}					
				events.clear();
				events = null;
			}
			
			if (argValues != null) {
				for (Result_ArgumentValue arg:argValues) {
					if (arg != null) {
						arg.finalize();
						arg = null;
					}
				}					
				argValues.clear();
				argValues = null;
			}
			
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
	}

	public Date getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(Date timeStart) {
		this.timeStart = timeStart;
	}

	public long getTimeDuration() {
		return timeDuration;
	}

	public void setTimeDuration(long timeDuration) {
		this.timeDuration = timeDuration;
	}

	public int getResultArgumentValueCount() {
		if (argValues!= null) {
			return argValues.size();
		}
		return 0;
	}
		
	/**
	 * Returns null for a missing list or an index outside 0 to size-1, instead of throwing.
	 */
	public Result_ArgumentValue getResultArgumentValue(int index) {
		if (argValues!= null && index >= 0 && index < argValues.size()) {
			return argValues.get(index);
		}
		return null;
	}
	
	public Result_SubRun getSubRun() {
		return subRun;
	}
	
	public Result_ActionDefinition getActionDefinition() {
		return actionDefinition;
	}

	public List<Result_ArgumentValue> getArgValues() {
		return argValues;
	}

	public String getFailureValueXMLDetail() {
		StringBuilder result = new StringBuilder();
		if (events == null) {
			return result.toString();
		}
		for (Result_Event event:events) {
			if (event.eventType.equals(ResultEventType.CHECK)) {
				Result_Event_Check result_Event_Check = (Result_Event_Check)event;
				if (!result_Event_Check.isPassed()) {
					result.append(result_Event_Check.getValueXMLDetail());
				}
			} 
		}			
		

		return result.toString();
	}

	public String getWarningMessageXML() {
		StringBuilder result = new StringBuilder();
		if (events != null) {
			for (Result_Event event:events) {
				if (event.eventType.equals(ResultEventType.WARNING)) {
					result.append(event.getValue());
				} 
			}
		}
		
		return result.toString();
	}

	public Result_KnownBugLine getMarkKnownBugLine() {
		return markKnownBugLine;
	}

	/**
	 * The argument must be non-null. Because the field is set first, the getStatistics call here
	 * also passes the statistics to the mark a second time, from inside getStatistics.
	 */
	public void setMarkKnownBugLine(Result_KnownBugLine markKnownBugLine) {
		this.markKnownBugLine = markKnownBugLine;
		markKnownBugLine.setStatistic(getStatistics(true));
	}

	public void addScreenshot(ResultScreenshot resultScreenshot) {
		resultScreenshots.add(resultScreenshot);
	}

	public List<ResultScreenshot> getResultScreenshot() {
		return resultScreenshots;
	}

	public boolean isNeedToShowScreenShot() {
		return isNeedToShowScreenShot;
	}

	public void setNeedToShowScreenShot(boolean isNeedToShowScreenShot) {
		this.isNeedToShowScreenShot = isNeedToShowScreenShot;
	}

	public void intakeInteractionLines(){
		if(!isNeedToShowScreenShot) return;
		TreeMap<Integer, Result_TestLine> sortedMap = new TreeMap<>(owningBlock.getResult().getTestLines());
		List<Result_TestLine> testLines = new ArrayList<>(sortedMap.values());
		int currIndex = testLines.indexOf(this);
		int iScreenshotInteraction = getOwningBlock().getResult().getScreenshotInteraction();
		for(int i = currIndex - 1; i >= 0 ; i--){
			Result_TestLine rLine = testLines.get(i);
			if(rLine.isNeedToShowScreenShot) break;
			if((rLine.resultScreenshots != null && rLine.resultScreenshots.size() > 0) || getResult().getResultScreenshotIgnoreFile().isExistInIgnoreFile(rLine.getId())){
				rLine.setNeedToShowScreenShot(true);
				interactionLines.add(rLine);
				// The check is for equality, so a limit of 0 never matches and the walk continues
				// to a flagged line or the first line.
				if(interactionLines.size() == iScreenshotInteraction) return;
			}
		}
	}

	/**
	 * An index at or beyond the list size is ignored.
	 */
	public void removeScreenShot(int index) {
		if (resultScreenshots != null && resultScreenshots.size() > index){
			resultScreenshots.remove(index);
		}
	}

	public void removeAllScreenshot(){
		if (resultScreenshots != null){
			resultScreenshots.clear();
		}
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	public boolean hasDeletedImage() {
		return hasDeletedImage;
	}

	public void setHasDeletedImage(boolean hasDeletedImage) {
		this.hasDeletedImage = hasDeletedImage;
	}

	/**
	 * Two lines are equal when their ids match. The argument is cast without a type check.
	 */
	@Override
	public boolean equals(Object obj) {
		Result_TestLine testline = (Result_TestLine)obj;
		return this.getId() == testline.getId();
	}
		
	/**
	 * Returns each argument's own RevisionInfo object, setting its entity type from the argument
	 * type as a side effect.
	 */
	public List<RevisionInfo> getRevisionInfo() {
		List<RevisionInfo> results = new ArrayList<>();
		if(argValues == null || argValues.isEmpty()) return results;
		for (Result_ArgumentValue result_ArgumentValue : argValues) {
			if (result_ArgumentValue.getArgument().getRevisionInfo() != null) {
				RevisionInfo result = result_ArgumentValue.getArgument().getRevisionInfo();
				if (result_ArgumentValue.getArgument().getType() != null) {
					result.setEntityType(result_ArgumentValue.getArgument().getType().getValue());
				}
				results.add(result);
			}
		}
		return results;
	}		
	
	/**
	 * Acts only on argument values whose argument text starts with "window". A supplied rInfo is
	 * stored in the result's interface-entity map under its entity name. Otherwise one is looked
	 * up by the captured value, and a blank one with an empty id is made if none is found. rInfo
	 * carries over between iterations, so later window arguments reuse the first one's info.
	 * Returns true if any argument was updated.
	 */
	public boolean addRevisionForArgument(RevisionInfo rInfo) {
		boolean result = false;
		if (argValues == null || argValues.isEmpty()) return result;
		for (Result_ArgumentValue result_Argument : argValues) {
			if (result_Argument.getArgument().getValue().startsWith("window")) {
				if (rInfo != null) {
					rInfo.setEntityType(Result_ArgumentType.INTERFACE_ENTITY.getValue());
					getResult().getInterfaceEntityRevision().put(rInfo.getEntityName(), rInfo);
				}else {
					rInfo = getResult().getInterfaceEntityRevision().get(result_Argument.getValue());
				}
				
				if (rInfo == null) {
					rInfo = new RevisionInfo();
					rInfo.setEntityId("");
					rInfo.setEntityType(Result_ArgumentType.INTERFACE_ENTITY.getValue());
				}
				if (rInfo != null) {
					result_Argument.getArgument().setType(Result_ArgumentType.INTERFACE_ENTITY);
					result_Argument.getArgument().setRevisionInfo(rInfo);
					result = true;
				}
			}
		}
		return result;
	}
	
	public void updateArgumentValue(RevisionInfo rInfo) {
	}

	public String getDataSetName() {
		return dataSetName;
	}

	public void setDataSetName(String dataSetName) {
		this.dataSetName = dataSetName;
	}

	/**
	 * An argument whose own value matches wins over one whose captured expression value matches.
	 * null is returned when neither matches.
	 */
	public Result_Argument getArgumentByValue(String value) {
		for (Result_Argument result_Argument : this.getArguments()) {
			if (result_Argument.getValue().equals(value)) {
				return result_Argument;
			}
		}
		
		if (argValues == null) {
			return null;
		}
		for (Result_ArgumentValue result_ArgumentValue : argValues) {
			if (value.equals(result_ArgumentValue.getValue())) {
				return result_ArgumentValue.getArgument();
			}
		}
		
		return null;

	}

	public String getTriggerType(){
		return triggerType;
	}

	public void setTriggerType(String triggerType){
		this.triggerType = triggerType;
	}

	public String getTriggerBehavior(){
		return triggerBehavior;
	}

	public void setTriggerBehavior(String triggerBehavior){
		this.triggerBehavior = triggerBehavior;
	}

	public int getLoopState(){
		return loopState;
	}

	public void setLoopState(int loopState){
		this.loopState = loopState;
	}
}
