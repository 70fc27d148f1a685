/*
 * Test folder that lists its child entities, test folders and test modules, and keeps a list of
 * linked test modules that can be added, removed or cleared.
 */
package com.dralevel.ta.common.model.entities;

import java.util.List;

public interface TestFolder extends EntityFolder {
    List<Entity> getAllChilds();
    boolean addLinkedTest(TestModule testModule) ;
    boolean removeLinkedTest(LinkedTestModule lnkTestModule) ;
    void removeAllLinkedTest();
    List<LinkedTestModule> getlistLinkedTest();
    List<Entity> getTestFolders();
	List<Entity> getTestModules();
	List<Entity> getAllTestModules();
}
