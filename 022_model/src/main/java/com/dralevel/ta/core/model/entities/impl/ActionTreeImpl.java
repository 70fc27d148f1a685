/*
 * Tree entity for actions built on the action folder class, passing its constructor values through
 * unchanged so it behaves as an action folder.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.ActionTree;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class ActionTreeImpl extends ActionFolderImpl implements ActionTree {
    public ActionTreeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }
}
