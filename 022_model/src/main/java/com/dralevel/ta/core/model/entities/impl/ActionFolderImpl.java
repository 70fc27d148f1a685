/*
 * Folder entity for actions that adds nothing to the generic folder behaviour and passes every
 * constructor value through to EntityFolderImpl.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.ActionFolder;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class ActionFolderImpl extends EntityFolderImpl implements ActionFolder {
    public ActionFolderImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }
}
