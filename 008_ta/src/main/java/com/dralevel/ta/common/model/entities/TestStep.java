/*
 * Test step in a book, linked to related test cases and to its step definition.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.model.testmodules.TestStepDefinition;

import java.util.List;

public interface TestStep extends EntityBookChild {

	List<TestCase> getRelatedTestCases();
	TestStepDefinition getStepDefinition();
}
