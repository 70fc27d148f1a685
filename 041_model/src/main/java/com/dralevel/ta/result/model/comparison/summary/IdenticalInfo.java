package com.dralevel.ta.result.model.comparison.summary;

/**
 * Counters for a check-by-check comparison of baseline and selected results. They are plain ints
 * with no overflow check.
 */
public class IdenticalInfo {

	// total number of checks that passed in both file lines
	private int m_checksPassed;

	// total number of checks that failed in both file lines
	private int m_knownFails;

	// total number of checks that passed in baseline,
	// but failed in found result
	private int m_newFails;

	// total number of checks that failed in baseline,
	// but passed in found result
	private int m_resolvedFails;

	// total number of identical checks
	private int m_identicalChecks;

	// total number of different checks
	private int m_differentChecks;

	public IdenticalInfo() {
		reset();
	}

	/**
	 * Clears all six counters. A new counter must be added here so that both construction and
	 * reuse start from zero.
	 */
	public void reset() {
		m_checksPassed = 0;
		m_knownFails = 0;
		m_newFails = 0;
		m_resolvedFails = 0;
		m_identicalChecks = 0;
		m_differentChecks = 0;
	}

	/* Set identical info counting */
	// incr checks passed count
	public void incrChecksPassed() {
		m_checksPassed++;
	}

	// incr known fails count
	public void incrKnownFails() {
		m_knownFails++;
	}

	// incr new fails count
	public void incrNewFails() {
		m_newFails++;
	}

	// incr resolved fails count
	public void incrResolvedFails() {
		m_resolvedFails++;
	}

	// incr identical checks count
	public void incrIdenticalChecks() {
		m_identicalChecks++;
	}

	// incr different checks count
	public void incrDifferentChecks() {
		// Any non-zero different-checks count makes ComparisonResult.getConclusion report a
		// difference.
		m_differentChecks++;
	}

	// increase each value in identical info
	public void increase(IdenticalInfo a_idenInfo) {
		// Adds each counter of a_idenInfo into this one and leaves a_idenInfo unchanged. For
		// example, 3 different plus 2 different gives 5. A null argument throws
		// NullPointerException.
		m_checksPassed += a_idenInfo.m_checksPassed;
		m_knownFails += a_idenInfo.m_knownFails;
		m_newFails += a_idenInfo.m_newFails;
		m_resolvedFails += a_idenInfo.m_resolvedFails;
		m_identicalChecks += a_idenInfo.m_identicalChecks;
		m_differentChecks += a_idenInfo.m_differentChecks;
	}

	public int getChecksPassed() {
		return m_checksPassed;
	}

	public void setChecksPassed(int a_checksPassed) {
		this.m_checksPassed = a_checksPassed;
	}

	public int getKnownFails() {
		return m_knownFails;
	}

	public void setKnownFails(int a_knownFails) {
		this.m_knownFails = a_knownFails;
	}

	public int getNewFails() {
		return m_newFails;
	}

	public void setNewFails(int a_newFails) {
		this.m_newFails = a_newFails;
	}

	public int getResolvedFails() {
		return m_resolvedFails;
	}

	public void setResolvedFails(int a_resolvedFails) {
		this.m_resolvedFails = a_resolvedFails;
	}

	public int getIdenticalChecks() {
		return m_identicalChecks;
	}

	public void setIdenticalChecks(int a_identicalChecks) {
		this.m_identicalChecks = a_identicalChecks;
	}

	public int getDifferentChecks() {
		return m_differentChecks;
	}

	public void setDifferentChecks(int a_differentChecks) {
		this.m_differentChecks = a_differentChecks;
	}
	
	/*
	 * Get total checks in result file
	 *
	 * @return [Integer] total checks
	 */
	public int getTotalChecks() {
	    // Only identical and different checks are summed; the passed and fail counters are not
	    // added. For example, 7 identical plus 2 different gives 9.
	    return m_identicalChecks + m_differentChecks;
	}
}
