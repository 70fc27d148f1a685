package com.dralevel.ta.common.license;

import com.dralevel.ta.license.model.LicenseCheckingResult;

import java.util.Date;

/**
 * Operations of a license service: trial checks, requesting and releasing normal, agent and
 * model-agent licenses, the current edition, and the redundancy server.
 */
public interface ILicense
{    
    LicenseCheckingResult checkLicenseTrial(int varWsPort, String varSessionID);
    
    void storeInfoLicenseTrial(String varInfoLicenseTrial);
    
    String getInfoLicenseTrial();
    
    Date getExpireDateOfLicenseTrial(int varWsPort, String varSessionID);

    boolean isExpireDate(Date expireDate);
    
	LicenseCheckingResult checkLicense();

	LicenseCheckingResult switchLicense();

	LicenseCheckingResult checkAgentLicense();

	LicenseCheckingResult checkModelAgentLicense(String deviceInfo);

	void removeLicense();
	
	void removeAgentLicense();
	
	void removeModelAgentLicense(String deviceInfo);
	
	LicenseEditions getLicenseEdition();
	
	public String getRedundancyIP();
	
	public String getRedundancyPort();
	
	public boolean ischeckRedundancy();

}
