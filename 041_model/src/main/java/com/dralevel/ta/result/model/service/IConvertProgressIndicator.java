/*
 * Receives progress counts for conversion tasks, each count keyed by a created-date string.
 */
package com.dralevel.ta.result.model.service;

public interface IConvertProgressIndicator
{
	void increaseTotal(String createdDate);
	void increaseDone(String createdDate);
}
