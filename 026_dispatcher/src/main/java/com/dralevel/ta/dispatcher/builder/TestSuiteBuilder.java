/*
 * Expands a suite item into whatever DataInfo list DispatcherUtilities.getDataInfo returns for it.
 */
package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;

import java.util.List;

public class TestSuiteBuilder implements CommandBuilder {
  @Override
  public List<DataInfo> builder(DataInfo dataInfo) throws Exception {
    return DispatcherUtilities.getDataInfo(dataInfo);
  }
}
