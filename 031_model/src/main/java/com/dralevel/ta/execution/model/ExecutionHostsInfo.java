/*
 * Holds host names and port numbers for several endpoints (client, rs, ctrl, ls and a second ls
 * pair), plus an ls user name and a license trial key, as a serializable value object. You can
 * fill it all at once with the eleven-argument constructor, or start from the no-argument
 * constructor and use the setters. Each setter returns the same instance, so calls can be chained.
 * No value is checked: hosts may be null, ports accept any int, and a port that is never set stays
 * 0.
 */
package com.dralevel.ta.execution.model;

import java.io.Serializable;

public class ExecutionHostsInfo implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable while the field layout is
     * compatible; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 5388583138810696205L;
    private String clientHost;
    private int clientPort;
    private String rsHost;
    private int rsPort;
    private String ctrlHost;
    private int ctrlPort;
    private String lsHost;
    private int lsPort;
    /**
     * Second ls endpoint, kept beside lsHost/lsPort; only the full constructor and its own setters
     * assign it.
     */
    private String lsHost_redundancy;
    private int lsPort_redundancy;
    private String lsUser;
    /**
     * Neither constructor sets this field, so it stays null unless setLicenseTrialKey is called.
     */
    private String licenseTrialKey;
    
    /**
     * Leaves every string null and every port 0; meant to be followed by chained setters.
     */
    public ExecutionHostsInfo(){
        
    }
    /**
     * Takes the license trial key from neither argument list; set it separately if needed.
     */
    public ExecutionHostsInfo(String clientHost, int clientPort, String rsHost, int rsPort,
            String ctrlHost, int ctrlPort, String lsHost, int lsPort,
            String lsHost_redundancy, int lsPort_redundancy, String lsUser) {
        this.clientHost = clientHost;
        this.clientPort = clientPort;
        this.rsHost = rsHost;
        this.rsPort = rsPort;
        this.ctrlHost = ctrlHost;
        this.ctrlPort = ctrlPort;
        this.lsHost = lsHost;
        this.lsPort = lsPort;
        this.lsHost_redundancy = lsHost_redundancy;
        this.lsPort_redundancy = lsPort_redundancy;
        this.lsUser = lsUser;
    }
    
    public String getClientHost() {
        return clientHost;
    }
    /**
     * Returning this allows chains such as new
     * ExecutionHostsInfo().setClientHost(h).setClientPort(p).
     */
    public ExecutionHostsInfo setClientHost(String clientHost) {
        this.clientHost = clientHost;
        return this;
    }
    public int getClientPort() {
        return clientPort;
    }
    public ExecutionHostsInfo setClientPort(int clientPort) {
        this.clientPort = clientPort;
        return this;
    }
    public String getRsHost() {
        return rsHost;
    }
    public ExecutionHostsInfo setRsHost(String rsHost) {
        this.rsHost = rsHost;
        return this;
    }
    public int getRsPort() {
        return rsPort;
    }
    public ExecutionHostsInfo setRsPort(int rsPort) {
        this.rsPort = rsPort;
        return this;
    }
    public String getCtrlHost() {
        return ctrlHost;
    }
    public ExecutionHostsInfo setCtrlHost(String ctrlHost) {
        this.ctrlHost = ctrlHost;
        return this;
    }
    public int getCtrlPort() {
        return ctrlPort;
    }
    public ExecutionHostsInfo setCtrlPort(int ctrlPort) {
        this.ctrlPort = ctrlPort;
        return this;
    }
    public String getLsHost() {
        return lsHost;
    }
    public ExecutionHostsInfo setLsHost(String lsHost) {
        this.lsHost = lsHost;
        return this;
    }
    public int getLsPort() {
        return lsPort;
    }
    public ExecutionHostsInfo setLsPort(int lsPort) {
        this.lsPort = lsPort;
        return this;
    }
    public int getLsPort_redundancy() {
        return lsPort_redundancy;
    }
    
    public ExecutionHostsInfo setLsPort_redundancy(int lsPort_redundancy) {
        this.lsPort_redundancy = lsPort_redundancy;
        return this;
    }
    public String getLsHost_redundancy() {
        return lsHost_redundancy;
    }
    
    public ExecutionHostsInfo setLsHost_redundancy(String lsHost_redundancy) {
        this.lsHost_redundancy = lsHost_redundancy;
        return this;
    }
    public String getLsUser() {
        return lsUser;
    }
    
    public ExecutionHostsInfo setLsUser(String lsUser) {
        this.lsUser = lsUser;
        return this;
    }
    
    @Override
    public String toString() {
        // The text lists the client, rs, ctrl and ls pairs and lsUser only; the redundancy pair
        // and licenseTrialKey do not appear in it.
        return "ExecutionHostsInfo [clientHost=" + clientHost + ", clientPort="
                + clientPort + ", rsHost=" + rsHost + ", rsPort=" + rsPort
                + ", ctrlHost=" + ctrlHost + ", ctrlPort=" + ctrlPort
                + ", lsHost=" + lsHost + ", lsPort=" + lsPort + ", lsUser="
                + lsUser + "]";
    }
	public String getLicenseTrialKey() {
		return licenseTrialKey;
	}
	public ExecutionHostsInfo setLicenseTrialKey(String licenseTrialKey) {
		this.licenseTrialKey = licenseTrialKey;
		return this;
	}
    
    
}
