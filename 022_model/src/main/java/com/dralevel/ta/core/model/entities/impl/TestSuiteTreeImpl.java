package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestSuiteTree;
import com.dralevel.ta.common.services.EntityServices;

/**
 * Implementation of the {@link TestSuiteTree} interface.
 * 
 * 
 */
public class TestSuiteTreeImpl extends TestSuiteFolderImpl implements TestSuiteTree {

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
    public TestSuiteTreeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        // The caller supplies the entity type. The tree shares all of its behavior with
        // TestSuiteFolderImpl and adds nothing of its own.
        super(es, id, entType, entProject, name);
    }
    
}
