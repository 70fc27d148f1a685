package com.dralevel.ta.et.testmanagement;

/**
 * The Class TMErrorMessage.
 */
public class TMErrorMessage {

	/**
	 * Fixed at construction; the setters below touch only the other three fields.
	 */
	private String summary;
	private String detail;
	private boolean isListError;
	private Object result;

	/**
	 * Instantiates a new TM error message.
	 */
	public TMErrorMessage() {
	}

	/**
	 * Instantiates a new TM error message.
	 *
	 * @param result the result
	 */
	public TMErrorMessage(Object result) {
		// Only this constructor sets result, which has no setter; summary and detail stay null and
		// isListError stays false.
		this.result = result;
	}

	/**
	 * Instantiates a new TM error message.
	 *
	 * @param summary     the summary
	 * @param detail      the detail
	 * @param isListError the is list error
	 */
	public TMErrorMessage(String summary, String detail, boolean isListError) {
		// This constructor leaves result null, and nothing later can set it.
		this.summary = summary;
		this.detail = detail;
		this.isListError = isListError;
	}

	/**
	 * Gets the summary.
	 *
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}

	/**
	 * Sets the summary.
	 *
	 * @param summary the new summary
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Gets the detail.
	 *
	 * @return the detail
	 */
	public String getDetail() {
		return detail;
	}

	/**
	 * Sets the detail.
	 *
	 * @param detail the new detail
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * Checks if is list error.
	 *
	 * @return true, if is list error
	 */
	public boolean isListError() {
		return isListError;
	}

	/**
	 * Sets the list error.
	 *
	 * @param isListError the new list error
	 */
	public void setListError(boolean isListError) {
		this.isListError = isListError;
	}

	/**
	 * Gets the result.
	 *
	 * @return the result
	 */
	public Object getResult() {
		// Returns null unless the one-argument constructor was used.
		return result;
	}
}
