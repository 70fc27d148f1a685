/*
 * Holds the metadata and conversion outcome of one result and converts it to and from JSON with
 * Jackson. Both directions read and write fields directly, whatever their visibility, and tag
 * default-typed values with a "type" property, while the class annotation adds an "@class"
 * property. Reading accepts default-typed subtypes only under the com.dralevel.ta. prefix,
 * ArrayList and Stack. Failures are logged and returned as an empty string or null instead of
 * thrown.
 */
package com.dralevel.ta.result.model.service;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Stack;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS,
include = JsonTypeInfo.As.PROPERTY,
property = "@class")
public class IndicatorOutcome {
	
	private static final Logger logger = LoggerUtils.getLogger(IndicatorOutcome.class);
	
	private String resultId;
	private String checkSumValue;
	private String createdDate;
	/**
	 * Starts as an empty string, so the getter returns "" rather than null until it is set.
	 */
	private String resultFilePath = "";
	private boolean isNeedtoConvert = true;
	
	private ResultConvertingOutcome outcome;
	
	/**
	 * Jackson needs this no-argument constructor to create the instance before filling its fields.
	 */
	public IndicatorOutcome(){
		
	}
	
	public String getResultId() {
		return resultId;
	}
	public void setResultId(String resultId) {
		this.resultId = resultId;
	}
	public String getCheckSumValue() {
		return checkSumValue;
	}
	public void setCheckSumValue(String checkSumValue) {
		this.checkSumValue = checkSumValue;
	}
	public ResultConvertingOutcome getOutcome() {
		return outcome;
	}
	public void setOutcome(ResultConvertingOutcome outcome) {
		this.outcome = outcome;
	}
	
	/**
	 * Building Result Object Mapper
	 * @return
	 */
	private static ObjectMapper getMapper(){
		// A new mapper is built on each call, and field visibility ANY lets private fields be
		// written without getters.
		ObjectMapper mapper = new ObjectMapper().setVisibility(PropertyAccessor.FIELD,
							      JsonAutoDetect.Visibility.ANY);
		// Unlike the reading mapper, this one has no subtype validator, so any value type can be
		// written.
		mapper.enableDefaultTypingAsProperty(ObjectMapper.DefaultTyping.OBJECT_AND_NON_CONCRETE, "type"); 
		return mapper;
	}

	/**
	 * Convert this object to a JSON String
	 * @return JSON string
	 */
	public String toJSONString(){
		ObjectMapper mapper = getMapper();
		try{
			return mapper.writeValueAsString(this);
		}
		catch(Exception ex)
		{
			logger.error("IndicatorOutcome-toJSONString, throw exception: {}", ex);
			// Callers see an empty string, not an exception, when writing fails.
			return "";
		}
	}
	
	/**
	 * Convert JSON string to IndicatorOutcome.
	 * @param data
	 * @return IndicatorOutcome object
	 */
	public static IndicatorOutcome fromJSONString(String data){
		ObjectMapper mapper = new ObjectMapper().setVisibility(PropertyAccessor.FIELD,
							      JsonAutoDetect.Visibility.ANY);
		// A subtype named in JSON outside these three allowances is rejected, and that failure
		// ends in the null return below.
		mapper.activateDefaultTypingAsProperty(BasicPolymorphicTypeValidator.builder().allowIfSubType("com.dralevel.ta.")
				.allowIfSubType(ArrayList.class).allowIfSubType(Stack.class).build(), ObjectMapper.DefaultTyping.OBJECT_AND_NON_CONCRETE, "type");
		try{
			return mapper.readValue(data, IndicatorOutcome.class);
		}
		catch(Exception ex){
			logger.error("IndicatorOutcome-fromJSONString, throw exception: {}", ex);
			// Returned for any read failure, including malformed JSON.
			return null;
		}
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public boolean isNeedtoConvert() {
		return isNeedtoConvert;
	}

	public void setNeedtoConvert(boolean isNeedtoConvert) {
		this.isNeedtoConvert = isNeedtoConvert;
	}

	public String getResultFilePath() {
		return resultFilePath;
	}

	public void setResultFilePath(String resultFilePath) {
		this.resultFilePath = resultFilePath;
	}
	
}
