package com.dralevel.ta.model.upgrade;

import java.io.File;
import java.io.Serializable;

/**
 * This class represents the result of upgrading a repository. It includes the
 * repository name, the state and the log file of this process.
 */

public class UpgradedRepoResult implements Serializable {

	private static final long serialVersionUID = -2821088254683304330L;
	private String repoName;
	private UpgradeState state;
	private File logFile;

	/**
	 * @return the repoName
	 */
	public String getRepoName() {
		return repoName;
	}

	/**
	 * @return the state
	 */
	public UpgradeState getState() {
		return state;
	}

	/**
	 * @return the logFile
	 */
	public File getLogFile() {
		return logFile;
	}

	/**
	 * @param repoName
	 * @param state
	 * @param logFile
	 */
	public UpgradedRepoResult(String repoName, UpgradeState state, File logFile) {
		super();
		this.repoName = repoName;
		this.state = state;
		this.logFile = logFile;
	}

}
