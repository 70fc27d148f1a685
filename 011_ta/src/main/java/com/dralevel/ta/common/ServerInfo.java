/*
 * Keeps one server's connection and repository details in memory and persists them in a server.ini
 * file inside the server's location folder. The constructor only fixes the file path. load fills
 * the fields from the DESCRIPTION and SETTINGS sections, and save writes the current fields back
 * through IniFile. Between those calls the getters and setters work on the in-memory copy only, so
 * changes are lost unless save runs. getHostAddress derives a host from the stored service name.
 */
package com.dralevel.ta.common;

import com.dralevel.ta.application.configuration.IniFile;

import java.io.File;

public class ServerInfo {
    /**
     * Section and key names shared by load and save; renaming one changes which entries of
     * existing files are read and written.
     */
    private static final String SECTION_DESCRIPTION = "DESCRIPTION";
    private static final String KEY_SERVICE = "service";
    private static final String KEY_REPO_NAME = "repository name";
    private static final String KEY_DBTYPE = "dbtype";
    private static final String KEY_DBFILE = "dbfile";
    private static final String KEY_LAST_USER = "lastuser";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_IS_REMEMBER_PASSWORD = "remember password";
    private static final String KEY_REDUNDANCY_REPOSITORY = "redundancy repositories";
    private static final String KEY_WORK_SPACE = "workspace";
    private static final String SECTION_SETTINGS = "SETTINGS";
    private static final String KEY_AUT_VERSION = "aut version";
    private static final String KEY_KEYWORD = "keyword";
    /**
     * Built once in the constructor and never reassigned, so the file path keeps following the
     * location given at construction even if setServerId later changes the id.
     */
    private File iniFile;
    private String serverLocation = "";
    private String serverId = "";
    private String serviceName = "";
    private String repoName = "";
    private String dbFile = "";
    private String dbType = "";
    private String lastuser = "administrator";
    private boolean isRememberPassword = false;
    private String password = "";
    private String redundancies = "";
    private String workspace = "";
    private String autVersion = "";
    private String sVariations = "";
    /**
     * Neither read by load nor written by save, so each new instance starts with true until a
     * caller sets it.
     */
    private boolean isWarningForMarkKnownBugLine = true;
    private boolean useTimeTraveling = false;
    private String timeTravelingRevision = "";
    private boolean usePrerunSetting = false;

    public ServerInfo(String serverId, String serverLocation) {
        this.serverId = serverId;
        this.serverLocation = serverLocation;
        // Joined with a forward slash, for example location /srv/repo gives /srv/repo/server.ini;
        // a location that already ends in a slash produces a doubled separator, which java.io.File
        // normalizes.
        String iniFilePath = serverLocation + "/server.ini";
        iniFile = new File(iniFilePath);
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String id) {
        this.serverId = id;
    }

    public String getServerLocation() {
        return serverLocation;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setRepoName(String repoName) {
        this.repoName = repoName;
    }

    public String getRepoName() {
        return repoName;
    }

    public String getDBType() {
        return dbType;
    }

    public void setDBType(String dbType) {
        this.dbType = dbType;
    }

    public String getDBFile() {
        return dbFile;
    }

    public void setDBFile(String dbFile) {
        this.dbFile = dbFile;
    }

    public String getLastUser() {
        return lastuser;
    }

    public void setLastUser(String lastuser) {
        this.lastuser = lastuser;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRememberPassword() {
        return isRememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.isRememberPassword = rememberPassword;
    }

    public String getRedundancies() {
        return redundancies;
    }

    public void setRedundancies(String redundancies) {
        this.redundancies = redundancies;
    }

    public String getWorkspace() {
        return workspace;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }

    /**
     * @return the AUT version
     */
    public String getAUTversion() {
        return autVersion;
    }

    /**
     * @param autVersion the AUT version to set
     */
    public void setAUTversion(String autVersion) {
        this.autVersion = autVersion;
    }

    /**
     * @return the variations
     */
    public String getVariations() {
        return sVariations;
    }

    /**
     * @param sVariations the variations to set
     */
    public void setVariations(String sVariations) {
        this.sVariations = sVariations;
    }

    /**
     * Returns false without touching any field when the file is missing; otherwise it reads every
     * persisted value and returns true. Each fallback passed to getValue equals the field's
     * initial value, the administrator default for lastuser included, so a missing key reads back
     * as the default.
     */
    public boolean load() {
        boolean isLoadSuccess = false;

        // The constructor always assigns iniFile, so in practice only the exists check decides the
        // early return.
        if (this.iniFile == null || !this.iniFile.exists()) {
            return isLoadSuccess;
        }

        IniFile iFile = new IniFile(this.iniFile);

        // get the server info
        this.serviceName = iFile.getValue(SECTION_DESCRIPTION, KEY_SERVICE, "");
        this.repoName = iFile.getValue(SECTION_DESCRIPTION, KEY_REPO_NAME, "");
        this.dbType = iFile.getValue(SECTION_DESCRIPTION, KEY_DBTYPE, "");
        this.dbFile = iFile.getValue(SECTION_DESCRIPTION, KEY_DBFILE, "");
        this.lastuser = iFile.getValue(SECTION_DESCRIPTION, KEY_LAST_USER, "administrator");
        this.password = iFile.getValue(SECTION_DESCRIPTION, KEY_PASSWORD, "");
        this.isRememberPassword = iFile.getValue(SECTION_DESCRIPTION, KEY_IS_REMEMBER_PASSWORD, false);
        this.redundancies = iFile.getValue(SECTION_DESCRIPTION, KEY_REDUNDANCY_REPOSITORY, "");
        this.workspace = iFile.getValue(SECTION_DESCRIPTION, KEY_WORK_SPACE, "");


        // get the server settings
        this.autVersion = iFile.getValue(SECTION_SETTINGS, KEY_AUT_VERSION, "");
        this.sVariations = iFile.getValue(SECTION_SETTINGS, KEY_KEYWORD, "");
        // These three keys are string literals rather than constants and must stay identical to
        // the ones used in save, or the values stop round-tripping.
        this.useTimeTraveling = iFile.getValue(SECTION_SETTINGS, "use time traveling", false);
        this.timeTravelingRevision = iFile.getValue(SECTION_SETTINGS, "time traveling revision", "");
        this.usePrerunSetting = iFile.getValue(SECTION_SETTINGS, "use prerun setting", false);

        isLoadSuccess = true;

        return isLoadSuccess;
    }

    /**
     * Writes the in-memory values back under the same sections and keys that load() reads.
     */
    public void save() {
        // There is no existence check here, so save runs even after load returned false.
        IniFile iFile = new IniFile(this.iniFile);

        // save the server info
        iFile.writeValue(SECTION_DESCRIPTION, KEY_SERVICE, this.serviceName);
        iFile.writeValue(SECTION_DESCRIPTION, KEY_REPO_NAME, this.repoName);
        iFile.writeValue(SECTION_DESCRIPTION, KEY_DBTYPE, this.dbType);
        iFile.writeValue(SECTION_DESCRIPTION, KEY_DBFILE, this.dbFile);
        iFile.writeValue(SECTION_DESCRIPTION, KEY_LAST_USER, this.lastuser);
        iFile.writeValue(SECTION_DESCRIPTION, KEY_PASSWORD, this.password);
        // Boolean values go through a four-argument writeValue with a trailing true, unlike the
        // plain string values; the time-traveling revision string below also uses this form.
        iFile.writeValue(SECTION_DESCRIPTION, KEY_IS_REMEMBER_PASSWORD, this.isRememberPassword, true);
        iFile.writeValue(SECTION_DESCRIPTION, KEY_REDUNDANCY_REPOSITORY, this.redundancies);
        iFile.writeValue(SECTION_DESCRIPTION, KEY_WORK_SPACE, this.workspace);


        // save the server settings
        iFile.writeValue(SECTION_SETTINGS, KEY_AUT_VERSION, this.autVersion);
        iFile.writeValue(SECTION_SETTINGS, KEY_KEYWORD, this.sVariations);
        iFile.writeValue(SECTION_SETTINGS, "use time traveling", this.useTimeTraveling, true);
        iFile.writeValue(SECTION_SETTINGS, "time traveling revision", this.timeTravelingRevision, true);
        iFile.writeValue(SECTION_SETTINGS, "use prerun setting", this.usePrerunSetting, true);
    }

    /**
     * Takes the text before the first colon of the service name: host1:8080 gives host1, a name
     * without a colon is returned whole, and an empty name gives an empty string. Only a null
     * name, possible through setServiceName, skips the split and returns the initial empty result.
     */
    public String getHostAddress() {
        String hostAddress = "";

        if (this.serviceName != null) {
            String parts[] = this.serviceName.split(":");
            hostAddress = parts[0];
        }
        return hostAddress;
    }

    public boolean isWarningForMarkKnownBugLine() {
        return this.isWarningForMarkKnownBugLine;
    }

    public void setWarningForMarkKnownBugLine(boolean isWarning) {
        this.isWarningForMarkKnownBugLine = isWarning;
    }

    public void setUseTimeTraveling(boolean useTimeTraveling) {
        this.useTimeTraveling = useTimeTraveling;
    }

    public void setTimeTravelingRevision(String revision) {
        this.timeTravelingRevision = revision;
    }

    public boolean getUseTimeTraveling() {
        return this.useTimeTraveling;
    }

    public String getTimeTravelingRevision() {
        return this.timeTravelingRevision;
    }

    public boolean isUsePrerunSetting() {
        return usePrerunSetting;
    }

    public void setUsePrerunSetting(boolean usePrerunSetting) {
        this.usePrerunSetting = usePrerunSetting;
    }
}
