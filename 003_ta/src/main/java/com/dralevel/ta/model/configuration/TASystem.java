/*
 * A configuration that also records a createdBy string, with a plain getter and setter.
 */
package com.dralevel.ta.model.configuration;

public class TASystem extends TAConfiguration {
	private static final long serialVersionUID = 1L;
	
	protected String createdBy;



	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

}
