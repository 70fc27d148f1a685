/*
 * Holds one license edition as a license server reports it: a numeric type code, issued, allocated
 * and available counts, an expiry date, feature lists, and repository and test limits. The type
 * code drives every derived value: getLicenseName maps it to a display name, that name keys the
 * feature lookups in EditionsInformation and the caption, and the is...Version checks test the
 * code directly. Getters marked JsonIgnore are skipped when Jackson serializes the object, so the
 * derived names, feature lists and host name stay out of the JSON.
 */
package com.dralevel.ta.common.license;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LicenseEditions 
{	
	/**
	 * Edition code: -1 is trial, 0 to 7 and 11 are named editions, and 12 and 13 are both
	 * Universal; any other code gets an empty name.
	 */
	private int type;
	
	private int numIssued;
	
	private int numAllocated;
	
	private int numAvailable;
	
	private Date expirDate;
	
	/**
	 * Replaced from EditionsInformation whenever getAppsFuncInfor or loadPreventedFunctions runs;
	 * isPreventedFunction reads it.
	 */
	private List<String> preventedFeature;
	
	private List<String> autoFeature;
	
	private String hostName;
	
	// Maximum number of repository servers and the maximum number of tests that can be set up
	private Integer totalLimitRepoServer;
	
	private Integer totalLimitTest;
	
	private Integer connectedRepoServerOnLS;
    
    private String customerCode;
	
	/**
	 * Sets only the type; the counts stay 0 and every object field stays null.
	 */
	public LicenseEditions(int type)
	{
		this.type = type;
	}
	
	public LicenseEditions()
	{
		
	}

    public LicenseEditions(int varType, 
            								   Date varExpirDate, 
            								   int varNumIssued, 
            								   int varNumAllocated, 
            								   int varNumAvailable) 
    {	
    	this.type = varType;
    	this.expirDate = varExpirDate;
    	this.numIssued = varNumIssued;
    	this.numAllocated = varNumAllocated;
    	this.numAvailable = varNumAvailable;
	}

    /**
	 * @return the autoFeature
	 */
    @JsonIgnore
	public List<String> getAutoFeature() {
		return autoFeature;
	}

	/**
	 * @param autoFeature the autoFeature to set
	 */
	public void setAutoFeature(List<String> autoFeature) {
		this.autoFeature = autoFeature;
	}

	/**
     * @return the preventedFeature
     */
    @JsonIgnore
    public List<String> getPreventedFeature() {
        return preventedFeature;
    }

    public int getNumIssued() {
		return numIssued;
	}

	public void setNumIssued(int numIssued) {
		this.numIssued = numIssued;
	}

	public int getNumAllocated() {
		return numAllocated;
	}

	public void setNumAllocated(int numAllocated) {
		this.numAllocated = numAllocated;
	}

	public int getNumAvailable() {
		return numAvailable;
	}

	public void setNumAvailable(int numAvailable) {
		this.numAvailable = numAvailable;
	}

	public Date getExpirDate() {
		return expirDate;
	}
	
	/**
	 * Formats as MM/dd/yyyy; a null expirDate makes format throw, the exception is swallowed, and
	 * the result is an empty string.
	 */
	@JsonIgnore
	public String getExpirDateString() {
        String strDate = "";
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            strDate = sdf.format(expirDate);
        }
        catch(Exception ex)
        {
            
        }
		return strDate;
	}

	public void setExpirDate(Date expirDate) {
		this.expirDate = expirDate;
	}

	public void setPreventedFeature(List<String> preventedFeature) {
		this.preventedFeature = preventedFeature;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType()
	{
		return this.type;
	}

	@JsonIgnore
	public String getLicenseName()
	{
		String strLSName = "";		
		switch (this.type) {
		
		case -1:
			strLSName = "Trial";
			break;	
		case 0:		
			strLSName = "Enterprise";
			break;
		case 1:
			strLSName = "Agent";
			break;	
		case 2:	
			strLSName = "Client Full";
			break;
		case 3:	
			strLSName = "Client Agent";
			break;	
		case 4:
			strLSName = "Host based Full";	
			break;	
		case 5:
			strLSName = "Host based Agent";	
			break;	
		case 6:
			strLSName = "Professional";
			break;
		case 7:
			strLSName = "Mobile";
			break;	
		case 11:
            strLSName = "Professional for Visual Studio";
            break;
		case 12:
		case 13:
            strLSName = "Universal";
            break;
        default:
            break;
		}

		return strLSName;
	}
	
	@JsonIgnore
	public String getLicenseCaption()
	{
		// Only the Mobile edition (type 7) gets a caption that differs from its name.
		String strLSName = getLicenseName();
		String strLSCaption = strLSName;
		if (strLSName.equals("Mobile"))
		{
			strLSCaption = "Mobile Plus";
		}
		return strLSCaption;
	}

	@JsonIgnore
	public String getAutoFuncInfor()
	{
		// Builds "<name>:" followed by the features joined with commas; Agent with features a and
		// b gives "Agent:a,b", and a null list leaves just "Agent:". The lookup also overwrites
		// the autoFeature field.
		StringBuilder sRet = new StringBuilder(getLicenseName() + ":");
		autoFeature = EditionsInformation.getInstance().getAutoFuntions(getLicenseName());
		if (this.autoFeature != null)
		{
			boolean isFisrt = true;
			for (String feature : autoFeature) {
				if (isFisrt) {
					isFisrt = false;
				} else {
					sRet.append(",");
				}
				sRet.append(feature);
			}
		}
		
		return sRet.toString();
	}
	@JsonIgnore
	public String getAppsFuncInfor()
	{
		StringBuilder sRet = new StringBuilder(getLicenseName() + ":");
		// Overwrites preventedFeature with the list for the current name, so a later
		// isPreventedFunction call uses that list.
		preventedFeature = EditionsInformation.getInstance().getFuntions(getLicenseName());
		if (this.preventedFeature != null)
		{
			boolean isFisrt = true;
			for (String feature : preventedFeature) {
				if (isFisrt) {
					isFisrt = false;
				} else {
					sRet.append(",");
				}
				sRet.append(feature);
			}
		}
		
		return sRet.toString();
	}

	/**
	 * @param serverName the hostName to set
	 */
	public void setHostName(String serverName) {
		this.hostName = serverName;
	}

	/**
	 * @return the hostName
	 */
	@JsonIgnore
	public String getHostName() {
		return hostName;
	}

    public boolean isPreventedFunction(String functionId)
    {
        // True only when the list exists, is non-empty and contains the id; until a load or setter
        // call the list is null, so every function counts as allowed.
        boolean bRet = true;
        if (this.preventedFeature == null || this.preventedFeature.isEmpty() || !this.preventedFeature.contains(functionId))
        {
            bRet = false;
        }
        return bRet;
    }

    public void loadPreventedFunctions()
    {
        this.preventedFeature = EditionsInformation.getInstance().getFuntions(getLicenseName());
    }

	@JsonIgnore
	public boolean isFullVersion() 
	{
		// Full means Enterprise (0), Client Full (2) or Host based Full (4).
		return this.type == 0 || this.type == 4 || this.type == 2;
	}

	@JsonIgnore
	public boolean isUniversalVersion() 
	{
	    return this.type == 12 || this.type == 13;
	}

	@JsonIgnore
	public boolean isTrialVersion()
	{
		return this.type == -1;
	}

	public Integer getTotalLimitRepoServer() {
		return totalLimitRepoServer;
	}

	public void setTotalLimitRepoServer(Integer maxNumberOfRepositoryServer) {
		this.totalLimitRepoServer = maxNumberOfRepositoryServer;
	}
    
    public Integer getTotalLimitTest() {
        return totalLimitTest;
    }

    public void setTotalLimitTest(Integer maxTestSetup) {
        this.totalLimitTest = maxTestSetup;
    }

	public String getCustomerCode() {
		// Never returns null; an unset code reads as an empty string.
		return customerCode != null ? customerCode : "";
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	
	public Integer getConnectedRepoServerOnLS() {
		return connectedRepoServerOnLS;
	}

	public void setConnectedRepoServerOnLS(Integer connectedRepoServerOnLS) {
		this.connectedRepoServerOnLS = connectedRepoServerOnLS;
	}
	
}
