/*
 * Mutable carrier for a conversion request: the target result type, string parameters, the list of
 * wrapped results, and a field for the conversion outcome.
 */
package com.dralevel.ta.result.model.service.convertermodel;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;

import java.util.List;
import java.util.Map;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ResultConverterData {
  private RESULT_TYPE targetType;
  private Map<String, String> params;
  private List<ResultWrapper> results;
  private ResultConvertingOutcome outcome;

  public RESULT_TYPE getTargetType() {
    return targetType;
  }

  public void setTargetType(RESULT_TYPE targetType) {
    this.targetType = targetType;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public void setParams(Map<String, String> params) {
    this.params = params;
  }

  public List<ResultWrapper> getResults() {
    return results;
  }

  public void setResults(List<ResultWrapper> results) {
    this.results = results;
  }

  public ResultConvertingOutcome getOutcome() {
    return outcome;
  }

  public void setOutcome(ResultConvertingOutcome outcome) {
    this.outcome = outcome;
  }
}
