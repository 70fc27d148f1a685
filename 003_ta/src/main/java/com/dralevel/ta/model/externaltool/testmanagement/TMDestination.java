/*
 * Describes where results go in a test-management tool: a path, a location, a UI session id, the
 * field descriptors and a table of field values. The lists start empty, not null, and the setters
 * replace them by reference.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TMDestination
{
	private String path = null;
	private String tmLocation = "";
	private String uiSessionId = "";
	List<TMFieldWrapper> listTMField = new ArrayList<TMFieldWrapper>();
	/**
	 * Hashtable throws NullPointerException on a null key or value, so callers must skip fields
	 * that have no value.
	 */
	Hashtable<String, String> listTmFieldValues = new Hashtable<String, String>();
	
	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public List<TMFieldWrapper> getListTMField()
	{
		return listTMField;
	}

	public void setListTMField(List<TMFieldWrapper> listTMField)
	{
		this.listTMField = listTMField;
	}

	public Hashtable<String, String> getListTmFieldValues()
	{
		return listTmFieldValues;
	}

	public void setListTmFieldValues(Hashtable<String, String> listTmFieldValues)
	{
		this.listTmFieldValues = listTmFieldValues;
	}
	
	public String getTMLocation()
	{
		return tmLocation;
	}

	public void setTMLocation(String tmLocation)
	{
		this.tmLocation = tmLocation;
	}

	public void setUiSessionId(String uiSessionId)
	{
		this.uiSessionId = uiSessionId;
	}

	public String getUiSessionId()
	{
		return uiSessionId;
	}
}
