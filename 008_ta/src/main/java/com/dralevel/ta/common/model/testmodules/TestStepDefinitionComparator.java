/*
 * Orders step definitions by their stored entity IDs in ascending order, by subtracting the two
 * getOldIDAsInteger values.
 */
package com.dralevel.ta.common.model.testmodules;

import java.util.Comparator;

class TestStepDefinitionComparator implements Comparator<TestStepDefinition> {

	@Override
	public int compare(TestStepDefinition o1, TestStepDefinition o2) {
		return o1.getOldIDAsInteger() - o2.getOldIDAsInteger();
	}
}
