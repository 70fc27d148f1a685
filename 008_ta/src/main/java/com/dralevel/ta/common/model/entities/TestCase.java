/*
 * Test case in a book, linked to test objectives whose run status it updates, and able to save
 * updated info.
 */
package com.dralevel.ta.common.model.entities;

import java.util.List;

public interface TestCase extends EntityBookChild{
	List<TestObjective> getRelatedTestObjectives();
	
	void updateRunStatusTestObjectives(String name, String value);
	
	void saveUpdatedInfo(boolean isUpdate);
}
