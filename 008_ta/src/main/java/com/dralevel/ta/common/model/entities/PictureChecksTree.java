/*
 * Marks a kind of picture folder, adding no members of its own.
 */
package com.dralevel.ta.common.model.entities;

public interface PictureChecksTree extends PictureFolder {
}
