/*
 * Carries the settings of one upload request: its id, an uploading method string, a thread factor,
 * and whether attachments are added to a test run, which is off by default. Unlike the other model
 * classes here, it does not implement Serializable.
 */
package com.dralevel.ta.model.tfs;

public class UploadRequestInfo
{
	private String requestId;
	private boolean isAddingAttachmentToTestRun = false;
	private String uploadingMethod;
	/**
	 * Starts at 1, and the setter stores any int without checks, including zero or negative
	 * values.
	 */
	private int threadFactor = 1; /*Thread factor*/

	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public boolean isAddingAttachmentToTestRun() {
		return isAddingAttachmentToTestRun;
	}
	public void setAddingAttachmentToTestRun(boolean isAddingAttachmentToTestRun) {
		this.isAddingAttachmentToTestRun = isAddingAttachmentToTestRun;
	}
	public String getUploadingMethod() {
		return uploadingMethod;
	}
	public void setUploadingMethod(String uploadingMethod) {
		this.uploadingMethod = uploadingMethod;
	}
	
	/**
	 * Gets thread factor.
	 *
	 * @return thread factor.
	 */
	public int getThreadFactor() {
		return threadFactor;
	}
	
	/**
	 * Sets thread factor.
	 *
	 * @param _threadFactor the thread factor.
	 */
	public void setThreadFactor(final int _threadFactor) {
		threadFactor = _threadFactor;
	}
	
	
}
