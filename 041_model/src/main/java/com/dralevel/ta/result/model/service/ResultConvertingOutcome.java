/*
 * Accumulates conversion errors in a list created lazily on the first add, and reports whether any
 * were recorded; it is serialised with its class name under "@class".
 */
package com.dralevel.ta.result.model.service;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS,
include = JsonTypeInfo.As.PROPERTY,
property = "@class")
public class ResultConvertingOutcome {

	private List<ConvertResultError> listErrors;

	public List<ConvertResultError> getListErrors() {
		return listErrors;
	}

	public void setListErrors(List<ConvertResultError> listErrors) {
		this.listErrors = listErrors;
	}

	public synchronized boolean addError(ConvertResultError code) {
		if (listErrors == null) {
			listErrors = new ArrayList<ConvertResultError>();
		}
		return this.listErrors.add(code);
	}

	/**
	 * Merges another outcome's errors into this one; a null or error-free argument adds nothing
	 * and returns false.
	 */
	public synchronized boolean addError(ResultConvertingOutcome error) {
		if ((error == null) || (!error.isError())) {
			return false;
		}
		if (listErrors == null) {
			listErrors = new Stack<ConvertResultError>();
		}
		return this.listErrors.addAll(error.listErrors);
	}
	
	/**
	 * Excluded from JSON so that this derived flag is not written as a property.
	 */
	@JsonIgnore
	public synchronized boolean isError(){
		return listErrors !=null && !listErrors.isEmpty();
	}

	@Override
	public String toString() {
		// Gives an empty string when no list exists, and otherwise each error's text followed by a
		// newline.
		String outcomStr = "";
		if (listErrors == null) {
			return outcomStr;
		}
		for (ConvertResultError error : listErrors) {
			outcomStr = outcomStr.concat(error.toString() + "\n");
		}
		return outcomStr;
	}
	
	/**
	 * Only SOURCE_OLD_FORMAT counts here; the TARGET_NOT_SUPPORT_ERROR and
	 * SOURCE_NOT_SUPPORT_ERROR codes do not make this return true.
	 */
	public boolean hasNonSupportError(){
		if (listErrors == null)
			return false;
		boolean isNonSupportError = false;
		for(ConvertResultError err:listErrors){
			if(err.getErrorCode() == ConvertErrorCode.SOURCE_OLD_FORMAT){
				isNonSupportError = true;
				break;
			}
		}
		return isNonSupportError;
	}
}
