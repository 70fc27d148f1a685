/*
 * Builds one pipe-separated message from a conversion outcome, formatting each error with the
 * resource text for its code and the error's parameters.
 */
package com.dralevel.ta.result.service.resources;

import com.dralevel.ta.result.model.service.ResultConvertingOutcome;

import java.util.StringJoiner;

import org.apache.commons.lang.StringUtils;

public class ConvertOutcomeMessageBuilder {

	private ConvertOutcomeMessageBuilder() {

	}

	public static String buildMessage(ResultConvertingOutcome outcome) {
		StringJoiner resultMesage = new StringJoiner("|");
		if (outcome.isError()) {
			outcome.getListErrors().forEach(error -> {
				String msgFormat = ResultServiceResources.getInstance().getString(error.getErrorCode());
				// Codes of zero or below, or codes with blank resource text, fall back to
				// error.toString(); an outcome without errors returns an empty string.
				if ((error.getErrorCode() > 0) && StringUtils.isNotBlank(msgFormat)) {
					resultMesage.add(String.format(msgFormat, error.getErrorParams().toArray()));
				} else {
					resultMesage.add(error.toString());
				}
			});

		}
		return resultMesage.toString();
	}
}
