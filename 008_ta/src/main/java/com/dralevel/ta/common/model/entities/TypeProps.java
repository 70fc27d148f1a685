/*
 * Flags a Type can carry, set through Type.addProperty and tested with Type.hasProperty.
 */
package com.dralevel.ta.common.model.entities;

public enum TypeProps {
    HASBOOK,
    ISLEAF,
    ISFOLDER,
    NEEDSTYPEPARENT,
    DONTSAVECACHED,
    UNIQUEFROMMASTER
}
