/*
 * Lists the five tab kinds TACPTabFactory can build.
 */
package com.dralevel.ta.checkpicture.ui.components;

/**
 * Type of Tab
 */
public enum TACPTabType {
	IMAGE_CURRENT, IMAGE_BASELINE, FLASHING_COMPARATOR, DIFFERENT_COMPARATOR, REPORT;
}
