/*
 * Mutable bean holding the connection and run settings: server host and port, a filter, a queue
 * name prefix, a timeout, a log name and an integer default timeout. It has only getters and
 * setters, with no checks.
 */
package com.dralevel.ta.dispatcher.core.model;

public class ConfigInfo {
	
	private String serverHost;
	
	private String serverPort;
	
	private String filter;
	
	private String queueNamePrefix;
	
	/**
	 * Stored as text, while defaultConfigTimeout is an int that stays 0 until set. The two values
	 * are independent, and neither one is derived from the other.
	 */
	private String timeout;
		
	private String logName;
	
	private int defaultConfigTimeout;

	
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

	public int getDefaultConfigTimeout() {
		return defaultConfigTimeout;
	}

	public void setDefaultConfigTimeout(int defaultConfigTimeout) {
		this.defaultConfigTimeout = defaultConfigTimeout;
	}
	
}
