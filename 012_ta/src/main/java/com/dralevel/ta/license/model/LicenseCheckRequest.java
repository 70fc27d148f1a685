/*
 * Holds what a client sends when asking the license server for a check: the user, the product, the
 * client host, the device and request IP, the current day as a string, and the repositories it
 * uses. Each setter returns the same request so calls can be chained. No field is validated or
 * given a default, so any field never set stays null.
 */
package com.dralevel.ta.license.model;

import com.dralevel.ta.model.license.RepoServerInfo;

import java.util.List;

public class LicenseCheckRequest
{

    private String userName;

    /**
     * Kept as plain text. No date format is checked here.
     */
    private String currentDay;

    private String product;

    private String clientHostName;

    private String deviceInfo;

    private String clientRequestIp;

    /**
     * The list reference is stored as passed, so later changes to the caller's list show up here.
     */
    private List<RepoServerInfo> repositories;

    /**
     * Returns this so the request can be built in one chained expression.
     */
    public LicenseCheckRequest setUserName(String userName)
    {
        this.userName = userName;
        return this;
    }

    public LicenseCheckRequest setProduct(String product)
    {
        this.product = product;
        return this;
    }

    public List<RepoServerInfo> getRepositories()
    {
        return repositories;
    }

    public LicenseCheckRequest setRepositories(List<RepoServerInfo> repositories)
    {
        this.repositories = repositories;
        return this;
    }

    public String getCurrentDay()
    {
        return currentDay;
    }

    public LicenseCheckRequest setCurrentDay(String currentDay)
    {
        this.currentDay = currentDay;
        return this;
    }

    public String getClientRequestIp()
    {
        return clientRequestIp;
    }

    public LicenseCheckRequest setClientRequestIp(String clientRequestIp)
    {
        this.clientRequestIp = clientRequestIp;
        return this;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getProduct()
    {
        return product;
    }

    public String getClientHostName()
    {
        return clientHostName;
    }

    public LicenseCheckRequest setClientHostName(String clientHostName)
    {
        this.clientHostName = clientHostName;
        return this;
    }

    public String getDeviceInfo()
    {
        return deviceInfo;
    }

    public LicenseCheckRequest setDeviceInfo(String deviceInfo)
    {
        this.deviceInfo = deviceInfo;
        return this;
    }

}
