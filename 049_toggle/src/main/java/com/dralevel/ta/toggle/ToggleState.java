/*
 * The two states a toggle can hold, with a case-insensitive name check.
 */
package com.dralevel.ta.toggle;

import java.util.stream.Stream;

public enum ToggleState {
    DISABLE,
    ENABLE;

    public static boolean contains(String name) {
        return Stream.of(ToggleState.values()).anyMatch(state -> state.name().equalsIgnoreCase(name));
    }
}
