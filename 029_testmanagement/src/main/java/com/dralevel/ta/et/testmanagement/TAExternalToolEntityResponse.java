/*
 * Collects the outcome of a batch request on entities: callers append each result to a completed
 * or a failed list and may set an error code and message directly. getSumaryErrorCode then derives
 * one overall code from the direct error or from the failed entities, and it may overwrite the
 * message while doing so. release empties both lists.
 */
package com.dralevel.ta.et.testmanagement;

import com.dralevel.ta.common.message.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TAExternalToolEntityResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<TAExternalToolEntityResponseData> completedEntities; //the entities which was successfull
	private List<TAExternalToolEntityResponseData> failedEntities; //the entities which was failed
	/**
	 * Starts as SUCCESSFULL and changes only through setErrorCode. getSumaryErrorCode reads it
	 * only to test for UNKNOWN.
	 */
	private TAMappingTestCaseErrorCode errorCode = TAMappingTestCaseErrorCode.SUCCESSFULL; //for the callers to know the reason in case that the request was failed
	/**
	 * Starts empty, so getSumaryErrorCode treats a new response as having no direct error.
	 */
	private String error="";
	
	/** default constructor */
	public TAExternalToolEntityResponse(){
		this.completedEntities= new ArrayList<TAExternalToolEntityResponseData>();
		this.failedEntities= new ArrayList<TAExternalToolEntityResponseData>();
	}
	
	/** add entity to completedEntities */
	public void addCompletedEntity(TAExternalToolEntityResponseData entity) {
		this.completedEntities.add(entity);
	}

	/** add entity to failedEntities */
	public void addFailedEntity(TAExternalToolEntityResponseData entity) {
		this.failedEntities.add(entity);
	}

	public void setErrorCode(TAMappingTestCaseErrorCode code) {
		this.errorCode = code;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List<TAExternalToolEntityResponseData> getCompletedEntities() {
		return completedEntities;
	}

	public List<TAExternalToolEntityResponseData> getFailedEntities() {
		return failedEntities;
	}
	
	/** Get summary errorCode based on error and failedEntities */
	public TAMappingTestCaseErrorCode getSumaryErrorCode() {
		// The direct error wins only when a non-empty message and the UNKNOWN code were both set.
		// For example, setError("x") with the code still SUCCESSFULL falls through to the
		// failed-entity scan.
		if ((this.error != null) && (!this.error.isEmpty()) && 
				(this.errorCode.equals(TAMappingTestCaseErrorCode.UNKNOWN))) {
			return TAMappingTestCaseErrorCode.UNKNOWN;
		}
		else
		{
			// Scans failed entities in insertion order and returns at the first one whose status
			// is UNKNOWN, CONCURRENT, EXIST_IN_DB or MAPPING_FAIL, skipping any other status. Each
			// status must be non-null for equals to be called on it.
			for (TAExternalToolEntityResponseData event : this.failedEntities) {
				if (event.getStatus().equals(TAMappingTestCaseErrorCode.UNKNOWN)) {
					this.setError(event.getMessage());
					return TAMappingTestCaseErrorCode.UNKNOWN;
				}
				else if (event.getStatus().equals(TAMappingTestCaseErrorCode.CONCURRENT)) {
					this.setError(event.getMessage());
					return TAMappingTestCaseErrorCode.CONCURRENT;
				}
				else if (event.getStatus().equals(TAMappingTestCaseErrorCode.EXIST_IN_DB)) {
					// The entity's own message is replaced by a localized resource text.
					this.setError(Resource.getString("MSG_WS_UNIGUE_EXTERNAL_ID"));
					return TAMappingTestCaseErrorCode.EXIST_IN_DB;
				}
				else if (event.getStatus().equals(TAMappingTestCaseErrorCode.MAPPING_FAIL)) {
					// Unlike the three cases above, MAPPING_FAIL leaves the current error message
					// unchanged.
					return TAMappingTestCaseErrorCode.MAPPING_FAIL;}
			}		
			
			// Reached when the failed list is empty or when no failed entity carries one of the
			// four codes above.
			return TAMappingTestCaseErrorCode.SUCCESSFULL;			
		}
	}

	/**
	 * Clears the lists in place, so lists obtained earlier from the getters are emptied too.
	 */
	public void release()
	{
		if (this.completedEntities!=null){
			this.completedEntities.clear();
		}
		if (this.failedEntities!=null){
			this.failedEntities.clear();
		}
	}
}
