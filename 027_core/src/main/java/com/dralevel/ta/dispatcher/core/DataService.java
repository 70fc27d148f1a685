/*
 * Turns the parsed arguments of one command into the list of items to dispatch, and may fail with
 * any exception.
 */
package com.dralevel.ta.dispatcher.core;

import com.dralevel.ta.dispatcher.core.model.CommandInfo;

import java.util.List;

/**
 * Builds the items to dispatch from a parsed command.
 */
public interface DataService<T> {
	List<T> build(CommandInfo commandInfo) throws Exception;
}
