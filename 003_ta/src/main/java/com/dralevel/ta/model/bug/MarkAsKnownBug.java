/*
 * Serializable record linking a Bug to one line, holding the line number and text, a section name,
 * an entity id and who made the mark. Equality depends only on the record's own id and the linked
 * bug's id.
 */
package com.dralevel.ta.model.bug;

import java.io.Serializable;

public class MarkAsKnownBug implements Serializable {

    private static final long serialVersionUID = 1L;
    private Bug bug;
    private int line;
    private String id;
    private String sectionName;
    private String testModuleId;
    private String lineContent;
    private String markBy;

    public Bug getBug() {
        return bug;
    }

    public void setBug(Bug bug) {
        this.bug = bug;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String testCaseName) {
        this.sectionName = testCaseName;
    }

    /**
     * Returns the value stored by setTestModuleId.
     */
    public String getEntityId() {
        return testModuleId;
    }

    public void setTestModuleId(String entityId) {
        this.testModuleId = entityId;
    }

    public String getLineContent() {
        return this.lineContent;
    }

    public void setLineContent(String lineContent) {
        this.lineContent = lineContent;
    }

    public String getMarkBy() {
        return this.markBy;
    }

    public void setMarkBy(String markBy) {
        this.markBy = markBy;
    }

    /**
     * Two records are equal only when their ids match and both bugs have equal non-null ids. Line,
     * section, entity and marker are ignored. The cast throws ClassCastException for another type,
     * and a null argument, id or bug throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        MarkAsKnownBug other = (MarkAsKnownBug) obj;
        if (id.equals(other.id)
                && getBug().getId() != null
                && other.getBug().getId() != null
                && getBug().getId().equals(other.getBug().getId()))
            result = true;

        return result;
    }
}
