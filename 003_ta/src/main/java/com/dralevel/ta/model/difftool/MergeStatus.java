/*
 * Progress of a merge; toString returns display text such as In-Progress.
 */
package com.dralevel.ta.model.difftool;

public enum MergeStatus {
	DONE("Done"),
	ERROR("Error"),
	IN_PROGRESS("In-Progress");

	String description;
	
	private MergeStatus(String description) {
		this.description = description;
	}
	
	@Override
	public String toString() {
		return description;
	}
}
