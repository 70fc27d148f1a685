/*
 * Holds the start-up state. A LicenseManager is registered in the ServiceFactory at construction,
 * and the class also keeps a BundleBootService, a table of messenger actions and, once started,
 * the listener. The shared WSConfiguration is filled by loadSettings and read by checkLicense and
 * start, so loadSettings must run first. stop undoes start's bundle and messenger steps.
 */
package com.dralevel.ta.workstation;

import com.dralevel.ta.client.core.ui.menu.MenuManager;
import com.dralevel.ta.client.core.ui.toolbar.ToolbarManager;
import com.dralevel.ta.common.license.LicenseServiceFactory;
import com.dralevel.ta.common.messenger.MessengerLogImpl;
import com.dralevel.ta.core.bundle.BundleBootService;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.license.LicenseManager;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseErrorCode;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.logging.MessengerLogFactory;
import com.dralevel.ta.messenger.metadata.TAAction;
import com.dralevel.ta.messenger.tcpip.MessengerServer;
import com.dralevel.ta.messenger.tcpip.TATCPIPListener;
import com.dralevel.ta.service.IResultPictureCheckService;
import com.dralevel.ta.service.picturecheck.ResultPictureCheckService;
import com.dralevel.ta.workstation.service.OpenService;
import com.dralevel.ta.workstation.service.impl.OpenServiceImpl;
import com.dralevel.ta.ws.common.RepoServerUtilities;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.io.File;
import java.util.Properties;

/**
 * The workstation's start-up steps: its settings (abt.ini in the workstation data folder), the
 * license check as the settings say (the license server, or the trial check) and, after a
 * successful check only, {@link #start()}: services, bundles and the messenger server on the
 * workstation port. WorkstationMain runs them and opens the window.
 */
public class Workstation {

    private static final Logger logger = LoggerUtils.getLogger(Workstation.class);

    static final String APPLICATION_NAME = "Workstation";

    /**
     * Singleton shared with the rest of the program. Only loadSettings loads data into it here.
     */
    private final WSConfiguration config = WSConfiguration.getInstance();
    private final LicenseManager licenseManager;
    /**
     * Maps an action name to its TAAction class. startMessenger hands this table to
     * MessengerServer.start, so actions should be registered before that call.
     */
    private final Properties messengerActions = new Properties();
    private final BundleBootService bundleBootService = new BundleBootService();
    /**
     * Null until startMessenger runs. getCurrentPort and stop check for that.
     */
    private TATCPIPListener messengerListener;

    public Workstation() {
        licenseManager = new LicenseManager();
        // Registered at construction, so other code can fetch this same instance from the
        // ServiceFactory before start runs.
        ServiceFactory.instance().register(LicenseManager.class, licenseManager);
    }

    /** Reads the workstation settings and sends the logs to the data folder's "logging" folder. */
    public void loadSettings() {
        config.loadData(new File(WSConfiguration.getWSDataFolderPath(), "abt.ini").getPath());
        String logPath = WSConfiguration.getWSDataFolderPath() + File.separator + "logging";
        // The logging folder comes from the data folder path, so logs go to a "logging" folder
        // inside it.
        LoggerUtils.setupLoggerContext(logPath, APPLICATION_NAME);
        // Registers the adapter that forwards the messenger's log lines to the logging set up just
        // above.
        MessengerLogFactory.instance().registerLog(new MessengerLogImpl());
    }

    /**
     * Runs the license check the settings ask for: the license server ("license server", "license
     * api port") or, with "mode check license server" off, the trial check. Anything that goes wrong
     * on the way (a missing native trial library included) counts as a stopped license.
     */
    public LicenseCheckingResult checkLicense() {
        try {
            return licenseManager.checkLicenseModel(config.getLicenseServer(), config.getLicensePort(),
                    RepoServerUtilities.getInstance().getConnectedRepositoryServers(),
                    config.isModeCheckLicenseServer(), LicenseServiceFactory.getInstance().getInstanceId());
        } catch (Exception | LinkageError e) {
            // LinkageError is caught as well as Exception, for example an UnsatisfiedLinkError.
            // Such a failure becomes a STOPPED_LICENSE result instead of escaping to the caller.
            logger.error("[Workstation->checkLicense]", e);
            return new LicenseCheckingResult(LicenseErrorCode.STOPPED_LICENSE);
        }
    }

    public static boolean isLicensed(LicenseCheckingResult result) {
        // A null result, or any status other than SUCCESSFUL_LICENSE, counts as unlicensed.
        return result != null && LicenseErrorCode.SUCCESSFUL_LICENSE.equals(result.getStatus());
    }

    public LicenseManager getLicenseManager() {
        return licenseManager;
    }

    /** The step after a successful license check. */
    public void start() {
        // Services are registered before the bundles load, so they are already in the
        // ServiceFactory when bundle loaders run. The messenger starts last, on the port from the
        // settings.
        registerServices();
        loadBundles();
        startMessenger(config.getWsPort());
    }

    void registerServices() {
        ServiceFactory.instance().register(MenuManager.class, new MenuManager());
        ServiceFactory.instance().register(ToolbarManager.class, new ToolbarManager());
        ServiceFactory.instance().register(BundleBootService.class, bundleBootService);
        // Registered as a class rather than an instance, unlike the managers above. Building an
        // instance is left to ServiceFactory.
        ServiceFactory.instance().register(IResultPictureCheckService.class, ResultPictureCheckService.class);
        // OpenService goes to ServiceReference, a registry separate from ServiceFactory.
        ServiceReference.instance().register(OpenService.class, OpenServiceImpl.class);
    }

    /** Installs the bundle loaders of the plug-in jars in the install folder's "plugins" folder. */
    public void loadBundles() {
        loadBundles(new File(WSConfiguration.getInstallDir(), "plugins"));
    }

    /** Installs the bundle loaders of the plug-in jars (manifest attribute "Bundle-Loader"). */
    public void loadBundles(File pluginDir) {
        bundleBootService.load(pluginDir);
    }

    public <T extends TAAction> void registerMessengerAction(String action, Class<T> clazz) {
        messengerActions.put(action, clazz);
    }

    /** Starts the workstation's messenger server on 127.0.0.1 (thread monitor and the registered actions). */
    public TATCPIPListener startMessenger(int port) {
        // The listener is kept so getCurrentPort and stop can reach it.
        messengerListener = MessengerServer.start(APPLICATION_NAME, port, messengerActions);
        return messengerListener;
    }

    public int getCurrentPort() {
        // -1 means the messenger has not been started.
        return messengerListener == null ? -1 : messengerListener.getPort();
    }

    public void stop() {
        if (messengerListener != null) {
            // doExit(true) ends the listener. Bundles are unloaded afterwards, even when no
            // listener was ever started.
            messengerListener.doExit(true);
        }
        bundleBootService.unload();
    }
}
