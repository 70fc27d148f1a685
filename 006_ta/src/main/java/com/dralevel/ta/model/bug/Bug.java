package com.dralevel.ta.model.bug;

import java.io.Serializable;
import java.util.List;

/**
 * Represent a bug and its fields
 */
public class Bug implements Serializable {

    /**
     * Fixed so that previously serialized bugs still deserialize. Changing it makes those
     * instances unreadable.
     */
    private static final long serialVersionUID = -4658532509010829173L;

    /**
     * id, projectId, status, definedFields and latestRefresh start as null, while the text fields
     * start as "".
     */
    private String id;

    /**
     * Name of bug
     */
    private String name = "";

    /**
     * Description of bug
     */
    private String description = "";

    /**
     * Project id
     */
    private String projectId;

    /**
     * Source of bug
     */
    private String source = "";

    /**
     * Status of bug
     */
    private BugStatus status;

    /**
     * Summary of bug
     */
    private String summary = "";

    private String displayName = "";

    /**
     * User defined fields of bug
     */
    private List<BugUserDefinedField> definedFields;

    private boolean isChanged;

    private String latestRefresh;

    private String linkUrl = "";

    public List<TAError> validate() {
        return null;
    }

    /**
     * Get bug id
     * 
     * @return bug id
     */
    public String getId() {
        return id;
    }

    /**
     * Set bug id
     * 
     * @param bugId id of bug
     */
    public void setId(String bugId) {
        this.id = bugId;
    }

    /**
     * Get description
     * 
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set description
     * 
     * @param description input description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get projectId
     * 
     * @return projectId
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * Set projectId
     * 
     * @param projectId the projectId to set
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * get source
     * 
     * @return
     */
    public String getSource() {
        return this.source;
    }

    /**
     * set source
     * 
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Get status
     * 
     * @return status
     */
    public BugStatus getStatus() {
        return this.status;
    }

    /**
     * Set status
     * 
     * @param status
     */
    public void setStatus(BugStatus status) {
        this.status = status;
    }

    /**
     * Get summary
     * 
     * @return summary
     */
    public String getSummary() {
        return this.summary;
    }

    /**
     * Set summary
     * 
     * @param summary summary of bug
     */
    public void setSummary(String summary) {
        // replace tab and line break characters with spaces
        if (null != summary && summary.length() > 0) {
            // Each tab, LF and CR becomes one space before trimming, so a CRLF becomes two spaces.
            // For example, "a\r\nb\t" is stored as "a  b". Null and "" are stored unchanged.
            summary = summary.replaceAll("[\\t\\n\\r]", " ").trim();
        }
        this.summary = summary;
    }

    /**
     * Get user defined fields
     * 
     * @return list of fields
     */
    public List<BugUserDefinedField> getDefinedFields() {
        return this.definedFields;
    }

    /**
     * Set userdefined fields
     * 
     * @param definedFields list of fields
     */
    public void setDefinedFields(List<BugUserDefinedField> definedFields) {
        this.definedFields = definedFields;
    }

    /**
     * Bug is changed after refresh
     * 
     * @return
     */
    public boolean isChanged() {
        return isChanged;
    }

    /**
     * Set isChanged mark
     * 
     * @param isChanged
     */
    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    /**
     * get timestamp
     * 
     * @return
     */
    public String getLatestRefresh() {
        return latestRefresh;
    }

    /**
     * set timestamp
     * 
     * @param latestRefresh
     */
    public void setLatestRefresh(String latestRefresh) {
        this.latestRefresh = latestRefresh;
    }

    /**
     * Get name
     * 
     * @return name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Set name
     * 
     * @param name of bug
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Appends the source in parentheses with no space, so displayName "Crash" with source "web"
     * gives "Crash(web)". A null or empty source adds nothing. A null displayName yields "null" by
     * string concatenation.
     */
    public String getDisplayNameInListView() {
        String nameInListView = this.displayName;
        if (this.source != null && !this.source.isEmpty()) {
            nameInListView += "(" + this.source + ")";
        }
        return nameInListView;
    }

    /**
     * Returns the value of the first field whose name matches exactly, with case counting. Returns
     * "" when nothing matches or the list is null or empty. A null argument never matches, while a
     * list entry with a null name throws NullPointerException.
     */
    public String getUserDefinedFieldValue(String fieldName) {
        if (definedFields != null && !definedFields.isEmpty()) {
            for (BugUserDefinedField definedField : definedFields) {
                if (definedField.getFieldName().equals(fieldName)) {
                    return definedField.getFieldValue();
                }
            }
        }
        return "";
    }

    @Override
    public String toString() {
        // Only name and summary are shown. Id, status and fields are left out.
        return String.format("[name = %s , summary = %s]", this.name, this.summary);
    }

    /**
     * Get display name of bug
     * 
     * @return
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Set displayName
     * 
     * @param displayName
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Get bug url which is used to link that bug to an external bug tool
     * 
     * @return
     */
    public String getLinkUrl() {
        return this.linkUrl;
    }

    /**
     * Set bug url which is used to link that bug to an external bug tool
     * 
     * @param linkUrl
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
