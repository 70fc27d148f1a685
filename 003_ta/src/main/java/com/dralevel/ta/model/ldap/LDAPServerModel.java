/*
 * Serializable bean holding connection settings for a directory server, together with the
 * AuthenticationMode that chooses between the two modes. It has no logic: each getter returns what
 * its setter last stored, and nothing checks the values.
 */
package com.dralevel.ta.model.ldap;

import java.io.Serializable;

public class LDAPServerModel  implements Serializable {

	private static final long serialVersionUID = 4782230779189351538L;

	/**
	 * Null until set; nothing here defaults it to either AuthenticationMode constant.
	 */
	private AuthenticationMode connectionType;

	private String hostName;

	/**
	 * 0 until setPort is called; nothing here picks a port from the ssl flag.
	 */
	private int port = 0;

	private String baseDN;
	
	private boolean ssl;
	
	private String commonUserName;
	
	private String commonPassword;

	public AuthenticationMode getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(AuthenticationMode connectionType) {
		this.connectionType = connectionType;
	}

	public String getBaseDN() {
		return baseDN;
	}

	public void setBaseDN(String baseDN) {
		this.baseDN = baseDN;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getCommonUserName() {
		return commonUserName;
	}

	public void setCommonUserName(String commonUserName) {
		this.commonUserName = commonUserName;
	}

	public String getCommonPassword() {
		return commonPassword;
	}

	public void setCommonPassword(String commonPassword) {
		this.commonPassword = commonPassword;
	}
}
