/*
 * Gives a SUCCESSFUL_LICENSE result, whose message is empty, no matter what response is passed in.
 */
package com.dralevel.ta.license;

import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseErrorCode;

public class SuccessfulLicenseTask extends AbstractLicenseCheckTask {
    @Override
    public LicenseCheckingResult perform(LicenseCheckResponse licenseCheckResponse) throws Exception {
        return new LicenseCheckingResult(LicenseErrorCode.SUCCESSFUL_LICENSE);
    }
}
