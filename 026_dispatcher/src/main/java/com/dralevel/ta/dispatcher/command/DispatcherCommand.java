/*
 * Contract for a dispatcher command: print its help, or run it on arguments.
 */
package com.dralevel.ta.dispatcher.command;

import com.dralevel.ta.dispatcher.core.model.ProcessResponse;

public interface DispatcherCommand {
	public void showHelp();
	
	public ProcessResponse execute(String[] args);
}
