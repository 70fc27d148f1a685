/*
 * Declares an entity kind that adds no members to Entity.
 */
package com.dralevel.ta.common.model.entities;

public interface FavoriteTree extends Entity {

}
