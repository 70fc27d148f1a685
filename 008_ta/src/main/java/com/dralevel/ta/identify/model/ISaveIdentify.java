/*
 * Declares a getter and setter pair for reading and replacing one selected Entity.
 */
package com.dralevel.ta.identify.model;

import com.dralevel.ta.common.model.entities.Entity;

public interface ISaveIdentify {
    Entity getSelectedEntity();
    void setSelectedEntity(Entity entity);
}
