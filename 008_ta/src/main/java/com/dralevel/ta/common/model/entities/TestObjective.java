/*
 * Test objective in a book, linked to the test cases that relate to it.
 */
package com.dralevel.ta.common.model.entities;

import java.util.List;

public interface TestObjective extends EntityBookChild{
	List<TestCase> getRelatedTestCases();
}
