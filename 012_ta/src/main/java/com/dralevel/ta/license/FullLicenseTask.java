/*
 * Turns a full-license server response into a FULL_LICENSE result. It never reads the response
 * argument, so every call gives the same result.
 */
package com.dralevel.ta.license;

import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseErrorCode;

public class FullLicenseTask extends AbstractLicenseCheckTask {

    @Override
    public LicenseCheckingResult perform(LicenseCheckResponse licenseCheckResponse) throws Exception {
        return new LicenseCheckingResult(LicenseErrorCode.FULL_LICENSE);
    }
}
