/*
 * Carries the license server's answer, which the factory and the tasks read. It holds a response
 * code, the edition limits, the connected repository count and list, a redundancy address, and the
 * server type. The factory picks a task from the code and server type. analyse compares
 * totalConnectedRepoServer with the edition limits, and LimitTestTask walks connectedRepositories.
 * It is Serializable, so all of these instance fields are part of its serialized form.
 */
package com.dralevel.ta.license.model;

import com.dralevel.ta.common.license.LicenseEditions;
import com.dralevel.ta.model.license.RepoServerInfo;

import java.io.Serializable;
import java.util.List;

public class LicenseCheckResponse implements Serializable {

    /**
     * Fixes the serialized form's version, so serialized copies stay readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -1963778953933783562L;

    private LicenseReponseCode code;
    private LicenseEditions licenseEditions;
    /**
     * A null count makes the factory's analysis return no task.
     */
    private Integer totalConnectedRepoServer;
    /**
     * The redundancy address is only stored and returned here, with the port kept as a string.
     */
    private String redundancyIP;
    private String redundancyPort;
    /**
     * LimitTestTask iterates over this list and asks each repository for its test counts.
     */
    private List<RepoServerInfo> connectedRepositories;
    private LicenseServerType licenseServerType;

    /**
     * Defaults to UNIVERSAL_LS, so a VALID_LICENSE response built this way goes through the
     * edition analysis.
     */
    public LicenseCheckResponse() {
        licenseServerType = LicenseServerType.UNIVERSAL_LS;
    }

    public LicenseReponseCode getCode() {
        return code;
    }

    public void setCode(LicenseReponseCode returnCode) {
        this.code = returnCode;
    }

    public LicenseEditions getLicenseEditions() {
        return licenseEditions;
    }

    public void setLicenseEditions(LicenseEditions licenseEditions) {
        this.licenseEditions = licenseEditions;
    }

    public Integer getTotalConnectedRepoServer() {
        return totalConnectedRepoServer;
    }

    public void setTotalConnectedRepoServer(Integer totalConnectedRepoServer) {
        this.totalConnectedRepoServer = totalConnectedRepoServer;
    }

    public String getRedundancyIP() {
        return redundancyIP;
    }

    public void setRedundancyIP(String redundancyIP) {
        this.redundancyIP = redundancyIP;
    }

    public String getRedundancyPort() {
        return redundancyPort;
    }

    public void setRedundancyPort(String redundancyPort) {
        this.redundancyPort = redundancyPort;
    }

    public List<RepoServerInfo> getConnectedRepositories() {
        return connectedRepositories;
    }

    public void setConnectedRepositories(List<RepoServerInfo> connectedRepositories) {
        this.connectedRepositories = connectedRepositories;
    }

    /**
     * Unlike the no-argument constructor, this one does not set licenseServerType.
     */
    public LicenseCheckResponse(LicenseReponseCode code, LicenseEditions licenseEditions,
                                Integer totalConnectedRepoServer, String redundancyIP, String redundancyPort, List<RepoServerInfo> connectedRepositories) {
        this.code = code;
        this.licenseEditions = licenseEditions;
        this.totalConnectedRepoServer = totalConnectedRepoServer;
        this.redundancyIP = redundancyIP;
        this.redundancyPort = redundancyPort;
        this.connectedRepositories = connectedRepositories;
    }

    /**
     * Leaves the connected count, the repository list and the server type unset.
     */
    public LicenseCheckResponse(LicenseReponseCode code, LicenseEditions licenseEditions, String redundancyIP,
                                String redundancyPort) {
        this.code = code;
        this.licenseEditions = licenseEditions;
        this.redundancyIP = redundancyIP;
        this.redundancyPort = redundancyPort;
    }

    public LicenseServerType getLicenseServerType() {
        return licenseServerType;
    }

    public void setLicenseServerType(LicenseServerType licenseServerVersion) {
        this.licenseServerType = licenseServerVersion;
    }

}
