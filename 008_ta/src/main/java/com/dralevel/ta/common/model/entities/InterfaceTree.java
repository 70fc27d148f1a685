package com.dralevel.ta.common.model.entities;

/**
 * InterfaceTree
 */
public interface InterfaceTree extends Entity {

}
