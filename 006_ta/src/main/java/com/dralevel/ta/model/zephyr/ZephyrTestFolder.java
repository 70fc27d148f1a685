/*
 * Zephyr entity typed as a test folder, with flags for whether it is mapped to a test module and
 * whether it may be created. Both constructors set the type to the TEST_FOLDER name.
 */
package com.dralevel.ta.model.zephyr;

import com.dralevel.ta.model.externaltool.testmanagement.TMDataType;

public class ZephyrTestFolder extends ZephyrEntity
{
	/**
	 * No setter exists, so the mapping flag is fixed when the folder is built; the no-argument
	 * constructor sets it to false.
	 */
	private boolean isMappedWithTestModule = false;
	/**
	 * Creation is allowed by default until setCanCreate(false) is called.
	 */
	private boolean canCreate = true;

	public ZephyrTestFolder() {
		this.setType(TMDataType.ZephyrModelType.TEST_FOLDER.name());
		this.isMappedWithTestModule = false;
	}

	public ZephyrTestFolder(boolean isMappedWithTestModule) {
		this.setType(TMDataType.ZephyrModelType.TEST_FOLDER.name());
		this.isMappedWithTestModule = isMappedWithTestModule;
	}

	public boolean isMappedWithTestModule() {
		return isMappedWithTestModule;
	}
	
    public boolean canCreate()
    {
        return canCreate;
    }
    
    public void setCanCreate(boolean canCreate)
    {
        this.canCreate = canCreate;
    }
    
}
