/*
 * Collects the parts of an execution request and passes itself to the BaseExecutionRequestInfo
 * constructor, which copies every field across. Hosts and base info come in through this builder's
 * constructor. The other six parts are optional and set by chained calls that return the builder
 * typed as T, so a subclass builder keeps its own type through the chain.
 */
package com.dralevel.ta.execution.model;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class BaseExecutionRequestInfoBuilder<T extends BaseExecutionRequestInfoBuilder>{

	protected ExecutionHostsInfo hosts;
	protected ExecutionBaseInfo baseInfo;
	protected ExecutionVariationInfo varInfo;
	protected ExecutionExportResultInfo exportInfo;
	protected ExecutionUploadResultToRepoInfo uploadInfo;
	protected ExecutionUploadToExtenalToolInfo uploadET;
	protected ExecutionTimeTravelingInfo timeTravelInfo;
	protected ExecutionScreenRecordingInfo screenRecordInfo;

	public BaseExecutionRequestInfoBuilder(ExecutionHostsInfo hosts, ExecutionBaseInfo baseInfo)
	{
		this.hosts = hosts;
		this.baseInfo = baseInfo;
	}
	
	public T variationInfo(ExecutionVariationInfo varInfo)
	{
		this.varInfo = varInfo;
		// The unchecked cast to T is correct only when a subclass names itself as T.
		return (T)this;
	}
	
	public T exportResultInfo(ExecutionExportResultInfo exportInfo)
	{
		this.exportInfo = exportInfo;
		return (T)this;
	}
	
	public T uploadResultToRepoInfo(ExecutionUploadResultToRepoInfo uploadInfo)
	{
		this.uploadInfo = uploadInfo;
		return (T)this;
	}
	
	public T uploadToETInfo(ExecutionUploadToExtenalToolInfo uploadET)
	{
		this.uploadET = uploadET;
		return (T)this;
	}
	
	public T timetravelInfo(ExecutionTimeTravelingInfo timeTravelInfo)
	{
		this.timeTravelInfo = timeTravelInfo;
		return (T)this;
	}
	
	public T screenRecordInfo(ExecutionScreenRecordingInfo screenRecordInfo)
	{
		this.screenRecordInfo = screenRecordInfo;
		return (T)this;
	}
	
	// Each call makes a new request object that shares the part objects held here. Parts never set
	// stay null, and each new request computes its own requestId from its field initializer.
	public BaseExecutionRequestInfo build()
	{
		return new BaseExecutionRequestInfo(this);
	}
	
	
}
