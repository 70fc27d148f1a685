/*
 * Reports a repository-server limit problem once the factory has found the connected count above
 * the edition limit. It compares the edition's own count of repository servers connected on the
 * license server with that limit. Above the limit it returns OVER_LIMIT_REPO_LICENSE. Otherwise,
 * including when either number is null, it returns LIMIT_REPO_LICENSE.
 */
package com.dralevel.ta.license;

import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseErrorCode;

public class LimitRepoServerTask extends AbstractLicenseCheckTask {

    @Override
    public LicenseCheckingResult perform(LicenseCheckResponse licenseCheckResponse) throws Exception {
        // check limit connected repo server
        Integer limitedRepoServers = licenseCheckResponse.getLicenseEditions().getTotalLimitRepoServer();
        if (limitedRepoServers != null) {
            // check connected repo server in LS
            Integer totalConnectedRSOnLS = licenseCheckResponse.getLicenseEditions().getConnectedRepoServerOnLS();
            if (totalConnectedRSOnLS != null) {
                // over limit.
                if (totalConnectedRSOnLS > limitedRepoServers) {
                    return new LicenseCheckingResult(LicenseErrorCode.OVER_LIMIT_REPO_LICENSE);
                }
            }
        }

        return new LicenseCheckingResult(LicenseErrorCode.LIMIT_REPO_LICENSE);
    }

}
