/*
 * An interface folder entity whose constructor passes the caller's id, entity type, project and
 * name straight to EntityFolderImpl, adding no behaviour of its own.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.InterfaceFolder;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class InterfaceFolderImpl extends EntityFolderImpl implements InterfaceFolder {

    public InterfaceFolderImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }
}
