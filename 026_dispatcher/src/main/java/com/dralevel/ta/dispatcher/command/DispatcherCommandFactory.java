/*
 * Maps a command word to a new command object for that word.
 */
package com.dralevel.ta.dispatcher.command;

public class DispatcherCommandFactory {
	public static DispatcherCommand getDispatcherCommand(String command) {
		if ("create".equals(command)) {
			return new QueueCreate();
		} else if ("wait".equals(command)) {
			return new QueueWait();
		} else if ("cancel".equals(command)) {
			return new QueueCancel();
		} else if ("get".equals(command)) {
			return new QueueGet();
		}
		// Any other word, null included, gives null, which the caller must handle.
		return null;
	}
}
