/*
 * Action a merge performs, derived from a node's merge state and its first recorded diff state.
 */
package com.dralevel.ta.model.difftool;

import java.util.Objects;

public enum MergeAction {
	Overwrite, Copy, Delete;

	public static MergeAction getMergeAction(DirDiffNodeInfo info) {
		switch (info.getMergeState()) {
		case LEFT_TO_RIGHT:
			// The source side must exist for either copy direction.
			Objects.requireNonNull(info.getLeft());
			break;
		case RIGHT_TO_LEFT:
			Objects.requireNonNull(info.getRight());
			break;
		// Every state other than the two copy directions, ORIGIN included, yields Delete.
		default:
			return Delete;
		}
		// A pair first found DIFFERENT is overwritten; one first found INSERTED, for example, is
		// copied.
		if (info.getOriginalState() == DiffState.DIFFERENT) {
			return Overwrite;
		}
		return Copy;
	}
}
