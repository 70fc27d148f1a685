/*
 * Marks a kind of type, adding no members to Type.
 */
package com.dralevel.ta.common.model.entities;

public interface RelationType extends Type {

}
