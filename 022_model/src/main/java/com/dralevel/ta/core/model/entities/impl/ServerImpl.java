/*
 * Models one repository server on the client side. It holds the connection coordinates (host,
 * port, database type and name), the session id and the logged-in user, and serves as the root
 * entity of the cached entity tree. The constructor binds a new entity-services object to this
 * instance and registers the server in that object's cache. connect opens the link through that
 * service, creates the local folder layout and loads client entities; login then checks the user
 * with a "check user" request and compares decrypted passwords. Most lookups walk child relations
 * down from this root or scan the cache by type, and the request builders read the connection
 * fields, so connect has to run before them.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.BuiltIns;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.Setting;
import com.dralevel.ta.common.model.entities.SettingType;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.common.model.execution.TestToolList;
import com.dralevel.ta.common.model.replication.ReplicationMessage;
import com.dralevel.ta.common.model.replication.ReplicationTree;
import com.dralevel.ta.common.model.subscriptions.Subscription;
import com.dralevel.ta.common.model.subscriptions.SubscriptionList;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.model.services.EntityServicesImpl;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;
import com.dralevel.ta.model.common.ServerMetaData;
import com.dralevel.ta.model.externaltool.BugTrackerExternalToolType;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.externaltool.bugtracker.BugTrackerExternalTool;
import com.dralevel.ta.model.replication.Replication;
import com.dralevel.ta.reporting.model.ReportSetting;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfiles;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor sets the inherited server field to this instance, so calls made through server
 * and through this reach the same object.
 */
public class ServerImpl extends EntityImpl implements Server {

    /**
     * Names the per-server subfolder under SERVERS. It starts as null and must be set through
     * setServerId before any folder getter runs, because java.io.File rejects a null child name
     * with a NullPointerException.
     */
    public String serverId;
    /**
     * Holds a user only after a successful login, setUser or checkUserFromDB. While it is null,
     * children returns null, getChildCount returns 0 and isLeaf returns true, so the tree shows
     * nothing under the server.
     */
    public User user;
    /**
     * The constructor replaces this initial null with a list built for this server and
     * abtInstance.
     */
    public TestToolList testToolList = null;

    public TestToolList getTestToolList() {
        return testToolList;
    }

    public void setTestToolList(TestToolList testToolList) {
        this.testToolList = testToolList;
    }

    // settings
    String primaryHostName = "";
    /**
     * Set from the host given to connect or from setHostName, which also recomputes shortHostName
     * so the two stay in step.
     */
    String hostName = "";
    String shortHostName = "";
    int port = 0;
    String dbmsType = "";
    String dbName = "";
    /**
     * isConnected matches only CONNECTED, and only by exact string. The constructor sets
     * CONNECTING, and connect sets DISCONNECTED when the services report an error.
     */
    static final String DISCONNECTED = "Disconnected";
    static final String CONNECTING = "Connecting...";
    static final String CONNECTED = "Connected";
    private String serverStatus = "";
    /**
     * Starts as a freshly generated unique id, which initialize may replace. It is sent as the
     * "sessionid" argument of every request message built here.
     */
    private String sessionId = CoreUtils.uniqueid();
    protected EntityServices es = null;
    protected BaseConfig abtInstance = null;
    ReportProfiles reportProfiles = null;
    /**
     * setIgnoreCache mirrors this flag into the entity services, so the two always change
     * together.
     */
    boolean isIgnoreCache = false;

    /**
     * The order matters. The services must exist before their cache is used, and the server is
     * cached under its own base id before type and project are read from that same cache. Those
     * reads return null unless the base ids are already cached.
     */
    public ServerImpl(BaseConfig abtInstance) {
        super(null, BaseIdsConst.id_svrThis, null, null, "(server)");
        this.abtInstance = abtInstance;
        this.es = new EntityServicesImpl(this);
        this.server = this;
        es.getCache().put(BaseIdsConst.id_svrThis, this);
        this.type = (EntityType) es.getCache().get(BaseIdsConst.id_tServer);
        this.project = (Project) es.getCache().get(BaseIdsConst.id_pServer);
        // Built after abtInstance is stored, because the list receives both this server and that
        // configuration.
        this.testToolList = new TestToolList(this, abtInstance);
        // Stays CONNECTING until connect either succeeds or reports an error from the services.
        serverStatus = CONNECTING;
        reportProfiles = new ReportProfiles();
    }

    @Override
    public EntityServices getEntityService() {
        return this.es;
    }

    @Override
    public EntityServices getEs() {
        return es;
    }

    public String getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(String serverStatus) {
        this.serverStatus = serverStatus;
    }

    @Override
    public boolean isConnected() {
        // Any status other than the exact CONNECTED text counts as not connected, including values
        // passed to setServerStatus.
        if (serverStatus.equals(CONNECTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    } // finalize

    public void shutDown() {
        // Only the services are told to disconnect; serverStatus is left as it was, so isConnected
        // keeps its previous answer.
        es.disconnect();
    }

    /**
     * Stores the given session id before loading base data. The new id stays in place even when
     * loading fails and false is returned.
     */
    public boolean initialize(String sessionID) {
        sessionId = sessionID;

        if (!es.loadBaseData()) {
            return false;
        }
        return true;
    } // initialize

    /**
     * connect to server
     *
     * @param host host name
     * @param port port
     *
     * @return "ok" or error message
     */
    public String connect(String host, int port) {

        // check server on remote host and establish connection
        String error = es.connect(host, port);
        // A non-null value from the services is their error text. The status becomes DISCONNECTED
        // and the text goes to the caller unchanged.
        if (error != null) {
            serverStatus = DISCONNECTED;
            return error;
        }

        // get basic properties of server
        this.hostName = host;

        // The locality flag decides later whether getHostAddress returns the short host name or an
        // IP resolved from hostName.
        this.shortHostName = TAInetAddress.getShortHostName(hostName);
        this.port = port;
        setLocal(TAInetAddress.isLocalIP(hostName));

        // check root folder of server database
        if (!FileUtil.haveFolder(this.getServerFolder(), "initializing server '" + this.getName() + "', creating server folder")) {
            return "unable to create server folder: " + this.getServerFolder();
        }
        if (!FileUtil.haveFolder(this.getFilesFolder(), "initializing server '" + this.getName() + "', creating files folder")) {
            return "unable to create files folder: " + this.getFilesFolder();
        }
        if (!FileUtil.haveFolder(this.getProjectFolder(), "initializing server '" + this.getName() + "', creating project folder")) {
            return "unable to create project folder: " + this.getProjectFolder();
        }

        // load client entities
        try {
            Types types = null;

            types = this.getEntityService().getTypes();
            // The UDF tree from getUDFTree is linked under the Administration node through a
            // cached child relation, so the field definitions appear as one of its children.
            Entity adminTree = this.findRelatedEntity(types.rChild, "Administration", types.tAdminTree, false);
            if (adminTree != null) {
                Entity udf = this.getUDFTree();
                es.addRelationToCache(es.getTypes().rChild, adminTree.getId(), udf.getId(), 0, false);
            }
            adminTree.getChildCount();

            // load built ins.. be sure to invoke this method once after entity services initialized
            BuiltIns.getInstance().loadUserDefinedEntities(es);

            // Runs after the built-ins have loaded user-defined entities, so the field registry
            // sees them when it updates user-defined fields.
            es.getFieldRegistry().updateUserDefinedField();
        } catch (Exception e) {
            // Any failure while loading entities is logged and returned as text that carries the
            // database name and the exception message. The status is not set to CONNECTED in that
            // case.
            LOG.error("connecting to server " + this.getDBName(), e);
            return "problem in connecting to server '" + this.getDBName() + "': " + e.getMessage();
        }

        // The status is reached only after the connection, all three folders and the entity
        // loading have succeeded.
        serverStatus = CONNECTED;
        return "ok";
    } // connect

    /**
     * login
     *
     * @param userName User
     * @param pw Password
     *
     * @return "ok" if successful, error message otherwise
     */
    public String login(String userName, String pw) {
        // Uses a refresh before the password check by default.
        return login(userName, pw, true);
    } // login

    /**
     * Clears user first, so a failed attempt always leaves nobody logged in. It asks the server
     * whether the name exists, optionally refreshes, looks up the User entity in the cache and
     * compares the decrypted passwords; user is set only on success.
     */
    public String login(String userName, String pw, boolean bRefresh) {
        user = null;
        try {
            // check user name from DB
            if (checkUser(userName) == false) {
                // An unknown name gets the same message as a wrong password, so the reply does not
                // show which part failed.
                return Resource.getString("MSG_DLG_INCORRECT_PASS");
            }

            // The refresh happens before the User is read from the cache, so the stored password
            // reflects the repository rather than an older cached copy.
            if (bRefresh) {
                // refresh server before checking password
                server.refreshWithoutUpdateGUI();
            }

            User user = (User) es.getEntityOfType(project, es.getTypes().tUser, userName);

            if (user == null) {
                return Resource.getString("MSG_DLG_INCORRECT_PASS");
            }
            // The caller passes the password in encrypted form. It and the stored setting are both
            // decrypted before they are compared.
            pw = Encryption.DecryptStr(pw);
            String password = user.getSetting(es.getTypes().sPassword).trim();
            password = Encryption.DecryptStr(password);

            // An empty password on both sides succeeds, and an empty password on only one side
            // fails. Example: stored "" with input "" gives "ok", while stored "" with input "abc"
            // gives the incorrect-password message.
            if ((password == null || password.length() == 0) && (pw == null || pw.length() == 0)) {
                this.user = user;
                return "ok"; // if do not has password in db and not need in
                             // user input
            } else if (password == null || password.length() == 0 || pw == null || pw.length() == 0) {
                return Resource.getString("MSG_DLG_INCORRECT_PASS");
            }

            // The comparison is exact and case-sensitive on the decrypted texts.
            if (password.equals(pw)) {
                this.user = user;
                return "ok";
            } else {
                return Resource.getString("MSG_DLG_INCORRECT_PASS");
            }

        } catch (Exception e) {
            // Any exception, such as a failed cast or a missing setting, is logged and falls
            // through to the generic incorrect-password message below.
            LOG.error("login(String userName, String pw, boolean bRefresh) cause by", e);
        }
        return Resource.getString("MSG_DLG_INCORRECT_PASS");
    } // login

    /**
     * Follows the path Administration, then Users, then the user children. If either node is
     * missing it returns an empty list rather than null.
     */
    public List<Entity> getAllUser() {
        Types types = es.getTypes();
        List<Entity> lUsers = new ArrayList<>();

        Entity adminTree = this.findRelatedEntity(types.rChild, "Administration", types.tAdminTree, false);
        if (adminTree != null) {
            Entity userTree = adminTree.findRelatedEntity(types.rChild, "Users", types.tUserTree, false);
            if (userTree != null) {
                lUsers = userTree.getRelatedEntities(types.rChild, types.tUser);
            }
        }

        return lUsers;
    }

    /**
     * Follows the path Administration, then Tool Profiles, then Test Tool. A missing node at any
     * level gives an empty list.
     */
    public List<Entity> getAllTestTools() {
        List<Entity> entities = new ArrayList<>();

        Types types = es.getTypes();

        Entity adminTree = this.findRelatedEntity(types.rChild, "Administration", types.tAdminTree, false);
        if (adminTree != null) {
            Entity toolProfileTree = adminTree.findRelatedEntity(types.rChild, "Tool Profiles", types.tToolTree,
                    false);
            if (toolProfileTree != null) {
                Entity testToolTree = toolProfileTree.findRelatedEntity(types.rChild, "Test Tool", types.tToolTree,
                        false);
                if (testToolTree != null) {
                    entities = testToolTree.getRelatedEntities(types.rChild, types.tTestTool);
                }
            }
        }
        return entities;
    }

    public List<Entity> getAllProjects() {
        Types types = es.getTypes();
        return getRelatedEntities(types.rChild, types.tProject);
    }

    /**
     * Two layouts are supported. When a systems-and-configurations node exists, the system trees
     * are read from the first one; otherwise they are read directly under the server. The systems
     * of every tree are then gathered into one list.
     */
    public List<Entity> getAllSystems() {
        Types types = es.getTypes();
        List<Entity> lstSystemPlatform = null;
        List<Entity> sysAndConfigs = null;
        // check new Version of Framework
        sysAndConfigs = getRelatedEntities(types.rChild, types.tSystemsAndConfigurations);
        // Only the first systems-and-configurations node is used when several exist.
        if (sysAndConfigs != null && sysAndConfigs.isEmpty() == false) {
            lstSystemPlatform = sysAndConfigs.get(0).getRelatedEntities(types.rChild, types.tSystemTree);
        } else {
            lstSystemPlatform = getRelatedEntities(types.rChild, types.tSystemTree);
        }

        List<Entity> results = new ArrayList<>();

        for (Entity system : lstSystemPlatform) {
            results.addAll(system.getRelatedEntities(types.rChild, types.tSystem));
        }

        return results;
    }

    /**
     * The version name is matched ignoring case and the first match wins, but the system name is
     * matched exactly through getAllVersionsBySystemName.
     */
    public Entity getVersionByName(String systemName, String versionName) {
        List<Entity> versions = getAllVersionsBySystemName(systemName);

        for (Entity entity : versions) {
            if (entity.getName().equalsIgnoreCase(versionName)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * The system name is matched exactly and case-sensitively, unlike getSystemByName. Only the
     * first matching system is expanded, and all of its descendants are collected.
     */
    public List<Entity> getAllVersionsBySystemName(String systemName) {
        List<Entity> result = new ArrayList<>();

        if (systemName == null || systemName.isEmpty()) {
            return result;
        }
        Types types = es.getTypes();

        List<Entity> systems = getAllSystems();

        for (Entity system : systems) {
            String name = system.getName();
            if (name == null) {
                continue;
            }
            if (name.equals(systemName)) {
                getAllVersionsRecursively(system, result, types);
                break;
            }
        }

        return result;
    }

    /**
     * Walks the child relations depth-first and adds each node before its own children. Example: a
     * system with children V1 (which has child V1a) and V2 gives V1, V1a, V2, in the order
     * getMasterRelations returns them. There is no visited set, so this assumes the child
     * relations form a tree.
     */
    private void getAllVersionsRecursively(Entity parent, List<Entity> returnList, Types types) {
        List<Relation> children = parent.getMasterRelations(types.rChild);
        for (Relation child : children) {
            Entity relatedEntity = child.getRelated();

            if (relatedEntity == null) {
                continue;
            }
            returnList.add(relatedEntity);
            getAllVersionsRecursively(relatedEntity, returnList, types);
        }
    }

    /**
     * Matches ignoring case and returns the first hit; a null or empty name gives null without
     * building the list.
     */
    public Entity getSystemByName(String systemName) {
        if (systemName == null || systemName.isEmpty()) {
            return null;
        }
        List<Entity> lstSystem = getAllSystems();
        for (Entity system : lstSystem) {
            String sysName = system.getName();
            if (sysName == null) {
                continue;
            }
            if (sysName.equalsIgnoreCase(systemName)) {
                return system;
            }
        }
        return null;
    }

    /**
     * Matches the project id exactly, while findProjectByName below ignores case. Both rebuild the
     * project list on every call.
     */
    public Project findProject(String projectId) {
        List<Entity> list = getAllProjects();

        for (Entity project : list) {
            if (project.getId().equals(projectId)) {
                return (Project) project;
            }
        }
        return null;
    }

    public Project findProjectByName(String projectName) {
        List<Entity> list = getAllProjects();

        for (Entity project : list) {
            if (project.getName().equalsIgnoreCase(projectName))
                return (Project) project;
        }
        return null;
    }

    /*
     * To check user name from DB
     */
    public boolean checkUserFromDB(String userName) {
        try {
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "check user");
            message.addArgument("sessionid", getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", getDBMSType());
            message.addArgument("dbname", getDBName());
            message.addArgument("username", userName);
            message.addArgument("siduser", es.getTypes().tUser.getId());
            // send instruction to server
            message = es.getDBServices().commandMessage(message);
            if (message == null) {
                return false;
            }

            // Here the reply must be exactly "ok", while checkUser accepts any case.
            if (message.getOkFail().equals("ok") == false) {
                return false;
            }

            String userinfo = message.getResult();
            if (userinfo != null) {
                // Parsing the returned lines into the cache is what lets the next getEntityOfType
                // call find the user entity by name.
                es.parseLinesToCache(userinfo, true);
            }
            user = (User) es.getEntityOfType(project, es.getTypes().tUser, userName);
            return true;
        } catch (Exception e) {
            LOG.error("checkUserFromDB(String userName) cause by", e);
            return false;
        }
    }

    /*
     * to check user name from DB and current user name Client cache
     */
    public boolean checkUser(String userName) {
        // Clears user and asks the server whether the name exists. When a reply arrives, true
        // means the server answered ok in any case, and the returned user lines are added to the
        // cache for login's lookup.
        user = null;
        try {
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "check user");
            message.addArgument("sessionid", getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", getDBMSType());
            message.addArgument("dbname", getDBName());
            message.addArgument("username", userName);
            message.addArgument("siduser", es.getTypes().tUser.getId());
            // send instruction to server
            message = es.getDBServices().commandMessage(message);
            if (message != null) {
                if ("ok".equalsIgnoreCase(message.getOkFail())) {
                    String userinfo = message.getResult();
                    if (userinfo != null) {
                        es.parseLinesToCache(userinfo, true);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            LOG.error("checkUserFromDB(String userName) cause by", e);
            return false;
        }

        if (userName.equalsIgnoreCase(user.getName().trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Return codes follow the inline note: 0 means the old password is wrong, 1 means success, 2
     * means the repository reply carried a result, and -1 means the server could not be reached.
     */
    public int changePassword(String userName, String oldPassword, String newPassword) throws Exception {
        Types types = es.getTypes();
        Integer result = 1;// 0: wrong old password , 1: ok , 2 cannot update in repo , -1: cannot
                          // connect
        User user = (User) es.getEntityOfType(project, es.getTypes().tUser, userName);
        // The stored setting is decrypted and compared exactly with oldPassword, so the old
        // password is passed in plain form. Example: stored value decrypts to "abc" and
        // oldPassword is "abd", so 0 is returned before anything is sent.
        String password = Encryption.DecryptStr(user.getSetting(es.getTypes().sPassword));
        if (password.equals(oldPassword) == false) {
            return 0;
        }

        // The new password is encrypted once here. The same encrypted value is sent to the server
        // and later stored in the local setting.
        newPassword = Encryption.EncryptStr(newPassword);

        String idUser = user.getId();
        try {
            // A short TCP probe runs before any request. When it fails, the cache is refreshed and
            // -1 is returned without sending.
            if (!isConnectable(hostName, port)) {
                refreshWithoutUpdateGUI();
                return -1;
            }

            TAMessage message = null;

            // The counter runs 1 and then 0, so at most two requests go out, and the loop stops at
            // the first reply that is not null.
            for (int nRetry = 1; nRetry >= 0; nRetry--) {
                message = new TAMessage();
                message.addArgument("actionname", "change password");
                message.addArgument("sessionid", getSessionId());
                message.addArgument("seq", "1");
                message.addArgument("dbtype", getDBMSType());
                message.addArgument("dbname", getDBName());
                message.addArgument("iduser", idUser);
                message.addArgument("sidpassword", es.getTypes().sPassword.getId());
                message.addArgument("newpassword", newPassword);
                // send instruction to server
                message = es.getDBServices().commandMessage(message);

                // retry one more time if fail to connect
                if (message != null) {
                    break;
                }
            }

            // On an ok reply the local password setting is updated, or created if missing, so the
            // cache matches the repository. A missing reply or a missing ok/fail value gives -1.
            if (message != null && message.getOkFail() != null) {
                if ("ok".equalsIgnoreCase(message.getOkFail())) {

                    Setting pass = user.findSetting(types.sPassword);
                    if (pass != null) {
                        pass.updateValue(newPassword);
                    } else {
                        user.assignSetting(types.sPassword, newPassword, true);
                    }// endif
                    result = 1;
                } else if (message.getArgumentAsString("result") != "") {
                    result = 2;
                }
            } else {
                result = -1;
            }
        } catch (Exception e) {
            // Exceptions are rethrown unchanged, so callers see them instead of a return code.
            throw e;
        }

        return result;
    } // changePassword

    /**
     * setPassword
     *
     * @param user User
     * @param newPassword New Password
     *
     * @return "ok" or error message
     */
    public String setPassword(User user, String newPassword) {
        Types types = es.getTypes();
        String result = "ok";
        newPassword = Encryption.EncryptStr(newPassword);

        String idUser = user.getId();

        try {
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "change password");
            message.addArgument("sessionid", getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", getDBMSType());
            message.addArgument("dbname", getDBName());
            message.addArgument("iduser", idUser);
            message.addArgument("sidpassword", es.getTypes().sPassword.getId());
            message.addArgument("newpassword", newPassword);
            // send instruction to server
            message = es.getDBServices().commandMessage(message);

            if (message == null) {
                // This is the same template that checkInAllItems recognises and fills in with host
                // and port. Here it is returned without the values filled in.
                return "Cannot connect to the machine at IP address '%s' and port number '%s'.";
            }
            if (message.getOkFail() != null && message.getOkFail().equals("ok")) {
                Setting pass = user.findSetting(types.sPassword);
                if (pass != null) {
                    pass.updateValue(newPassword);
                } else {
                    user.assignSetting(types.sPassword, newPassword, true);
                }
                return result;
            } else if (message.getResult() == null) {
                return result;
            }
            return message.getResult();
        } catch (Exception e) {
            return result;
        }
    } // SetPassword

    @Override
    public File getServerFolder() {
        // The layout is <workspace data>/SERVERS/<serverId>, with files, projects and backup
        // folders inside it.
        File serversFolder = new File(BaseConfig.getWSDataFolderPath(), "SERVERS");
        return new File(serversFolder, serverId);
    }

    @Override
    public File getFilesFolder() {
        return new File(getServerFolder(), "files");
    }

    /**
     * Mirrors the files folder under the controller data folder instead of the workspace data
     * folder.
     */
    public File getRunFilesFolder() {
        File controllerServerFolder = new File(BaseConfig.getControllerDataFolderPath(), "SERVERS");
        File serverIdFolder = new File(controllerServerFolder, serverId);
        return new File(serverIdFolder, "files");
    }

    @Override
    public File getProjectFolder() {
        return new File(getServerFolder(), "projects");
    }

    /**
     * Three forms are possible. With a user it gives "name (host) [user]"; without a user and not
     * connected it gives "name (status)", for example "name (Connecting...)"; otherwise it gives
     * "name (host)".
     */
    @Override
    public String toString() {
        if (user != null) {
            return getName() + " (" + server.getHostName() + ") [" + user.getName() + "]";
        } else {
            if (server.isConnected() == false) {
                return getName() + " (" + getServerStatus() + ")";
            } else {
                return getName() + " (" + server.getHostName() + ")";
            }
        }

    } // toString

    /**
     * Returns an enumeration of the children.
     *
     * @return an enumeration of the children.
     */
    @Override
    public Enumeration<Object> children() {
        Types types = es.getTypes();

        if (user == null) {
            return null;
        }

        final List<Entity> childList = this.getRelatedEntities(types.rChild, null);
        // remove Administration folder in case user is not admin
        if (!user.isAdmin()) {
            Entity adminTree = this.findRelatedEntity(types.rChild, "Administration", types.tAdminTree, false);
            // If no Administration node is found this removes null, which leaves the list
            // unchanged.
            childList.remove(adminTree);
        }

        Collections.sort(childList);

        // Wraps an iterator over the sorted list, so the enumeration reflects the children at the
        // time of the call.
        return new Enumeration<Object>() {

            Iterator<Entity> i = childList.iterator();

            @Override
            public boolean hasMoreElements() {
                return i.hasNext();
            }

            @Override
            public Object nextElement() {
                return i.next();
            }
        };
    } // children

    /**
     * Returns the number of children... or 0.
     *
     * @return The number of children or 0.
     */
    @Override
    public int getChildCount() {
        // The count is taken from the parent class and reduced by one for non-admins, to stay in
        // step with children, which hides the Administration node from them.
        int res = super.getChildCount();
        if (user == null) {
            return 0;
        }
        return user.isAdmin() ? res : res - 1;
    } // getChildCount

    @Override
    public boolean isLeaf() {
        // Without a logged-in user the node is a leaf, so the tree cannot expand it before login.
        if (user == null) {
            return true;
        }
        return super.isLeaf();
    }

    /**
     * equals
     *
     * @param object Object
     *
     * @return true if both refer to the same server
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        Server server = null;
        if (object != null && object instanceof Server) {
            server = (Server) object;

            // compare base on ServerID
            try {
                result = getServerId().equals(server.getServerId());
            } catch (Exception e) {
                return false;
            }

            if (result == false) {
                return false;
            }

            // compare base on host name, port, DBMS type and DB name
            String pHostName = server.getHostName().trim();
            int pPort = server.getPort();
            String dbmsType = server.getDBMSType().trim();
            String dbName = server.getDBName().trim();

            return this.dbName.equals(dbName) && this.port == pPort && this.dbmsType.equals(dbmsType)
                    && TAInetAddress.compareHostName(this.hostName.trim(), pHostName);
        }
        return false;
    } // equals

    /**
     * @return "ok" or error message
     */
    public String checkInAllItems() {
        // Returns an error text when no user is logged in; otherwise it checks in every cached
        // book checked out by this user and returns "ok".
        String reply = "ok";

        if (user == null) {
            return "user is null";
        }

        List<Entity> lstEntities = new ArrayList<>();

        // The cache values are copied into a new list, so the loop runs over a fixed snapshot.
        lstEntities.addAll(es.getCache().getValues());

        for (Entity ent : lstEntities) {
            if (ent instanceof EntityBook && ((EntityBook) ent).isCheckedOutByMe()) {
                reply = ((EntityBook) ent).checkIn(Resource.getString("MSG_CHECKIN_DISCONNECT_REPO"), false);
                // The loop stops at the first failed check-in. Two known error texts are rewritten
                // with this server's host and port or with its database name; any other text is
                // returned as it is.
                if (reply.equals("ok") == false) {
                    if (reply.equals("Cannot connect to the machine at IP address '%s' and port number '%s'.")) {
                        reply = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.",
                                this.getHostName(), this.getPort());
                    } else if (reply.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))) {
                        reply = String.format(Resource.getString("MSG_COULD_NOT_CONNECT_TO_REPO"), this.getDBName());
                    }
                    return reply;
                }
            }
        }

        return reply;
    } // checkInAllItems

    public void deleteAllLocalTestResults() {
        // Removes the whole local projects folder under the server folder.
        FileUtil.deleteDir(this.getProjectFolder());
    } // deleteAllLocalTestResults

    @Override
    public String refreshWithoutUpdateGUI() {
        return es.refresh("");
    }

    /**
     * Scans the master relations and returns the first related entity whose type is the dashboard
     * tree type, or null if there is none.
     */
    public Entity getDashboadTree() {
        Types types = es.getTypes();
        Entity dashboardTree = null;

        for (Relation r : this.master_relations) {

            if (r.getRelated() != null && r.getRelated().getType().equals(types.tDashboardTree)) {
                dashboardTree = r.getRelated();
                break;
            }
        }

        return dashboardTree;
    }

    /*
     * check connection
     */
    public boolean checkConnection() {
        if (es == null) {
            return false;
        }
        if (es.getDBServices() == null) {
            return false;
        }
        return es.getDBServices().connect(this.getHostName(), this.getPort());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean isConnectable(String ip, int port) {
        TCPIPClient testClient = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
        boolean bRet = testClient.canConnect(ip, port);
        testClient.close();
        testClient = null;
        return bRet;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setDBMSType(String dbmsType) {
        this.dbmsType = dbmsType;
    }

    public void setDBName(String dbName) {
        this.dbName = dbName;
    }

    @Override
    public void setHostName(String hostName) {
        this.hostName = hostName;
        // Keeps shortHostName derived from the new host; setShortHostName below can override it
        // afterwards.
        this.shortHostName = TAInetAddress.getShortHostName(this.hostName);
    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String getDBMSType() {
        return dbmsType;
    }

    @Override
    public String getDBName() {
        return dbName;
    }

    @Override
    public String getHostName() {
        return hostName;
    }

    public String getShortHostName() {
        return shortHostName;
    }

    public void setShortHostName(String shortHostName) {
        this.shortHostName = shortHostName;
    }

    @Override
    public String getHostAddress() {
        if (this.isLocal()) {
            return this.getShortHostName();
        }
        return TAInetAddress.getIPFromHostname(hostName);
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public void clear() {
        settings.clear();
        this.sRemoveRelation = null;
        this.sRemoveSetting = null;
    }

    /**
     * Same lookup as findProject, but a null or empty id returns null early and the result is an
     * Entity without a cast.
     */
    public Entity getProject(String projectId) {
        if (projectId == null || projectId.isEmpty()) {
            return null;
        }
        List<Entity> projects = getAllProjects();
        for (Entity entity : projects) {
            if (entity.getId().equals(projectId)) {
                return entity;
            }
        }
        return null;
    }

    public String getPrimaryHostName() {
        return primaryHostName;
    }

    /**
     * The argument is stored as the primary host name.
     */
    public void setPrimaryHostName(String redundancyHostName) {
        this.primaryHostName = redundancyHostName;
    }

    /**
     * Created on first use by createReplicationTree and kept for the life of this object.
     */
    private ReplicationTree replicationTree;
    private static final String BACKUP_FOLDER_NAME = "backup";

    @Override
    public void saveReplicationInfo(String replicationInfo) {
        // The tree is created even when the info is null; only non-null info updates it.
        createReplicationTree();
        if (replicationInfo != null) {
            replicationTree.update(replicationInfo);
        }
    }

    @Override
    public Replication getReplication() {
        createReplicationTree();
        if (replicationTree.getRoot() == null) {
            return null;
        }
        return ReplicationTree.selectReplication(replicationTree.getRoot());
    }

    private void createReplicationTree() {
        // Built from the server folder's absolute path, so serverId must be set before any
        // replication method runs.
        if (replicationTree == null) {
            replicationTree = new ReplicationTree(getServerFolder().getAbsolutePath(), Boolean.TRUE);
        }
    }

    public File getBackupFolder() {
        return new File(getServerFolder(), BACKUP_FOLDER_NAME);
    }

    public void setReplicationMessage(ReplicationMessage replicationMessage) {
        this.replicationMessage = replicationMessage;
    }

    // asks for confirmation before switching to the given replication server
    @Override
    public boolean confirm(Replication r) {
        // Without a message handler this returns true, so the switch goes ahead without asking.
        // The prompt is formatted with the server name, the current host and port, and the target
        // IP and port.
        if (replicationMessage != null) {
            String message = String.format(
                    Resource.getString("MSG_CLIENT_SWITCH_RS"),
                    getName(), hostName, port, r.getIp(), r.getPort());
            return replicationMessage.confirm(message, this, r);
        }
        return true;
    }

    private ReplicationMessage replicationMessage = null;

    @Override
    public ReplicationMessage getReplicationMessage() {
        return this.replicationMessage;
    }

    /**
     * Only the root and its direct children are compared with rsHost; deeper levels are never
     * checked. Each comparison is logged under a logger named after the database.
     */
    public boolean isReplicationNetwork(String rsHost) {
        createReplicationTree();
        if (replicationTree.getRoot() != null) {
            Replication root = replicationTree.getRoot();

            if (root != null) {
                LoggerUtils.getLogger("ServerImpl:" + dbName).info(root.getIp() + "/" + rsHost);

                if (TAInetAddress.compareHostName(root.getIp(), rsHost)) {
                    LoggerUtils.getLogger("ServerImpl:" + dbName).info("Compare host name is true");
                    return true;
                }

                if (root.getChild() != null) {
                    for (Replication r : root.getChild()) {
                        LoggerUtils.getLogger("ServerImpl:" + dbName).info(r.getIp() + "/" + rsHost);
                        if (TAInetAddress.compareHostName(r.getIp(), rsHost)) {
                            LoggerUtils.getLogger("ServerImpl:" + dbName).info("Compare host name is true");
                            return true;
                        }

                    }
                }
            }
        }
        return false;

    }

    public boolean isReplicationMode() {
        // Returns false while the tree has never been created, that is, before any of the
        // replication methods above has run.
        return replicationTree != null && replicationTree.isReplicationMode();
    }

    private boolean isLocal = false;

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Returns true as soon as any project yields a subscription list that is not null, even an
     * empty one. Entities that are not Project instances are skipped.
     */
    public boolean isContainSubscriptions() {
        boolean bRet = false;
        List<Entity> allProject = getAllProjects();
        for (Entity ent : allProject) {
            if (ent instanceof Project) {
                SubscriptionList subsriptionList = new SubscriptionList((Project) ent);
                List<Subscription> subscriptions = subsriptionList.getSubscriptions();
                if (subscriptions != null) {
                    bRet = true;
                    break;
                }
            }
        }
        return bRet;
    }

    @Override
    public Object getDataProfileByName(String dataProfileName) {
        List<Entity> reportSettings = server.getRelatedEntities(this.server.getTypes().rTypeParent,
                this.server.getTypes().tReport);
        ReportSetting reportSetting = null;

        for (Entity ent : reportSettings) {
            if (ent instanceof ReportSetting) {
                ReportSetting rs = (ReportSetting) ent;

                if (rs.getName().equals(dataProfileName)) {
                    reportSetting = rs;
                    break;
                }
            }
        }
        return reportSetting;
    }

    @Override
    public ArrayList<String> getListDataProfiles(String entityTypeName) {
        // The refresh runs first, so the names come from current data. A name is kept when its
        // report setting type equals entityTypeName exactly.
        this.server.getEs().refresh();

        ArrayList<String> profileNames = new ArrayList<String>();
        List<Entity> reportSettings = server.getRelatedEntities(this.server.getTypes().rTypeParent,
                this.server.getTypes().tReport);

        for (Entity ent : reportSettings) {
            if (ent instanceof ReportSetting) {
                ReportSetting rs = (ReportSetting) ent;
                String strReportType = rs.getReportSettingType();

                if (strReportType.equals(entityTypeName)) {
                    profileNames.add(rs.getName());
                }
            }
        }

        return profileNames;
    }

    /**
     * Returns true when the server's own version setting is not "8.2" while at least one project
     * below it has "8.2". Example: server "8.1" with one project at "8.2" gives true; a server at
     * "8.2" gives false without scanning projects.
     */
    public boolean isUpgradeIncomplete() {
        boolean result = false;
        Types types = this.getTypes();
        SettingType sVersion = types.sVersion;

        if (!"8.2".equals(this.getSetting(sVersion))) {
            List<Entity> projectList = getAllDescendantsOfType(types.tProject);

            for (Entity project : projectList) {
                result = result || "8.2".equals(project.getSetting(sVersion));
            }
        }

        return result;
    }

    public boolean isNewVersion() {
        return "8.2".equals(this.getSetting(this.getTypes().sVersion));
    }

    /**
     * @param isIgnoreCache the isIgnoreCache to set
     */
    public void setIgnoreCache(boolean isIgnoreCache) {
        // The flag is stored even when es is null, and it is passed on to the services only when
        // they exist.
        this.isIgnoreCache = isIgnoreCache;

        if (es != null) {
            es.setIgnoreCache(isIgnoreCache);
        }
    }

    /**
     * Created once on demand, then reused.
     */
    private Entity udfTree = null;

    @Override
    public Entity getUDFTree() {
        // The first call creates a "Fields" entity of the UDF tree type with a new unique id and
        // caches it under that id, so later lookups by id find it. connect links this entity under
        // Administration.
        if (udfTree == null) {
            String id = CoreUtils.uniqueid();
            udfTree = es.createEntityInstance(id,
                    es.getTypes().tUserDefinedFieldTree.getId(),
                    es.getTypes().pServer.getId(),
                    "Fields",
                    "initializing");
            es.getCache().put(id, udfTree);
        }
        return udfTree;
    }

    /**
     * Only the first test-management entity decides. With no options it returns true. Otherwise
     * the third ";"-separated item is split on "=" and the trimmed, case-insensitive pair
     * "disconnect"/"yes" gives false. Example: "a=1;b=2;disconnect=yes" gives false, and "a=1;b=2"
     * gives true.
     */
    public boolean isExistedExternalTool() {
        List<Entity> entities = this.server.getEntityService().getAllOfType(getTypes().pServer,
                getTypes().tTestManagement);

        for (Entity et : entities) {
            if (et.getType().equals(getTypes().tTestManagement)) {
                options = et.getSetting(getTypes().sOptions);
                if (options == null) {
                    return true;
                }
                String[] items = options.split(";");
                if (items.length > 2) {
                    String[] parts = items[2].split("=");
                    if (parts.length > 1) {
                        if ("disconnect".equals(parts[0].trim().toLowerCase())
                                && "yes".equals(parts[1].trim().toLowerCase())) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isQCExternalToolActive() {
        List<Entity> entities = this.server.getEntityService().getAllOfType(getTypes().pServer,
                getTypes().tTestManagement);

        for (Entity et : entities) {
            if (et.getType().equals(getTypes().tTestManagement)) {
                String type = et.getSetting(getTypes().sExternalType);
                if (type == null) {
                    continue;
                }

                if (type.equals("Quality Center")) {
                    String active = et.getSetting(getTypes().sExternalActive);
                    if (active != null && active.equals("true")) {
                        String options = et.getSetting(getTypes().sOptions);
                        if (options != null) {
                            String[] items = options.split(";");
                            if (items.length > 2) {
                                String[] parts = items[2].split("=");
                                if (parts.length > 1) {
                                    if ("disconnect".equals(parts[0].trim().toLowerCase())
                                            && "yes".equals(parts[1].trim().toLowerCase())) {
                                        return false;
                                    }
                                }
                            }

                        }
                        return true;
                    }

                }

            }
        }
        return false;
    }

    /**
     * Uses the same rule as the method above, for a different external type string.
     */
    public boolean isZephyrExternalToolActive() {
        List<Entity> entities = this.server.getEntityService().getAllOfType(getTypes().pServer,
                getTypes().tTestManagement);

        for (Entity et : entities) {
            if (et.getType().equals(getTypes().tTestManagement)) {
                String type = et.getSetting(getTypes().sExternalType);
                if (type == null) {
                    continue;
                }

                if (type.equals("Zephyr")) {
                    String active = et.getSetting(getTypes().sExternalActive);
                    if (active != null && active.equals("true")) {
                        String options = et.getSetting(getTypes().sOptions);
                        if (options != null) {
                            String[] items = options.split(";");
                            if (items.length > 2) {
                                String[] parts = items[2].split("=");
                                if (parts.length > 1) {
                                    if ("disconnect".equals(parts[0].trim().toLowerCase())
                                            && "yes".equals(parts[1].trim().toLowerCase())) {
                                        return false;
                                    }
                                }
                            }

                        }
                        return true;
                    }

                }

            }
        }
        return false;
    }

    @Override
    public Entity getActiveBugTracker() {
        List<Entity> entities = this.getServer().getEntityService().getAllOfType(getTypes().pServer,
                getTypes().tBugTracker);
        for (Entity et : entities) {
            String active = et.getSetting(getTypes().sExternalActive);
            if (active.equalsIgnoreCase("true")) {
                return et;
            }
        }
        return null;
    }

    public BugTrackerExternalToolType getActiveBugTrackerType() {
        Entity entity = this.getActiveBugTracker();
        if (entity != null) {
            // The tool type is parsed from the entity's name, not from a setting.
            return BugTrackerExternalToolType.fromString(entity.getName());
        }
        return null;
    }

    /**
     * Returns the first test-management entity whose active setting equals "true" in any case, or
     * null.
     */
    public Entity getActiveTestManagementTool() {
        List<Entity> entities = this.getServer().getEntityService().getAllOfType(getTypes().pServer,
                getTypes().tTestManagement);
        for (Entity et : entities) {
            String active = et.getSetting(getTypes().sExternalActive);
            if (active.equalsIgnoreCase("true")) {
                return et;
            }
        }
        return null;
    }

    public TestManagementExternalToolType getActiveTestManagementToolType() {
        Entity entity = this.getActiveTestManagementTool();
        if (entity != null) {
            return TestManagementExternalToolType.fromString(entity.getName());
        }
        return null;
    }

    /**
     * A null errorMessage is replaced by a local builder, so the caller gets no text in that case.
     * An inactive tracker counts as a change. Otherwise it is a change if the URL differs, or if
     * the old default user is the given user and the new config names a different user. Example:
     * same URL, old user "a", logged-in user "a", new user "b" gives true; logged-in user "c"
     * gives false.
     */
    public boolean isBugTrackerConfigurationChange(BugTrackerExternalTool oldBugTrackerExternalTool, String username,
            StringBuilder errorMessage) {

        Entity bugTrackerEntity = project.getServer()
                .getActiveBugTracker();
        boolean isChange = false;
        if (bugTrackerEntity != null) {
            if (errorMessage == null) {
                errorMessage = new StringBuilder();
            }
            Types types = bugTrackerEntity.getTypes();
            String isActive = bugTrackerEntity.getSetting(types.sExternalActive);

            if (!"true".equals(isActive)) {
                isChange = true;
                errorMessage.append(Resource.getString("MSG_WS_BUG_TRACKER_CANNOT_LOAD_JIRA_SETTING"));
            } else {
                BugTrackerExternalTool newJiraConfig = this.getActiveBugTrackerTool();
                if (newJiraConfig != null) {
                    String oldServerUrl = oldBugTrackerExternalTool.getServerUrl();
                    String oldDefaultUsername = oldBugTrackerExternalTool.getUsername();
                    //If other user logged in, control will skip
                    if (!oldServerUrl.equals(newJiraConfig.getServerUrl())
                            || (oldDefaultUsername.equals(username)
                                    && !oldDefaultUsername.equals(newJiraConfig.getUsername()))) {
                        isChange = true;
                        errorMessage.append(Resource.getString("MSG_JIRA_CONFIGURATION_CHANGE"));
                    }
                }
            }

        }

        return isChange;
    }

    public BugTrackerExternalTool getActiveBugTrackerTool() {
        // Builds the tool from the type parsed from the entity name and its raw options string,
        // then copies the password setting as it is stored.
        BugTrackerExternalTool bugTrackerExternalTool = null;
        Entity entity = this.getActiveBugTracker();
        if (entity != null) {
            BugTrackerExternalToolType exType = BugTrackerExternalToolType.fromString(entity.getName());
            String optionsNew = entity.getSetting(entity.getTypes().sOptions);
            bugTrackerExternalTool = new BugTrackerExternalTool(exType, optionsNew);
            bugTrackerExternalTool.setPassword(entity.getSetting(entity.getTypes().sPassword));
        }
        return bugTrackerExternalTool;
    }

    public String getServerAddress() {
        // The resolved address is not used; a lookup failure is only logged, and getHostAddress is
        // returned in every case.
        try {
            InetAddress.getByName(this.getHostAddress()).getHostAddress();
        } catch (Exception e) {
            LoggerUtils.getLogger("ServerImpl").error("getServerAddress()", e);
        }
        return this.getHostAddress();
    }

    public boolean isActiveLDAPMode() {
        // LDAP mode is on only when the setting is exactly "true".
        String activeMode = this.getSetting(getTypes().sLDAPActive);
        if ("true".equals(activeMode)) {
            return true;
        }
        return false;
    }

    /**
     * Drops everything from the first "@" onward, then compares case-insensitively with each
     * user's LDAP user-name setting. Example: "abc@x" becomes "abc", which matches a setting of
     * "ABC".
     */
    public User isMappedLdapUserWithTAUser(String ldapUser) {
        if (ldapUser == null || ldapUser.isEmpty()) {
            return null;
        }

        if (ldapUser.contains("@")) {
            ldapUser = ldapUser.substring(0, ldapUser.indexOf("@"));
        }

        List<Entity> allUsers = this.getServer().getEntityService().getAllOfType(getTypes().pServer, getTypes().tUser);
        for (Entity entity : allUsers) {
            String mappedUserName = entity.getSetting(getTypes().sLDAPUserName);
            if (ldapUser.toUpperCase().equals(mappedUserName.toUpperCase())) {
                return (User) entity;
            }
        }

        return null;
    }

    /**
     * Throws when no LDAP server node exists. It builds "user@domain" and compares it
     * case-insensitively with each user's mapped name joined by "@" to the LDAP server's host-name
     * setting.
     */
    public User isMappedLdapUserWithTAUser(String ldapUser, String domain) throws Exception {
        if (ldapUser == null || ldapUser.isEmpty()) {
            return null;
        }

        Entity ldapServer = this.getLDAPServerNode();
        if (ldapServer == null) {
            throw new Exception("There is no configuration LDAP Server");
        }
        String principalName = ldapUser + "@" + domain;
        String hostName = ldapServer.getSetting(ldapServer.getTypes().sHostName);
        List<Entity> allUsers = this.getServer().getEntityService().getAllOfType(getTypes().pServer, getTypes().tUser);
        for (Entity entity : allUsers) {
            String mappedUserName = entity.getSetting(getTypes().sLDAPUserName);
            String mappedPrincipalName = mappedUserName + "@" + hostName;
            if (principalName.toUpperCase().equals(mappedPrincipalName.toUpperCase())) {
                return (User) entity;
            }
        }
        return null;
    }

    /**
     * Returns the first LDAP tool entity named exactly "LDAP Server", or null.
     */
    public Entity getLDAPServerNode() {
        List<Entity> entities = this.getServer().getEntityService().getAllOfType(getTypes().pServer, getTypes().tLDAPTool);
        for (Entity entity : entities) {
            if ("LDAP Server".equals(entity.getName())) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public ServerMetaData getMetaData() {
        ServerMetaData metaData = new ServerMetaData();
        metaData.setHostName(this.hostName);
        metaData.setPort(this.port);
        if (sessionId != null) {
            metaData.setSessionId(this.getSessionId());
        } else {
            metaData.setSessionId("");
        }
        metaData.setDbName(this.dbName);
        metaData.setDbType(this.getDBMSType());
        if (user != null) {
            metaData.setCurrentUserId(this.user.getId());
        } else {
            metaData.setCurrentUserId("");
        }
        return metaData;
    }

    @Override
    public Object getReportProfiles() {
        return reportProfiles;
    }

    /**
     * Option items from index 1 onward are scanned, and item 0 is always skipped. A trimmed,
     * case-insensitive "RunApprovedTestsOnly=yes" gives true. Example:
     * "x;RunApprovedTestsOnly=yes" gives true, while "RunApprovedTestsOnly=yes" alone gives false.
     */
    public boolean isRunApprovedTestsOnlyForQC() {
        Entity entity = this.getActiveTestManagementTool();
        if (entity != null) {
            String options = entity.getSetting(getTypes().sOptions);
            if (options != null) {
                String[] items = options.split(";");
                if (items.length > 1) {
                    for (int i = 1; i < items.length; i++) {
                        String[] pair = items[i].split("=");
                        if (pair.length > 1 && pair[0] != null
                                && pair[0].trim().equalsIgnoreCase("RunApprovedTestsOnly")) {
                            if (pair[1] != null && "yes".equalsIgnoreCase(pair[1].trim())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects the external type of every test-management entity, in order, including null values.
     */
    public List<String> getListNameOfTestManagementTool() {
        List<String> listNameOfTMTool = new ArrayList<>();
        List<Entity> entities = this.getEntityService().getAllOfType(getTypes().pServer, getTypes().tTestManagement);
        for (Entity et : entities) {
            if (et.getType().equals(getTypes().tTestManagement)) {
                String type = et.getSetting(getTypes().sExternalType);
                listNameOfTMTool.add(type);
            }
        }

        return listNameOfTMTool;

    }

    /**
     * Returns the recognised type string of the first active entity among the three types compared
     * here. Inactive entities and other types are skipped, and null is returned when none
     * qualifies.
     */
    public String getExternalToolType() {

        List<Entity> entities = this.getEntityService().getAllOfType(getTypes().pServer, getTypes().tTestManagement);

        for (Entity et : entities) {
            if (et.getType().equals(getTypes().tTestManagement)) {
                String type = et.getSetting(getTypes().sExternalType);
                if (type == null) {
                    continue;
                }

                if (type.equals("Quality Center")) {
                    String active = et.getSetting(getTypes().sExternalActive);
                    if (active != null && active.equals("true")) {
                        return "Quality Center";
                    }

                } else if (type.equals("Team Foundation Server")) {
                    String active = et.getSetting(getTypes().sExternalActive);
                    if (active != null && active.equals("true")) {
                        return "Team Foundation Server";
                    }
                } else if (type.equals("Zephyr")) {
                    String active = et.getSetting(getTypes().sExternalActive);
                    if (active != null && active.equals("true")) {
                        return "Zephyr";
                    }
                }

            }
        }
        return null;
    }

    /**
     * Returns true when any entity of the compared external type has an active flag of exactly
     * "true".
     */
    public boolean isTFSExternalToolActive() {

        List<Entity> entities = this.getEntityService().getAllOfType(getTypes().pServer, getTypes().tTestManagement);
        for (Entity et : entities) {
            if (et.getType().equals(getTypes().tTestManagement)) {
                String type = et.getSetting(getTypes().sExternalType);
                if (type == null) {
                    continue;
                }

                if (type.equals("Team Foundation Server")) {
                    String active = et.getSetting(getTypes().sExternalActive);
                    if (active != null && active.equals("true")) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    public boolean isADOExternalToolActive() {
        // Both settings are compared by calling equals on the string constant, so null settings
        // simply fail to match.
        for (Entity et : this.getEntityService().getAllOfType(getTypes().pServer, getTypes().tTestManagement)) {
            if ("Azure DevOps Services".equals(et.getSetting(getTypes().sExternalType))
                    && "true".equals(et.getSetting(getTypes().sExternalActive))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasETs() {
        // Returns true when any test-management entity exists, whether or not it is active.
        List<Entity> list = es.getAllOfType(this.getTypes().pServer, this.getTypes().tTestManagement);
        return (list.size() > 0);
    }

    /**
     * Caches the repository version after the first lookup; a failure is cached as -1, so it is
     * not retried.
     */
    private Integer serverVersion = null;

    /**
     * Fires an event carrying the host and the port, the port as a string. An Exception result
     * gives -1; any other failure, including a null result, lands in the catch and also gives -1.
     */
    public int getRepoServerVersion() {
        if (serverVersion != null) {
            return serverVersion;
        }

        try {
            String topic = "com/dralevel/ta/license/get_repo_version";
            Map<String, Object> properties = new HashMap<>();
            properties.put("repo-host", this.hostName);
            properties.put("repo-port", "" + this.port);

            Event event = new Event(topic, properties);
            ServiceFactory.instance().get(ServiceEvent.class).fireEvent(event);

            Object result = event.getResult();

            if (result instanceof Exception) {
                serverVersion = -1;
            } else {
                serverVersion = ((Integer) event.getResult()).intValue();
            }
        } catch (Exception e) {
            LOG.error("getServerVersion() Caused exception by: ", e);
            serverVersion = -1;
        }

        return serverVersion;
    }

}
