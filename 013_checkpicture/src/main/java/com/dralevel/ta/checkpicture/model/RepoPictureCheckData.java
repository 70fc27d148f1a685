/*
 * Picture-check selection with no extra data; the constructor stores the given entity list in
 * place of the empty default.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.model.BaseEntity;

import java.util.List;

public class RepoPictureCheckData extends PictureCheckData {
    public RepoPictureCheckData(List<BaseEntity> listEntities){
        super();
        this.selectedResults = listEntities;
    }
}
