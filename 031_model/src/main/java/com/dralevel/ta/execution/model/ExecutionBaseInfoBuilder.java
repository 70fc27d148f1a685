package com.dralevel.ta.execution.model;

/**
 * Setters store references only. Calling build twice gives two ExecutionBaseInfo objects that
 * share the same ExecutingInfo, DBInfo and TestToolInfo.
 */
public class ExecutionBaseInfoBuilder {
	protected ExecutingInfo exeInfo;
	protected DBInfo dbInfo;
	protected TestToolInfo testtoolInfo;
	
	public ExecutionBaseInfoBuilder() {}

	
	/**
	 * Set exeInfo for ExecutionBaseInfo
	 * @param exeInfo
	 * @return this builder
	 */
	public ExecutionBaseInfoBuilder executingInfo(ExecutingInfo exeInfo){
		this.exeInfo = exeInfo;
		return this;
	}
	
	/**
	 * 
	 * set dbInfo for ExecutionBaseInfo
	 * @param dbInfo
	 * @return this builder
	 */
	public ExecutionBaseInfoBuilder dbInfo(DBInfo dbInfo){
		this.dbInfo = dbInfo;
		return this;
	}
	
	/**
	 * set testtoolInfo for ExecutionBaseInfo
	 * @param testToolInfo
	 * @return this builder
	 */
	public ExecutionBaseInfoBuilder testtoolInfo(TestToolInfo testToolInfo){
		this.testtoolInfo = testToolInfo;
		return this;
	}
	
	/**
	 * 
	 * build ExecutionBaseInfo
	 * @return the new ExecutionBaseInfo
	 */
	public ExecutionBaseInfo build(){
		return new ExecutionBaseInfo(this);
	}
	
}
