/*
 * Marks which side of a comparison an entity belongs to.
 */
package com.dralevel.ta.model.difftool;

public enum TreeSides {
	SOURCE, TARGET
}
