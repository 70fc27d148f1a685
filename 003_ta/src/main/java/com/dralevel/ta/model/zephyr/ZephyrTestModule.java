/*
 * A ZephyrEntity whose constructor sets the TEST_MODULE type name.
 */
package com.dralevel.ta.model.zephyr;

import com.dralevel.ta.model.externaltool.testmanagement.TMDataType;

public class ZephyrTestModule extends ZephyrEntity {
	public ZephyrTestModule() {
		this.setType(TMDataType.ZephyrModelType.TEST_MODULE.name());
	}
	
}
