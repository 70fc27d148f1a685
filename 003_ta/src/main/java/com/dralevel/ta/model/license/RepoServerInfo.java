/*
 * Serializable holder for a repository server's host, port and repoVersion, with the port kept as
 * a String rather than an int. It has no logic beyond its constructors and accessors.
 */
package com.dralevel.ta.model.license;

import java.io.Serializable;

public class RepoServerInfo implements Serializable {

	private static final long serialVersionUID = -3263542930350178838L;
	
	private String repoHost;
	
	private String repoPort;
	
	/**
	 * The no-arg and two-argument constructors keep this default; only the three-argument
	 * constructor or setRepoVersion replaces it.
	 */
	private int repoVersion = 80300;
	
	public RepoServerInfo() {
		super();
	}
	
	public RepoServerInfo(String repoHost, String repoPort) {
		super();
		this.repoHost = repoHost;
		this.repoPort = repoPort;
	}
	
	public RepoServerInfo(String repoHost, String repoPort, int repoVersion) {
		super();
		this.repoHost = repoHost;
		this.repoPort = repoPort;
		this.repoVersion = repoVersion;
	}

	public String getRepoHost() {
		return repoHost;
	}

	public void setRepoHost(String repoHost) {
		this.repoHost = repoHost;
	}

	public String getRepoPort() {
		return repoPort;
	}

	public void setRepoPort(String repoPort) {
		this.repoPort = repoPort;
	}

	public int getRepoVersion() {
		return repoVersion;
	}

	public void setRepoVersion(int repoVersion) {
		this.repoVersion = repoVersion;
	}
	
}
