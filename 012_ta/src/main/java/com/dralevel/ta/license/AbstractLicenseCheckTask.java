/*
 * Base type for one license-check outcome. The factory picks a subclass from a server response,
 * and the caller then calls perform to turn that response into a result.
 */
package com.dralevel.ta.license;

import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

public abstract class AbstractLicenseCheckTask {

    public final static Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.license.AbstractLicenseCheckTask");

    /**
     * Implementations may throw. LimitTestTask, for example, contacts each repository server.
     */
    public abstract LicenseCheckingResult perform(LicenseCheckResponse licenseCheckResponse) throws Exception;
}
