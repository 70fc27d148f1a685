/*
 * Holds one conversion error as a numeric code plus free-form parameters, serialisable by Java and
 * by Jackson, with the concrete class recorded under an "@class" property.
 */
package com.dralevel.ta.result.model.service;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS,
include = JsonTypeInfo.As.PROPERTY,
property = "@class")
public class ConvertResultError implements Serializable{

	private static final long serialVersionUID = 7421352848447145845L;
	private long errorCode;
	private List<Object> errorParams;
	
	public ConvertResultError() {
		this.errorCode = 0;
		this.errorParams = new ArrayList<Object>();
	}
	
	/**
	 * Copies the varargs into a fresh list, so a call with no extra arguments yields an empty,
	 * non-null parameter list.
	 */
	public ConvertResultError(long errorCode, Object... errorParams){
		this.errorCode = errorCode;
		this.errorParams = new ArrayList<Object>();
		for(Object param:errorParams){
			this.errorParams.add(param);
		}
	}

	public long getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(long errorCode) {
		this.errorCode = errorCode;
	}

	public List<Object> getErrorParams() {
		return errorParams;
	}

	public void setErrorParams(List<Object> errorParams) {
		this.errorParams = errorParams;
	}

	@Override
	public String toString(){
		// Renders the code in upper-case hex followed by each parameter, pipe-separated;
		// FILE_NOT_FOUND with parameter "a.zip" gives "ERROR code: 0x88104001|a.zip", and a null
		// parameter prints as "null".
		StringJoiner sj = new StringJoiner("|");
		sj.add("ERROR code: 0x"+Long.toHexString(errorCode).toUpperCase());
		for(Object param: errorParams){
			sj.add(String.valueOf(param));
		}
		return sj.toString();
		
	}
}
