/*
 * Gives a data set tree root the data set folder behaviour; the folder base gathers child data set
 * folders and data sets when the type is the data set tree type.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.DataSetTree;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class DataSetTreeImpl extends DataSetFolderImpl implements DataSetTree {

    public DataSetTreeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name){
        super(es, id, entType, entProject, name);
    }
}
