package com.dralevel.ta.workstation;

import com.dralevel.ta.client.core.ui.menu.MenuManager;
import com.dralevel.ta.client.core.ui.toolbar.ToolbarManager;
import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.WSAppContext;
import com.dralevel.ta.workstation.core.component.MainForm;
import com.dralevel.ta.workstation.core.component.RepositoryExplorer;
import com.dralevel.ta.workstation.core.component.WSUIController;
import com.dralevel.ta.ws.common.RepoServerUtilities;
import com.dralevel.ta.ws.common.WSConfiguration;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The workstation program: settings, license check (a failed check shows the license warning and
 * ends), then the services, bundles, messenger server, repository connections and main window.
 */
public final class WorkstationMain {

    static final int DEFAULT_REPOSITORY_PORT = PortDefinition.DEFAULT_PORT_RS_LISTENER;

    private WorkstationMain() {
    }

    public static void main(String[] args) throws Exception {
        Workstation workstation = new Workstation();
        workstation.loadSettings();
        LicenseCheckingResult result = workstation.checkLicense();
        if (!Workstation.isLicensed(result)) {
            workstation.getLicenseManager().handleFailedLicenseOnGUI(result);
            System.exit(1);
        }
        MainForm form = open(workstation);
        SwingUtilities.invokeLater(() -> form.setVisible(true));
    }

    /**
     * The step after a successful license check: installs the context, starts the workstation
     * (services, bundles, messenger), connects the repositories of the settings and builds the
     * window (not yet shown).
     */
    public static MainForm open(Workstation workstation) {
        WSUIController uiController = new WSUIController();
        AppContext.installContext(new WSAppContext(workstation, uiController));
        workstation.start();
        connectRepositories(WSConfiguration.getInstance());
        RepositoryExplorer explorer = new RepositoryExplorer();
        uiController.setExplorer(explorer);
        MainForm form = new MainForm(Workstation.APPLICATION_NAME,
                ServiceFactory.instance().get(MenuManager.class), ServiceFactory.instance().get(ToolbarManager.class),
                new JScrollPane(explorer), uiController.getMainPane());
        uiController.setMainForm(form);
        uiController.updateUI(null);
        return form;
    }

    /**
     * Connects each repository server of the settings' SERVERS folder ("service" host:port,
     * "repository" name, "db type") as the settings' last user.
     */
    static void connectRepositories(WSConfiguration config) {
        for (ServerInfo info : config.getServerInfos().values()) {
            String host = info.getHostAddress();
            try {
                String[] service = info.getServiceName().split(":");
                int port = service.length > 1 ? Integer.parseInt(service[1].trim()) : DEFAULT_REPOSITORY_PORT;
                ServerManager.getInstance().initServerForRequest(config, info.getServerId(), info.getLastUser(),
                        host, port, info.getRepoName(), info.getDBType());
                RepoServerUtilities.getInstance().addConnectedRepositoryServer(host, port);
            } catch (Exception e) {
                LoggerUtils.getLogger(WorkstationMain.class).error("Cannot connect the repository " + info.getServerId(), e);
            }
        }
    }
}
