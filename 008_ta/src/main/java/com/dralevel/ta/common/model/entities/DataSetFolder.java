/*
 * Marker interface: an EntityFolder subtype that adds no members of its own.
 */
package com.dralevel.ta.common.model.entities;

public interface DataSetFolder extends EntityFolder {
}
