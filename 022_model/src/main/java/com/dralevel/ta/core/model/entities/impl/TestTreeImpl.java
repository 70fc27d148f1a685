package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestTree;
import com.dralevel.ta.common.services.EntityServices;

/**
 * Implementation of the {@link TestTree} interface.
 * 
 * 
 */
public class TestTreeImpl extends TestFolderImpl implements TestTree {

    /**
     * The Constructor.
     * 
     * @param es
     *            the es
     * @param id
     *            the id
     * @param entType
     *            the ent type
     * @param name
     *            the name
     */
    public TestTreeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        // The caller supplies the entity type. The tree shares all of its behavior with
        // TestFolderImpl and adds nothing of its own.
        super(es, id, entType, entProject, name);
    }
    
}
