package com.dralevel.ta.model.bug;

/**
 * BugStatus is a enum type that represent status of bug which contains: Open,
 * Closed, Reopened, Done
 */
public enum BugStatus {
	/**
	 * Bug status is opened
	 */
	Open,
	/**
	 * Bug status is closed
	 */
	Closed,
	/**
	 * Bug status is reopened
	 */
	Reopened,
	/**
	 * Bug status is done
	 */
	Done;
	
}
