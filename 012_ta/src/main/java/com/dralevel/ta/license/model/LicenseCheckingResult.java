/*
 * Pairs a LicenseErrorCode with its message text. Every constructor and setStatus derive the
 * message from the status, so the two stay in step.
 */
package com.dralevel.ta.license.model;

import java.util.List;

public class LicenseCheckingResult {

    private LicenseErrorCode status;
    private String message;

    public LicenseErrorCode getStatus() {
        return status;
    }

    public void setStatus(LicenseErrorCode status) {
        this.status = status;
        this.message = status.getValue();
    }

    public String getMessage() {
        return message;
    }

    public LicenseCheckingResult(LicenseErrorCode status) {
        this.status = status;
        this.message = status.getValue();
    }

    /**
     * The params fill the format specifiers of the status message in list order. LimitTestTask
     * passes host then port for NETWORK_ERROR and OLD_REPO_VERSION.
     */
    public LicenseCheckingResult(LicenseErrorCode status, List<String> params) {
        this.status = status;
        String formatMsg = status.getValue();
        message = String.format(formatMsg, params.toArray());
    }

}
