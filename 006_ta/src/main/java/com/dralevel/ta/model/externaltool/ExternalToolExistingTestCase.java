/*
 * Holds one test case record that pairs an id from the external data source with a locally held
 * entity id, plus a path, a type string and a selection flag. It is Serializable, so it can travel
 * as one value. The two-argument constructor leaves path and type null. Every field can be changed
 * later through its setter.
 */
package com.dralevel.ta.model.externaltool;

import java.io.Serializable;

public class ExternalToolExistingTestCase implements Serializable {
    private static final long serialVersionUID = -3704373130581677392L;
    private String sourceId;
    private String entityId;
    private String pathTA;
    private String taType;
    /**
     * Starts false, so a new record is unselected until setSelected(true) is called.
     */
    private boolean isSelected;

    public ExternalToolExistingTestCase() {
    }

    /**
     * Takes entityId before sourceId, the reverse of the two-argument constructor, so passing the
     * ids in sourceId-first order here swaps them.
     */
    public ExternalToolExistingTestCase(String entityId, String sourceId, String pathTA, String taType) {
        super();
        this.entityId = entityId;
        this.sourceId = sourceId;
        this.pathTA = pathTA;
        this.taType = taType;
    }

    /**
     * Create an instance of ExternalToolExistingTestcase.
     * @param sourceId - id of entity which is stored in data source at the moment
     * @param entityId - id of entity which is stored in TTE
     */
    public ExternalToolExistingTestCase(String sourceId, String entityId) {
        super();
        this.sourceId = sourceId;
        this.entityId = entityId;
    }

    public String getPathTA() {
        return pathTA;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setPathTA(String pathTA) {
        this.pathTA = pathTA;
    }

    public String getSourceID() {
        return sourceId;
    }

    public void setSourceID(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getTaType() {
        return taType;
    }

    public void setTaType(String taType) {
        this.taType = taType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}
