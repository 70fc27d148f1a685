/*
 * Holds a feature toggle whose name is fixed at construction while its state can be replaced
 * later; neither value is checked for null.
 */
package com.dralevel.ta.toggle;

/**
 * A named feature toggle and its state.
 */
public class Toggle {
    private final String name;
    private ToggleState state;

    public Toggle(String name, ToggleState state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public ToggleState getState() {
        return state;
    }

    public void setState(ToggleState state) {
        this.state = state;
    }
}
