/*
 * Serializable contract for anything that stores and returns a selected Entity.
 */
package com.dralevel.ta.identify.model;

import com.dralevel.ta.common.model.entities.Entity;

import java.io.Serializable;

public interface ISaveIdentify extends Serializable {
	void setSelectedEntity(Entity entity);
	
	public Entity getSelectedEntity();
}
