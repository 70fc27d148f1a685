/*
 * Test folder subtype named as a tree, adding no members of its own.
 */
package com.dralevel.ta.common.model.entities;

public interface TestTree extends TestFolder {
}
