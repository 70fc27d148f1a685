/*
 * Turns the error codes collected in the inherited errorCodes list into one TFSErrorMessage.
 * createMessage first calls mergeMessage, which folds mergeable codes sharing a code and grouping
 * parameter into one, then writes each code's text into the detail, one per line.
 */
package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.et.testmanagement.TMErrorCode;
import com.dralevel.ta.et.testmanagement.TMProblems;

import java.util.ArrayList;
import java.util.List;

public class TFSProblems extends TMProblems {

	private static final long serialVersionUID = 1L;

	@Override
	public synchronized TFSErrorMessage createMessage() {
		// Returns null, not an empty message, when nothing was recorded.
		if (!any()) {
			return null;
		}

		StringBuilder detail = new StringBuilder();
		mergeMessage();

		TFSErrorMessage result = new TFSErrorMessage();
		int errCount = 0;
		List<String> listErrors = new ArrayList<String>();
		for (TMErrorCode errorCode : errorCodes) {
			String error = errorCode.toString();
			// Repeated texts appear once unless the code asks to show duplicates; listError is set
			// only for two or more lines.
			if (errorCode.isShowDuplicate()
					|| !listErrors.contains(error)) {
				listErrors.add(error);

				errCount++;
				detail.append(error);
				detail.append("\n");
			}
		}

		if (errCount > 1) {
			result.setListError(true);
		}
		result.setDetail(detail.toString());
		return result;
	}

	private void mergeMessage() {
		synchronized(this) {
			for (int j = 0; j < errorCodes.size(); j++) {
				TMErrorCode errorCode = errorCodes.get(j);
				TMErrorCode mergedCode;
				if (errorCode.isMergeMessage()) {
					mergedCode = errorCode;
					errorCodes.remove(errorCode);

					// k starts at j because removing the code shifted the next one into slot j;
					// k-- offsets each later removal.
					for (int k = j; k < errorCodes.size(); k++) {
						TMErrorCode errorCode2 = errorCodes.get(k);
						if (errorCode2.isMergeMessage() && errorCode2.getCode().equals(mergedCode.getCode()) && errorCode2.getParams().get(errorCode2.getIndexParamGrouping()).equals(mergedCode.getParams().get(mergedCode.getIndexParamGrouping()))) {
							List<String> listMergedParam = mergedCode.getParams();

							for (int i = 0; i < errorCode2.getParams().size(); i++) {
								if (errorCode2.getIndexParamGrouping() == i) {
									continue;
								}
								// Example: grouping index 0 with params [P, a] and [P, b] gives
								// [P, "a, b"].
								String value = listMergedParam.get(i) + "," + " ";
								value = value + errorCode2.getParams().get(i);

								listMergedParam.remove(i);
								listMergedParam.add(i, value);
							}

							mergedCode.setParams(listMergedParam);
							errorCodes.remove(errorCode2);
							k--;
						}
					}

					errorCodes.add(j, mergedCode);
				}
			}
		}
	}

}
