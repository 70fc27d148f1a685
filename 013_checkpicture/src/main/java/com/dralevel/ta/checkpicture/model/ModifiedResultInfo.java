/*
 * Holds the outcome of a change to results: the changed result ids, the matching Result entities
 * and a free-form mode string. Both lists start empty, and they are null only if a setter passes
 * null. The setters store the caller's list itself rather than a copy.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.common.model.entities.Result;

import java.util.ArrayList;
import java.util.List;

public class ModifiedResultInfo {
    private List<String> modifiedResultIds = new ArrayList<>();
    private List<Result> modifiedResultEntities = new ArrayList<>();
    private String mode;

    public List<String> getModifiedResultIds() {
        return modifiedResultIds;
    }

    public void setModifiedResultIds(List<String> modifiedResultIds) {
        this.modifiedResultIds = modifiedResultIds;
    }

    public List<Result> getModifiedResultEntities() {
        return modifiedResultEntities;
    }

    public void setModifiedResultEntities(List<Result> modifiedResultEntities) {
        this.modifiedResultEntities = modifiedResultEntities;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }


}
