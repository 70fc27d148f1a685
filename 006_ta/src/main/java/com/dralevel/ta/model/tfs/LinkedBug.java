/*
 * A serializable pair of strings that ties a bug id to its external source, with plain accessors;
 * both fields stay null until set.
 */
package com.dralevel.ta.model.tfs;

import java.io.Serializable;

public class LinkedBug implements Serializable {
	private static final long serialVersionUID = 1L;
	private String entityBugId;
	private String externalSource;

	public String getEntityBugId () {
		return this.entityBugId;
	}
	
	public void setEntityBugId (String entityBugId) {
		this.entityBugId = entityBugId;
	}

	public String getExternalSource () {
		return this.externalSource;
	}
	
	public void setExternalSource (String externalSource) {
		this.externalSource = externalSource;
	}
}
