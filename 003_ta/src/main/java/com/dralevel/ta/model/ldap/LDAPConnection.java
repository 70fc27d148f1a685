/*
 * Extends the server model with per-user login fields and certificate and domain settings. The
 * server name is stored as the parent's host name, so getServer and getHostName always read the
 * same value.
 */
package com.dralevel.ta.model.ldap;

/**
 * Where and as whom to authenticate against an LDAP / Active Directory server: the server settings
 * (host, port, base DN, SSL, the common account used to look the user up), the user's own
 * credentials, the certificate store for SSL and the client's DNS domain.
 */
public class LDAPConnection extends LDAPServerModel {
	private static final long serialVersionUID = 1L;
	private String userName;
	/**
	 * Marked transient, so the password is not written when the object is serialized and is null
	 * after deserialization.
	 */
	private transient String password;
	private String certificatePath;
	private String currentDomain;

	public String getServer() {
		return getHostName();
	}

	public void setServer(String server) {
		setHostName(server);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCertificatePath() {
		return certificatePath;
	}

	public void setCertificatePath(String certificatePath) {
		this.certificatePath = certificatePath;
	}

	public String getCurrentDomain() {
		return currentDomain;
	}

	public void setCurrentDomain(String currentDomain) {
		this.currentDomain = currentDomain;
	}
}
