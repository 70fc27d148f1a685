package com.dralevel.ta.execution.model;

import java.io.Serializable;

/**
 * this class save the information of the TARESULT exported result.
 */
public class ExecutionExportResultToTARESULT implements Serializable {

	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Should include all subResuls or not.
	 */
	private boolean includeAllSubResults;
	
	/**
	 * Should include all screenshots or not.
	 */
	private boolean includeScreenshots;
	
	/**
	 * the TARESULT destination path.
	 */
	private String destinationPath;
	
	/**
	 * Export result to tar file information
	 * @param destinationPath: the destination path to save taresult file.
	 * @param includeScreenshots: Should include all screenshots or not.
	 * @param includeAllSubResults: Should include all subResuls or not.
	 */
	public ExecutionExportResultToTARESULT(String destinationPath, boolean includeScreenshots, boolean includeAllSubResults) {
		super();
		this.destinationPath = destinationPath;
		this.includeAllSubResults = includeAllSubResults;
		this.includeScreenshots = includeScreenshots;
	}
	
	public boolean isIncludeAllSubResults() {
		return includeAllSubResults;
	}

	public void setIncludeAllSubResults(boolean includeAllSubResults) {
		this.includeAllSubResults = includeAllSubResults;
	}

	public boolean isIncludeScreenshots() {
		return includeScreenshots;
	}

	public void setIncludeScreenshots(boolean includeScreenshots) {
		this.includeScreenshots = includeScreenshots;
	}

	public String getDestinationPath() {
		return destinationPath;
	}

	public void setDestinationPath(String destinationPath) {
		this.destinationPath = destinationPath;
	}
}
