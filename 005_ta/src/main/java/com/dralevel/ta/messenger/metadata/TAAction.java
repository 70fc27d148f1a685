/*
 * Base type for named actions, run either with no input or on a message.
 */
package com.dralevel.ta.messenger.metadata;

public abstract class TAAction {
    public abstract String getName();
	public abstract void doWork() throws Exception;
	public abstract TAMessage doWork(TAMessage request) throws Exception;
}
