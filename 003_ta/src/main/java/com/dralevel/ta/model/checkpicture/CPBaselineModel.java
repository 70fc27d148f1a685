/*
 * Models one baseline picture under a picture check. It holds the baseline's id, name, picture
 * file and metadata, a temp flag, and free-text notes, key point and minimum accuracy. The parent
 * check supplies the question and the current picture used to override the baseline. It also
 * supplies database info when none is set here, and it stores auto-modified status changes. The
 * dbStatus inherited from CPPictureModel decides whether the baseline must be written to the
 * database or its image sent.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.File;

public class CPBaselineModel extends CPPictureModel {
    private static final long serialVersionUID = 1L;

    private boolean isTempBaseline;
	private String minAccuracy;
	private String notes;
    private String keyPoint;

    public CPBaselineModel(CPModel parent) {
        super(parent);
    }

    public CPBaselineModel(CPPictureCheckModel parent, String pictureCheckFolder, final String baselineData)
            throws Exception {
        this(parent);
        initBaseline(pictureCheckFolder, baselineData);
    }

    /**
     * Only a line of exactly two tab-separated fields is used, as id then name; any other shape
     * leaves id, name, file and metadata unset. For folder "/cp" and data "7\tMain" it reads
     * metadata from "/cp/Main(7).dat" and points the picture at "/cp/Main(7).png". Anything thrown
     * while building PictureMetaData propagates out of the constructor.
     */
    private void initBaseline(String pictureCheckFolder, String baselineData) throws Exception {

        // Get baseline id and name
        String[] token = baselineData.split("\t");
        String baselineFileName = null;
        if (token.length == 2) {
            setId(token[0]);
            setName(token[1]);
            baselineFileName = pictureCheckFolder + File.separator + getName() + "(" + getId() + ")";
            pictureData = new PictureMetaData(new File(baselineFileName + ".dat"));
            setPictureFile(new File(baselineFileName + ".png"));
        }
    }


    @Override
    public CPModelType getType() {
        return CPModelType.CP_BASELINE;
    }

    // not implement rename feature for baseline
    public void setBaselineName(String name) {
    }

    /**
     * Compares against every child of the parent, this baseline included, so its own current name
     * reports true; with no parent the result is always false.
     */
    public boolean isDuplicateName(String name) {
        if (parent != null) {
            for (CPModel child : parent.getChildren()) {
                if (child.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isTempBaseline() {
        return isTempBaseline;
    }

    public void setTempBaseline(boolean isTempBaseline) {
        this.isTempBaseline = isTempBaseline;
    }

    /**
     * On success the baseline points at the parent's current picture and is marked temporary; if
     * the path is null or the file does not exist, nothing changes and false is returned.
     */
    public boolean overrideThisBaseline() {
        String newPicPath = parent.getCurrentPicturePath();
        File newPic = null;
        if (newPicPath != null && (newPic = new File(parent.getCurrentPicturePath())).exists()) {
            isTempBaseline = true;
            setPictureFile(newPic);
            return true;
        }
        return false;
    }

    @Override
    public String getQuestion() {
        return parent.getProperty("Question");
    }

    /**
     * The copy shares this model's File and PictureMetaData references rather than copying them
     * and gets its own new signature. Properties, notes, key point, accuracy and dbInfo are left
     * unset. With CLONE, both isNeedUpdateToDB and isNeedSendImageToRS return false.
     */
    public CPBaselineModel cloneTempBaselineModel(CPModel parent) throws Exception {
        CPBaselineModel baseline = new CPBaselineModel(parent);
        baseline.setId(getId());
        baseline.setName(getName());
        baseline.setTempBaseline(isTempBaseline());
        baseline.setPictureFile(getPictureFile());
        baseline.setMetaData(getMetaData());
        baseline.setDbStatus(CPDBStatus.CLONE);
        return baseline;
    }

    public boolean isNeedUpdateToDB() {
        switch (this.dbStatus) {
            case NEW:
                return true;

            case UPDATE:
            case RENAME:
            case DELETE:
                return true;

            default:
                return false;
        }
    }

    /**
     * RENAME and DELETE still need a database update but, unlike NEW and UPDATE, no image.
     */
    public boolean isNeedSendImageToRS() {
        switch (this.dbStatus) {
            case NEW:
                return true;

            case UPDATE:
                return true;

            default:
                return false;
        }
    }

    @Override
    public CPDatabaseInfo getDbInfo() {
        // A value set on this baseline wins; otherwise the parent's info is used when the parent
        // is a picture model, and null is returned for any other parent.
        if (dbInfo != null) {
            return dbInfo;
        }

        // get from parent
        if (parent != null && parent instanceof CPPictureModel) {
            return ((CPPictureModel) parent).getDbInfo();
        }
        return null;
    }

    @Override
    public void setAutoModifiedStatus(boolean isAutoModifiedStatus) {
        // Status is kept on the owning picture check, so this does nothing when the parent is not
        // a CPPictureCheckModel.
        if (parent != null && parent instanceof CPPictureCheckModel) {
            ((CPPictureCheckModel) parent).setAutoModifiedStatus(isAutoModifiedStatus);
        }
    }


	public String getMinAccuracy() {
		return minAccuracy;
	}

	public void setMinAccuracy(String minAccuracy) {
		this.minAccuracy = minAccuracy;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	public String getKeyPoint() {
		return keyPoint;
	}

	public void setKeyPoint(String keyPoint) {
		this.keyPoint = keyPoint;
	}
}
