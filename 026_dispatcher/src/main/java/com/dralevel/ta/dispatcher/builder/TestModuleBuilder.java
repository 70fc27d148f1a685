/*
 * Passes a single-module item through unchanged, as a one-element fixed-size list.
 */
package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.DataInfo;

import java.util.Arrays;
import java.util.List;

public class TestModuleBuilder implements CommandBuilder {
  @Override
  public List<DataInfo> builder(DataInfo dataInfo) {
    return Arrays.asList(dataInfo);
  }
}
