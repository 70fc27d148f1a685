/*
 * Declares a connection to one repository server as ServerManager and its callers use it. It
 * covers identity and host details, database type and name, connecting and login, the current
 * user, folders on disk, and lookups of projects, systems, versions and users. It also covers
 * replication, LDAP user mapping, and the external bug tracker and test management tools set up on
 * the server. For a new server, ServerManager calls initialize, then the database and id setters,
 * then connect, and only after that looks up the current user through the entity services.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.model.execution.TestToolList;
import com.dralevel.ta.common.model.replication.ReplicationMessage;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.model.common.ServerMetaData;
import com.dralevel.ta.model.externaltool.BugTrackerExternalToolType;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.externaltool.bugtracker.BugTrackerExternalTool;
import com.dralevel.ta.model.replication.Replication;

import java.io.File;
import java.util.List;

public interface Server extends Entity {

    public TestToolList getTestToolList();

    public void setTestToolList(TestToolList testToolList);

    /**
     * ServerManager uses this for refreshes and entity lookups, and uses getEs for the database
     * disconnect and cache removal; both return EntityServices.
     */
    public EntityServices getEntityService();

    @Override
    EntityServices getEs();

    public String getServerStatus();

    public void setServerStatus(String aStatus);

    public boolean isConnected();

    public void shutDown();

    /**
     * ServerManager passes a freshly generated unique id here right after creating a server
     * instance.
     */
    public boolean initialize(String systemId);

    /**
     * Returns a status string rather than a boolean; ServerManager treats only "ok" as a
     * successful connection.
     */
    public String connect(String host, int port);

    public String login(String userName, String password);

    public String login(String userName, String password, boolean encrypted);

    public List<Entity> getAllUser();

    public List<Entity> getAllTestTools();

    public List<Entity> getAllProjects();

    public List<Entity> getAllSystems();

    public Entity getSystemByName(String name);

    public List<Entity> getAllVersionsBySystemName(String systemName);

    public Entity getVersionByName(String systemName, String versionName);

    public Project findProject(String projectId);

    public Project findProjectByName(String projectName);

    public boolean checkUserFromDB(String username);

    public boolean checkUser(String username);

    /**
     * Returns an int status and may throw any Exception, so callers have to handle both.
     */
    public int changePassword(String userName, String oldPass, String newPass) throws Exception;

    public String setPassword(User user, String password);

    /**
     * ServerManager builds a ServerInfo from this folder and the server id to read a stored host
     * address.
     */
    public File getServerFolder();

    public File getFilesFolder();

    public File getRunFilesFolder();

    public File getProjectFolder();

    public String getServerId();

    public void setServerId(String serverId);

    public User getUser();

    public void setUser(User user);

    public void setDBMSType(String DBMSType);

    public void setDBName(String DBName);

    public void setHostName(String hostNames);

    public void setPort(int port);

    public String getDBMSType();

    public String getDBName();

    public String getHostName();

    public String getShortHostName();

    public void setShortHostName(String shortHost);

    public String getHostAddress();

    public int getPort();

    public String checkInAllItems();

    public void deleteAllLocalTestResults();

    public String refreshWithoutUpdateGUI();

    public Entity getDashboadTree();

    public boolean checkConnection();

    public String getSessionId();

    public boolean isConnectable(String host, int port);

    public Object getReportProfiles();

    public Entity getProject(String projectName);

    public String getPrimaryHostName();

    public void setPrimaryHostName(String hostName);

    public void saveReplicationInfo(String replicationInfo);

    public Replication getReplication();

    public File getBackupFolder();

    public void setReplicationMessage(ReplicationMessage tamsg);

    public ReplicationMessage getReplicationMessage();

    public boolean confirm(Replication replication);

    /**
     * ServerManager uses this to accept a host as belonging to the server when it matches neither
     * the host name nor the primary host name.
     */
    public boolean isReplicationNetwork(String nom);

    public Object getDataProfileByName(String profileName);

    public List<String> getListDataProfiles(String projectPath);

    public boolean isUpgradeIncomplete();

    public boolean isNewVersion();

    /**
     * ServerManager sets this from its controller-mode flag on both new and repointed servers.
     */
    public void setIgnoreCache(boolean ignoreCache);

    public boolean isReplicationMode();

    public boolean isContainSubscriptions();

    public Entity getUDFTree();

    public boolean isExistedExternalTool();

    public boolean isQCExternalToolActive();

    public Entity getActiveBugTracker();

    public BugTrackerExternalToolType getActiveBugTrackerType();

    public Entity getActiveTestManagementTool();

    public TestManagementExternalToolType getActiveTestManagementToolType();

    public boolean isBugTrackerConfigurationChange(BugTrackerExternalTool bugTracker, String oldCaption, StringBuilder currentConnection);

    public BugTrackerExternalTool getActiveBugTrackerTool();

    public String getServerAddress();

    // LDAP
    public boolean isActiveLDAPMode();

    /**
     * Two overloads map a directory user to a program User, one from a distinguished name and one
     * from credentials; only the credential form declares Exception.
     */
    public User isMappedLdapUserWithTAUser(String distigngName);

    public Entity getLDAPServerNode();

    public User isMappedLdapUserWithTAUser(String user, String pass) throws Exception;

    public ServerMetaData getMetaData();

    public boolean isZephyrExternalToolActive();

    public boolean isTFSExternalToolActive();

    public boolean isADOExternalToolActive();

    public boolean isRunApprovedTestsOnlyForQC();

    public String getExternalToolType();

    public List<String> getListNameOfTestManagementTool();

    public boolean hasETs();

    public int getRepoServerVersion();

}
