/*
 * Holds the fields of one TFS test case on top of TFSEntity, from area and state to test steps,
 * attachments and an overwrite flag. Every field starts null or false and is set through plain
 * accessors. release tears the object down: it releases the inherited part first, then each step,
 * and then drops the collections and every string field, so afterward the getters return null.
 */
package com.dralevel.ta.model.tfs;

import java.io.File;
import java.util.List;

public class TFSTestCase extends TFSEntity{

	private String area = null;
	private String assigned = null;
	private String assosiated_automation = null;
	private List<File> attachments = null;
	private String automation_status = null;
	private String description = null;
	private String interation = null;
	private List<TFSStep> testSteps = null;
	private String priority = null;
	private String state = null;
	private String status = null;
	private String testObjectives = null;
	private boolean isOverwrite = false;

	public String getArea() {
		return this.area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAssigned() {
		return this.assigned;
	}

	public void setAssigned(String assigned) {
		this.assigned = assigned;
	}

	public String getAssosiated_automation() {
		return this.assosiated_automation;
	}

	public void setAssosiated_automation(String assosiated_automation) {
		this.assosiated_automation = assosiated_automation;
	}

	public List<File> getAttachments() {
		return this.attachments;
	}

	public void setAttachments(List<File> attachments) {
		this.attachments = attachments;
	}

	public String getAutomation_status() {
		return this.automation_status;
	}

	public void setAutomation_status(String automation_status) {
		this.automation_status = automation_status;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInteration() {
		return this.interation;
	}

	public void setInteration(String interation) {
		this.interation = interation;
	}

	public List<TFSStep> getTestSteps() {
		return this.testSteps;
	}

	public void setTestSteps(List<TFSStep> testSteps) {
		this.testSteps = testSteps;
	}

	public String getPriority() {
		return this.priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Overrides the TFSEntity accessor but keeps the value in this class's own field, which
	 * release also clears.
	 */
	@Override
	public String getTestObjectives() {
		return this.testObjectives;
	}

	@Override
	public void setTestObjectives(String testObjectives) {
		this.testObjectives = testObjectives;
	}

	@Override
	public void release() {
		super.release();

		if (this.testSteps != null) {
			// Steps are taken off the front one at a time and each is released, so the list
			// empties while every step frees its own data.
			while (this.testSteps.size() > 0) {
				TFSStep step = this.testSteps.remove(0);
				step.release();
			}
			// The list is already empty here; setting it to null makes a second release call skip
			// this block.
			this.testSteps.clear();
			this.testSteps = null;
		}

		// Attachments are only removed from the list; the File objects and the files they name are
		// left untouched.
		if (this.attachments != null) {
			this.attachments.clear();
			this.attachments = null;
		}

		// String fields are nulled here, but isOverwrite keeps its value.
		this.area = null;
		this.assigned = null;
		this.assosiated_automation = null;
		this.automation_status = null;
		this.description = null;
		this.interation = null;
		this.priority = null;
		this.state = null;
		this.status = null;
		this.testObjectives = null;
	}

	public boolean isOverwrite() {
		return isOverwrite;
	}

	public void setOverwrite(boolean overwrite) {
		this.isOverwrite = overwrite;
	}

}
