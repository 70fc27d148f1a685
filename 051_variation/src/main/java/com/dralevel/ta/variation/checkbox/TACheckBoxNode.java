/*
 * Immutable except for the selected flag, which the tree editor writes after a click; enabled
 * decides whether the editor accepts the node at all.
 */
package com.dralevel.ta.variation.checkbox;

/**
 * User object of a version node in a variation tree: the version name, the name of the entity it
 * belongs to, and its check box state.
 */
public class TACheckBoxNode {

    private final String text;
    private final String parentName;
    private boolean selected;
    private final boolean enabled;

    public TACheckBoxNode(String text, String parentName, boolean selected, boolean enabled) {
        this.text = text;
        this.parentName = parentName;
        this.selected = selected;
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public String getParentName() {
        return parentName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Returning the version name lets default tree renderers and editors label the node with
        // it.
        return text;
    }
}
