/*
 * Mutable bean, extending ConfigInfo, that carries the settings for a create request: server host
 * and port, timeout and job timeout, maximum heap size, queue name prefix, filter, log name,
 * broadcast flag and clone count. The numeric settings other than the clone count are held as
 * unparsed strings. Unset strings stay null, broadCast starts false and numberOfClone starts at 0.
 */
package com.dralevel.ta.dispatcher.core.model;

public class CreateConfigInfo extends ConfigInfo {

	private String serverHost;
	
	/**
	 * Kept as text; nothing here checks that it is numeric, so parsing and its failures fall to
	 * the caller.
	 */
	private String timeout;
	
	/**
	 * The explicit false is the same value Java would assign by default.
	 */
	private boolean broadCast = false;
	
	private String maxHeapSize;
	
	private String jobTimeout;
	
	private String queueNamePrefix;
	
	private String filter;
	
	private String logName;
	
	private String serverPort;
	
	/**
	 * A primitive int, so an unset count reads as 0 rather than null.
	 */
	private int numberOfClone;
	
	public String getServerHost() {
		return serverHost;
	}
	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}
	public String getServerPort() {
		return serverPort;
	}
	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}
	public String getFilter() {
		return filter;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public String getQueueNamePrefix() {
		return queueNamePrefix;
	}
	public void setQueueNamePrefix(String queueNamePrefix) {
		this.queueNamePrefix = queueNamePrefix;
	}
	public String getTimeout() {
		return timeout;
	}
	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	public String getLogName() {
		return logName;
	}
	public void setLogName(String logName) {
		this.logName = logName;
	}

	public String getMaxHeapSize() {
		return maxHeapSize;
	}
	public void setMaxHeapSize(String maxHeapSize) {
		this.maxHeapSize = maxHeapSize;
	}
	public boolean isBroadCast() {
		return broadCast;
	}
	public void setBroadCast(boolean broadCast) {
		this.broadCast = broadCast;
	}
	public String getJobTimeout() {
		return jobTimeout;
	}
	public void setJobTimeout(String jobTimeout) {
		this.jobTimeout = jobTimeout;
	}
	/**
	 * @return the numberOfClone
	 */
	public int getNumberOfClone() {
		return numberOfClone;
	}
	/**
	 * @param numberOfClone the numberOfClone to set
	 */
	public void setNumberOfClone(int numberOfClone) {
		this.numberOfClone = numberOfClone;
	}	
}
