/*
 * Declares the operations a server entity offers, covering connection, login, repository lookups,
 * local folders, replication, external tools and LDAP. ServerManager registers implementations by
 * server id, or by name plus host. It connects them, treating a "connect" result of exactly "ok"
 * as success, and attaches the current user through the entity service.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.model.execution.TestToolList;
import com.dralevel.ta.common.model.replication.ReplicationMessage;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.constant.ChangePasswordErrorCode;
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;
import com.dralevel.ta.model.common.ServerMetaData;
import com.dralevel.ta.model.externaltool.BugTrackerExternalToolType;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.externaltool.bugtracker.BugTrackerExternalTool;
import com.dralevel.ta.model.replication.Replication;

import java.io.File;
import java.util.List;

/**
 * getName, setName and isDeleted, which ServerManager relies on, come from Entity rather than from
 * this interface.
 */
public interface Server extends Entity
{

	public TestToolList getTestToolList();

	public void setTestToolList(TestToolList testToolList);
	
	/**
	 * ServerManager uses getEs for offline-repository checks, package comparison and cache
	 * removal. It uses getEntityService for refresh and user lookup.
	 */
	@Override
	public EntityServices getEs();
	
	public EntityServices getEntityService();
	
	public String getServerStatus();

	public void setServerStatus(String serverStatus);

	public boolean isConnected();

	public void shutDown();

	public boolean initialize(String id);

	/**
	 * ServerManager compares the returned string with "ok". Any other value sends it down the
	 * failure path, which deletes the controller cache file.
	 */
	public String connect(String hostName, int port);

	public String login(String userName, String password);

	public String login(String name, String pass, boolean bControllerMode);

	public List<Entity> getAllUser();

	public List<Entity> getAllTestTools();

	public List<Entity> getAllProjects();

	public List<Entity> getAllSystems();

	public Entity getSystemByName(String systemName);

	public List<Entity> getAllVersionsBySystemName(String systemName);

	public Entity getVersionByName(String systemName, String versionName);

	/**
	 * ServerManager treats a null result as "not on this server" and moves on to the next
	 * registered server.
	 */
	public Project findProject(String projectId);
	
	public Project findProjectByName(String projectName);

	public boolean checkUserFromDB(String account);

	public boolean checkUser(String username);

	public ChangePasswordErrorCode changePassword(String username, String oldPassword, String newPassword) throws Exception;

	public String setPassword(User user, String password);

	public File getServerFolder();

	public File getFilesFolder();

	public File getRunFilesFolder();

	public File getProjectFolder();

	/**
	 * This id is the main lookup key in ServerManager, compared with StringUtils.equals, so a null
	 * id matches only a null request.
	 */
	public String getServerId();

	public void setServerId(String serverId);

	public User getUser();

	public void setUser(User currentUser);

	public void setDBMSType(String dbmsType);

	public void setDBName(String dbName);

	public void setHostName(String hostName);

	public void setPort(int port);

	public String getDBMSType();

	public String getDBName();

	public String getHostName();

	public String getShortHostName();

	public void setShortHostName(String shortHostName);

	public String getHostAddress();

	/**
	 * ServerManager sets host values this way only for offline package repositories, where no
	 * connect call is made.
	 */
	public void setHostAddressWithoutResolving(String hostAddress);

	public int getPort();

	public String checkInAllItems();

	public void deleteAllLocalTestResults();

	public String refreshWithoutUpdateGUI();

	public Entity getDashboadTree();

	public boolean checkConnection();

	public boolean checkConnection(TCPIPKeepaliveConnection adminConnection);

	public String getSessionId();

	public boolean isConnectable(String hostname, int port);

	public Object getReportProfiles();

	Entity getProject(String projectId);

	Entity getProjectByName(String projectPath);

	public String getPrimaryHostName();

	public void setPrimaryHostName(String primaryHostname);

	public void saveReplicationInfo(String userId);

	public Replication getReplication();

	public File getBackupFolder();

	public void setReplicationMessage(ReplicationMessage replicationMessage);

	public ReplicationMessage getReplicationMessage();

	public boolean confirm(Replication replication);

	/**
	 * ServerManager accepts a request host when this returns true, even if the host differs from
	 * the server's own host or primary host.
	 */
	public boolean isReplicationNetwork(String clientHostNameOrAddress);

	Object getDataProfileByName(String dataProfileName);

	List<String> getListDataProfiles(String requestedName);

	public boolean isUpgradeIncomplete();

	public boolean isNewVersion();

	/**
	 * ServerManager passes the controller-mode flag of the request here on both the create and the
	 * repoint paths.
	 */
	public void setIgnoreCache(boolean isIgnoreCache);

	public boolean isReplicationMode();

	public boolean isContainSubscriptions();

	public Entity getUDFTree();

	public boolean isExistedExternalTool();

	public boolean isQCExternalToolActive();

	public Entity getActiveBugTracker();

	public BugTrackerExternalToolType getActiveBugTrackerType();

	public Entity getActiveTestManagementTool();

	public TestManagementExternalToolType getActiveTestManagementToolType();

	public boolean isBugTrackerConfigurationChange(BugTrackerExternalTool externalTool, String externalToolType,
			StringBuilder configChangeMsg);

	BugTrackerExternalTool getActiveBugTrackerTool();

	public String getServerAddress();

	boolean isActiveLDAPMode();

	User isMappedLdapUserWithTAUser(String userName);

	Entity getLDAPServerNode();

	User isMappedLdapUserWithTAUser(String userName, String email) throws Exception;

	ServerMetaData getMetaData();

	public boolean isZephyrExternalToolActive();

	public boolean isTFSExternalToolActive();

	public boolean isADOExternalToolActive();

	public boolean isRunApprovedTestsOnlyForQC();

	public String getExternalToolType();

	List<String> getListNameOfTestManagementTool();

	boolean hasETs();

	int getRepoServerVersion();

	void setServerLocalPath(String serverLocalPath);

	/**
	 * ServerManager calls this only while creating a server for a request that carries a non-empty
	 * package repository.
	 */
	void setPackageRepository(String packageRepository, boolean isSupplierRepoPackage);

	/**
	 * ServerManager's name and id lookups require this to accept the given host before a server
	 * counts as a match.
	 */
	boolean compareHost(String host);

	void setHostNameWithoutResolving(String host);

	boolean comparePrimaryHostName(String host);
}
