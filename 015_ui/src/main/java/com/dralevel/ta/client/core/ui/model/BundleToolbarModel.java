/*
 * Holds one bundle's toolbar button groups in insertion order and returns them sorted by order.
 */
package com.dralevel.ta.client.core.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar groups one bundle id holds, one group per name.
 */
public class BundleToolbarModel {

    private final String id;
    private final List<ButtonGroupModel> groups = new ArrayList<ButtonGroupModel>();

    public BundleToolbarModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Adds the group, or leaves it in place when it is already held. */
    public void addGroup(ButtonGroupModel group) {
        // ButtonGroupModel does not override equals, so this check is by identity: only the same
        // instance is refused, and two distinct groups with one name are both kept.
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }

    public ButtonGroupModel getGroup(String name) {
        for (ButtonGroupModel group : groups) {
            // The match is exact and case-sensitive. A held group with a null name makes this call
            // throw.
            if (group.getName().equals(name)) {
                return group;
            }
        }
        return null;
    }

    /** The groups sorted by order; equal orders keep the order they were added in. */
    public List<ButtonGroupModel> getGroups() {
        // Sorting a copy keeps the held list in insertion order.
        List<ButtonGroupModel> sorted = new ArrayList<ButtonGroupModel>(groups);
        sorted.sort((a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        return sorted;
    }
}
