package com.dralevel.ta.messenger.model;

import com.dralevel.ta.messenger.logging.MessengerLogFactory;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessengerConst;
import com.dralevel.ta.messenger.tcpip.TCPIPClient;
import com.dralevel.ta.messenger.tcpip.TCPIPClientFactory;

/**
 * This class contains TCPIPClient to handle the connection:
 * <ul>
 * <li>Automatic connecting to host address and port.</li>
 * <li>Automatic reconnecting when the connection is lost.</li>
 * <li>Send/receive TA message to/from host address/port.</li>
 * </ul>
 * 
 */
public class TCPIPKeepaliveConnection {

	/** The TCPIPClient instance. */
	private TCPIPClient client;
	/** The address the client connect to. */
	private String address;
	/** The port the client connect to. */
	private int port;
	/** Maximum number of times to reconnect if connection error occurs. */
	private int reconnectTimes = 50;
	/** Whether or not to retry a refused connection:<br>
 			* <i>True:</i> a refused connection is retried.<br>
 			* <i>False:</i> a refused connection is not retried. 
 			*/
	private boolean renewConnection = true;
	/** Whether or not to close the connection when connecting fails. */
	private boolean forceClose = true;

	/**
	 * To create TCPIPKeepaliveConnection instance with params:
	 * <ul>
	 * <li>address: remote host address.</li>
	 * <li>port: port to connect.</li>
	 * <li>reconnectTimes: number of times to reconnect.</li>
	 * </ul>
	 * 
	 * @param address
	 *            remote host address.
	 * @param port
	 *            port to connect.
	 * @param reconnectTimes
	 *            number of times to reconnect.
	 */
	public TCPIPKeepaliveConnection(String address, int port, int reconnectTimes) {
		this.client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
		this.address = address;
		this.port = port;
		this.client.setIpAddress(address);
		this.client.setPort(port);
		this.reconnectTimes = reconnectTimes;
	}

	/**
	 * To create TCPIPKeepaliveConnection instance with params:
	 * <ul>
	 * <li>address: remote host address.</li>
	 * <li>port: port to connect.</li>
	 * </ul>
	 * 
	 * @param address
	 *            remote host address.
	 * @param port
	 *            port to connect.
	 */
	public TCPIPKeepaliveConnection(String address, int port) {
		this.client = TCPIPClientFactory.instance().createTCPIPClientInstance(false);
		this.address = address;
		this.port = port;
		this.client.setIpAddress(address);
		this.client.setPort(port);
	}
	
	/**
	 * To create TCPIPKeepaliveConnection instance with params:
	 * <ul>
	 * <li>address: remote host address.</li>
	 * <li>port: port to connect.</li>
	 * <li>reconnectTimes: number of times to reconnect.</li>
	 * <li>renewConnection: whether or not to retry a refused connection.</li>
	 * </ul>
	 * 
	 * @param address
	 *            remote host address.
	 * @param port
	 *            port to connect.
	 * @param reconnectTimes
	 *            number of times to reconnect.
	 * @param renewConnection
     *            whether or not to retry a refused connection.
	 */
	public TCPIPKeepaliveConnection(String address, int port, int reconnectTimes, 
			boolean renewConnection) {
		this(address, port, reconnectTimes);
		this.renewConnection = renewConnection;
	}

	/**
	 * To create Keepalive TCPIP client connection with ConnectionConfig instance.
	 * 
	 * @param address
	 *            remote host address.
	 * @param port
	 *            port to connect.
	 * @param config
	 *            instance of ConnectionConfig contains a configuration for a
	 *            TCPIP connection.
	 */
	public TCPIPKeepaliveConnection(String address, int port,
			ConnectionConfig config) {
		this(address, port, config.getReconnectTimes(),
				config.isRenewConnection());
		this.forceClose = config.isForceClose();
	}

	/**
	 * @return the client.
	 */
	public TCPIPClient getClient() {
		return client;
	}

	/**
	 * @param client
	 *            the client to set
	 */
	public void setClient(TCPIPClient client) {
		this.client = client;
	}

	/**
	 * @return the remote host address.
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the port.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @param port
	 *            the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * To connect to remote host address.
	 * 
	 * @return True if the TCPIP is running fine, otherwise false.
	 */
	public synchronized boolean connect() {
		// An already open channel is reused without clearing; only a closed one is cleared and
		// reconnected.
		boolean result = this.client.isConnect();
		if (!result) {
			this.client.clear();
			result = this.client.connect(this.address, this.port);
		}
		// Runs even after a successful connect. A retryable problem left on the client starts the
		// reconnect loop, whose result replaces the first one.
		if (this.isRetry(this.client.getError())) {
			result = this.restartConnection();
		}
		return result;
	}

	/**
	 * To check if the TCPIP is running fine.
	 * 
	 * @return True if the TCPIP is running fine, otherwise false.
	 */
	public boolean isConnect() {
		return this.client.isConnect();
	}

	/**
	 * Makes up to reconnectTimes attempts, each closing the client, pausing 500 ms and
	 * reconnecting. It stops at the first success or at an error isRetry rejects. With 50 attempts
	 * the pauses alone add up to about 25 s. Returns false when reconnectTimes is 0 or less.
	 */
	private boolean restartConnection() {
		boolean isSuccess = false;
		for (int i = 0; i < this.reconnectTimes; i++) {
			this.close();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// Nothing
			}
			// Clears earlier problems so the isRetry check below judges only this attempt.
			this.client.getError().reset();
			isSuccess = this.client.connect(this.address, this.port);
			if (isSuccess || !this.isRetry(this.client.getError())) {
				break;
			}
		}
		return isSuccess;
	}

	/**
	 * To send message to remote host address within the TCPIP protocol,
	 * It will re-create connection when TCPIP connection is lost automatically.
	 * 
	 * @param message
	 *            TA message to send.
	 * @return true if the message is sent successfully.
	 */
	public synchronized boolean send(TAMessage message) {
		boolean isSendSuccess = false;
		// The client may add "okfail"/"result" arguments to a failed message, so the retry sends
		// an untouched clone instead.
		TAMessage cloneMsg = message.clone();
		isSendSuccess = this.client.send(message);
		if (this.isRetry(this.client.getError())) {
			try {
				if (this.restartConnection()) {
					isSendSuccess = this.client.send(cloneMsg);
				}
			} catch (Exception ex) {
				MessengerLogFactory.instance().getLog().error("<TCPIPKeepaliveConnection.send()> caused by: ", ex);
			}
		}
		return isSendSuccess;
	}

	/**
	 * To send message to remote host address within the specified TCPIP protocol 
	 * and then wait for the response from the host address,
	 * It will restart connection when TCPIP connection is lost automatically.
	 *
     * @param message
     *            message to send.
     * @param problems
     *            stored the occurred problems.
	 * 
	 * @return The response from target machine.
	 */
	public synchronized TAMessage sendAndWait(TAMessage message,
			Problems problems) {
		// The clone is taken before sending for the same reason as in send(). On retry it replaces
		// the message that is returned.
		TAMessage cloneMsg = message.clone();
		this.client.sendAndWait(message, problems);
		// Decided from the caller's problems, not from the client's own error list.
		if (this.isRetry(problems)) {
			try {
				if (this.restartConnection()) {
					// Dropped so that only the retried exchange's problems reach the caller.
					problems.reset();
					message = cloneMsg;
					this.client.sendAndWait(message, problems);
				} else {
					// Here the restart failed, so the original message, already sent once, carries
					// the failure.
					message.addArgument("okfail", "fail");
					message.addArgument("result",
							String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE, this.address, this.port));
				}
			} catch (Exception ex) {
				MessengerLogFactory.instance().getLog().error("<TCPIPKeepaliveConnection.sendAndWait()> caused by: ", ex);
			}
		}
		return message;
	}

	/**
	 * To check whether the specified problem requires for the retry.
	 * 
	 * @param problems The Problems contained the problem.
	 * @return true if the problem requires for the retry, otherwise false.
	 */
	public boolean isRetry(Problems problems) {
		// With no problem recorded there is no retry. A timeout is never retried, and a refusal
		// only when renewConnection is set; every other problem is retried. Matching ignores case,
		// so "Connection refused: connect" with renewConnection false gives false.
		String problemMsg = problems.getLastProblem();
		if (problemMsg == null) {
			return false;
		}
		problemMsg = problemMsg.toLowerCase();
		if (problemMsg.contains("connection timed out")) {
			return false;
		} else if (!this.renewConnection
				&& problemMsg.contains("connection refused")) {
			return false;
		}
		return true;
	}

	/**
	 * To check whether the problem occurred is network error.
	 * 
	 * @return true if the problem occurred is network error, otherwise false.
	 */
	public boolean isNetworkError() {
		// A missing Problems or a null last problem counts as no network error. A timeout or a
		// refusal, in any case, counts as one.
		String problemMsg = "";
		Problems pros = this.client.getError();
		if (pros != null) {
			problemMsg = pros.getLastProblem();
		}
		if (problemMsg != null
				&& (problemMsg.toLowerCase().contains(
								"connection timed out") 
						|| problemMsg.toLowerCase().contains(
						"connection refused"))) {
			return true;
		}
		return false;
	}

	/**
	 * To send message to remote host address within the TCPIP protocol and then wait for the response
	 * from the host address, it will check the TCPIP connection first.
	 * 
	 * If connecting fails, the message is marked as failed and the connection is closed
	 * when forceClose is set.
	 * 
	 * @param message
     *            message to send.
     * @param problems
     *            stored the occurred problems.
     *            
	 * @return The response from the target machine.
	 */
	public synchronized TAMessage sendAndWaitWithConnectionChecking(
			TAMessage message, Problems problems) {
		// connect() may itself have run the reconnect loop, and sendAndWait can run it once more
		// if the exchange fails.
		if (this.connect()) {
			// Double-check the TCP connection.
			message = this.sendAndWait(message, problems);
		} else {
			message.addArgument("okfail", "fail");
			message.addArgument("result",
					String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE, this.address, this.port));
			// Closing happens only when connecting failed; a failed exchange leaves the connection
			// open.
			if (this.forceClose) {
				this.close();
			}
		}
		return message;
	}

	/**
	 * To send message to remote host address within the TCPIP protocol,
	 * it will check the TCPIP connection first. 
	 * 
	 * If connecting fails, the message is marked as failed and the connection is closed
	 * when forceClose is set.
	 * 
	 * @param message
     *            message to send.
	 * @return true if the message is sent successfully.
	 */
	public synchronized boolean sendWithConnectionChecking(TAMessage message) {
		boolean result = false;
		if (this.connect()) {
			// Double-check the TCP connection.
			result = this.send(message);
		} else {
			message.addArgument("okfail", "fail");
			message.addArgument("result",
					String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE, this.address, this.port));
			if (this.forceClose) {
				this.close();
			}
		}
		
		return result;
	}

	/**
	 * To close connection and clean.
	 */
	public void close() {
		// Close comes first, then the client's problems and pending receive are cleared. Closed
		// connections stay in the cache, and the next connect() reopens them.
		this.client.close(); // To release resources
		this.client.clear(); // This function executed without lock.
	}
}
