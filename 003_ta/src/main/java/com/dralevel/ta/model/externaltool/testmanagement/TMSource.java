/*
 * Describes the source side of a test-management upload: the project, entity and test set path it
 * refers to, a temporary file, the results to upload, and old and new source values with a type
 * and a UI session id. Every field is read and replaced only through its accessors.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import java.io.File;
import java.util.Collection;

public class TMSource
{
	private String projectId = null;
	private String entityId = null;
	private String testsetPath = null;
	private File tempFile = null;
	/**
	 * Null until set; the setter stores the given collection itself, so later changes to that
	 * collection show here.
	 */
	private Collection<TMModelResult> uploadResults = null;
	private String newSource;
	private String oldSource;
	private String type = null;
	/**
	 * Starts empty rather than null, unlike the other fields.
	 */
	private String uiSessionId = "";
	
	public String getEntityId()
	{
		return entityId;
	}

	public void setEntityId(String strEntityId)
	{
		this.entityId = strEntityId;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public void setProjectId(String projectId)
	{
		this.projectId = projectId;
	}

	public String getTestsetPath()
	{
		return testsetPath;
	}

	public void setTestsetPath(String testsetPath)
	{
		this.testsetPath = testsetPath;
	}

	public File getTempFile()
	{
		return tempFile;
	}

	public void setTempFile(File tempFile)
	{
		this.tempFile = tempFile;
	}
	
	public Collection<TMModelResult> getUploadResults()
	{
		return uploadResults;
	}

	public void setUploadResults(Collection<TMModelResult> uploadResults)
	{
		this.uploadResults = uploadResults;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setUiSessionId(String uiSessionId)
	{
		this.uiSessionId = uiSessionId;
	}

	public String getUiSessionId()
	{
		return uiSessionId;
	}
	public String getNewSource()
	{
		return newSource;
	}

	public void setNewSource(String newSource)
	{
		this.newSource = newSource;
	}

	public String getOldSource()
	{
		return oldSource;
	}

	public void setOldSource(String oldSource)
	{
		this.oldSource = oldSource;
	}
	
}
