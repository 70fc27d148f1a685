package com.dralevel.ta.model.zephyr;

public class ZephyrTestFolder extends ZephyrEntity
{
	/**
	 * Creation is allowed until setCanCreate(false) is called.
	 */
	private boolean canCreate = true;
	
    public boolean canCreate()
    {
        return canCreate;
    }
    
    public void setCanCreate(boolean canCreate)
    {
        this.canCreate = canCreate;
    }
    
}
