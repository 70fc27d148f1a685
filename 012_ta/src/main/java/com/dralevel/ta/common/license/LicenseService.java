/*
 * Client for the older license-server protocol. The constructor assigns the protocol's action
 * names to fields inherited from AbstractLicenseService. The two prepare methods turn an action
 * name into an encoded request line. processLicenseCheckingResult parses the tab-separated reply
 * into a LicenseCheckResponse tagged OLD_LS. A successful reply also passes the redundancy address
 * and the edition to the inherited setters.
 */
package com.dralevel.ta.common.license;

import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.license.model.LicenseReponseCode;
import com.dralevel.ta.license.model.LicenseServerType;

import org.apache.commons.lang.StringUtils;

public final class LicenseService extends AbstractLicenseService
{
    private static final String LS_ACTION_NAME_REQUEST_LICENSE_MODEL = "request tang license model";
    private static final String LS_ACTION_NAME_SWITCH_LICENSE_MODEL = "switch tang license model";
    private static final String LS_ACTION_NAME_REQUEST_AGENT_LICENSE = "request agent license";
    private static final String LS_ACTION_NAME_REQUEST_MODEL_AGENT_LICENSE = "request model agent license";
    private static final String LS_ACTION_NAME_STOP_LICENSE = "stop license";
    private static final String LS_ACTION_NAME_STOP_AGENT_LICENSE = "stop agent license";
    private static final String LS_ACTION_NAME_STOP_MODEL_AGENT_LICENSE = "stop model agent license";

    public LicenseService(String lsHostName, int lsPort)
    {
        super(lsHostName, lsPort);

        checkLicenseAction = LS_ACTION_NAME_REQUEST_LICENSE_MODEL;
        removeLicenseAction = LS_ACTION_NAME_STOP_LICENSE;
        checkAgentLicenseAction = LS_ACTION_NAME_REQUEST_AGENT_LICENSE;
        removeAgentLicenseAction = LS_ACTION_NAME_STOP_AGENT_LICENSE;
        checkModelAgentLicenseAction = LS_ACTION_NAME_REQUEST_MODEL_AGENT_LICENSE;
        removeModelAgentLicenseAction = LS_ACTION_NAME_STOP_MODEL_AGENT_LICENSE;
        switchLicenseAction = LS_ACTION_NAME_SWITCH_LICENSE_MODEL;
    }

    @Override
    public String prepareLicenseRequestMessage(String actionName) throws Exception
    {
        String sEncryptData = "";
        // Add Connector
        String userName = "administrator";
        String localHost = TAInetAddress.getLocalInetAddress(true).getHostName();
        String currentDay = DateUtils.getCurrentTime("MM/dd/yyyy");
        String ip = TAInetAddress.getLocalHostAddress();
        // Plain message: the AddConnector result of the action, local host name, fixed user name
        // and today's date in MM/dd/yyyy, followed by the tab-separated local IP and the product
        // tag "TA".
        String originMsg = (Encryption.AddConnector(actionName, localHost, userName, currentDay)) + "\t" + ip + "\t" + "TA";

        // Check unicode
        if (Encryption.isUnicode(originMsg))
        {
            sEncryptData = "#TA_8_UNICODE#" + Encryption.EncryptString(originMsg);
        }
        else
        {
            sEncryptData = Encryption.MatchDecryption(originMsg);
        }
        return sEncryptData;
    }

    @Override
    public String prepareModelAgentLicenseMessage(String actionName, String deviceInfo) throws Exception
    {
        String sEncryptData = "";
        // Add Connector
        String userName = "administrator";
        String localHost = TAInetAddress.getLocalInetAddress(true).getHostName();
        String currentDay = DateUtils.getCurrentTime("MM/dd/yyyy");
        String ip = TAInetAddress.getLocalHostAddress();
        // Same layout as prepareLicenseRequestMessage plus one extra tab-separated field carrying
        // deviceInfo, so the shared part of the two methods must stay in step.
        String originMsg = (Encryption.AddConnector(actionName, localHost, userName, currentDay)) + "\t" + ip + "\t" + "TA" + "\t" + deviceInfo;

        // Check unicode
        if (Encryption.isUnicode(originMsg))
        {
            sEncryptData = "#TA_8_UNICODE#" + Encryption.EncryptString(originMsg);
        }
        else
        {
            sEncryptData = Encryption.MatchDecryption(originMsg);
        }
        return sEncryptData;
    }

    @Override
    public LicenseCheckResponse processLicenseCheckingResult(String receivedMessage, boolean isCheckAgent) throws Exception
    {
        // A null or blank reply yields null rather than a response object, so callers must check
        // for null.
        if (StringUtils.isBlank(receivedMessage))
        {
            return null;
        }
        String[] strResult = receivedMessage.split("\t");
        if (strResult == null)
        {
            return null;
        }
        // Default result type
        LicenseReponseCode requestLicenseStatus = LicenseReponseCode.FAILED_LICENSE;
        // Initial license edition
        LicenseEditions licenseEditions = null;

        String redundancyIP = "";
        String redundancyPort = "";
        // Scans tokens up to the first status keyword, matched case-insensitively; unknown tokens
        // before it are skipped. A reply with no keyword ends as FAILED_LICENSE with no edition
        // and empty redundancy values.
        for (int i = 0; i < strResult.length; i++)
        {
            if (strResult[i].equalsIgnoreCase("ok"))
            {
                requestLicenseStatus = LicenseReponseCode.VALID_LICENSE;
                // Agent replies need two tokens after "ok": "ok\tIP\tPORT" at i = 0 has length 3 >
                // 2. An agent reply with fewer tokens falls through to the edition branch below.
                if (isCheckAgent && (strResult.length > i + 2))
                {
                    redundancyIP = strResult[i + 1];
                    redundancyPort = strResult[i + 2];
                    setRedundancyIP(redundancyIP);
                    setRedundancyPort(redundancyPort);
                }
                else
                {
                    String lsEditionInformation = "";
                    // With three or more tokens after "ok", they are the IP, the port and the
                    // edition. With one or two, the token right after "ok" is taken as the
                    // edition; for example, "ok\tEDITION:..." has length 2 > 1.
                    if (strResult.length > i + 3)
                    {
                        redundancyIP = strResult[i + 1];
                        redundancyPort = strResult[i + 2];
                        setRedundancyIP(redundancyIP);
                        setRedundancyPort(redundancyPort);
                        lsEditionInformation = strResult[i + 3];
                    }
                    else if (strResult.length > i + 1)
                    {
                        lsEditionInformation = strResult[i + 1];
                    }

                    // Edition data is parsed only when it starts with EDITION; the colon-separated
                    // parts go to the inherited getEditionInformations, and otherwise
                    // licenseEditions stays null.
                    if (lsEditionInformation.startsWith("EDITION"))
                    {
                        licenseEditions = getEditionInformations(lsEditionInformation.split(":"));
                        setLicenseEdition(licenseEditions);
                    }
                }

                // Stopping at the first keyword means later tokens never override the status.
                break;
            }
            else if (strResult[i].equalsIgnoreCase("failed"))
            {
                requestLicenseStatus = LicenseReponseCode.FAILED_LICENSE;
                break;
            }
            else if (strResult[i].equalsIgnoreCase("full"))
            {
                requestLicenseStatus = LicenseReponseCode.FULL_LICENSE;
                break;
            }
            else if (strResult[i].equalsIgnoreCase("expired"))
            {
                requestLicenseStatus = LicenseReponseCode.EXPIRED_LICENSE;
                break;
            }
            else if (strResult[i].equalsIgnoreCase("date changed"))
            {
                requestLicenseStatus = LicenseReponseCode.DATE_CHANGED_LICENSE;
                break;
            }
            else if (strResult[i].equalsIgnoreCase("ip changed"))
            {
                requestLicenseStatus = LicenseReponseCode.IP_CHANGED_LICENSE;
                break;
            }
        }
        // Redundancy values are returned even on the agent path, where no edition is parsed.
        LicenseCheckResponse licenseCheckResponse = new LicenseCheckResponse(requestLicenseStatus, licenseEditions, redundancyIP, redundancyPort);
        licenseCheckResponse.setLicenseServerType(LicenseServerType.OLD_LS);
        return licenseCheckResponse;
    }
}
