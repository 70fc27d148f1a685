/*
 * Keeps one process-wide AppContext, set with installContext and read with getContext, while
 * subclasses supply focus, selection, refresh, licensing, bundle and UI-controller behaviour.
 * shutDown goes through each server known to ServerManager: it saves debugger breakpoints, steps
 * an active debug session once and resets its flags, then shuts down and clears the server. After
 * the loop it unloads the bundle and empties the server list. initializeLogger sends Workstation
 * logs to a "logging" folder under the data folder and registers the messenger log.
 */
package com.dralevel.ta.workstation.core;

import com.dralevel.ta.common.messenger.MessengerLogImpl;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.logging.MessengerLogFactory;
import com.dralevel.ta.messenger.metadata.TAAction;
import com.dralevel.ta.workstation.core.component.UIController;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.io.File;

/**
 * Class to hold components of the context
 */
public abstract class AppContext
{

    /**
     * Stays null until installContext runs, so getContext returns null before that call.
     */
    static AppContext context = null;

    /**
     * Replaces any earlier context; every later getContext call sees the new one.
     */
    public synchronized static void installContext(AppContext context)
    {
        AppContext.context = context;
    }

    public static AppContext getContext()
    {
        return context;
    }


    public abstract void loadBundle();

    public abstract void unloadBundle();

    public abstract boolean performActionLicense(Class<?> clazz);

    public abstract Entity getFocusEntity();

    public abstract void setFocusEntity(Entity entity);

    public abstract Object getFocusObject();

    public abstract void setFocusObject(Object object);

    public abstract Entity getSelectedEntity();

    public abstract Entity getEntityFromPayload();

    public abstract int getCurrentPort();

    public abstract void refresh();

    public abstract String refresh(Entity entity);

    public abstract Entity activeEditor(String name, Entity entity);

    public abstract String getSessionId();

    public abstract UIController getUIController();

    public abstract <T extends TAAction> void registerMessengerAction(String action, Class<T> clazz);

    /**
     * When exiting Workstation shutdown all services
     */
    public void shutDown()
    {
        try
        {
            // The debug controller is looked up once and asked for each server's debugger inside
            // the loop.
            DebugServiceController debuger = ServiceFactory.instance().get(DebugServiceController.class);
            Debugger debug = null;
            for (Server s : ServerManager.getInstance().getServers())
            {
                debug = debuger.getDebugService(s);
                if (debug != null)
                {
                    // Breakpoints are written to the server's own folder before the server is shut
                    // down below.
                    debug.saveBreakpoints(s.getServerFolder());
                    // An active session is stepped once with debugNext(1), and both flags are
                    // cleared so the debugger no longer counts as running or suspended.
                    if (debug.DEBUG_MODE && (debug.DEBUG_RUNNING || debug.DEBUG_SUSPEND))
                    {
                        debug.debugNext(1);
                        debug.DEBUG_RUNNING = false;
                        debug.DEBUG_SUSPEND = false;
                    }
                }
                s.shutDown();
                s.clear();
                s.clearRelations();
            }
            // Runs only after every server is shut down; the server list is cleared last because
            // the loop above reads it.
            unloadBundle();
            ServerManager.getInstance().getServers().clear();
        }
        catch (Exception e)
        {
            // The first exception ends all remaining steps, so later servers, unloadBundle and the
            // list clear are skipped, and it is only logged.
            LoggerUtils.getLogger(this.getClass()).error("Client.shutdown throw exception", e);
        }
    }

    /**
     * Initialize the Workstation logs in the 'logging' folder of the Workstation data folder.
     */
    public void initializeLogger()
    {
        String dir_path = WSConfiguration.getWSDataFolderPath();
        // With data folder D, logs go under D/logging, and exceptions go to
        // D/logging/Workstation_Exception.log.
        String log_path = dir_path + File.separator + "logging";
        String log_name = "Workstation";

        LoggerUtils.setupLoggerContext(log_path, log_name);
        LoggerUtils.setupLogException(log_path + File.separator + log_name + "_Exception.log");

        // Registered after the logger context is set up.
        MessengerLogFactory.instance().registerLog(new MessengerLogImpl());
    }

    /**
     * Get Workstation configuration
     *
     * @return Configuration object
     */
    public WSConfiguration getConfiguration()
    {
        return WSConfiguration.getInstance();
    }


}
