/*
 * Fixed verdict texts for a picture check. Each can be taken as plain report text or HTML-escaped
 * inside an html wrapper.
 */
package com.dralevel.ta.client.appconfig.automation.model;

/**
 * Texts a verified picture check writes into the result: the report text and the HTML text of
 * each verdict. CHECK_PICTURE_NOT_VERIFY is a format filled with the check's name.
 */
public enum VerifiedMessage {
	CHECK_PICTURE_PASSED_HAS_BASELINE("Picture check passed: the picture conforms to the baseline."),
	CHECK_PICTURE_PASSED_NO_BASELINE("Picture check passed: the picture was accepted, no baseline was kept."),
	CHECK_PICTURE_PASSED_ADD_VARIATION("Picture check passed: the picture was added as a variation of the baseline."),
	CHECK_PICTURE_PASSED_NEW_BASELINE("Picture check passed: the picture is the new baseline."),
	CHECK_PICTURE_PASSED_WITHOUT_BASELINE("Picture check passed without a baseline."),
	CHECK_PICTURE_PASSED_OVERRIDE_BASELINE("Picture check passed: the picture overwrote the baseline."),
	/**
	 * Only this constant holds a %s placeholder. Neither getter formats it, so callers must fill
	 * it with String.format themselves.
	 */
	CHECK_PICTURE_NOT_VERIFY("No verification of picture check '%s' yet."),
	CHECK_PICTURE_CANNOT_CAPTURE("Picture check failed: the picture could not be captured."),
	CHECK_PICTURE_FAILED_CONFIRM_HAS_BASELINE("Picture check failed: the picture does not conform to the baseline (confirmed)."),
	CHECK_PICTURE_FAILED_CONFIRM_NO_BASELINE("Picture check failed: the picture was rejected, there is no baseline (confirmed)."),
	CHECK_PICTURE_FAILED_HAS_BASELINE("Picture check failed: the picture differs from the baseline.");

	private final String reportMessage;

	VerifiedMessage(String reportMessage) {
		this.reportMessage = reportMessage;
	}

	public String getReportMessage() {
		return reportMessage;
	}

	public String getHtmlMessage() {
		// The & is replaced first so that the ampersands added by the later &lt; and &gt; are not
		// escaped again; for example, "a<b" becomes "<html>a&lt;b</html>".
		return "<html>" + reportMessage.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</html>";
	}
}
