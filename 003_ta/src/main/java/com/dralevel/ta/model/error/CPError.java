package com.dralevel.ta.model.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One error: an optional model signature, a code, and the params that fill that code's message
 * format.
 */
public class CPError implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String modelSignature;
	private String code;
	private List<String> params;
	private String msgPrefix = null;

	/**
	 * Construct an instance of CP Error message
	 *
	 * @param modelSignature the model signature
	 * @param code message code used to identify the message
	 * @param params list of parameters
	 */
	public CPError(String modelSignature, String code, List<String> params)
	{
		this.modelSignature = modelSignature;
		this.code = code;
		// The list is stored as given, so later changes through either reference are seen by both.
		this.params = params;
	}

	/**
	 * Construct an instance of CP Error message
	 *
	 * @param modelSignature the model signature
	 * @param code message code used to identify the message
	 */
	public CPError(String modelSignature, String code)
	{
		// The cast picks the List overload. A bare null would match both the String and List
		// constructors and not compile.
		this(modelSignature, code, (List<String>) null);
	}

	/**
	 * Construct an instance of CP Error message, with one parameter specified
	 *
	 * @param modelSignature the model signature
	 * @param code message code used to identify the message
	 * @param param message parameter
	 */
	public CPError(String modelSignature, String code, String param)
	{
		// Arrays.asList gives a fixed-size list, so a later addParams on this error throws
		// UnsupportedOperationException.
		this(modelSignature, code, Arrays.asList(param));
	}

	/**
	 * Construct an instance of CP Error message without model signature
	 *
	 * @param code message code used to identify the message
	 * @param params list of parameters
	 */
	public CPError(String code, List<String> params)
	{
		this(null, code, params);
	}

	/**
	 * Get the code of the error
	 *
	 * @return the code of the error
	 */
	public String getCode()
	{
		return code;
	}

	/**
	 * Update the code of the error
	 *
	 * @param code the code of the error
	 */
	public void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * Get the model signature
	 *
	 * @return the model signature
	 */
	public String getModelSignature()
	{
		return this.modelSignature;
	}

	/**
	 * Set The Request SubmitId.
	 *
	 * @param requestSubmitId The requestSubmitId
	 */
	public void setRequestSubmitId(String requestSubmitId)
	{
		// This writes the same field that getModelSignature reads.
		this.modelSignature = requestSubmitId;
	}

	/**
	 * Get the list of parameters associated to the error
	 *
	 * @return the list of parameters
	 */
	public List<String> getParams()
	{
		return params;
	}

	/**
	 * Update the list of parameters related to the error
	 *
	 * @param params the new list of parameters
	 */
	public void setParams(List<String> params)
	{
		this.params = params;
	}

	/**
	 * Add a parameter to the error
	 *
	 * @param param the object to add
	 */
	public void addParams(String param)
	{
		// Creates the list on first add, so an error built without params can still collect them.
		if (params == null)
		{
			params = new ArrayList<String>();
		}
		params.add(param);
	}

	/**
	 * Create the error message
	 *
	 * @param creator creator to create the message
	 * @return the message
	 */
	public String createMessage(IErrorMessageCreator creator)
	{
		return creator.createErrorMessage(this);
	}

	/**
	 * Get the message prefix
	 *
	 * @return the message prefix
	 */
	public String getMsgPrefix()
	{
		return msgPrefix;
	}

	/**
	 * Set the message prefix
	 *
	 * @param msgPrefix the message prefix
	 */
	public void setMsgPrefix(String msgPrefix)
	{
		this.msgPrefix = msgPrefix;
	}
}
