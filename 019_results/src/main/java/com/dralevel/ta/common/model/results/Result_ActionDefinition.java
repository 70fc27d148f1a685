/*
 * Collects what one run of a user-defined action produced. Its lines go into a Result_Block
 * created one level deeper for the owning test line, and its arguments go into an ordered list.
 * Statistics, dumping and the event list are all read from that block, and revisions reach single
 * arguments through updateArgumentRevision. release comes last: it frees the block and drops the
 * owner and the arguments, after which only the name is left.
 */
package com.dralevel.ta.common.model.results;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a user-defined action as run from one test line (its owner): a block one level
 * deeper holding the action's lines, the action's arguments and its revision.
 */
public class Result_ActionDefinition {
	private final String name;
	private Result_TestLine owner;
	private Result_Block block;
	private final List<Result_ActionArgument> arguments = new ArrayList<>();
	private RevisionInfo revisionInfo;

	public Result_ActionDefinition(String name, Result_TestLine owner, int level) {
		this.name = name;
		this.owner = owner;
		// Needs a non-null owner, since its result is read here; the new block is handed this
		// definition.
		this.block = new Result_Block(owner.getResult(), this, level);
	}

	public String getName() {
		return name;
	}

	public Result_TestLine getOwner() {
		return owner;
	}

	public Result_Block getBlock() {
		return block;
	}

	public void addTestLine(Result_TestLine testLine) {
		block.addTestLine(testLine);
	}

	public void addArgument(Result_ActionArgument argument) {
		arguments.add(argument);
	}

	/** The argument with this name, or null. */
	public Result_ActionArgument findArgument(String argumentName) {
		// Scans in insertion order, so with duplicate names the first argument added wins; a null
		// argumentName never matches.
		for (Result_ActionArgument argument : arguments) {
			if (argument.getName() != null && argument.getName().equals(argumentName)) {
				return argument;
			}
		}
		return null;
	}

	public List<Result_ActionArgument> getArguments() {
		// Returns the live list, not a copy, so changes made through it also change findArgument
		// and getArgumentRevisions.
		return arguments;
	}

	public RevisionInfo getRevisionInfo() {
		return revisionInfo;
	}

	public void setRevisionInfo(RevisionInfo revisionInfo) {
		this.revisionInfo = revisionInfo;
	}

	/** The revisions known for the arguments, in argument order. */
	public List<RevisionInfo> getArgumentRevisions() {
		List<RevisionInfo> revisions = new ArrayList<>();
		// Arguments without a revision are skipped, so position i here need not be position i of
		// getArguments.
		for (Result_ActionArgument argument : arguments) {
			if (argument.getRevisionInfo() != null) {
				revisions.add(argument.getRevisionInfo());
			}
		}
		return revisions;
	}

	/**
	 * An "argument" line of this action got a revision: the argument it names takes it. Other
	 * lines and a null revision change nothing.
	 */
	public void updateArgumentRevision(Result_TestLine testLine, RevisionInfo rInfo) {
		// Argument 0 of the line must be exactly "argument", and argument 1 is the name looked up;
		// for example, a line with arguments "argument" and "target" gives the argument named
		// "target" the revision.
		if (rInfo == null || testLine == null || !"argument".equals(testLine.getArgumentValue(0))) {
			return;
		}
		Result_ActionArgument argument = findArgument(testLine.getArgumentValue(1));
		if (argument != null) {
			argument.setRevisionInfo(rInfo);
		}
	}

	/** The events of every line of the action, in line order. */
	public List<Result_Event> getEvents() {
		List<Result_Event> events = new ArrayList<>();
		for (Result_TestLine line : block.testLines) {
			if (line.getEvents() != null) {
				events.addAll(line.getEvents());
			}
		}
		return events;
	}

	public Statistics getStatistics(boolean detail) {
		return block.getStatistics(detail);
	}

	public void dump(int level) {
		block.dump(level);
	}

	public void release() {
		if (block != null) {
			block.release();
		}
		block = null;
		owner = null;
		arguments.clear();
	}
}
