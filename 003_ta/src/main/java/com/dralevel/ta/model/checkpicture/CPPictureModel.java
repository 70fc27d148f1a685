/*
 * Shared state for picture checks and baselines. It holds the picture file, metadata, database
 * connection info, a database sync status starting at NONE, a modified status starting at UNKNOWN,
 * and a temp status. Database info is built lazily from the Used* properties and then cached.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.File;

public abstract class CPPictureModel extends CPModel {
    private static final long serialVersionUID = 1L;

    protected PictureMetaData pictureData;

    protected File pictureFile;

    protected CPDatabaseInfo dbInfo;

    protected CPDBStatus dbStatus = CPDBStatus.NONE;

    protected CPStatus modifiedStatus = CPStatus.UNKNOWN;

    protected CPStatus tempStatus = null;

    public CPPictureModel(CPModel parent) {
        super(parent);
    }

    public PictureMetaData getMetaData() throws Exception {
        return pictureData;
    }

    public File getPictureFile() {
        return pictureFile;
    }

    public void setPictureFile(File pictureFile) {
        this.pictureFile = pictureFile;
    }

    public String getQuestion() {
        return getProperty("Question");
    }

    public CPStatus getModifiedStatus() {
        return modifiedStatus;
    }

    public boolean setModifiedStatus(CPStatus modifiedStatus) {
        // Once the modified status is a pass or FAIL_CONFIRM it is final: later calls return false
        // and change nothing.
        if (this.modifiedStatus.isPassed() || this.modifiedStatus == CPStatus.FAIL_CONFIRM) {
            return false; //not allow to update if this status is passed or fail confirmed
        } else {
            this.modifiedStatus = modifiedStatus;
            return true;
        }
    }

    public abstract void setAutoModifiedStatus(boolean isAutoModifiedStatus);

    public CPDBStatus getDbStatus() {
        return dbStatus;
    }

    public void setDbStatus(CPDBStatus dbStatus) {
        this.dbStatus = dbStatus;
    }

    public CPDatabaseInfo getDbInfo() {
        if (dbInfo != null) {
            return dbInfo;
        }

        // create now
        dbInfo = new CPDatabaseInfo(
            getProperty("UsedHost"), Integer.parseInt(getProperty("UsedPort")),
            getProperty("UsedRepoName"));
        dbInfo.setProjectId(getProperty("UsedProjectID"));
        // Falls back to the ProjectID property when UsedProjectID gave an empty id.
        if (dbInfo.getProjectId().isEmpty()) {
            dbInfo.setProjectId(getProperty("ProjectID"));
        }
        dbInfo.setProjectName(getProperty("UsedProjectName"));
        return dbInfo;
    }

    public void setDbInfo(CPDatabaseInfo dbInfo) {
        this.dbInfo = dbInfo;
    }

    public void setMetaData(PictureMetaData pictureData) {
        this.pictureData = pictureData;
    }

    public CPStatus getTempStatus() {
        return tempStatus;
    }

    public void setTempStatus(CPStatus tempStatus) {
        this.tempStatus = tempStatus;
    }
}
