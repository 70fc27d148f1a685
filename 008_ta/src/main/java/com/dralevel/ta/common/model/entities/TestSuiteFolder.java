/*
 * Folder of test suites that can list all of its child entities.
 */
package com.dralevel.ta.common.model.entities;

import java.util.List;

public interface TestSuiteFolder extends EntityFolder {
    List<Entity> getAllChilds();
}
