package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.testmanagement.TMConnectionInfo;

/**
 * The string fields and the authentication mode stay null until set, unlike the empty-string
 * defaults in MSToolConfig.
 */
public class TFSConnectionInfo extends TMConnectionInfo {

	private String taRepositoryId;

	/** The sessionId is tfsauthentication id */
	private String sessionId;

	private String taProjectId;

	private String serviceType;

	/** The TFS machine authentication mode */
	private TFSAuthenticationMode authenticationMode;

	/**
	 * Starts at -1, so an unset timeout can be told apart from any value set later, as long as no
	 * caller sets -1 itself.
	 */
	private int connectionTimeout = -1;

	/**
	 * Gets the ta repository id.
	 *
	 * @return the ta repository id
	 */
	public String getTaRepositoryId() {
		return taRepositoryId;
	}

	/**
	 * Sets the ta repository id.
	 *
	 * @param taRepositoryId the new ta repository id
	 */
	public void setTaRepositoryId(final String taRepositoryId) {
		this.taRepositoryId = taRepositoryId;
	}

	/**
	 * Gets the sessionId.
	 *
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Sets the sessionId.
	 *
	 * @param sessionId the new sessionId
	 */
	public void setSessionId(final String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Gets the ta project id.
	 *
	 * @return the ta project id
	 */
	public String getTaProjectId() {
		return taProjectId;
	}

	/**
	 * Sets the ta project id.
	 *
	 * @param taProjectId the new ta project id
	 */
	public void setTaProjectId(final String taProjectId) {
		this.taProjectId = taProjectId;
	}

	/**
	 * Gets the authentication mode.
	 *
	 * @return the authentication mode
	 */
	public TFSAuthenticationMode getAuthenticationMode() {
		return authenticationMode;
	}

	/**
	 * Sets the authentication mode.
	 *
	 * @param authenticationMode the new authentication mode
	 */
	public void setAuthenticationMode(TFSAuthenticationMode authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * Any int is accepted as is, including zero or negative values.
	 */
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}
}
