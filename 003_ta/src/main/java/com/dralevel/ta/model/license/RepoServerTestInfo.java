/*
 * Serializable pair of counts, for test modules and test cases, stored as boxed Integers.
 */
package com.dralevel.ta.model.license;

import java.io.Serializable;

public class RepoServerTestInfo implements Serializable {

	private static final long serialVersionUID = -8593895414848477476L;
	
	/**
	 * Both counts start at 0, but the two-argument constructor and the setters accept null, so the
	 * getters can return null.
	 */
	private Integer testModuleQuantity = 0;
	
	private Integer testCaseQuantity = 0;
	
	public RepoServerTestInfo() {
		super();
	}

	public RepoServerTestInfo(Integer testModuleQuantity, Integer testCaseQuantity) {
		super();
		this.testModuleQuantity = testModuleQuantity;
		this.testCaseQuantity = testCaseQuantity;
	}

	public Integer getTestModuleQuantity() {
		return testModuleQuantity;
	}

	public void setTestModuleQuantity(Integer testModuleQuantity) {
		this.testModuleQuantity = testModuleQuantity;
	}

	public Integer getTestCaseQuantity() {
		return testCaseQuantity;
	}

	public void setTestCaseQuantity(Integer testCaseQuantity) {
		this.testCaseQuantity = testCaseQuantity;
	}

}
