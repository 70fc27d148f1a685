/*
 * Listener callbacks: onDelete passes a scroll condition, while the other two events carry no
 * data.
 */
package com.dralevel.ta.common.model.results;

/**
 * Told by a DAT result when it finished loading and when lines or screenshots were deleted.
 */
public interface IResultNotifier {
	void onDelete(String scrollCondition);

	void onDeleteScreenshot();

	void onLoadResultComplete();
}
