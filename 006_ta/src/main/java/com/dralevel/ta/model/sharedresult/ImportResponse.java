package com.dralevel.ta.model.sharedresult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable import result. The string fields start empty rather than null.
 */
public class ImportResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message = ""; //$NON-NLS-1$
	private String result = ""; //$NON-NLS-1$
	private String physicalLocation = ""; //$NON-NLS-1$
	private List<ImportTARESULTResponse> taresultResponses = null;

	/**
	 * Instantiates a new import response.
	 */
	public ImportResponse() {
		// Starts with an empty modifiable list, so callers can add entries without a null check.
		taresultResponses = new ArrayList<>();
	}

	/**
	 * Gets the TARESULT responses.
	 *
	 * @return the TARESULT responses
	 */
	public List<ImportTARESULTResponse> getTARESULTResponses() {
		// Returns the live list; adding to it changes this response.
		return this.taresultResponses;
	}

	/**
	 * Sets the TARESULT responses.
	 *
	 * @param taresultResponses the new TARESULT responses
	 */
	public void setTARESULTResponses(List<ImportTARESULTResponse> taresultResponses) {
		// Replaces the list by reference. Passing null here makes the getter return null.
		this.taresultResponses = taresultResponses;
	}

	/**
	 * Gets the message.
	 *
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the message.
	 *
	 * @param message the new message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Gets the result.
	 *
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * Sets the result.
	 *
	 * @param result the new result
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Get physical location.
	 *
	 * @return the physical location
	 */
	public String getPhysicalLocation() {
		return this.physicalLocation;
	}

	/**
	 * Sets the physical location.
	 *
	 * @param physicalLocation the new physical location
	 */
	public void setPhysicalLocation(String physicalLocation) {
		this.physicalLocation = physicalLocation;
	}
}
