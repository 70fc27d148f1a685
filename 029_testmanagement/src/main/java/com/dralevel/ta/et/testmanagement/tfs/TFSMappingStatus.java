/*
 * Pairs each TFS outcome constant with a fixed display label, set once in the constructor and
 * returned by getStatusCode. The constants hold no other state.
 */
package com.dralevel.ta.et.testmanagement.tfs;

/**
 * TFS outcome a TA result status can be mapped to. Constant names equal the upper-cased codes,
 * since TFSResultMappingItem.fromString reads them with valueOf; DEPENDS stands for the label
 * "Depends on VelraVex Result", which fromString maps back to it.
 */
public enum TFSMappingStatus {
	PASSED("Passed"), FAILED("Failed"), INCONCLUSIVE("Inconclusive"), DEPENDS("Depends on VelraVex Result");

	private final String statusCode;

	private TFSMappingStatus(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusCode() {
		return statusCode;
	}
}
