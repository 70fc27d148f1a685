/*
 * Contract for a license-server client: trial checks keyed by a web-service port and session id,
 * edition, agent and model-agent license requests each paired with a remove call, a switch
 * request, and the redundancy server address. LicenseServiceFactory returns implementations of it,
 * chosen by the version the server reports.
 */
package com.dralevel.ta.common.license;

import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseInstanceId;

import java.util.Date;

public interface ILicense
{    
    LicenseCheckingResult checkLicenseTrial(int varWsPort, String varSessionID);
    
    void storeInfoLicenseTrial(String varInfoLicenseTrial);
    
    String getInfoLicenseTrial();
    
    Date getExpireDateOfLicenseTrial(int varWsPort, String varSessionID);

    boolean isExpireDate(Date expireDate);
    
	LicenseCheckingResult checkLicense();

	LicenseCheckingResult switchLicense();

	/** Same request as checkLicense(), made on behalf of this program's instance. */
	LicenseCheckingResult checkLicense(LicenseInstanceId instanceId);

	/** Same request as switchLicense(), made on behalf of this program's instance. */
	LicenseCheckingResult switchLicense(LicenseInstanceId instanceId);

	LicenseCheckingResult checkAgentLicense();

	LicenseCheckingResult checkModelAgentLicense(String deviceInfo);

	void removeLicense();
	
	void removeAgentLicense();
	
	void removeModelAgentLicense(String deviceInfo);
	
	LicenseEditions getLicenseEdition();
	
	/**
	 * LicenseService fills these from the two fields that follow an "ok" token in a server reply.
	 */
	public String getRedundancyIP();
	
	public String getRedundancyPort();
	
	public boolean ischeckRedundancy();

}
