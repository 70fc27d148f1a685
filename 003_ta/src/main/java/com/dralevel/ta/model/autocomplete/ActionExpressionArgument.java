/*
 * Holds an argument name and its description; equality and hash code use only the name, so two
 * arguments with the same name but different descriptions count as one in a set or as a map key.
 */
package com.dralevel.ta.model.autocomplete;

/**
 * A named argument of an action expression, with its description. Two arguments are equal when
 * their names are equal, so an action lists each argument name once.
 */
public class ActionExpressionArgument {
    private String name;
    private String description;

    public ActionExpressionArgument(String name, String description) {
        this.name = name;
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        // A null name equals another null name, because Objects.equals treats two nulls as equal.
        return obj instanceof ActionExpressionArgument
                && java.util.Objects.equals(name, ((ActionExpressionArgument) obj).name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }
}
