/*
 * Chooses which license-check task handles a license server response. The response code picks a
 * fixed-outcome task directly. The exception is a valid code from a server not marked OLD_LS,
 * which goes to analyse to compare the edition limits with the connected repositories. A null
 * return means no task fits, and the caller has to handle that. The single factory instance lives
 * in a nested holder class, so it is built on the first getInstance call, and class initialization
 * makes sure it is built once.
 */
package com.dralevel.ta.license;

import com.dralevel.ta.common.license.LicenseEditions;
import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.license.model.LicenseReponseCode;
import com.dralevel.ta.license.model.LicenseServerType;

public class LicenseCheckTaskFactory {

    /**
     * The holder class is only loaded when getInstance first reads INSTANCE.
     */
    private static class LicenseCheckTaskFactoryHolder {

        private static final LicenseCheckTaskFactory INSTANCE = new LicenseCheckTaskFactory();
    }

    public static LicenseCheckTaskFactory getInstance() {
        return LicenseCheckTaskFactoryHolder.INSTANCE;
    }

    private LicenseCheckTaskFactory() {
    }

    /**
     * Returns a new task on each call. It returns null for a null response, an unknown code, or an
     * analysis that finds nothing to compare.
     */
    public AbstractLicenseCheckTask getLicenseCheckTask(LicenseCheckResponse res, boolean isCheckAgent) {

        if (res == null) {
            return null;
        }

        if (LicenseReponseCode.EXPIRED_LICENSE.equals(res.getCode())) {
            return new ExpiredLicenseTask();
        }

        if (LicenseReponseCode.FULL_LICENSE.equals(res.getCode())) {
            return new FullLicenseTask();
        }

        if (LicenseReponseCode.FAILED_LICENSE.equals(res.getCode())) {
            return new NoLicenseTask();
        }

        if (LicenseReponseCode.DATE_CHANGED_LICENSE.equals(res.getCode())) {
            return new DateChangedTask();
        }

        if (LicenseReponseCode.IP_CHANGED_LICENSE.equals(res.getCode())) {
            return new IPChangedTask();
        }

        if (LicenseReponseCode.VALID_LICENSE.equals(res.getCode())) {
            // Old license servers skip the edition analysis and count as valid. Any other server
            // type is sent to analyse.
            if (res.getLicenseServerType().equals(LicenseServerType.OLD_LS)) {
                return new SuccessfulLicenseTask();
            } else {
                return analyse(res, isCheckAgent);
            }
        }

        // A null code, or any code not matched above, gives no task.
        return null;
    }

    /**
     * Checks the repository limit first and the test limit second, so a response that breaks both
     * yields LimitRepoServerTask.
     */
    private AbstractLicenseCheckTask analyse(LicenseCheckResponse res, boolean isCheckAgent) {
        // When agents are being checked, missing edition data counts as valid. Otherwise missing
        // edition data gives no task.
        if (isCheckAgent && (res.getLicenseEditions() == null)) {
            return new SuccessfulLicenseTask();
        } else if (res.getLicenseEditions() == null) {
            return null;
        }

        LicenseEditions editions = res.getLicenseEditions();

        // check limit number of repo server
        Integer limitRepoServer = editions.getTotalLimitRepoServer();
        Integer totalConnectedRepoServer = res.getTotalConnectedRepoServer();
        Integer limitTest = editions.getTotalLimitTest();

        // don't have information about repo server
        if (totalConnectedRepoServer == null) {
            return null;
        }

        // no repo server limit when null
        if (limitRepoServer != null) {
            // Example: a limit of 2 with 3 connected gives LimitRepoServerTask. With 2 connected,
            // the count equals the limit and passes.
            if (totalConnectedRepoServer > limitRepoServer) {
                return new LimitRepoServerTask();
            }
        }

        // Any non-null test limit, whatever its value, hands the check to LimitTestTask, which
        // queries each repository for its counts.
        if (limitTest != null) {
            return new LimitTestTask();
        }

        return new SuccessfulLicenseTask();
    }
}
