/*
 * Carries the results picked for a picture check together with the master result file they come
 * from. The constructor replaces the base class's empty list with the caller's list, so a null
 * list is kept as null.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;

import java.util.List;

public class LocalPictureCheckData extends PictureCheckData {
    private MasterResultFile masterResultFile;

    public LocalPictureCheckData(List<BaseEntity> selectedResults, MasterResultFile masterResultFile) {
        super();
        this.masterResultFile = masterResultFile;
        this.selectedResults = selectedResults;
    }

    public MasterResultFile getMasterResultFile() {
        return masterResultFile;
    }

    public void setMasterResultFile(MasterResultFile masterResultFile) {
        this.masterResultFile = masterResultFile;
    }

}
