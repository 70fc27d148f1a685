/*
 * Builds the encrypted messages that a Universal edition client sends to the license service, and
 * reads that service's replies. The constructor fills the inherited action-name fields, and
 * callers pass one of those names to the prepare methods. Each request collects host details, the
 * date and the connected repositories into a LicenseCheckRequest, turns it into JSON, encrypts it
 * and joins it into one tab-separated line with an outer encoding. processLicenseCheckingResult
 * reverses the encryption with the same static session id. It copies the edition and redundancy
 * values from the reply into inherited state.
 */
package com.dralevel.ta.common.license;

import com.dralevel.ta.common.license.constant.LSConst;
import com.dralevel.ta.common.license.util.LSUtilities;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.license.model.LicenseCheckRequest;
import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.model.license.RepoServerInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The Class UniversalLicenseService. This class has to do with license service
 * for Universal Edition.
 */
public final class UniversalLicenseService extends AbstractLicenseService {

	private static final String LS_ACTION_NAME_REQUEST_UNIVERSAL_LICENSE = "request universal license";
	private static final String LS_ACTION_NAME_STOP_UNIVERSAL_LICENSE = "stop universal license";
	private static final String LS_ACTION_NAME_REQUEST_UNIVERSAL_AGENT_LICENSE = "request universal agent license";
	private static final String LS_ACTION_NAME_STOP_UNIVERSAL_AGENT_LICENSE = "stop universal agent license";
	private static final String LS_ACTION_NAME_REQUEST_MODEL_UNIVERSAL_AGENT_LICENSE = "request model universal agent license";
	private static final String LS_ACTION_NAME_STOP_MODEL_UNIVERSAL_AGENT_LICENSE = "stop model universal agent license";
	private static final String LS_ACTION_NAME_SWITCH_UNIVERSAL_LICENSE = "switch universal license";

	/**
	 * Created once when the class loads and shared by every instance. It is sent as the second
	 * message field and is also the key for encryption and decryption.
	 */
	private static final String sessionId = CoreUtils.uniqueid();
	/**
	 * The constructor and the setter store the caller's list itself, so later changes to it show
	 * up in the next request built.
	 */
	private List<RepoServerInfo> connectedRepositories = new ArrayList<RepoServerInfo>();

	/**
	 * Instantiates a new universal license service.
	 *
	 * @param hostName the host name of License Service.
	 * @param portNumber the port number of License Service
	 * @param connectedRepositories the connected repositories
	 */
	public UniversalLicenseService(String hostName, int portNumber, List<RepoServerInfo> connectedRepositories) {
		super(hostName, portNumber);
		// The prepare methods get one of these names as actionName, which becomes the first
		// tab-separated field of the message.
		checkLicenseAction = LS_ACTION_NAME_REQUEST_UNIVERSAL_LICENSE;
		removeLicenseAction = LS_ACTION_NAME_STOP_UNIVERSAL_LICENSE;
		checkAgentLicenseAction = LS_ACTION_NAME_REQUEST_UNIVERSAL_AGENT_LICENSE;
		removeAgentLicenseAction = LS_ACTION_NAME_STOP_UNIVERSAL_AGENT_LICENSE;
		checkModelAgentLicenseAction = LS_ACTION_NAME_REQUEST_MODEL_UNIVERSAL_AGENT_LICENSE;
		removeModelAgentLicenseAction = LS_ACTION_NAME_STOP_MODEL_UNIVERSAL_AGENT_LICENSE;
		switchLicenseAction = LS_ACTION_NAME_SWITCH_UNIVERSAL_LICENSE;
		this.connectedRepositories = connectedRepositories;
	}

	/**
	 * Gets the request license information.
	 *
	 * @param localHostName the local host name
	 * @param userName the user name
	 * @return the request license information
	 */
	private LicenseCheckRequest getRequestLicenseInfo(String localHostName, String userName) {
		// Device info starts empty; prepareModelAgentLicenseMessage replaces it after this call.
		// The current day uses the MM/dd/yyyy pattern.
		LicenseCheckRequest licenseInfo = new LicenseCheckRequest().setRepositories(connectedRepositories)
				.setCurrentDay(DateUtils.getCurrentTime(LSConst.LS_DATE_FORMAT))
				.setClientRequestIp(TAInetAddress.getLocalHostAddress()).setProduct("TA")
				.setClientHostName(localHostName).setUserName(userName).setDeviceInfo(StringUtils.EMPTY);
		return licenseInfo;
	}

	/**
	 * Gets the connected repositories.
	 *
	 * @return the connected repositories
	 */
	public List<RepoServerInfo> getConnectedRepositories() {
		return connectedRepositories;
	}

	/**
	 * Sets the connected repositories.
	 *
	 * @param connectedRepositories the new connected repositories
	 */
	public void setConnectedRepositories(List<RepoServerInfo> connectedRepositories) {
		this.connectedRepositories = connectedRepositories;
	}

	@Override
	public String prepareLicenseRequestMessage(String actionName) throws Exception {
		String userName = "administrator";
		// The true argument is passed on to TAInetAddress; only the host name of the returned
		// address goes into the request.
		String localHostName = TAInetAddress.getLocalInetAddress(true).getHostName();
		LicenseCheckRequest requestLicenseInfo = getRequestLicenseInfo(localHostName, userName);
		String jsonData = LSUtilities.getJsonData(requestLicenseInfo);
		// The JSON body is encrypted with sessionId as the key, so the reply must be decrypted
		// with that same value.
		String encryptionData = crypt(true, jsonData);

		// With REQUEST_MESSAGE_FORMAT this gives "request universal
		// license<TAB>sessionId<TAB>ciphertext" when that action is passed.
		String sendingMessage = String.format(LSConst.REQUEST_MESSAGE_FORMAT, actionName, sessionId,
				encryptionData);
		// Messages that Encryption.isUnicode flags get the "#TA_8_UNICODE#" marker and
		// EncryptString; all others go through MatchDecryption with no marker.
		if (Encryption.isUnicode(sendingMessage)) {
			return "#TA_8_UNICODE#" + Encryption.EncryptString(sendingMessage);
		} else {
			return Encryption.MatchDecryption(sendingMessage);
		}
	}

	@Override
	public String prepareModelAgentLicenseMessage(String actionName, String deviceInfo) throws Exception {
		String userName = "administrator";
		String localHostName = TAInetAddress.getLocalInetAddress(true).getHostName();
		LicenseCheckRequest requestLicenseInfo = getRequestLicenseInfo(localHostName, userName);
		// This is the only step that differs from prepareLicenseRequestMessage: the caller's
		// device info replaces the empty default.
		requestLicenseInfo.setDeviceInfo(deviceInfo);
		String jsonData = LSUtilities.getJsonData(requestLicenseInfo);

		String encryptionData = crypt(true, jsonData);
		String sendingMessage = String.format(LSConst.REQUEST_MESSAGE_FORMAT, actionName, sessionId, encryptionData);

		if (Encryption.isUnicode(sendingMessage)) {
			return "#TA_8_UNICODE#" + Encryption.EncryptString(sendingMessage);
		} else {
			return Encryption.MatchDecryption(sendingMessage);
		}
	}

	@Override
	public LicenseCheckResponse processLicenseCheckingResult(String receivedMessage, boolean isCheckAgent)
			throws Exception {
		// Null, empty or whitespace-only replies return null and leave the edition and redundancy
		// state unchanged.
		if (StringUtils.isBlank(receivedMessage)) {
			return null;
		}
		String jsonData = crypt(false, receivedMessage);
		LicenseCheckResponse licenseCheckResponse = LSUtilities.parseJsonData(jsonData, LicenseCheckResponse.class);

		// The inherited edition and redundancy fields change only when parsing yields an object;
		// otherwise they keep their earlier values.
		if (licenseCheckResponse != null) {
			setLicenseEdition(licenseCheckResponse.getLicenseEditions());
			setRedundancyIP(licenseCheckResponse.getRedundancyIP());
			setRedundancyPort(licenseCheckResponse.getRedundancyPort());
		}
		return licenseCheckResponse;
	}

	/** Encryption.encryptData/decryptData declare Throwable; anything not an Exception is wrapped. */
	private static String crypt(boolean encrypt, String data) throws Exception {
		// An Exception or Error is rethrown unchanged. Only other Throwable types are wrapped, so
		// the method can declare just Exception.
		try {
			return encrypt ? Encryption.encryptData(sessionId, data) : Encryption.decryptData(sessionId, data);
		} catch (Exception | Error e) {
			throw e;
		} catch (Throwable t) {
			throw new Exception(t);
		}
	}
}
