/*
 * Base holder for the entities picked for a picture check. Subclasses assign the protected list
 * directly, after this constructor has set it to an empty list.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class PictureCheckData {
    protected List<BaseEntity> selectedResults;

    public PictureCheckData() {
        this.selectedResults = new ArrayList<>();
    }

    public List<BaseEntity> getSelectedResults() {
        return selectedResults;
    }

    public void setSelectedResults(List<BaseEntity> selectedResults) {
        this.selectedResults = selectedResults;
    }

}
