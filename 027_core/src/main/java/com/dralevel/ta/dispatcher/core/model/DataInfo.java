/*
 * Mutable holder with a getter and setter for each field. Every field keeps its Java default
 * (null, 0 or false) until it is set.
 */
package com.dralevel.ta.dispatcher.core.model;

/**
 * One script (or one batch line) to run as a job, with the repository settings of a split line.
 * Written to and read from the shared XML file, so it keeps a no-argument constructor.
 */
public class DataInfo {

	private String command;
	private String testName;
	private String fileExtension;
	private String jobArguments;
	private String username;
	private String password;
	private String repoName;
	private String repoHost;
	/**
	 * Stays 0 when never set, which cannot be told apart from a port set explicitly to 0.
	 */
	private int repoPort;
	private String projectName;
	private boolean testSuite;

	/**
	 * Bean-style readers such as JAXB find each property through its getter and setter pair, so
	 * renaming only one side breaks the round trip through the XML file.
	 */
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public String getTestName() {
		return testName;
	}
	public void setTestName(String testName) {
		this.testName = testName;
	}
	public String getFileExtension() {
		return fileExtension;
	}
	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}
	public String getJobArguments() {
		return jobArguments;
	}
	public void setJobArguments(String jobArguments) {
		this.jobArguments = jobArguments;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getRepoName() {
		return repoName;
	}
	public void setRepoName(String repoName) {
		this.repoName = repoName;
	}
	public String getRepoHost() {
		return repoHost;
	}
	public void setRepoHost(String repoHost) {
		this.repoHost = repoHost;
	}
	public int getRepoPort() {
		return repoPort;
	}
	public void setRepoPort(int repoPort) {
		this.repoPort = repoPort;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	/**
	 * The is-prefixed getter still forms a boolean bean property named testSuite, which is read
	 * and written with the other properties.
	 */
	public boolean isTestSuite() {
		return testSuite;
	}
	public void setTestSuite(boolean testSuite) {
		this.testSuite = testSuite;
	}
}
