/*
 * Marker interface extending DataSetFolder without adding any members.
 */
package com.dralevel.ta.common.model.entities;

public interface DataSetTree extends DataSetFolder {
}
