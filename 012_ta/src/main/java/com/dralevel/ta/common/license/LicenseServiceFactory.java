/*
 * Chooses a license-service implementation for a license server by first asking that server for
 * its version over a socket channel. Servers reporting at most 80300 get the older LicenseService,
 * and higher versions get UniversalLicenseService with the connected repositories. The factory is
 * a lazily created singleton that also holds one LicenseInstanceId for the program.
 */
package com.dralevel.ta.common.license;

import com.dralevel.ta.common.license.util.LSUtilities;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.license.model.LicenseInstanceId;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.license.RepoServerInfo;

import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.UUID;

public final class LicenseServiceFactory {

    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.license.LicenseServiceFactory");

    /**
     * The holder class is initialized on the first getInstance call, and JVM class-initialization
     * locking makes the creation happen once even under concurrent calls.
     */
    private static class LicenseServiceFactoryHolder
    {
        static final private LicenseServiceFactory INSTANCE = new LicenseServiceFactory();
    }

    public static LicenseServiceFactory getInstance()
    {
        return LicenseServiceFactoryHolder.INSTANCE;
    }

    // To prevent external modules from creating
    private LicenseServiceFactory()
    {
    }

    private final LicenseInstanceId instanceId = new LicenseInstanceId();

    /** The id of this program, the same for every license request it makes. */
    public LicenseInstanceId getInstanceId()
    {
        return instanceId;
    }

    /**
     * Get the corresponded license service between "Universal license server" or the old one
     */
    public final ILicense getLicenseService(String lsHostName, Integer lsPort, List<RepoServerInfo> connectedRepositories)
    {
        try
        {
            int iLSVersion = detectLicenseServerVersion(lsHostName, lsPort);
            // detectLicenseServerVersion catches its own failures and returns 0, which is at most
            // 80300, so an unreachable server also gets LicenseService; a reported 90000 exceeds
            // 80300 and falls through to UniversalLicenseService.
            if (iLSVersion <= LS_VERSION_8_3_0)
            {
                // Old license server
                return new LicenseService(lsHostName, lsPort);
            }
        }
        catch (Exception e)
        {
            logger.error("LicenseServiceFactory::getLicenseService", e);
        }
        return new UniversalLicenseService(lsHostName, lsPort, connectedRepositories);
    }

    public final ILicense getTrialLicenseService()
    {
        // Built with an empty host name and port 0, with no version probe.
        return new LicenseService("", 0);
    }
    /**
     * Value = 8.3.0 * 10.000 = 80.300
     */
    private final int LS_VERSION_8_3_0 = 80300;

    protected final int detectLicenseServerVersion(String lsHostName, int lsPort) {
        int iLSVersion = 0;
        String sEncryptData = "";

        // Try-with-resources closes both the selector and the channel on every path.
        try(Selector selector = Selector.open();
            SocketChannel sChannel = LSUtilities.createSocketChannel(lsHostName, lsPort))
        {
            // Execute a version detection
            String sessionID = UUID.randomUUID().toString();
            // The request holds the fixed command, a fresh random UUID as session id, the user
            // name and the product tag, tab-separated and encoded the same way as LicenseService
            // requests.
            String strMsg = "get license server version" + "\t" + sessionID + "\t" +
                    "administrator" + "\t" + "TA";
            if (Encryption.isUnicode(strMsg))
            {
                sEncryptData = "#TA_8_UNICODE#" + Encryption.EncryptString(strMsg);
            }
            else
            {
                sEncryptData = Encryption.MatchDecryption(strMsg);
            }

            // Send data to LS
            String sRet = LSUtilities.sendLicenseServer(selector, sChannel, sEncryptData);
            // The reply is read only when the send step reports "ok"; otherwise the version stays
            // 0.
            if ("ok".equals(sRet))
            {
                // Receive data from LS.
                sRet = LSUtilities.receiveLicenseInfomation(selector, sChannel);

                String[] strResult = sRet.split("\t");
                if (strResult.length > 0)
                {
                    for (int i = 0; i < strResult.length; i++)
                    {
                        if (strResult[i].equalsIgnoreCase("ok"))
                        {
                            try
                            {
                                // The version is the integer token after the first "ok"; a
                                // non-numeric token, or "ok" as the last token (index out of
                                // range), is logged and leaves 0.
                                iLSVersion = Integer.parseInt(strResult[i + 1]);
                            }
                            catch (Exception e)
                            {
                                logger.error("invalid version", e);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            logger.error("LicenseServiceFactory::getLicenseService", e);
        }
        return iLSVersion;
    }

}
