/*
 * Checks Workstation.checkLicense in three set-ups: a license server that refuses, no server
 * address or a port nobody listens on, and trial mode; in each, isLicensed must be false. Each
 * test gets its own LicenseServerStandIn, and afterwards the shared WSConfiguration is left in
 * server mode with an empty server address.
 */
package com.dralevel.ta.workstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseErrorCode;
import com.dralevel.ta.stubs.license.LicenseServerStandIn;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The workstation's start checks the license as the settings say, and nothing gets past a refusal.
 */
public class WorkstationLicenseTest {

    private LicenseServerStandIn licenseServer;
    private final WSConfiguration config = WSConfiguration.getInstance();

    @Before
    public void startStandIn() throws Exception {
        // The server is built with port 0 and its real port is read back through getPort();
        // running it on a daemon thread keeps it from holding the JVM open.
        licenseServer = new LicenseServerStandIn(0);
        Thread thread = new Thread(licenseServer, "license stand-in");
        thread.setDaemon(true);
        thread.start();
        config.setModeCheckLicenseServer(true);
    }

    @After
    public void stopStandIn() throws Exception {
        // The WSConfiguration singleton outlives each test, so the address is emptied and server
        // mode restored.
        licenseServer.close();
        config.setLicenseServer("");
        config.setModeCheckLicenseServer(true);
    }

    /**
     * The 30 second timeout fails a check that hangs instead of returning.
     */
    @Test(timeout = 30000)
    public void licenseServerThatRefusesEndsInNoLicense() {
        config.setLicenseServer("127.0.0.1");
        config.setLicensePort(licenseServer.getPort());
        Workstation workstation = new Workstation();

        LicenseCheckingResult result = workstation.checkLicense();

        assertEquals(LicenseErrorCode.NO_LICENSE, result.getStatus());
        assertFalse(Workstation.isLicensed(result));
        // A refusal must leave no current license in the manager.
        assertNull(workstation.getLicenseManager().getCurrentLicense());
    }

    @Test(timeout = 30000)
    public void noLicenseServerSetOrNoneListeningIsAStoppedLicense() throws Exception {
        config.setLicenseServer("");
        assertEquals(LicenseErrorCode.STOPPED_LICENSE, new Workstation().checkLicense().getStatus());

        int freePort;
        // Opening a ServerSocket on port 0 and closing it yields a port that nothing listens on
        // for the second half.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        config.setLicenseServer("127.0.0.1");
        config.setLicensePort(freePort);
        assertFalse(Workstation.isLicensed(new Workstation().checkLicense()));
    }

    @Test(timeout = 30000)
    public void trialModeWithoutAGrantingTrialLibraryIsRefused() {
        // Turning server-check mode off takes the trial path, which must still be refused.
        config.setModeCheckLicenseServer(false);
        Workstation workstation = new Workstation();

        LicenseCheckingResult result = workstation.checkLicense();

        assertFalse(Workstation.isLicensed(result));
        assertNull(workstation.getLicenseManager().getCurrentLicense());
    }
}
