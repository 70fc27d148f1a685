/*
 * Fills the servers map from the SERVERS folder. Each subfolder holding a server.ini file becomes
 * a ServerInfo keyed by the folder name, kept only if its load succeeds.
 */
package com.dralevel.ta.client.application.configuration;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.ServerInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Configuration of a client program: the BaseConfig settings plus the servers it knows, one
 * folder per server id under the "SERVERS" folder of the workstation data folder, each holding a
 * server.ini.
 */
public abstract class BaseClientConfig extends BaseConfig {
    /** Server id to its settings, filled by readServers. */
    protected Map<String, ServerInfo> servers = new LinkedHashMap<>();

    public static String getWSServersFolder() {
        return new File(BaseConfig.getWSDataFolderPath(), "SERVERS").getAbsolutePath();
    }

    @Override
    protected void readServers() {
        // Cleared first, so rereading drops servers whose folders are gone.
        servers.clear();
        File[] folders = new File(getWSServersFolder()).listFiles();
        // listFiles gives null when the folder is missing or unreadable; the map then stays empty.
        if (folders == null) {
            return;
        }
        // Map order follows listFiles, which guarantees no order.
        for (File folder : folders) {
            if (new File(folder, "server.ini").isFile()) {
                ServerInfo info = new ServerInfo(folder.getName(), folder.getAbsolutePath());
                if (info.load()) {
                    servers.put(folder.getName(), info);
                }
            }
        }
    }
}
