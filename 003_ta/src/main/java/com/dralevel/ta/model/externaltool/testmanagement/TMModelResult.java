/*
 * Carries one test result to a test-management tool: identifiers, status, timing, run steps, an
 * optional file attachment and the upload outcome. Status starts as "No Run" and the upload type
 * as NONE until they are set. Some members are aliases that read or write the same field. equals
 * counts two results as the same when either identifier matches.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TMModelResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String entityId = null;
	private String testcaseName = "";
	private String sourceID = null;
	/**
	 * Defaults to true, so the attachment is uploaded unless a caller turns this off.
	 */
	private boolean willUploadAttachment = true;
	private File fileAttachment = null;
	protected String sStatus  = "No Run";
	private String startTime = null;
	private long duration = 0;
	private boolean isTM;
	private String webUrl;
	private List<RunStep> lstRunSteps = null;
	private String id;
	private String resultName;
	private Date endTime;
	private String runBy;
	private String errMessage;
	private String taType = null;
	/**
	 * Shared by getUploadType/setUploadType and getStatusUploadType/setStatusUploadType, so a
	 * write through either pair is seen by both.
	 */
	private TMDataType.StatusUploadType uploadType = TMDataType.StatusUploadType.NONE;
	private String resultFilePath = null;
	private String testModuleId = null;
	private String buildNumber = null;
	private boolean isAssociatedTest;
	
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public boolean willUploadAttachment()
	{
		return willUploadAttachment;
	}

	public void setUploadAttachment(boolean willUploadAttachment)
	{
		this.willUploadAttachment = willUploadAttachment;
	}

	public String getResultName()
	{
		return resultName;
	}

	public void setResultName(String resultName)
	{
		this.resultName = resultName;
	}

	public String getStatus()
	{
		return sStatus;
	}

	/**
	 * Writes the same field as setStatus; the two setters are interchangeable.
	 */
	public void setsStatus(String sStatus)
	{
		this.sStatus = sStatus;
	}
	public String getRunBy()
	{
		return runBy;
	}

	public void setRunBy(String runBy)
	{
		this.runBy = runBy;
	}

	public TMDataType.StatusUploadType getUploadType()
	{
		return uploadType;
	}

	public void setUploadType(TMDataType.StatusUploadType uploadType)
	{
		this.uploadType = uploadType;
	}

	public String getEntityId()
	{
		return entityId;
	}

	public void setEntityId(String entityId)
	{
		this.entityId = entityId;
	}

	public String getTestcaseName()
	{
		return testcaseName;
	}

	public void setTestcaseName(String testcaseName)
	{
		this.testcaseName = testcaseName;
	}

	public String getSourceID()
	{
		return sourceID;
	}

	public void setSourceID(String sourceID)
	{
		this.sourceID = sourceID;
	}

	/**
	 * Returns the same field as getFileAttachment.
	 */
	public File getAttachmentFile()
	{
		return fileAttachment;
	}
	
	/**
	 * The start time is held as a String while endTime is a Date; each is stored as given, and
	 * nothing here derives duration from them.
	 */
	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public Date getEndTime()
	{
		return endTime;
	}

	public void setEndTime(Date endTime)
	{
		this.endTime = endTime;
	}

	public long getDuration()
	{
		return duration;
	}

	public void setDuration(long duration)
	{
		this.duration = duration;
	}

	public void setStatus(String sStatus)
	{
		this.sStatus = sStatus;
	}

	public List<RunStep> getRunSteps()
	{
		return lstRunSteps;
	}

	public void setRunSteps(List<RunStep> lstRunSteps)
	{
		this.lstRunSteps = lstRunSteps;
	}

	public File getFileAttachment()
	{
		return fileAttachment;
	}

	public void setFileAttachment(File fileAttachment)
	{
		this.fileAttachment = fileAttachment;
	}

	public TMDataType.StatusUploadType getStatusUploadType()
	{
		return uploadType;
	}

	public void setStatusUploadType(TMDataType.StatusUploadType uploadType)
	{
		this.uploadType = uploadType;
	}

	/**
	 * Only drops the attachment reference; the file on disk and all other fields are left as they
	 * are.
	 */
	public void release()
	{
		this.fileAttachment = null;
	}

	public String getErrMessage()
	{
		return errMessage;
	}

	public void setErrMessage(String errMessage)
	{
		this.errMessage = errMessage;
	}

	public String getTaType()
	{
		return taType;
	}

	public void setTaType(String taType)
	{
		this.taType = taType;
	}

	public boolean isTM()
	{
		return isTM;
	}

	public void setTM(boolean isTM)
	{
		this.isTM = isTM;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	public void setWebUrl(String webUrl)
	{
		this.webUrl = webUrl;
	}

	public String getResultFilePath()
	{
		return resultFilePath;
	}

	public void setResultFilePath(String resultFilePath)
	{
		this.resultFilePath = resultFilePath;
	}

	public String getTestModuleId()
	{
		return testModuleId;
	}

	public void setTestModuleId(String testModuleId)
	{
		this.testModuleId = testModuleId;
	}

	public String getBuildNumber()
	{
		return this.buildNumber;
	}

	public void setBuildNumber(String buildNumber)
	{
		this.buildNumber = buildNumber;
	}
	
	public boolean isAssociatedTest()
	{
		return isAssociatedTest;
	}

	public void setAssociatedTest(boolean isAssociatedTest)
	{
		this.isAssociatedTest = isAssociatedTest;
	}

	/**
	 * A null argument or one of another type gives false.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (object != null && object instanceof TMModelResult)
		{
			TMModelResult other = (TMModelResult) object;
			// Matches on entityId or id, each checked only where this side's value is non-null.
			// Example: A{entityId=E1, id=R1} equals B{entityId=E1, id=R9} through entityId, and
			// equals C{entityId=E2, id=R1} through id.
			return (this.entityId != null && this.entityId.equals(other.entityId)) || (this.id != null && this.id.equals(other.id));
		}
		
		return false;
	}
}
