package com.dralevel.ta.model.externaltool.testmanagement;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Result of one test run to report to a test management tool. It starts with status "No Run",
 * upload type NONE and attachment upload turned on.
 */
public class TMModelResult implements Serializable {
    /**
     * Changing this value stops results that were serialized with the old value from being read
     * back.
     */
    private static final long serialVersionUID = 1L;
    private String entityId = null;
    private String id;
    private String testcaseName = "";
    private String resultName;
    private String sourceID = null;
    /**
     * Attachments are uploaded unless this is turned off with setUploadAttachment(false).
     */
    private boolean willUploadAttachment = true;
    private File fileAttachment = null;
    /**
     * Visible to subclasses and to the package. Both setsStatus and setStatus write this field.
     */
    protected String sStatus = "No Run";
    /**
     * The start time is kept as text while the end time is a Date. Nothing here derives duration
     * from them; callers set it.
     */
    private String startTime = null;
    private Date endTime;
    private long duration = 0;
    private boolean isTM;
    private String webUrl;
    private String runBy;
    /**
     * Stays null until setRunSteps is called, so getRunSteps may return null.
     */
    private List<RunStep> lstRunSteps = null;
    private String errMessage;
    private String taType = null;

    private TMDataType.StatusUploadType uploadType = TMDataType.StatusUploadType.NONE;

    private String resultFilePath = null;
    private String testModuleId = null;
    private String buildNumber = null;
    private boolean isAssociatedTest;
    private boolean isSerialRun;
    private boolean isUploadAttachmentOnly = false;
    private String machineName;
    
    /**
     * Return the test case's ID
     * @return String - testcase's ID
     */
    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

    /**
     * Whether there is need to upload attachment to test management tool
     * 
     * @return boolean - true/false
     */
    public boolean willUploadAttachment() {
        return willUploadAttachment;
    }

    /**
     * Whether there is need to upload attachment to test management tool
     * @param willUploadAttachment
     */
    public void setUploadAttachment(boolean willUploadAttachment) {
        this.willUploadAttachment = willUploadAttachment;
    }
    
	public String getResultName() {
		return resultName;
	}

	public void setResultName(String resultName) {
		this.resultName = resultName;
	}
    
    /**
     * Get the status of the TM test
     * 
     * @return String - status
     */
    public String getStatus() {
        return sStatus;
    }
    
    /**
     * Set the status of the TM test
     * @param sStatus
     */
    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    /**
     * Get the test run's owner
     * @return String - run's owner
     */
    public String getRunBy() {
		return runBy;
	}

	public void setRunBy(String runBy) {
		this.runBy = runBy;
	}

    /**
     * Test upload type
     * @return StatusUploadType
     */
    public TMDataType.StatusUploadType getUploadType() {
        return uploadType;
    }

    /**
     * Set test upload type
     * @param uploadType
     */
    public void setUploadType(TMDataType.StatusUploadType uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * TM entityId
     * @return String - id
     */
    public String getEntityId() {
        return entityId;
    }

    /**
     * TM set entity id
     * @param entityId
     */
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * test case name
     * @return String - testcaseName
     */
    public String getTestcaseName() {
        return testcaseName;
    }

    /**
     * testcase name
     * @param testcaseName
     */
    public void setTestcaseName(String testcaseName) {
        this.testcaseName = testcaseName;
    }

    /**
     * The external ID
     * @return String - external id
     */
    public String getSourceID() {
        return sourceID;
    }

    /**
     * set external id
     * @param sourceID
     */
    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    /**
     * Get the attachment file
     * @return File - the attachment file
     */
    public File getAttachmentFile() {
        return fileAttachment;
    }
    
    /**
     * The test run's start time
     * @return String - test run's start time
     */
    public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
	
	/**
	 * Same effect as setsStatus.
	 */
	public void setStatus(String sStatus) {
		this.sStatus = sStatus;
	}
	
	public List<RunStep> getRunSteps() {
		return lstRunSteps;
	}

	public void setRunSteps(List<RunStep> lstRunSteps) {
		this.lstRunSteps = lstRunSteps;
	}

    /**
     * Get the attachment file
     * @return File - the attachment file
     */
    public File getFileAttachment() {
        // Returns the same field as getAttachmentFile.
        return fileAttachment;
    }

    /**
     * Set the attachment file
     * @param fileAttachment
     */
    public void setFileAttachment(File fileAttachment) {
        this.fileAttachment = fileAttachment;
    }

    /**
     * The test run's upload type
     * @return StatusUploadType - upload type
     */
    public TMDataType.StatusUploadType getStatusUploadType() {
        // Reads the same field as getUploadType, so both pairs of accessors share one upload type.
        return uploadType;
    }

    /**
     * Set the test run's upload type
     * @param uploadType
     */
    public void setStatusUploadType(TMDataType.StatusUploadType uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * Clean up the resource
     */
    public void release() {
        // Only drops the reference to the attachment. The file on disk is left in place.
        fileAttachment = null;
    }

    /**
     * Get the error message
     * @return String - error message (if available)
     */
    public String getErrMessage() {
        return errMessage;
    }

    /**
     * Set the error message
     * @param errMessage
     */
    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    /**
     * Get the ta type
     * @return String - report ta type
     */
    public String getTaType() {
        return taType;
    }

    /**
     * Set the ta type
     * @param taType
     */
    public void setTaType(String taType) {
        this.taType = taType;
    }

    /**
     * Whether to upload result to test management tool
     * @return true - need to upload / false - don't upload
     */
    public boolean isTM() {
        return isTM;
    }

    /**
     * Set flag upload result to test management tool
     * @param isTM
     */
    public void setTM(boolean isTM) {
        this.isTM = isTM;
    }

    /**
     * Get Web Url
     * @return String - url
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Set web url
     * 
     * @param webUrl
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Get the test result file path
     * @return String - report file
     */
    public String getResultFilePath() {
        return resultFilePath;
    }
    
    /**
     * Set the test result file path
     * 
     * @param resultFilePath
     */
    public void setResultFilePath(String resultFilePath) {
        this.resultFilePath = resultFilePath;
    }

	public String getTestModuleId() {
		return testModuleId;
	}

	public void setTestModuleId(String testModuleId) {
		this.testModuleId = testModuleId;
	}

    /**
     * Get the test result's build number
     * @return String - build number
     */
    public String getBuildNumber() {
        return buildNumber;
    }
    
    /**
     * Set the test result's build number
     * 
     * @param buildNumber - build number
     */
    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    /**
     * Whether the test management tool ID associated with the TA test or not
     * @return boolean - true if the test mangagement tool ID associated with TA test, otherwise false
     */
    public boolean isAssociatedTest() {
        return isAssociatedTest;
    }

    /**
     * Set flag whether the test management tool ID associated with the TA test or not
     * 
     * @param isAssociatedTest - true if the test mangagement tool ID associated with TA test, otherwise false
     */
    public void setAssociatedTest(boolean isAssociatedTest) {
        this.isAssociatedTest = isAssociatedTest;
    }

    /**
     * Whether the current reult run in mode serial execution or not
     * 
     * @return boolean - true if run in serial, otherwise false
     */
    public boolean isSerialRun() {
        return isSerialRun;
    }

    /**
     * Whether the current result run in mode serial execution or not
     * 
     * @param isSerialRun - true if run in serial, otherwise false
     */
    public void setSerialRun(boolean isSerialRun) {
        this.isSerialRun = isSerialRun;
    }

    /**
     * Whether the current execution is upload attachment only or upload both status and attachment
     * 
     * @return boolean - true if upload attachment only, otherwise false
     */
    public boolean isUploadAttachmentOnly() {
        return isUploadAttachmentOnly;
    }

    /**
     * Set upload attachment only or both
     * 
     * @param isUploadAttachmentOnly
     */
    public void setUploadAttachmentOnly(boolean isUploadAttachmentOnly) {
        this.isUploadAttachmentOnly = isUploadAttachmentOnly;
    }

    /**
     * Get the modle running machine name
     * @return String - machine name instance running test
     */
    public String getMachineName() {
        return machineName;
    }

    /**
     * Set the machine name running test
     * 
     * @param machineName - machine name running test
     */
    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    @Override
    public boolean equals(Object object) {
        // Any object that is not a TMModelResult, including null, is never equal.
        if (object == null || ! (object instanceof TMModelResult))
            return false;
        TMModelResult other = (TMModelResult)object;
        // A matching entityId decides first, and otherwise the ids decide. Results with entityIds
        // "A" and "B" but id "7" on both are equal. Two results whose entityId and id are both
        // null are never equal.
        if (this.entityId != null && this.entityId.equals(other.entityId))
            return true;
        return (this.id != null && this.id.equals(other.id)) ? true: false;
    }
}
