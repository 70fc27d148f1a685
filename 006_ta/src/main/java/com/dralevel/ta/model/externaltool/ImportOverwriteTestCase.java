/*
 * Records one imported test case that overwrites an existing one, tying the external source id to
 * the local entity id and its path. Only a full constructor exists, so every instance is built
 * with all three values, though any may be null and the setters can change them afterwards.
 */
package com.dralevel.ta.model.externaltool;

import java.io.Serializable;

public class ImportOverwriteTestCase implements Serializable {

    private static final long serialVersionUID = -6641757978566197427L;
    private String sourceId;
    private String entityId;
    private String pathTA;

    public ImportOverwriteTestCase(String sourceId, String entityId, String pathTA) {
        super();
        this.sourceId = sourceId;
        this.entityId = entityId;
        this.pathTA = pathTA;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getPathTA() {
        return pathTA;
    }

    public void setPathTA(String pathTA) {
        this.pathTA = pathTA;
    }

}
