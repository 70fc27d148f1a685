/*
 * Checks the workstation's license against a license server, or against a trial license service
 * when server checking is off, and keeps the resulting edition as shared state.
 * verifyUniversalLicense reads the host and port from WSConfiguration and calls checkLicenseModel.
 * checkLicenseModel retries the primary server and saves the redundancy server the primary
 * reports; on a stop or network error it falls back to that saved server. On success it stores the
 * edition and runs checkOperationSystem. switchToEnterprise follows the same
 * primary-then-redundancy path for a switch request, and LicenseUIManager reads the stored edition
 * to gate functions.
 */
package com.dralevel.ta.license;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.license.ILicense;
import com.dralevel.ta.common.license.LicenseEditions;
import com.dralevel.ta.common.license.LicenseServiceFactory;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.BaseService;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseErrorCode;
import com.dralevel.ta.license.model.LicenseInstanceId;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.license.RepoServerInfo;
import com.dralevel.ta.workstation.service.SaveLocalService;
import com.dralevel.ta.ws.common.RepoServerUtilities;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

public class LicenseManager implements BaseService {

    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.license.LicenseManager");

    /**
     * Read once at construction; the same settings object supplies server addresses, redundancy
     * values and the check mode, and saveRedundancyInfo writes back to it.
     */
    private final WSConfiguration wsConfig;
    /**
     * Null until a successful check or switch sets it; while null, LicenseUIManager allows every
     * function and checkOperationSystem ends the process.
     */
    private LicenseEditions currentLicense;
    /**
     * Trial values held only through the setters and getters at the end of the class; nothing else
     * here reads them.
     */
    private String expireKey;
    private String clientCodeKey;

    public LicenseManager() {
        this.wsConfig = WSConfiguration.getInstance();
        this.expireKey = null;
        this.clientCodeKey = null;
        this.currentLicense = null;
    }

    public String getLicenseAutoFuncInfor() {
        return this.currentLicense.getAutoFuncInfor();
    }

    public LicenseEditions getCurrentLicense() {
        return this.currentLicense;
    }

    /**
     * Loading the prevented-function list here means every later isPreventedFunction query sees
     * the new edition's limits; a null edition is stored without loading anything.
     */
    public void setCurrentLicense(LicenseEditions licenseEditons) {
        this.currentLicense = licenseEditons;
        if (this.currentLicense != null) {
            this.currentLicense.loadPreventedFunctions();
        }
    }

    /**
     * Null and successful results are ignored. Any other status first warns the user with the
     * result's message, and only the six statuses in the switch then ask for the license server
     * form to be opened.
     */
    public void handleFailedLicenseOnGUI(LicenseCheckingResult licenseCheckResult) {
        if (licenseCheckResult == null
                || licenseCheckResult.getStatus() == LicenseErrorCode.SUCCESSFUL_LICENSE) {
            return;
        }

        Diagnostics.warnUser(licenseCheckResult.getMessage());

        switch (licenseCheckResult.getStatus()) {
            case NO_LICENSE:
            case STOPPED_LICENSE:
            case FULL_LICENSE:
            case DATE_CHANGED_LICENSE:
            case EXPIRED_DATE_LICENSE:
            case IP_CHANGED_LICENSE:
                try {
                    // The form is requested by firing an event with an empty property map on this
                    // topic; a failure to fire is logged and not rethrown, so the warning already
                    // shown still stands.
                    String topic = "com/dralevel/ta/license/open_ls_form";
                    Event event = new Event(topic, new HashMap<String, Object>());

                    ServiceFactory.instance().get(ServiceEvent.class).fireEvent(event);
                } catch (Exception e) {
                    logger.error("[LicenseManager->handleFailedLicenseOnGUI]: ", e);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Requires a current license; for the types sent to the server, one attempt is made against
     * the primary using the configured host, port, check mode and the factory's instance id.
     */
    public LicenseCheckingResult verifyUniversalLicense(List<RepoServerInfo> connectedRepositoryServers) {
        int licenseType = currentLicense.getType();

        // Only license types 12 and 13 are checked against the license server
        if (12 != licenseType
                && 13 != licenseType) {
            return new LicenseCheckingResult(LicenseErrorCode.SUCCESSFUL_LICENSE);
        }

        String licenseServerHost = WSConfiguration.getInstance().getLicenseServer();
        String portNumber = "" + WSConfiguration.getInstance().getLicensePort();
        // Kept only if parsing the configured port throws; the port is an int turned into text, so
        // it is normally parsed back unchanged.
        int licenseServerPort = 8778;

        try {
            licenseServerPort = Integer.parseInt(portNumber);
        } catch (Exception e) {
            logger.error("[LicenseManager->verifyUniversalLicense]: ", e);
        }

        boolean isModeCheckLicenseServer = wsConfig.isModeCheckLicenseServer();

        LicenseCheckingResult responseInfo = checkLicenseModel(licenseServerHost,
                licenseServerPort, connectedRepositoryServers, isModeCheckLicenseServer,
                LicenseServiceFactory.getInstance().getInstanceId());

        return responseInfo;
    }

    public LicenseCheckingResult checkLicenseModel(String licenseServerHost, int licenseServerPort,
            List<RepoServerInfo> connectedRepositoryServers, boolean isModeCheckLicenseServer,
            LicenseInstanceId instanceId) {
        return checkLicenseModel(licenseServerHost, licenseServerPort, connectedRepositoryServers,
                1, isModeCheckLicenseServer, instanceId);
    }

    /**
     * retryFailForPrimaryLS is the total number of attempts against the primary, not extra
     * retries; the do-while body runs at least once, so 0 or a negative count also makes one
     * attempt.
     */
    public LicenseCheckingResult checkLicenseModel(String licenseServerHost, int licenseServerPort,
            List<RepoServerInfo> connectedRepositoryServers, int retryFailForPrimaryLS,
            boolean isModeCheckLicenseServer, LicenseInstanceId instanceId) {
        ILicense licService = null;
        LicenseCheckingResult responseInfo = null;

        if (isModeCheckLicenseServer) {
            // An empty host or a port of zero or less stops the check before any service is
            // created.
            if (("".equals(licenseServerHost)) || (licenseServerPort <= 0)) {
                return new LicenseCheckingResult(LicenseErrorCode.STOPPED_LICENSE);
            }

            licService = LicenseServiceFactory.getInstance().getLicenseService(licenseServerHost,
                    licenseServerPort, connectedRepositoryServers);
            // Stops at the first success; otherwise counts down and sleeps one second only when
            // another attempt follows. With a count of 3 and three failures the calls go call,
            // sleep, call, sleep, call, so three calls and two sleeps.
            do {
                responseInfo = licService.checkLicense(instanceId);
                if ((responseInfo != null)
                        && (LicenseErrorCode.SUCCESSFUL_LICENSE.equals(responseInfo.getStatus()))) {
                    break;
                }

                retryFailForPrimaryLS--;
                if (retryFailForPrimaryLS > 0) {
                    CoreUtils.sleep(1000L);
                }
            } while (retryFailForPrimaryLS > 0);

            // Only after success are the primary's reported redundancy host and port saved,
            // together with the primary they belong to, so a later failure can be matched to it.
            if ((responseInfo != null)
                    && (LicenseErrorCode.SUCCESSFUL_LICENSE.equals(responseInfo.getStatus()))) {
                saveRedundancyInfo(licService.getRedundancyIP(), licService.getRedundancyPort(),
                        licenseServerHost, String.valueOf(licenseServerPort));
            }

            // The fallback applies only to no result, a stopped license or a network error, and
            // only when the service says redundancy checking applies; other failures are returned
            // as they are.
            if (((responseInfo == null)
                    || (LicenseErrorCode.STOPPED_LICENSE.equals(responseInfo.getStatus())
                    || (LicenseErrorCode.NETWORK_ERROR.equals(responseInfo.getStatus())))) && licService.ischeckRedundancy()) {
                String hostNameRLS = wsConfig.getRedundancyLicenseServer();
                int portNumberRLS = wsConfig.getRedundancyLicensePort();

                String hostNameRLS_ForPrimary = wsConfig.getRedundancyLicenseServer_ForPrimary();
                int portNumberRLS_ForPrimary = wsConfig.getRedundancyLicensePort_ForPrimary();

                // The saved pair is used only if it was recorded for this primary: the saved
                // primary port equals the configured license port, the saved primary host matches
                // this host, and the redundancy host is non-blank. The redundancy server then gets
                // a single attempt with no retry.
                if ((portNumberRLS_ForPrimary == wsConfig.getLicensePort())
                        && (StringUtils.isNotBlank(hostNameRLS))
                        && TAInetAddress.compareHostName(hostNameRLS_ForPrimary, licenseServerHost)) {
                    licService = LicenseServiceFactory.getInstance().getLicenseService(
                            hostNameRLS, portNumberRLS, connectedRepositoryServers);
                    responseInfo = licService.checkLicense(instanceId);
                }
            }
        } else {
            // With server checking off, the trial service is asked with the workstation port and
            // the trial key it reports itself.
            licService = LicenseServiceFactory.getInstance().getTrialLicenseService();
            String strTrialKey = licService.getInfoLicenseTrial();
            responseInfo = licService.checkLicenseTrial(wsConfig.getWsPort(), strTrialKey);
        }

        // No result from any path counts as a stopped license; a success replaces the current
        // edition and then runs the OS check, which can end the process.
        if (responseInfo == null) {
            responseInfo = new LicenseCheckingResult(LicenseErrorCode.STOPPED_LICENSE);
        } else if (LicenseErrorCode.SUCCESSFUL_LICENSE.equals(responseInfo.getStatus())) {
            setCurrentLicense(licService.getLicenseEdition());
            checkOperationSystem();
        }

        return responseInfo;
    }

    /**
     * Asks the configured primary server to switch and, if it reports a stopped license, the saved
     * redundancy server; unlike checkLicenseModel there is no retry, no blank-host test and no
     * redundancy flag from the service.
     */
    public LicenseCheckingResult switchToEnterprise() {
        LicenseCheckingResult responseInfo = null;
        String licenseServerHost = this.wsConfig.getLicenseServer();
        int licenseServerPort = this.wsConfig.getLicensePort();

        List<RepoServerInfo> connectedRepositoryServers = RepoServerUtilities.getInstance().getConnectedRepositoryServers();

        ILicense lsService = LicenseServiceFactory.getInstance().getLicenseService(
                licenseServerHost, licenseServerPort, connectedRepositoryServers);
        responseInfo = lsService.switchLicense(LicenseServiceFactory.getInstance().getInstanceId());

        if (LicenseErrorCode.STOPPED_LICENSE.equals(responseInfo.getStatus())) {
            String hostNameRLS = this.wsConfig.getRedundancyLicenseServer();
            int portNumberRLS = this.wsConfig.getRedundancyLicensePort();

            String hostNameRLS_ForPrimary = this.wsConfig.getRedundancyLicenseServer_ForPrimary();
            int portNumberRLS_ForPrimary = this.wsConfig.getRedundancyLicensePort_ForPrimary();

            // Same pairing rule as in checkLicenseModel: the redundancy server is used only if it
            // was saved for this primary port and host.
            if ((portNumberRLS_ForPrimary == licenseServerPort)
                    && TAInetAddress.compareHostName(hostNameRLS_ForPrimary, licenseServerHost)) {
                lsService = LicenseServiceFactory.getInstance().getLicenseService(hostNameRLS,
                        portNumberRLS, connectedRepositoryServers);
                responseInfo = lsService.switchLicense(LicenseServiceFactory.getInstance().getInstanceId());
            }
        }

        // Only a successful switch replaces the current edition; the OS check is not run on this
        // path.
        if (responseInfo != null
                && LicenseErrorCode.SUCCESSFUL_LICENSE.equals(responseInfo.getStatus())) {
            setCurrentLicense(lsService.getLicenseEdition());
        }

        return responseInfo;
    }

    /**
     * Reads the license from the LicenseManager registered in ServiceFactory, not from this
     * object's field. With no license it saves all open work, shows a warning dialog and exits;
     * otherwise LicenseUIManager decides whether the edition allows the running OS.
     */
    public synchronized void checkOperationSystem() {
        if (ServiceFactory.instance().get(LicenseManager.class).getCurrentLicense()
                == null) {
            SaveLocalService service = (SaveLocalService) ServiceReference.instance()
                    .get(SaveLocalService.class);
            service.doSave(null, UIResource.getString("CAPTION_SAVE_ALL"));

            JOptionPane.showMessageDialog(null,
                    Resource.getString("MSG_WS_LICENSE_PROBLEM"), "VelraVex™",
                    JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }

        // On Windows the function name stays null and the OS name stays Windows; Linux and Mac OS
        // X each set both.
        String func = null;
        String message = UIResource.getString("MSG_WS_LICENCSE_CANNOT_START_WITH_CURRENT_OS");
        String oSName = "Windows";

        if (OSUtils.isLinux()) {
            func = "LINUX";
            oSName = "Linux";
        } else if (OSUtils.isMacOSX()) {
            func = "MAC";
            oSName = "Mac OS X";
        }

        // The template takes the license name first, then the OS name.
        message = String.format(message,
                ServiceFactory.instance().get(LicenseManager.class).getCurrentLicense()
                        .getLicenseName(),
                oSName);

        // The check may prompt the user to switch to enterprise; declining, or a failed switch,
        // ends the process.
        if (!LicenseUIManager.canPerformFunction(func, message)) {
            System.exit(0);
        }
    }

    /**
     * When both redundancy values are non-blank and both ports are numbers, the pair is stored.
     * Otherwise (a port that is not a number is logged) the two hosts are cleared, the ports are
     * left as they were, and the settings are saved.
     */
    public void saveRedundancyInfo(String redundancyIP, String redundancyPort, String primaryIP,
            String primaryPort) {

        if (StringUtils.isNotBlank(redundancyIP) && StringUtils.isNotBlank(redundancyPort)
                && isPortNumber(redundancyPort) && isPortNumber(primaryPort)) {
            this.wsConfig.setRedundancyLicenseServer(redundancyIP);
            this.wsConfig.setRedundancyLicensePort(Integer.parseInt(redundancyPort));
            this.wsConfig.setRedundancyLicenseServer_ForPrimary(primaryIP);
            this.wsConfig.setRedundancyLicensePort_ForPrimary(Integer.parseInt(primaryPort));
        } else {
            this.wsConfig.setRedundancyLicenseServer("");
            this.wsConfig.setRedundancyLicenseServer_ForPrimary("");
        }

        this.wsConfig.saveSettings();
    }

    /**
     * Accepts any text that parses as an int, negatives such as -1 included; a failure is logged
     * under the saveRedundancyInfo tag and makes the caller clear the saved hosts.
     */
    private static boolean isPortNumber(String port) {
        try {
            Integer.parseInt(port);
            return true;
        } catch (NumberFormatException e) {
            logger.error("[LicenseManager->saveRedundancyInfo]: bad port " + port, e);
            return false;
        }
    }

    public void setExpireTrial(String expireKey) {
        this.expireKey = expireKey;
    }

    public String getExpireTrial() {
        return this.expireKey;
    }

    public String getClientTrial() {
        return this.clientCodeKey;
    }

    public void setClientTrial(String clientCodeKey) {
        this.clientCodeKey = clientCodeKey;
    }
}
