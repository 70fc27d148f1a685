/*
 * Represents a data set folder on the shared folder base, whose child-list rebuild gathers data
 * set folders and data sets when its type is the data set folder type.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.DataSetFolder;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class DataSetFolderImpl extends EntityFolderImpl implements DataSetFolder {

    public DataSetFolderImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }
}
