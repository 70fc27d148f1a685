/*
 * Turns a picture-check model's modified status into a VerifiedMessage, and from it into report
 * text or HTML text. Both text getters share getVerifiedMessage, fill the model name into the
 * template only for the not-verified message, and strip backslashes from the result. A status with
 * no message yields an empty string.
 */
package com.dralevel.ta.checkpicture.util;

import com.dralevel.ta.client.appconfig.automation.model.VerifiedMessage;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;

import org.apache.commons.lang.StringUtils;

public final class PictureMessageHandler {
	protected static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.checkpicture.util.PictureMessageHandler");

	private PictureMessageHandler() {

	}

	/**
	 * get TA message by {@link CPStatus}.
	 * 
	 * @param cpModel
	 * 
	 * @return TA message in text format
	 */
	public static final String getReportMessage(CPPictureCheckModel cpModel) {
		VerifiedMessage verifiedMessage = getVerifiedMessage(cpModel);
		if (verifiedMessage == null) {
			return "";
		}
		
		String message = verifiedMessage.getReportMessage();
		
		// Only the not-verified template goes through String.format; every other template is
		// returned as stored.
		if (VerifiedMessage.CHECK_PICTURE_NOT_VERIFY.equals(verifiedMessage)) {
			message = String.format(message, cpModel.getName());
		}
		
		return removeDoubleBlackslash(message);
	}

	/**
	 * get TA html message of {@link CPStatus}.
	 * 
	 * @param cpModel
	 * 
	 * @return html TA message
	 */
	public static final String getHTMLMessage(CPPictureCheckModel cpModel) {
		VerifiedMessage verifiedMessage = getVerifiedMessage(cpModel);
		if (verifiedMessage == null) {
			return "";
		}

		String message = verifiedMessage.getHtmlMessage();
		
		if (VerifiedMessage.CHECK_PICTURE_NOT_VERIFY.equals(verifiedMessage)) {
			message = String.format(message, cpModel.getName());
		}
		
		return removeDoubleBlackslash(message);
	}

	/**
	 * Deletes each backslash character, so C:\pic becomes C:pic. Null or blank input is returned
	 * unchanged.
	 */
	private static final String removeDoubleBlackslash(String message) {
		if (StringUtils.isNotBlank(message) && message.contains("\\")) {
			return StringUtils.replace(message, "\\", "");
		}
		
		return message;
	}	
	
	public static final VerifiedMessage getVerifiedMessage(CPPictureCheckModel cpModel) {
		VerifiedMessage verifiedMessage = null;
		// A null modified status throws NullPointerException here, as any Java switch on a null
		// enum does.
		switch (cpModel.getModifiedStatus()) {
		case PASSED:{
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_PASSED_HAS_BASELINE;
			// Only a modified model without a baseline gets the no-baseline text; an unmodified
			// model keeps the has-baseline text even when it has no baseline.
			if(cpModel.isModified() && !cpModel.hasBaseline()){
				verifiedMessage = VerifiedMessage.CHECK_PICTURE_PASSED_NO_BASELINE;
			}
			break;
		}
		case PASSED_ADD_VARIATION:
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_PASSED_ADD_VARIATION;
			break;
		case PASSED_NEW_BASELINE:
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_PASSED_NEW_BASELINE;
			break;
		case PASSED_WITHOUT_BASELINE:
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_PASSED_WITHOUT_BASELINE;
			break;
		case PASSED_OVERRIDE_BASELINE:
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_PASSED_OVERRIDE_BASELINE;
			break;
		case INITIAL:
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_NOT_VERIFY;
			break;
		case CANNOT_CAPTURE:
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_CANNOT_CAPTURE;
			break;
		case FAIL_CONFIRM: {
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_FAILED_CONFIRM_HAS_BASELINE;
			// Unlike PASSED, the choice here depends only on the baseline, not on isModified.
			if (!cpModel.hasBaseline()) {
				verifiedMessage = VerifiedMessage.CHECK_PICTURE_FAILED_CONFIRM_NO_BASELINE;
			}
			break;
		}

		case FAILED:
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_FAILED_HAS_BASELINE;			
			break;
		// UNKNOWN leaves the result null, which both text getters turn into an empty string.
		case UNKNOWN:
			break;
		// Any other status falls back to the same failed-with-baseline message as FAILED.
		default:
			verifiedMessage = VerifiedMessage.CHECK_PICTURE_FAILED_HAS_BASELINE;
			break;
		}
		
		return verifiedMessage;
	}
}
