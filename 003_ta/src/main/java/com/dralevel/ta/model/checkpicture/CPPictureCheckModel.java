/*
 * Picture check node that lazily resolves its current picture and .dat metadata and caches both.
 * The files come from the nearest test module's current picture folder plus the CurrentPicName
 * property. It tracks a native status, read from the NativeStatus property by initStatus, against
 * the inherited modified status, and reports verification counts from the two. Baselines live in
 * the children list, and removed ones can be kept in a separate deleted list. Names starting with
 * "/" mark shared checks, whose path is built from repository and project properties instead of
 * from ancestors; initStatus must run before countNotVerified, since nativeStatus starts null.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CPPictureCheckModel extends CPPictureModel {
    private static final long serialVersionUID = 1L;

    private List<CPModel> deletedChildren = new ArrayList<CPModel>();

    protected CPStatus nativeStatus = null;
    protected boolean isAutoModifiedStatus = false;

    /**
     * Constructor
     *
     * @param parent the parent model
     */
    public CPPictureCheckModel(CPModel parent) {
        super(parent);
    }

    @Override
    public void finalize() throws Throwable {
        // Call base class finalize method
        super.finalize();
    }

    @Override
    public CPModelType getType() {
        return CPModelType.CP_PICTURECHECK;
    }

    public File getParentFolder() {
        // Needs a CP_TESTMODULE ancestor whose getCurrentPictureFolder is implemented. This node
        // is itself a picture check, so the search passes on to the parent.
        return getNearestParentByType(CPModelType.CP_TESTMODULE).getCurrentPictureFolder();
    }

    @Override
    public File getPictureFile() {
        // Cached after the first call; a CurrentPicName of "img01" resolves to "img01.png" in the
        // test module folder.
        if (pictureFile != null) {
            return pictureFile;
        }

        setPictureFile(new File(getParentFolder(), getProperty("CurrentPicName") + ".png"));
        return pictureFile;
    }

    @Override
    public PictureMetaData getMetaData() throws Exception {
        if (pictureData != null) {
            return pictureData;
        }

        File dataFile = new File(getParentFolder(), getProperty("CurrentPicName") + ".dat");
        pictureData = new PictureMetaData(dataFile);
        return pictureData;
    }

    public String getCurrentExtractedFilePath() {
        File currentPicFolder =
            getNearestParentByType(CPModelType.CP_TESTMODULE).getCurrentPictureFolder();
        return currentPicFolder.getAbsolutePath() + File.separator + getProperty("CurrentPicName") + ".dat";
    }

    public boolean isShared() {
        return name.startsWith("/");
    }

    public boolean isTheSamePictureCheckWith(CPPictureCheckModel otherCP) {
        if (isShared() != otherCP.isShared()) {
            return false;
        }
        // Shared checks match on name alone, while non-shared ones also need the same TestModuleID
        // property. A shared check never matches a non-shared one.
        if (otherCP.name.equals(name) && (isShared() ||
            getProperty("TestModuleID").equals(otherCP.getProperty("TestModuleID")))) {
            return true;
        }
        return false;
    }

    @Override
    public void removeAllChildren() {
        super.removeAllChildren();
    }

    public String suggestNewBaselineName() {
        // Takes the number between the first "{" and the first "}" of each child name and suggests
        // one past the largest. With "Baseline {2}", "Baseline {5}" and "Main" it gives "Baseline
        // {6}", and with no children it gives "Baseline {1}". Non-numeric text, or a "}" before
        // the "{", throws inside the try and that name is skipped.
        int max_index = 0;
        for (CPModel child : children) {
            String name = child.getName();
            int pos1 = name.indexOf("{");
            int pos2 = name.indexOf("}");
            try {
                if (pos1 > -1 && pos2 > -1) {
                    String number = name.substring(pos1 + 1, pos2);
                    if (number == null || number.isEmpty()) {
                        continue;
                    }
                    Integer value = Integer.valueOf(number);
                    if (value != null) {
                        int value_index = value.intValue();
                        if (max_index < value_index) {
                            max_index = value_index;
                        }
                    }
                }
            }
            catch (Exception ex) {
                //continue
            }
        }
        return String.format("Baseline {%d}", ++max_index);
    }

    public boolean isNotAllowModifying() {
        if (getModifiedStatus().isModified()) {
            return true; //not allow to update if this status is passed or fail confirmed
        }

        // verify native
        if (getNativeStatus() != CPStatus.FAILED && getNativeStatus() != CPStatus.INITIAL) {
            return true; //not allow to update if native status is fail confirmed, success
        }

        return false;
    }

    public boolean isAutoModifiedStatus() {
        return isAutoModifiedStatus;
    }

    @Override
    public void setAutoModifiedStatus(boolean isAutoModifiedStatus) {
        this.isAutoModifiedStatus = isAutoModifiedStatus;
    }

    public CPStatus getNativeStatus() {
        return nativeStatus;
    }

    public void setNativeStatus(CPStatus nativeStatus) {
        this.nativeStatus = nativeStatus;
        // Stores the numeric value too, for example FAILED as "3", so initStatus can read it back.
        cpProperties.put("NativeStatus", String.valueOf(nativeStatus.getValue()));
    }

    public List<CPModel> getDeletedChildren() {
        return deletedChildren;
    }

    public void addDeletedChild(CPModel child) {
        deletedChildren.add(child);
    }

    public List<CPModel> getAllChildrenIncludeDeleted() {
        // Deleted children come first, then live ones, in a new list that callers can change
        // without touching either source.
        List<CPModel> totalList = new ArrayList<CPModel>(deletedChildren);
        totalList.addAll(children);

        return totalList;
    }

    public String getFullPathName() {
        if (name.startsWith("/")) {
            String projectNameOfCP = getProperty("UsedProjectName");
            String repoNameOfCP = getProperty("UsedRepoName");
            // Applies only to shared names with a non-empty UsedProjectName: name "/ui/login",
            // repo "R" and project "P" give "R/P/Picture Checks/ui/login". Otherwise the bare name
            // is returned.
            if (!projectNameOfCP.isEmpty()) {
                return repoNameOfCP + "/" + projectNameOfCP + "/" + "Picture Checks" + name;
            }
        }

        return name;
    }

    public boolean isModified() {
        // Compares enum constants, so this becomes true once setModifiedStatus has moved
        // modifiedStatus away from the value initStatus copied.
        return nativeStatus != modifiedStatus;
    }

    @Override
    public int countNotVerified() {
        // Counts 1 for this check alone, ignoring baseline children, unless either status is a
        // pass or FAIL_CONFIRM.
        if (nativeStatus.isPassed() || modifiedStatus.isPassed() ||
            nativeStatus == CPStatus.FAIL_CONFIRM || modifiedStatus == CPStatus.FAIL_CONFIRM) {
            return 0;
        }
        else {
            return 1;
        }
    }

    @Override
    public int countPendingVerified() {
        return isModified() ? 1 : 0;
    }

    /**
     * Initial any status for picture check
     */
    public void initStatus() {
        try {
            // A missing or non-numeric property and any unmatched number all end as UNKNOWN_ERROR.
            nativeStatus = CPStatus.fromInt(Integer.parseInt(getProperty("NativeStatus")));
        }
        catch (Exception ex) {
            nativeStatus = CPStatus.UNKNOWN_ERROR;
        }
        // Assigned directly, so this also resets a locked modified status that setModifiedStatus
        // would refuse to change.
        modifiedStatus = nativeStatus;
    }

    @Override
    public String getPath() {
        // Shared checks ignore their ancestors and take the path from getFullPathName.
        if (name.startsWith("/")) {
            return getFullPathName();
        }
        else {
            return super.getPath();
        }
    }

    public boolean hasBaseline() {
        if (children != null && !children.isEmpty()) {
            // True when any child is a baseline; the emptiness check also covers a check with no
            // children.
            return children.parallelStream()
                    .filter((child) -> child.getType().equals(CPModelType.CP_BASELINE))
                    .findFirst()
                    .isPresent();
        }
        return false;
    }
}
