/*
 * Folder entity for results: passes the result-folder type, project and name to the shared folder
 * base.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.ResultFolder;
import com.dralevel.ta.common.services.EntityServices;

public class ResultFolderImpl extends EntityFolderImpl implements ResultFolder {

    public ResultFolderImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tResultFolder, entProject, name);
    }
}
