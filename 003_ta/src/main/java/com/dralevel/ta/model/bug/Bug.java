/*
 * Serializable bug record holding identity, project, source, status, summary, user-defined fields
 * and refresh and link data. Every setter stores its value as given except setSummary, which
 * flattens tabs and line breaks. getDisplayNameInListView and getUserDefinedFieldValue derive
 * values from the stored fields without changing them.
 */
package com.dralevel.ta.model.bug;

import java.io.Serializable;
import java.util.List;

public class Bug implements Serializable {

    private static final long serialVersionUID = -4658532509010829173L;
    private String name;
    private String id;
    private String description;
    private String projectId;
    private String source;
    private BugStatus status;
    private String summary;
    private String displayName;
    private List<BugUserDefinedField> definedFields;
    private boolean isChanged;
    private String latestRefresh;
    private String linkUrl;

    public List<TAError> validate() {
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String bugId) {
        id = bugId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public BugStatus getStatus() {
        return status;
    }

    public void setStatus(BugStatus status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {

        // Each tab, CR and LF becomes one space, then the ends are trimmed: "Crash\r\non save "
        // becomes "Crash  on save", with two spaces. Null and empty input are stored unchanged.
        if (summary != null && summary.length() > 0) {
            summary = summary.replaceAll("[\\t\\n\\r]", " ").trim();
        }

        this.summary = summary;
    }

    public List<BugUserDefinedField> getDefinedFields() {
        return definedFields;
    }

    public void setDefinedFields(List<BugUserDefinedField> definedFields) {
        this.definedFields = definedFields;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public String getLatestRefresh() {
        return latestRefresh;
    }

    public void setLatestRefresh(String latestRefresh) {
        this.latestRefresh = latestRefresh;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Appends the source in parentheses with no space, so displayName "B-1" and source "src" give
     * "B-1(src)". With no source, displayName is returned as is. With a null displayName and a
     * source, concatenation yields "null(src)".
     */
    public String getDisplayNameInListView() {
        String nameInListView = displayName;
        if (source != null && !source.isEmpty()) {
            nameInListView += "(" + source + ")";
        }
        return nameInListView;
    }

    /**
     * A linear search returns the first field whose name equals key exactly. A null or empty list,
     * or no match, gives "" rather than null, so a missing field looks like an empty value.
     */
    public String getUserDefinedFieldValue(String key) {
        if (definedFields != null && !definedFields.isEmpty()) {
            for (BugUserDefinedField definedField : definedFields) {
                if (definedField.getFieldName().equals(key)) {
                    return definedField.getFieldValue();
                }
            }
        }
        return "";
    }

    @Override
    public String toString() {
        // Only name and summary appear. Id, status and the other fields are left out.
        return String.format("[name = %s , summary = %s]", name, summary);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {

        this.displayName = displayName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
