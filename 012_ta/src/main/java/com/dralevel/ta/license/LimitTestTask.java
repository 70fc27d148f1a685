/*
 * Checks every connected repository server's test-case and test-module counts against the
 * edition's test limit. It fetches the counts live from each server through LSUtilities. The first
 * failing repository decides the result: a network error, a repository version that is too old, or
 * a count over the limit. If every repository passes, it returns SUCCESSFUL_LICENSE.
 */
package com.dralevel.ta.license;

import com.dralevel.ta.common.license.util.LSUtilities;
import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseErrorCode;
import com.dralevel.ta.model.license.RepoServerInfo;
import com.dralevel.ta.model.license.RepoServerTestInfo;

import java.util.ArrayList;
import java.util.List;

public class LimitTestTask extends AbstractLicenseCheckTask {

    @Override
    public LicenseCheckingResult perform(LicenseCheckResponse licenseCheckResponse) throws Exception {
        // The factory only creates this task when the test limit is non-null, so this unboxing has
        // a value. The same limit caps both test cases and test modules below.
        int limitedTestNumber = licenseCheckResponse.getLicenseEditions().getTotalLimitTest();
        // lowest repo version that reports test counts
        int currentVersionSupported = 80301;

        // get all connected repository server
        List<RepoServerInfo> lstConnectedRepoServers = licenseCheckResponse.getConnectedRepositories();
        // Repositories are visited in list order and the loop returns at the first failure. An
        // empty list goes straight to success.
        for (RepoServerInfo repoServerInfo : lstConnectedRepoServers) {
            // call to repo server, get number test
            RepoServerTestInfo checkData = LSUtilities.getTotalTestFromRepoServer(repoServerInfo.getRepoHost(), repoServerInfo.getRepoPort());
            // When no counts come back, the stored repository version decides the outcome. A
            // version of -1 gives NETWORK_ERROR, a version below 80301 gives OLD_REPO_VERSION, and
            // any newer version is skipped without failing.
            if (checkData == null) {
                if (repoServerInfo.getRepoVersion() == -1) {
                    // Host then port fill the message's format arguments, in that order, inside
                    // LicenseCheckingResult.
                    List<String> params = new ArrayList<String>();
                    params.add(repoServerInfo.getRepoHost());
                    params.add(repoServerInfo.getRepoPort());
                    return new LicenseCheckingResult(LicenseErrorCode.NETWORK_ERROR, params);
                } else if (currentVersionSupported > repoServerInfo.getRepoVersion()) {
                    List<String> params = new ArrayList<String>();
                    params.add(repoServerInfo.getRepoHost());
                    params.add(repoServerInfo.getRepoPort());
                    return new LicenseCheckingResult(LicenseErrorCode.OLD_REPO_VERSION, params);
                }
                continue;
            }

            Integer tcNumber = checkData.getTestCaseQuantity();
            // A missing count is treated as zero.
            if (tcNumber == null) {
                tcNumber = 0;
            }
            // Example: with a limit of 100, 101 test cases fails. Exactly 100 passes and moves on
            // to the module check.
            if (tcNumber > limitedTestNumber) {
                return new LicenseCheckingResult(LicenseErrorCode.OVER_LIMIT_TEST_LICENSE);
            }

            Integer tmNumber = checkData.getTestModuleQuantity();
            if (tmNumber == null) {
                tmNumber = 0;
            }
            // Test modules are compared against the same test limit, and only after the test-case
            // check has passed.
            if (tmNumber > limitedTestNumber) {
                return new LicenseCheckingResult(LicenseErrorCode.OVER_LIMIT_TEST_MODULE_LICENSE);
            }
        }

        // valid license
        return new LicenseCheckingResult(LicenseErrorCode.SUCCESSFUL_LICENSE);
    }
}
