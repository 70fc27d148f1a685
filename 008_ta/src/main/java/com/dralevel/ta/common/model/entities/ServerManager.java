/*
 * Keeps the process-wide registry of Server connections and answers lookups of servers and
 * projects across it by server id, name, host or project id. initServerForRequest is the main
 * entry point. It finds a registered server for a request, then reuses it, repoints it to new
 * repository settings, or creates a new one through EntityFactory, and finally connects it and
 * sets its user. The remaining methods probe hosts over TCP: a plain reachability test, a
 * handshake that asks a component to identify itself, and a check whether a repository is already
 * registered. One shared instance holds the list, so every caller sees the same servers.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.services.EntityFactory;
import com.dralevel.ta.common.util.TAComponentResult;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ServerManager {

    private final static Logger LOG = LoggerUtils.getLogger(ServerManager.class);
    /**
     * Backing list of the registry; getServers hands out this same list, so changes made by
     * callers change the registry.
     */
    private List<Server> servers = new ArrayList<>();

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the instance, on the
     * first call to getInstance, and class initialisation runs only once.
     */
    private static class ServerManagerHolder {

        private static final ServerManager INSTANCE = new ServerManager();
    }

    private ServerManager() {
    }

    public static ServerManager getInstance() {
        return ServerManagerHolder.INSTANCE;
    }

    /**
     * An entry with the same name, whose host TAInetAddress.compareHostName matches, is removed
     * first, so adding the same server again replaces it instead of duplicating it.
     */
    public void addServer(Server server) {
        Server oldserver = findServerByName(server.getName(), server.getHostName());
        if (oldserver != null) {
            removeServer(oldserver);
        }
        servers.add(server);
    }

    public void removeServer(Server server) {
        servers.remove(server);
    }

    public List<Server> getServers() {
        return servers;
    }

    /**
     * Ids are compared with StringUtils.equals, so a null serverId matches a registered server
     * whose id is also null.
     */
    public boolean isContainServer(String serverId) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getServerId(), serverId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the project from the first server with this id that knows it. Servers with the id
     * but without the project are passed over, and null means no match.
     */
    public Project findProject(String serverId, String projectId) {
        for (Server server : servers) {
            if ((server != null) && StringUtils.equals(server.getServerId(), serverId)) {
                Project result = server.findProject(projectId);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Like the two-argument form, but the server must also match the host by host name, by primary
     * host name, or by replication network membership.
     */
    public Project findProject(String hostName, String serverId, String projectId) {
        for (Server server : servers) {
            if ((server != null) && StringUtils.equals(server.getServerId(), serverId)) {
                if (TAInetAddress.compareHostName(server.getHostName(), hostName)
                        || TAInetAddress.compareHostName(server.getPrimaryHostName(), hostName)
                        || server.isReplicationNetwork(hostName)) {
                    Project result = server.findProject(projectId);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Asks every server, so the list holds one project per server that has the name and is empty
     * when none does.
     */
    public List<Project> findProjectByName(String projectName) {
        List<Project> projects = new ArrayList<>();
        for (Server server : servers) {
            if ((server != null)) {
                Project result = server.findProjectByName(projectName);
                if (result != null) {
                    projects.add(result);
                }
            }
        }
        return projects;
    }

    public Server findServer(String serverId) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getServerId(), serverId)) {
                return server;
            }
        }
        return null;
    }

    /**
     * Both the id and the host must match; the host test goes through
     * TAInetAddress.compareHostName rather than plain string equality.
     */
    public Server findServer(String serverId, String host) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getServerId(), serverId) && TAInetAddress.compareHostName(server.getHostName(), host)) {
                return server;
            }
        }
        return null;
    }

    public Server findServerByName(String serverName, String host) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getName(), serverName) && TAInetAddress.compareHostName(server.getHostName(), host)) {
                return server;
            }
        }
        return null;
    }

    /**
     * Searches all servers regardless of id and returns the first hit.
     */
    public Project findProject(String projectId) {
        for (Server server : servers) {
            if (server != null) {
                Project result = server.findProject(projectId);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Calls shutDown on every registered server but leaves them all in the registry.
     */
    public void shutdownAllServers() {
        for (Server s : servers) {
            s.shutDown();
        }
    }

    /**
     * Same as the full form with controller mode off.
     */
    public Server initServerForRequest(BaseConfig abtInstance, String serverId, String userName, String repoHost, int repoPort, String dbName, String dbType) {
        return initServerForRequest(abtInstance, serverId, userName, repoHost, repoPort, dbName, dbType, false);
    }

    public Server initServerForRequest(BaseConfig abtInstance, String serverId, String userName, String repoHost, int repoPort, String dbName, String dbType, boolean bControllerMode) {
        Server server;
        LOG.info("init server [" + dbName + "] on machine [" + repoHost + "/" + repoPort + "]");

        // Looks the server up by id first; if no server has this id, it falls back to a server
        // registered under the database name on the same host.
        server = getInstance().findServer(serverId);

        if (server == null) {
            server = getInstance().findServerByName(dbName, repoHost);
        }

        boolean canCreateNew = false;

        if (server == null) {
            canCreateNew = true;
        } else {
            // An exact, case-sensitive match of host string, port and database name keeps the
            // existing connection, refreshes it and gives it the requested user.
            if (server.getHostName().equals(repoHost) && server.getPort() == repoPort && server.getDBName().equals(dbName)) {
                // reuse server
                server.getEntityService().refresh("");
                User user = (User) server.getEntityService().getEntityOfType(server.getProject(), server.getEntityService().getTypes().tUser, userName);
                server.setUser(user);
                LOG.info("Step 2 return server [" + server.getDBName() + "]");
                return server;
            } else if (server.getDBName().equals(dbName) && !server.isReplicationMode()) {
                // same DB on a different host or port
                /**
                 * ignore different port in case repoport changed
                 */
                server.getEntityService().refresh("");
                // The returned server keeps its old host and port, because none of the repointing
                // setters run in this branch.
                User user = (User) server.getEntityService().getEntityOfType(server.getProject(), server.getEntityService().getTypes().tUser, userName);
                server.setUser(user);
                LOG.info("Step 3 return server [" + server.getDBName() + "]");
                return server;
            } else if (server.isReplicationNetwork(repoHost) && compareHostName(server.getHostAddress(), repoHost)) {
                // reuse an existing connection within the replication network
                User user = (User) server.getEntityService().getEntityOfType(server.getProject(), server.getEntityService().getTypes().tUser, userName);
                // Here the user is set before the refresh, the reverse of the order in the two
                // branches above.
                server.setUser(user);
                server.getEntityService().refresh("");
                LOG.info("Step 4 return server [" + server.getDBName() + "]");
                return server;
            } else {
                // No reuse case applies. The old database connection is dropped, the cache may be
                // cleared, and this same instance is repointed to the requested host, port and
                // database. It is then connected below like a new server, while staying in the
                // registry.
                LOG.info("Step 5 cleanup server " + server.getDBName());
                server.getEs().getDBServices().disconnect();
                cleanupCache(server, repoHost);
                server.setHostName(repoHost);
                server.setPort(repoPort);
                server.setDBName(dbName);
                server.setName(dbName);
                server.setIgnoreCache(bControllerMode);
                canCreateNew = false;
            }
        }

        LOG.info("Create new server");
        if (canCreateNew) {
            // A new server gets a fresh unique system id from CoreUtils, while the serverId from
            // the request becomes its server id.
            server = EntityFactory.instance().getEntityCreator().createServerInstance(abtInstance);
            server.initialize(CoreUtils.uniqueid());
            server.setDBMSType(dbType);
            server.setDBName(dbName);
            server.setName(dbName);
            server.setServerId(serverId);
            server.setIgnoreCache(bControllerMode);
            cleanupCache(server, repoHost);
        }

        // New and repointed servers both connect here. Only a new one is added to the registry,
        // and only after "ok", so a new server whose connection fails is returned without being
        // registered.
        String isConnected = server.connect(repoHost, repoPort);
        if ("ok".equals(isConnected)) {
            if (canCreateNew) {
                getInstance().addServer(server);
            }
            User user = (User) server.getEntityService().getEntityOfType(server.getProject(), server.getEntityService().getTypes().tUser, userName);
            server.setUser(user);
        } else {
            // On failure the cache.dat file in this server id's controller folder is deleted. The
            // server is still refreshed and returned, so getting a server back does not prove it
            // is connected.
            File cacheFile = new File(getControllerServerFolder(serverId), "cache.dat");
            if (cacheFile.exists()) {
                cacheFile.delete();
            }

        }
        server.getEntityService().refresh("");
        return server;
    }

    /**
     * Builds the folder named SERVERS under the controller data path and passes it to
     * FileUtil.haveFolder with a label before returning it.
     */
    public File getControllerServersFolder() {
        File folder = new File(BaseConfig.getControllerDataFolderPath(), "SERVERS");
        if (folder != null) {
            FileUtil.haveFolder(folder, "get Controller's file folder");
        }
        return folder;
    }

    /**
     * Per-server subfolder, named by the server id, inside the SERVERS folder.
     */
    public File getControllerServerFolder(String serverId) {
        File folder = new File(getControllerServersFolder(), serverId);
        if (folder != null) {
            FileUtil.haveFolder(folder, "get Controller's file folder");
        }
        return folder;
    }

    /**
     * Reads the host address saved in ServerInfo for this server's folder, and removes the
     * entity-service cache only when compareHostName returns true for that address and repoHost.
     */
    private void cleanupCache(final Server server, String repoHost) {
        ServerInfo serverInfo = new ServerInfo(server.getServerId(), server.getServerFolder().toString());
        serverInfo.load();
        String hostAddress = serverInfo.getHostAddress();
        if (compareHostName(hostAddress, repoHost)) {
            server.getEs().removeCache();
        }
    }

    /**
     * Returns false when the two names are equal ignoring case, or when TAInetAddress resolves
     * both to the same IP text, and true in every other case; for example ("Repo", "repo") gives
     * false without any lookup.
     */
    public boolean compareHostName(String host1, String host2) {
        if (host1.equalsIgnoreCase(host2)) {
            return false;
        } else {
            String ip1 = TAInetAddress.getIPFromHostname(host1);
            String ip2 = TAInetAddress.getIPFromHostname(host2);
            if (ip1.equalsIgnoreCase(ip2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens a throwaway TCP client only to test the connection. Any exception counts as
     * unreachable, and the client is closed in every case.
     */
    public boolean isConnectable(String hostname, int port) {
        TCPIPClient testClient = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
        try {
            return testClient.canConnect(hostname, port);
        } catch (Exception e) {
            LOG.error("isConnectable(String hostname, int port) cause by: ", e);
            return false;
        } finally {
            testClient.close();
            testClient = null;
        }
    }

    /**
     * The form 002 and 004 call; every caller passes true, and the answer is the same as the two-argument form.
     */
    public TAComponentResult validateTAComponent(String host, int port, boolean isOpenNewConnection) {
        return validateTAComponent(host, port);
    }

    /**
     * Sends an identification request and accepts the reply only if its decrypted session id
     * starts with the same marker text that was encrypted into the request. The result stays
     * "fail" when the connection, the reply or the session check fails, and isConnect reports only
     * whether the TCP connect succeeded.
     */
    public TAComponentResult validateTAComponent(String host, int port) {
        String validateResult = "fail";
        boolean isConnect = false;
        String sessionID = Encryption.EncryptStr("LGVN.VelraVex");
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "ta component identifier");
        message.addArgument("sessionid", sessionID);
        message.addArgument("seq", "1");
        message.setRcvMsgTimeout(10000);
        TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(true);
        Problems problems = new Problems();

        try {
            if (client.connect(host, port)) {
                isConnect = true;
                TAMessage reply = client.sendAndWait(message, problems);
                if (reply != null) {
                    if (reply.getSessionId() != null) {
                        String SSID = reply.getSessionId();
                        String session = Encryption.DecryptStr(SSID);
                        if (session != null && session.startsWith("LGVN.VelraVex")) {
                            validateResult = reply.getArgumentAsString("result");
                            // An empty result argument is treated the same as no answer.
                            if ("".equals(validateResult)) {
                                validateResult = "fail";
                            }
                        }
                    }
                }
            } else {
                LOG.info("ds.connect(host, port) = FALSE");
            }

        } catch (Exception ex) {
            LOG.error("validateTAComponent(String host, int port). Caused by:", ex);
        } finally {
            if(client != null){
                client.close();            
            }
        }
        TAComponentResult ret = new TAComponentResult();
        ret.component = validateResult;
        ret.isConnect = isConnect;
        return ret;
    }

    /**
     * Resolves the host to both its address and its host name, so a registered server matches
     * whichever form it was stored under; if resolution fails, both fall back to the raw host
     * string.
     */
    public boolean isRepositoryAlreadyConnected(String host, int port, String dbType, String dbName) {
        String hostAddress = host;
        String hostName = host;
        try {
            InetAddress inetAdd = InetAddress.getByName(host);
            hostAddress = inetAdd.getHostAddress();
            hostName = inetAdd.getHostName();
        } catch (Exception e) {
            LOG.error("HostName/HostAddress", e);
        }

        for (Server s : getInstance().getServers()) {
            // Host, port, DBMS type and database name must all match after trimming, using
            // case-sensitive string comparison.
            if ((s.getHostName().trim().equals(hostAddress.trim()) || s.getHostName().trim().equals(hostName.trim()))
                    && s.getPort() == port && s.getDBMSType().trim().equals(dbType.trim()) && s.getDBName().trim().equals(dbName.trim())) {
                return true;
            }
        }

        return false;
    }
}
