/*
 * Turns a parsed command into the list of DataInfo items to dispatch.
 */
package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;

import java.util.List;

public interface ExecuteModeBuilder {
  List<DataInfo> build(CommandInfo commandInfo) throws Exception;
}
