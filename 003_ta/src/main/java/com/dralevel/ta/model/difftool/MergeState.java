/*
 * Merge choice for a diff node: left untouched, copied in either direction, or one or both sides
 * deleted.
 */
package com.dralevel.ta.model.difftool;

public enum MergeState {
	ORIGIN, LEFT_TO_RIGHT, RIGHT_TO_LEFT, DELETE_LEFT, DELETE_RIGHT, DELETE_BOTH;

	public static boolean isDeleteState(MergeState state) {
		if (state == null) {
			return false;
		}
		switch (state) {
		case DELETE_LEFT:
		case DELETE_RIGHT:
		case DELETE_BOTH:
			return true;
		default:
			return false;
		}
	}
}
