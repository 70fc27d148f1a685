/*
 * Keeps one process-wide registry of Server objects and finds servers and projects in it by id,
 * name and host. doInitServerForRequest is the main path. It first drops servers of the other
 * repository mode, then looks up a server by id or by name and host. Depending on host, port and
 * database it reuses, repoints or creates the server, connects unless the request is offline,
 * registers new servers once connected, and attaches the requesting user. The remaining methods
 * resolve controller folders, compare host names by IP, probe ports and identify a component over
 * TCP.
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
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;
import com.dralevel.ta.model.net.InetAddressModel;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

public class ServerManager {
    private static final Logger LOG = LoggerUtils.getLogger(ServerManager.class);
    /**
     * A copy-on-write list, so the finder loops iterate a snapshot without locking. Every finder
     * scans linearly and the first match wins.
     */
    private List<Server> servers;
    /**
     * Only getAndRemoveDeletedServer takes this lock, so it serializes concurrent calls to that
     * method alone.
     */
    private Object lockRemovingDeletedServers = new Object();

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one instance even under concurrent first calls.
     */
    private static class ServerManagerHolder {
        private static final ServerManager INSTANCE = new ServerManager();
    }

    private ServerManager() {
        servers = new CopyOnWriteArrayList<Server>();
    }

    public static ServerManager getInstance() {
        return ServerManagerHolder.INSTANCE;
    }

    /**
     * Replaces the first registered server with the same name that compareHost accepts for the new
     * host name. The new server is then appended at the end.
     */
    public void addServer(Server server) {
        Server oldServer = findServerByName(server.getName(), server.getHostName());
        if (oldServer != null) {
            removeServer(oldServer);
        }

        servers.add(server);
    }

    public void removeServer(Server server) {
        if (servers.contains(server)) {
            servers.remove(server);
        }
    }

    /**
     * Returns the live registry list itself, so any change a caller makes to it changes the
     * registry.
     */
    public List<Server> getServers() {
        return servers;
    }

    /**
     * Collects every server that reports isDeleted, removes them and returns them, giving an empty
     * list when none are deleted. Because of the lock, a second concurrent caller filters only
     * after the first has removed its servers, so it does not return them again.
     */
    public List<Server> getAndRemoveDeletedServer() {
        List<Server> deletedServer = null;

        synchronized (lockRemovingDeletedServers) {
            deletedServer = servers.stream().filter(sv -> sv.isDeleted()).collect(Collectors.toList());
            servers.removeAll(deletedServer);
        }
        return deletedServer;
    }

    public boolean isContainServer(String serverId) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getServerId(), serverId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Several servers may share an id, so a null from one is not final and the search continues
     * with the next server of that id.
     */
    public Project findProject(String serverId, String projectId) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getServerId(), serverId)) {
                Project result = server.findProject(projectId);

                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Besides the id, the request host must be accepted by compareHost, by the primary host name
     * or by the replication network.
     */
    public Project findProject(String hostName, String serverId, String projectId) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getServerId(), serverId)
                    && (server.compareHost(hostName) || server.comparePrimaryHostName(hostName)
                            || server.isReplicationNetwork(hostName))) {
                Project result = server.findProject(projectId);

                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Gathers at most one project per server, in registry order, and returns an empty list when no
     * server has the name.
     */
    public List<Project> findProjectByName(String projectName) {
        List<Project> projects = new ArrayList<Project>();

        for (Server server : servers) {
            if (server != null) {
                Project result = server.findProjectByName(projectName);

                if (result != null) {
                    projects.add(result);
                }
            }
        }

        return projects;
    }

    /**
     * Removes every server whose offline flag equals the argument. The init path passes the
     * negated request mode, so an online request drops offline servers and an offline request
     * drops online ones.
     */
    private void cleanServersByRepositoryMode(boolean repositoryMode) {
        List<Server> suitServers = servers.stream().filter(ser -> ser.getEs().isOfflineRepositoryMode() == repositoryMode)
                .collect(Collectors.toList());
        servers.removeAll(suitServers);
    }

    public Server findServer(String serverId) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getServerId(), serverId)) {
                return server;
            }
        }

        return null;
    }

    public Server findServer(String serverId, String host) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getServerId(), serverId) && server.compareHost(host)) {
                return server;
            }
        }

        return null;
    }

    public Server findServerByName(String serverName, String host) {
        for (Server server : servers) {
            if (server != null && StringUtils.equals(server.getName(), serverName) && server.compareHost(host)) {
                return server;
            }
        }

        return null;
    }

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

    public void shutdownAllServers() {
        for (Server s : servers)
            s.shutDown();
    }

    /**
     * With no package repository the request is online; this form also turns controller mode off.
     */
    public Server initServerForRequest(BaseConfig abtInstance, String serverId, String userName, String repoHost,
            int repoPort, String dbName, String dbType) {
        return initServerForRequest(abtInstance, serverId, userName, repoHost, repoPort, dbName, dbType, false);
    }

    public Server initServerForRequest(BaseConfig abtInstance, String serverId, String userName, String repoHost,
            int repoPort, String dbName, String dbType, boolean bControllerMode) {
        return doInitServerForRequest(abtInstance, serverId, userName, repoHost, repoPort, dbName, dbType,
                bControllerMode);
    }

    public Server initServerForRequest(BaseConfig abtInstance, String serverId, String userName, String repoHost,
            int repoPort, String dbName, String dbType, boolean bControllerMode, String packageRepository,
            boolean isSupplierRepoPackage) {
        return doInitServerForRequest(abtInstance, serverId, userName, repoHost, repoPort, dbName, dbType,
                bControllerMode, packageRepository, isSupplierRepoPackage);
    }

    /**
     * A null package repository makes isOfflineRepoMode false further down.
     */
    private Server doInitServerForRequest(BaseConfig abtInstance, String serverId, String userName, String repoHost,
            int repoPort, String dbName, String dbType, boolean bControllerMode) {
        return doInitServerForRequest(abtInstance, serverId, userName, repoHost, repoPort, dbName, dbType,
                bControllerMode, null, false);
    }

    private Server doInitServerForRequest(BaseConfig abtInstance, String serverId, String userName, String repoHost,
            int repoPort, String dbName, String dbType, boolean bControllerMode, String packageRepository,
            boolean isSupplierRepoPackage) {
        LOG.info("init server [" + dbName + "] on machine [" + repoHost + "/" + repoPort + "]");
        // A request is offline exactly when it carries a non-empty package repository path.
        boolean isOfflineRepoMode = StringUtils.isNotEmpty(packageRepository);
        // Remove caches of repo in the other mode
        cleanServersByRepositoryMode(!isOfflineRepoMode);
        // A server is reused when its id matches the request's.
        Server server = getInstance().findServer(serverId);
        if (server == null) {
            // Checking to see if there are any same repository host names connected to offline server
            // If any, it will be problem when converting one mode to another one
            server = getInstance().findServerByName(dbName, repoHost);
        }
        
        
        // An offline server is kept only if its services confirm the same package. An IOException
        // counts as a different package, which clears its cache, unregisters it and leads to a new
        // server.
        if (server != null && isOfflineRepoMode) {
            boolean isSamePackage = false;
            try {
                isSamePackage = server.getEs().isSamePackage(packageRepository);
            } catch (IOException e) {
                LOG.error("<ServerManager.doInitServerForRequest> caused by:", e);
            }

            if (!isSamePackage) {
                server.getEs().removeCache();
                getInstance().removeServer(server);
                server = null;
            }
        }

        // canCreateNew becomes true only when no existing server survived the lookups above.
        boolean canCreateNew = false;
        if (server == null) {
            canCreateNew = true;
        } else {
            String serverHost = server.getHostName();
            // Exact string match on host, plus equal port and database, means the server is reused
            // as it is after a refresh. The host and database name must be non-null here.
            if (serverHost.equals(repoHost) && server.getPort() == repoPort && server.getDBName().equals(dbName)) {
                server.getEntityService().refresh();
                User user = (User) server.getEntityService().getEntityOfType(server.getProject(),
                        server.getEntityService().getTypes().tUser, userName);
                server.setUser(user);
                LOG.info("Step 2 return server [" + server.getDBName() + "]");
                return server;
            } else {
                // The same database on a different host or port is still reused unless the server
                // is in replication mode. Offline servers skip the refresh because there is
                // nothing to connect to.
                if (server.getDBName().equals(dbName) && !(server.isReplicationMode())) {
                    if (!isOfflineRepoMode) {
                        server.getEntityService().refresh();
                    }

                    User user = (User) server.getEntityService().getEntityOfType(server.getProject(),
                            server.getEntityService().getTypes().tUser, userName);
                    server.setUser(user);
                    LOG.info("Step 3 return server [" + server.getDBName() + "]");
                    return server;
                } else {
                    // compareHostName returns true when the hosts differ. So this branch reuses
                    // the server when the request host is in its replication network but resolves
                    // to a different address.
                    if (server.isReplicationNetwork(repoHost)
                            && !compareHostName(server.getHostAddress(), repoHost)) {
                        User user = (User) server.getEntityService().getEntityOfType(server.getProject(),
                                server.getEntityService().getTypes().tUser, userName);
                        server.setUser(user);
                        server.getEntityService().refresh();
                        LOG.info("Step 4 return server [" + server.getDBName() + "]");
                        return server;
                    } else {
                        // Otherwise the existing server, still registered, is repointed to the
                        // request's host, port and database after its cache is cleaned. It then
                        // falls through to connect without being added again.
                        LOG.info("Step 5 cleanup server " + server.getDBName());
                        cleanupCache(server, repoHost);
                        server.setHostName(repoHost);
                        server.setPort(repoPort);
                        server.setDBName(dbName);
                        server.setName(dbName);
                        server.setIgnoreCache(bControllerMode);
                        canCreateNew = false;
                    }
                }
            }
        }

        // This message is also logged on the repoint path, where nothing new is created.
        LOG.info("Create new server");
        if (canCreateNew) {
            server = EntityFactory.instance().getEntityCreator().createServerInstance(abtInstance);
            // initialize gets a fresh CoreUtils.uniqueid value, and the requested serverId is
            // applied separately below.
            server.initialize(CoreUtils.uniqueid());
        server.setDBMSType(dbType);
        server.setDBName(dbName);
        server.setName(dbName);
        server.setServerId(serverId);
        server.setIgnoreCache(bControllerMode);
            // Offline servers never call connect, so host, port and package must be stored here.
            if (isOfflineRepoMode) {
                server.setHostNameWithoutResolving(repoHost);
                server.setPort(repoPort);
                server.setPackageRepository(packageRepository, isSupplierRepoPackage);
            }
        cleanupCache(server, repoHost);
        }

        String isConnected = "";
        if (!isOfflineRepoMode) {
            isConnected = server.connect(repoHost, repoPort);
        }

        if ("ok".equals(isConnected) || isOfflineRepoMode) {
            // Only newly created servers are registered. Reused and repointed servers are already
            // in the list.
            if (canCreateNew) {
            getInstance().addServer(server);
        }
            User user = (User) server.getEntityService().getEntityOfType(server.getProject(),
                    server.getEntityService().getTypes().tUser, userName);
            server.setUser(user);
        } else {
            // On a failed connect the controller's cache.dat for the requested id is deleted. The
            // server is still returned, and a new one stays unregistered.
            File cacheFile = new File(getControllerServerFolder(serverId), "cache.dat");
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
        }

        // Online requests refresh once more before returning, whatever connect returned.
        if (!isOfflineRepoMode) {
            server.getEntityService().refresh();
        }

        return server;
    }
    
    /* TA Controller */
    public File getControllerServersFolder() {
        // Resolves SERVERS under the controller data folder and passes it to FileUtil.haveFolder
        // before returning it.
        File folder = new File(BaseConfig.getControllerDataFolderPath(), "SERVERS");
        if (folder != null)
            FileUtil.haveFolder(folder, "get Controller's file folder");

        return folder;
    }
    
    /**
     * One subfolder per server id, for example SERVERS/abc for id "abc". The init path looks for
     * cache.dat inside it.
     */
    public File getControllerServerFolder(String serverId) {
        File folder = new File(getControllerServersFolder(), serverId);
        if (folder != null)
            FileUtil.haveFolder(folder, "get Controller's file folder");

        return folder;
    }

    /**
     * Offline servers always lose their cache. Online servers lose it only when the host address
     * saved in their ServerInfo differs from the request host, meaning the cache came from another
     * machine.
     */
    private void cleanupCache(Server server, String repoHost) {
        if (server.getEs().isOfflineRepositoryMode()) {
            server.getEs().removeCache();
        } else {
            ServerInfo serverInfo = new ServerInfo(server.getServerId(), server.getServerFolder().toString());
            serverInfo.load();
            String hostAddress = serverInfo.getHostAddress();
            if (compareHostName(hostAddress, repoHost)) {
                server.getEs().removeCache();
            }
        }
    }

    /**
     * Returns true when the hosts differ. "HostA" against "hosta" returns false at once, and two
     * names resolving to the same IP also return false. host1 must be non-null.
     */
    public boolean compareHostName(String host1, String host2) {
        if (host1.equalsIgnoreCase(host2)) {
            return false;
        }
        String ip1 = TAInetAddress.getIPFromHostname(host1);
        String ip2 = TAInetAddress.getIPFromHostname(host2);
        if (ip1.equalsIgnoreCase(ip2)) {
            return false;
        }
        return true;
    }

    /**
     * Any exception while probing is logged and reported as not connectable. The client is closed
     * in finally on every path.
     */
    public boolean isConnectable(String hostname, int port) {
        TCPIPClient testClient = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
        try {
            return testClient.canConnect(hostname, port);
        } catch (Exception e) {
            LOG.error("isConnectable(String hostname, int port) cause by: ", e);
        } finally {
            testClient.close();
            testClient = null;
        }

        return false;
    }

    /**
     * Identifies the TA component listening at the given address
     * 
     * @param host
     *            is a host name
     * @param port
     *            is a port number to connect to
     * @param isOpenNewConnection
     *            whether to open a new connection instead of using a keep-alive one
     */
    public TAComponentResult validateTAComponent(String host, int port, boolean isOpenNewConnection) {
        // Stays "fail" unless a reply passes every check below.
        String validateResult = "fail";
        Problems problems = new Problems();
        // The reply is accepted only if its session id decrypts to a string starting with this
        // same marker.
        String sessionID = Encryption.EncryptStr("EXMPL.VelraVex");

        TAMessage message = new TAMessage();
        message.addArgument("actionname", "ta component identifier");
        message.addArgument("sessionid", sessionID);
        message.addArgument("seq", "1");
        message.setRcvMsgTimeout(10000);

        boolean isConnected = false;
        // A fresh client is closed even if connect or sendAndWait throws. Those exceptions are not
        // caught here and reach the caller.
        if (isOpenNewConnection) {
            TCPIPClient client = TCPIPClientFactory.instance().createTCPIPClientInstance(true);
            try {
                isConnected = client.connect(host, port);
                if (isConnected) {
                    message = client.sendAndWait(message, problems);
                }
            } finally {
                client.close();
            }
        } else {
            // With no pooled connection for the host and port, isConnected stays false and no
            // message is sent.
            TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(host, port);
            if (connection != null) {
                message = connection.sendAndWaitWithConnectionChecking(message, problems);
                // Read after sending, so it reflects the connection state after the send's own
                // check.
                isConnected = connection.isConnect();
            }
        }

        // A missing reply, missing session or wrong marker leaves the result at "fail". A blank
        // result argument is also turned into "fail", and exceptions are logged without changing
        // the outcome.
        try {
            if (isConnected) {
                if (message != null) {
                    if (message.getSessionId() != null) {
                        String sessionId = message.getSessionId();

                        String session = Encryption.DecryptStr(sessionId);
                        if ((session != null) && (session.startsWith("EXMPL.VelraVex"))) {
                            validateResult = message.getArgumentAsString("result");
                            if (StringUtils.isBlank(validateResult)) {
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
        }

        TAComponentResult ret = new TAComponentResult();
        ret.component = validateResult;
        ret.isConnect = isConnected;

        return ret;
    }

    /**
     * is repository already connected
     */
    public boolean isRepositoryAlreadyConnected(String hostAddress, String hostName, String host, int port,
            String dbType, String dbName) {
        // remove string .corp.example in hostname before compare.
        if (hostName.contains(".corp.example")) {
            // Only the requested host name loses the domain suffix; hostAddress is compared as
            // given.
            hostName = hostName.replace(".corp.example", "");
        }
        for (Server s : getInstance().getServers()) {
            String serverHostName = s.getHostName().trim();
            if (serverHostName.contains(".corp.example")) {
                serverHostName = serverHostName.replace(".corp.example", "");
            }
            // A server matches when its trimmed host equals either the address or the name, and
            // its port, DBMS type and database name are equal after trimming. For example,
            // "db1.corp.example" matches a request name of "db1". All arguments and server fields
            // must be non-null.
            if ((!(serverHostName.equals(hostAddress.trim())) && !(serverHostName.equals(hostName.trim())))
                    || s.getPort() != port || !(s.getDBMSType().trim().equals(dbType.trim()))
                    || !(s.getDBName().trim().equals(dbName.trim()))) {
                continue;
            }
            return true;
        }
        return false;
    }

    public InetAddressModel getInetAddressInfo(String host) {
        InetAddressModel inetAddressModel = new InetAddressModel();

        String hostAddress = "";
        String hostName = "";
        try {
            // A blank host skips resolution and yields empty address and name.
            if (StringUtils.isNotBlank(host)) {
                InetAddress inetAdd = InetAddress.getByName(host);
                hostAddress = inetAdd.getHostAddress();
                hostName = inetAdd.getHostName();
            }
        } catch (Exception e) {
            LOG.error("HostName/HostAddress", e);
            // If resolution fails, the raw host string is used for both the address and the name.
            hostAddress = host;
            hostName = host;
        }
        inetAddressModel.setHostAddress(hostAddress);
        inetAddressModel.setHostName(hostName);

        return inetAddressModel;
    }
}
