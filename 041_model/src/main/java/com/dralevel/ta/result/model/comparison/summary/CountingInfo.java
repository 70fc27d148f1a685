package com.dralevel.ta.result.model.comparison.summary;

/**
 * Per-file totals of passed, failed, warning, error and ignored checks. The setters accept any
 * int, negative included, with no validation.
 */
public class CountingInfo {

	// total number of passed checks
	private int m_passed;

	// total number of failed checks
	private int m_failed;

	// number of warning cases  
	private int m_warnings;

	// number of error cases
	private int m_errors;

	// number of ignored check
	private int m_ignores;

	/**
	 * reset() alone defines the zero state, so any new counter must also be cleared there.
	 */
	public CountingInfo() {
		reset();
	}

	public void reset() {
		m_passed = 0;
		m_failed = 0;
		m_warnings = 0;
		m_errors = 0;
		m_ignores = 0;
	}

	public int getPassedCount() {
		return m_passed;
	}

	public void setPassedCount(int count) {
		this.m_passed = count;
	}

	public int getFailedCount() {
		return m_failed;
	}

	public void setFailedCount(int count) {
		this.m_failed = count;
	}

	public int getWarningsCount() {
		return m_warnings;
	}

	public void setWarningsCount(int count) {
		this.m_warnings = count;
	}

	public int getErrorsCount() {
		return m_errors;
	}

	public void setErrorsCount(int count) {
		this.m_errors = count;
	}

	public int getIgnoredCount() {
		return m_ignores;
	}

	public void setIgnoredCount(int count) {
		this.m_ignores = count;
	}
}
