/*
 * Declares an EntityBookChild subtype that redeclares its compareTo(Entity) contract.
 */
package com.dralevel.ta.common.model.entities;

public interface Argument extends EntityBookChild {

    @Override
    int compareTo(Entity o);
}
