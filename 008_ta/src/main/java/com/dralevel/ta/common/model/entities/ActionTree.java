/*
 * Marker interface extending ActionFolder without adding any members.
 */
package com.dralevel.ta.common.model.entities;

public interface ActionTree extends ActionFolder {
}
