/*
 * Decides whether a named function may run under the edition held by the registered
 * LicenseManager, and builds the prompts shown when it may not. Every check ends in
 * canPerformFunction(String, String): with no edition, or when the function is not prevented, it
 * is allowed. A prevented function asks the user yes or no, and on yes it is allowed only if
 * switchToEnterprise succeeds. The message builders start from a base text that getWarningMessage
 * replaces for certain function names.
 */
package com.dralevel.ta.license;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.license.LicenseEditions;
import com.dralevel.ta.common.license.annotation.LicenseProperty;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseErrorCode;

import java.lang.annotation.Annotation;

import javax.swing.JOptionPane;

public class LicenseUIManager {

    /**
     * Same check, with the mobile-or-enterprise wording as the base message.
     */
    public static boolean canPerformFunctionForMobileLicense(String functionName) {
        return canPerformFunction(functionName, getMessageSwitchToMobileOrEnterprise(functionName));
    }

    public static boolean canPerformFunction(String functionName) {
        return canPerformFunction(functionName, getMessageSwitchToEnterprise(functionName));
    }

    /**
     * Uses the Pro4VS-or-enterprise wording as base text for the fixed MTM_INTEGRATION name.
     */
    public static boolean canPerformMTMFunction() {
        return canPerformFunction("MTM_INTEGRATION",
                getMessageSwitchToPro4VSOrEnterprise("MTM_INTEGRATION"));
    }

    /**
     * The message is built before this call, so it is computed even when the function turns out to
     * be allowed.
     */
    public static boolean canPerformFunction(String functionName, String message) {
        boolean bRet = false;

        LicenseEditions currentLicense = ServiceFactory.instance().get(LicenseManager.class)
                .getCurrentLicense();

        if (currentLicense == null) {
            return true;
        }

        if (!currentLicense.isPreventedFunction(functionName)) {
            bRet = true;
        } else {
            int confirm = Diagnostics.confirmUser(message, JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // The switch is attempted only after a yes, and a failed switch leaves the function
            // blocked.
            if (confirm == JOptionPane.YES_OPTION && switchToEnterprise()) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Tells the user the outcome either way; returns true only when the LicenseManager reports a
     * successful switch, which has then already replaced the current edition.
     */
    public static boolean switchToEnterprise() {
        boolean bRet = false;
        LicenseCheckingResult response = ServiceFactory.instance().get(LicenseManager.class)
                .switchToEnterprise();

        if (response != null
                && LicenseErrorCode.SUCCESSFUL_LICENSE.equals(response.getStatus())) {
            Diagnostics.informUser(WorkstationResource.getInstance()
                    .getString("MSG_WS_LICENCSE_SWITCH_TO_ENTERPRISE_SUCESS"));
            bRet = true;
        } else {
            Diagnostics.informUser(WorkstationResource.getInstance()
                    .getString("MSG_WS_LICENCSE_SWITCH_TO_ENTERPRISE_FAILED"));
        }

        return bRet;
    }

    public static String getMessageSwitchToPro4VSOrEnterprise(String functionName) {
        String message = WorkstationResource.getInstance()
                .getString("MSG_WS_LICENCSE_SWITCH_TO_PRO4VS_OR_ENTERPRISE");
        message = getWarningMessage(functionName, message);

        return message;
    }

    public static String getMessageSwitchToMobileOrEnterprise(String functionName) {
        String message = WorkstationResource.getInstance()
                .getString("MSG_WS_LICENCSE_SWITCH_TO_MOBILE_OR_ENTERPRISE");
        message = getWarningMessage(functionName, message);

        return message;
    }

    public static String getMessageSwitchToEnterprise(String functionName) {
        String message = WorkstationResource.getInstance()
                .getString("MSG_WS_LICENCSE_SWITCH_TO_ENTERPRISE");
        message = getWarningMessage(functionName, message);

        return message;
    }

    /**
     * With no edition the base text is returned as it is. Known function names replace it: most
     * format the license caption into their template, and the two mobile names add a second value
     * naming the feature. Replication and subscriptions use their text unformatted, and any other
     * name keeps the base text.
     */
    private static String getWarningMessage(String functionName, String message) {
        LicenseEditions currentLicense = ServiceFactory.instance().get(LicenseManager.class)
                .getCurrentLicense();

        if (currentLicense == null) {
            return message;
        }

        String licenseCaption = currentLicense.getLicenseCaption();

        if ("REMOTE EXECUTION".equals(functionName)) {
            message = String
                    .format(WorkstationResource.getInstance()
                            .getString("MSG_WS_FUNCTION_REMOTE_EXECUTION_SWITCH_LICENSE"),
                            licenseCaption);
        } else if ("DEVICE ACTION".equals(functionName)) {
            message = String.format(WorkstationResource.getInstance()
                    .getString("MSG_WS_FUNCTION_DEVICE_ACTION_SWITCH_LICENSE"), licenseCaption);
        } else if ("LEAD DEPUTY".equals(functionName)) {
            message = String.format(WorkstationResource.getInstance()
                    .getString("MSG_WS_FUNCTION_LEAD_DEPUTY_SWITCH_LICENSE"), licenseCaption);
        } else if ("REPLICATION".equals(functionName)) {
            message = WorkstationResource.getInstance()
                    .getString("MSG_WS_FUNCTION_REPLICATION_SWITCH_LICENSE");
        } else if ("SUBSCRIPTIONS".equals(functionName)) {
            message = WorkstationResource.getInstance()
                    .getString("MSG_WS_FUNCTION_SUBSCRIPTIONS_LICENSE");
        } else if ("DEVICE LIVE SCREEN".equals(functionName)) {
            message = String.format(WorkstationResource.getInstance()
                    .getString("MSG_WS_FUNCTION_DEVICE_LIVE_SCREEN_SWITCH_LICENSE"), licenseCaption);
        } else if ("ATTACHMENT".equals(functionName)) {
            message = String.format(WorkstationResource.getInstance()
                    .getString("MSG_WS_LICENCSE_CANNOT_ATTACH_DOCUMENT"), licenseCaption);
        } else if ("MOBILE CLOUD".equals(functionName)) {
            message = String.format(WorkstationResource.getInstance()
                    .getString("MSG_WS_FUNCTION_MOBILE_ACTION_SWITCH_LICENSE"), licenseCaption,
                    "Mobile Cloud");
        } else if ("MOBILE BROWSER EMULATOR".equals(functionName)) {
            message = String.format(WorkstationResource.getInstance()
                    .getString("MSG_WS_FUNCTION_MOBILE_ACTION_SWITCH_LICENSE"), licenseCaption,
                    "Mobile browser emulator");
        }
        return message;
    }

    /**
     * The function name comes from the class's LicenseProperty annotation; a class without one
     * passes a null name on to the check.
     */
    public static boolean canPerformFunction(Class<?> clazz) {
        String functionName = findFunctionName(clazz);

        return canPerformFunction(functionName, getMessageSwitchToEnterprise(functionName));
    }

    /**
     * Returns the value of the first LicenseProperty among the annotations getAnnotations reports
     * for the class, or null if there is none.
     */
    private static String findFunctionName(Class<?> clazz) {
        Annotation[] annotations = clazz.getAnnotations();

        if (annotations != null) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof LicenseProperty) {
                    return ((LicenseProperty) annotation).value();
                }
            }
        }
        return null;
    }


}
