/*
 * Implements the license operations shared by concrete license services. Trial keys are stored in
 * a data file and checked through a session-tagged decryption round-trip. Online checks, switches
 * and removals build a request from subclass-supplied messages and send it over a socket channel
 * to the host and port given at construction. processLSAction clears the redundancy fields, sends
 * the request and, on an "ok" acknowledgement, hands the reply to processLicenseCheckingResult and
 * then to a task from LicenseCheckTaskFactory; a failure or non-ok answer sets the redundancy flag
 * instead. Subclasses implement the three abstract message methods and assign the action strings.
 */
package com.dralevel.ta.common.license;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.license.constant.LSConst;
import com.dralevel.ta.common.license.util.LSUtilities;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.license.AbstractLicenseCheckTask;
import com.dralevel.ta.license.LicenseCheckTaskFactory;
import com.dralevel.ta.license.model.LicenseCheckResponse;
import com.dralevel.ta.license.model.LicenseCheckingResult;
import com.dralevel.ta.license.model.LicenseInstanceId;
import com.dralevel.ta.license.model.LicenseErrorCode;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractLicenseService implements ILicense {
	protected final static Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.license.AbstractLicenseService");
	/**
	 * Only cleared to empty here, by processLSAction; subclasses fill them through the protected
	 * setters.
	 */
	private String redundancyIP = "";
	private String redundancyPort = "";
	/**
	 * Null until a trial check succeeds or a subclass sets it; failed checks leave the previous
	 * value in place.
	 */
	private LicenseEditions licenseEdition = null;
	/**
	 * Becomes true when the last server exchange threw or was not acknowledged with "ok", and is
	 * read through ischeckRedundancy.
	 */
	private boolean isCheckRedundancy = false;
	private String hostName = "";

	private int portNumber = 0;

	/**
	 * All start empty; every public check, switch and remove passes the current value to the
	 * prepare methods at call time, so a subclass assigns them before those calls.
	 */
	protected String checkLicenseAction = "";
	protected String checkAgentLicenseAction = "";
	protected String checkModelAgentLicenseAction = "";
	protected String removeLicenseAction = "";
	protected String removeAgentLicenseAction = "";
	protected String removeModelAgentLicenseAction = "";
	protected String switchLicenseAction = "";

	/**
	 * Host and port are fixed for the instance and reused by every server call.
	 */
	public AbstractLicenseService(String hostName, int portNumber) {

		this.hostName = hostName;
		this.portNumber = portNumber;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#checkLicenseTrial(int,
	 * java.lang.String)
	 */
	@Override
	public LicenseCheckingResult checkLicenseTrial(int wsPort, String strTrialKey) {
		// Geting expire date of the key
		Date expireDate = getExpireDateOfLicenseTrial(wsPort, strTrialKey);
		/**
		 * Case 1: The expire date is invalid (Null or It is not ascii)
		 */
		if (expireDate == null) {
			// getExpireDateOfLicenseTrial returns null for a non-ASCII key, a session mismatch or
			// any exception, and all of these map to NO_LICENSE.
			return new LicenseCheckingResult(LicenseErrorCode.NO_LICENSE);
		}
		/**
		 * Case 2: The expire date has checked, The date is triggered
		 */
		else if (isExpireDate(expireDate)) {
			// isExpireDate counts the key as expired from one day after its expire date onward.
			return new LicenseCheckingResult(LicenseErrorCode.EXPIRED_DATE_LICENSE);
		}
		/**
		 * Case 4: The system clock date is invalid.
		 */
		Date today = GTMTimerService.getInstance().getCurrentGTMDate();
		// Month gap between the current time from GTMTimerService and the expire date, as computed
		// by DateUtils.monthsDiff.
		int diffmonth = DateUtils.monthsDiff(today, expireDate);
		/**
		 * An expire date more than 6 months after the current date is treated
		 * as expired
		 */
		if (diffmonth > 6) {
			return new LicenseCheckingResult(LicenseErrorCode.EXPIRED_DATE_LICENSE);
		}

		/**
		 * Case 5: The expire date has checked, The date still can use
		 */
		setLicenseEdition(new LicenseEditions(-1));

		// Only this successful path sets the edition, built from -1.
		return new LicenseCheckingResult(LicenseErrorCode.SUCCESSFUL_LICENSE);

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#storeInfoLicenseTrial(java.
	 * lang.String)
	 */
	@Override
	public void storeInfoLicenseTrial(String strTrialKey) {
		try {
			// The file name is shared with getInfoLicenseTrial, so both must change together.
			File lExpireDate = new File(BaseConfig.getDataFolder(), "lsExprire.dat");

			if (lExpireDate.exists()) {
				// Deleting first and opening without append means the file holds only the newest
				// key.
				lExpireDate.delete();
			}
			FileWriter fw = new FileWriter(lExpireDate, false);
			BufferedWriter out = new BufferedWriter(fw);
			out.write(strTrialKey);
			// close flushes the buffered key; any failure is logged and not rethrown, so callers
			// get no signal.
			out.close();
		}

		catch (Exception e) {
			logger.error("[AbstractLicenseService->storeInfoLicenseTrial]: ", e);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#getInfoLicenseTrial()
	 */
	@Override
	public String getInfoLicenseTrial() {
		String strTrialKey = "";
		try {
			File lExpireDate = new File(BaseConfig.getDataFolder(), "lsExprire.dat");
			// readFileAsString gives an empty result for a missing file, so a never-stored key and
			// a read failure look the same to callers.
			strTrialKey = readFileAsString(lExpireDate);
		}

		catch (Exception e) {
			strTrialKey = "";
			logger.error("[AbstractLicenseService->getInfoLicenseTrial]: ", e);
		}

		return strTrialKey;
	}

	// Checks if the key is pure Ascii
	private final boolean isPureAscii(String v) {
		// Uses the shared encoder from LSConst; any character outside ASCII makes the key unusable
		// here.
		return LSConst.asciiEncoder.canEncode(v);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#getExpireDateOfLicenseTrial(
	 * int, java.lang.String)
	 */
	@Override
	public Date getExpireDateOfLicenseTrial(int wsPort, String trialKey) {

		/* Only works with valid ASCII keys */
		if (!isPureAscii(trialKey)) {
			return null;
		}
		try {
			// A fresh unique id tags this request so the reply read next can be matched to it.
			String sessionID = CoreUtils.uniqueid();

			/* Hand the key over together with the session ID */
			TALicense.getInstance().descrypt(wsPort, sessionID, trialKey);

			// The reply's first space-separated token is the session ID and the second the encoded
			// expire date; a null reply or a missing second token throws, and the catch below
			// turns that into null.
			String[] key = receiveMessage(wsPort).split(" ");

			/* The session ID must match */
			if (!sessionID.equalsIgnoreCase(key[0])) {
				// A reply tagged with another session's ID is ignored and null returned.
				return null;
			}

			return TALicense.getInstance().getExpireDate(key[1]);

		} catch (Exception ex) {
			logger.error("[AbstractLicenseService->getExpireDate]: ", ex);
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#isExpireDate(java.util.Date)
	 */
	@Override
	public boolean isExpireDate(Date date) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		// One day is added so the expire date itself stays usable: for an expire date of day D at
		// 00:00, the key is expired from D+1 at 00:00.
		c1.add(Calendar.DATE, 1);
		date = c1.getTime();

		Date today = GTMTimerService.getInstance().getCurrentGTMDate();
		// Equality counts as expired, so the key stops working at the exact shifted moment.
		if (date.compareTo(today) <= 0) {
			return true;
		} else {

			return false;
		}
	}

	// Reads a file and returns its content as a string
	private final String readFileAsString(File f) throws java.io.IOException {
		if (!f.exists()) {
			return "";
		}
		// The buffer is sized from the file's length at this moment, cast to int.
		byte[] buffer = new byte[(int) f.length()];
		FileInputStream fi = null;

		try {
			fi = new FileInputStream(f.getAbsolutePath());
			fi.read(buffer);
		} catch (Exception ex) {
			logger.error("readFileAsString. Caused by:", ex);
		} finally {
			if (fi != null) {
				fi.close();
			}
			fi = null;
		}
		// Bytes are decoded with the platform default charset.
		return new String(buffer);
	}

	protected void setRedundancyIP(String redundancyIP) {
		this.redundancyIP = redundancyIP;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#getRedundancyIP()
	 */
	@Override
	public String getRedundancyIP() {
		return this.redundancyIP;
	}

	protected void setRedundancyPort(String redundancyPort) {
		this.redundancyPort = redundancyPort;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#getRedundancyPort()
	 */
	@Override
	public String getRedundancyPort() {
		return this.redundancyPort;
	}

	protected void setLicenseEdition(LicenseEditions licenseEdition) {
		this.licenseEdition = licenseEdition;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#getLicenseEdition()
	 */
	@Override
	public LicenseEditions getLicenseEdition() {
		return this.licenseEdition;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#ischeckRedundancy()
	 */
	@Override
	public boolean ischeckRedundancy() {
		return this.isCheckRedundancy;
	}

	protected void setCheckRedundancy(boolean isCheckRedundancy) {
		this.isCheckRedundancy = isCheckRedundancy;
	}

	/**
	 * Fires the receive event and returns its result
	 *
	 * @param port
	 * @return
	 */
	private final String receiveMessage(int port) {
		// The result is read right after fireEvent returns, so it carries a reply only if a
		// listener set it during that call; a failure to fire gives null.
		String topic = "receive/expire/key";
		Map<String, Object> properties = new HashMap<String, Object>();

		try {
			Event event = new Event(topic, properties);
			// Fire event
			ServiceFactory.instance().get(ServiceEvent.class).fireEvent(event);

			/* Return the result carried by the event */
			return (String) event.getResult();
		} catch (Exception exception) {
			logger.error("[LicenseService->fireEvent(...)] Can't fire event: ", exception);
			return null;
		}
	}

	/*******************************************************************************************************
	 * LS Action
	 *******************************************************************************************************/

	/*
	 * PREPARE LICENSE REQUEST MESSAGE
	 */

	public abstract String prepareLicenseRequestMessage(String action) throws Exception;

	/**
	 * Subclass hook that builds the request message for an action plus deviceInfo, used by the
	 * model-agent check and remove.
	 */
	public abstract String prepareModelAgentLicenseMessage(String action, String deviceInfo) throws Exception;

	/**
	 * Turns the server's reply into a LicenseCheckResponse; returning null leaves
	 * processLSAction's STOPPED_LICENSE default.
	 */
	public abstract LicenseCheckResponse processLicenseCheckingResult(String returnedData, boolean isCheckAgent)
			throws Exception;

	/**
	 * Asks LicenseCheckTaskFactory for a task matching the parsed response and agent flag, and
	 * lets that task compute the final result; no matching task gives STOPPED_LICENSE.
	 */
	private final LicenseCheckingResult getRespone(LicenseCheckResponse requestLicenseResponse, boolean isCheckAgent)
			throws Exception {
		// Create license check task instance from factory
		LicenseCheckTaskFactory licenseCheckTaskFactory = LicenseCheckTaskFactory.getInstance();

		// Create license checking task
		AbstractLicenseCheckTask task = licenseCheckTaskFactory.getLicenseCheckTask(requestLicenseResponse,
				isCheckAgent);

		// Create license checking result
		if (task == null) {
			return new LicenseCheckingResult(LicenseErrorCode.STOPPED_LICENSE);
		}
		return task.perform(requestLicenseResponse);
	}

	/**
	 * Call action to ls server
	 *
	 * @param hostname
	 * @param port
	 * @param sEncryptString
	 * @param isCheckAgent
	 * @return
	 */
	private final LicenseCheckingResult processLSAction(String hostname, int port, String sEncryptString,
			boolean isCheckAgent) throws Exception {
		// STOPPED_LICENSE is returned whenever the exchange does not reach a task, including when
		// the parsed response is null.
		LicenseCheckingResult responseInfo = new LicenseCheckingResult(LicenseErrorCode.STOPPED_LICENSE);
		// Redundancy state is cleared first so afterwards it reflects only this call.
		this.setRedundancyIP("");
		this.setRedundancyPort("");
		this.setCheckRedundancy(false);
		String sRet = null;

		// Selector and channel are try-with-resources, closed in reverse order even when an
		// exception escapes.
		try (Selector selector = Selector.open()) {
			try (SocketChannel sChannel = LSUtilities.createSocketChannel(hostname, port)) {
				sRet = LSUtilities.sendLicenseServer(selector, sChannel, sEncryptString);
				// Only an "ok" acknowledgement from sendLicenseServer leads to reading the reply;
				// anything else, including null, flags redundancy.
				if ((sRet != null) && ("ok".equals(sRet))) {
					// Use to receive an encrypted string from license server(LS)
					String returnedData = LSUtilities.receiveLicenseInfomation(selector, sChannel);

					LicenseCheckResponse response = processLicenseCheckingResult(returnedData, isCheckAgent);
					if (response != null) {
						responseInfo = getRespone(response, isCheckAgent);
					}

				} else {// Use Redundancy Server
					this.setCheckRedundancy(true);
				}
			}
		} catch (Exception ex) {
			// Any exception, from connecting through getRespone, also flags redundancy and returns
			// the default result instead of throwing.
			this.setCheckRedundancy(true);
			logger.error("[AbstractLicenseService->sendAction]", ex);
		}

		return responseInfo;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#checkLicense()
	 */
	@Override
	public LicenseCheckingResult checkLicense() {

		try {
			String sEncryptData = prepareLicenseRequestMessage(this.checkLicenseAction);
			// false selects the non-agent parsing and task path.
			return processLSAction(hostName, portNumber, sEncryptData, false);
		} catch (Exception ex) {
			logger.error("error in checkLicenseModel function", ex);
			// Only a failure while preparing the message gets here, since processLSAction catches
			// its own errors; callers then receive null instead of a result object.
			return null;

		}
	}

	@Override
	public LicenseCheckingResult switchLicense() {

		try {
			// Same path as checkLicense, but with switchLicenseAction.
			String sEncryptData = prepareLicenseRequestMessage(this.switchLicenseAction);
			return processLSAction(hostName, portNumber, sEncryptData, false);
		} catch (Exception ex) {
			logger.error("error in checkLicenseModel function", ex);
			return null;

		}
	}

	/**
	 * The request carries no instance id field, so this is the same server round-trip as
	 * checkLicense(); the server's answer alone decides.
	 */
	@Override
	public LicenseCheckingResult checkLicense(LicenseInstanceId instanceId) {
		return checkLicense();
	}

	@Override
	public LicenseCheckingResult switchLicense(LicenseInstanceId instanceId) {
		return switchLicense();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#checkAgentLicense()
	 */
	@Override
	public LicenseCheckingResult checkAgentLicense() {
		try {
			String sEncryptData = prepareLicenseRequestMessage(this.checkAgentLicenseAction);
			// true makes reply parsing and task choice follow the agent rules.
			return processLSAction(hostName, portNumber, sEncryptData, true);
		} catch (Exception ex) {
			logger.error("error in checkLicenseModel function", ex);
			return null;

		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#checkModelAgentLicense(java.
	 * lang.String)
	 */
	@Override
	public LicenseCheckingResult checkModelAgentLicense(String deviceInfo) {
		try {
			// deviceInfo goes into the request through prepareModelAgentLicenseMessage, and the
			// reply takes the agent path.
			String sEncryptData = prepareModelAgentLicenseMessage(this.checkModelAgentLicenseAction, deviceInfo);
			return processLSAction(hostName, portNumber, sEncryptData, true);
		} catch (Exception ex) {
			logger.error("error in checkLicenseModel function", ex);
			return null;

		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#removeLicense()
	 */
	@Override
	public void removeLicense() {
		try (Selector selector = Selector.open()) {
			try (SocketChannel sChannel = LSUtilities.createSocketChannel(hostName, portNumber)) {
				// The message is built after the channel opens, so a failure here still closes it;
				// the send result is ignored, nothing is read back, the redundancy fields are
				// untouched and errors are only logged.
				String sEncryptString = prepareLicenseRequestMessage(this.removeLicenseAction);
				LSUtilities.sendLicenseServer(selector, sChannel, sEncryptString);
			}
		} catch (Exception ex) {
			logger.error("[AbstractLicenseService->sendAction]", ex);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.dralevel.ta.common.license.ILicense#removeAgentLicense()
	 */
	@Override
	public void removeAgentLicense() {
		try (Selector selector = Selector.open()) {
			try (SocketChannel sChannel = LSUtilities.createSocketChannel(hostName, portNumber)) {
				// Same fire-and-forget exchange as removeLicense, with removeAgentLicenseAction.
				String sEncryptString = prepareLicenseRequestMessage(this.removeAgentLicenseAction);
				LSUtilities.sendLicenseServer(selector, sChannel, sEncryptString);
			}
		} catch (Exception ex) {
			logger.error("[AbstractLicenseService->sendAction]", ex);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.dralevel.ta.common.license.ILicense#removeModelAgentLicense(java.
	 * lang.String)
	 */
	@Override
	public void removeModelAgentLicense(String deviceInfo) {
		try (Selector selector = Selector.open()) {
			try (SocketChannel sChannel = LSUtilities.createSocketChannel(hostName, portNumber)) {
				// Same fire-and-forget exchange, with deviceInfo added through
				// prepareModelAgentLicenseMessage.
				String sEncryptString = prepareModelAgentLicenseMessage(this.removeModelAgentLicenseAction, deviceInfo);
				LSUtilities.sendLicenseServer(selector, sChannel, sEncryptString);
			}
		} catch (Exception ex) {
			logger.error("[AbstractLicenseService->sendAction]", ex);
		}
	}

	protected final LicenseEditions getEditionInformations(String[] licenseInfor) {
		// Index 0 is not read; 1 is the type, 2 the issued count and 3 the allocated count, and
		// fewer than four fields gives null.
		if (licenseInfor.length < 4) {
			return null;
		}
		// A non-numeric field makes Integer.parseInt throw NumberFormatException, which propagates
		// to the caller.
		int type = Integer.parseInt(licenseInfor[1]);
		int numIssued = Integer.parseInt(licenseInfor[2]);
		int numAllocated = Integer.parseInt(licenseInfor[3]);
		// For example, 10 issued and 4 allocated gives 6 available.
		int numAvailable = numIssued - numAllocated;
		Date expireDate = null;
		// An optional fifth field is an MM/dd/yyyy expire date; if it is absent or unparsable, the
		// edition gets a null date and the parse error is only logged.
		if (licenseInfor.length > 4) {
			SimpleDateFormat format = DateUtils.getDateFormat("MM/dd/yyyy");
			try {
				expireDate = format.parse(licenseInfor[4]);
			} catch (ParseException e) {
				logger.error(e.getMessage());
			}
		}

		return new LicenseEditions(type, expireDate, numIssued, numAllocated, numAvailable);
	}
}
