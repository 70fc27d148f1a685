package com.dralevel.ta.messenger.model;

import com.dralevel.ta.messenger.metadata.TAMGRM;

/**
 * Holds the keepalive connection configuration.
 * 
 */
public class ConnectionConfig {

	/** Indicates whether or not to close the connection when connecting fails. */
	private boolean forceClose = true;

	/** Maximum number of times to reconnect if connection error occurs (the "connect retries" setting). */
	private int reconnectTimes = TAMGRM.connectRetries;
	
	/** True: the connection is retried even when it is refused.
	  * False: a refused connection is not retried. */
	private boolean renewConnection = false;

	/**
	 * Defaults are forceClose true, reconnectTimes TAMGRM.connectRetries (50) and renewConnection false. A
	 * TCPIPKeepaliveConnection built without a config instead defaults renewConnection to true.
	 */
	public ConnectionConfig() {
		// Nothing
	}

	/**
	 * @param forceClose
	 *            whether or not to close the connection when connecting fails
	 * @param reconnectTimes
	 *            maximum number of times to reconnect
	 * @param renewConnection
	 *            whether or not to retry a refused connection
	 */
	public ConnectionConfig(boolean forceClose, int reconnectTimes, boolean renewConnection) {
		super();
		this.forceClose = forceClose;
		// Used as the loop bound of the keepalive reconnect loop. Zero or a negative value means a
		// lost connection gets no reconnect attempt at all.
		this.reconnectTimes = reconnectTimes;
		this.renewConnection = renewConnection;
	}

	/**
	 * @return the forceClose
	 */
	public boolean isForceClose() {
		return forceClose;
	}

	/**
	 * @param forceClose
	 *            the forceClose to set
	 */
	public void setForceClose(boolean forceClose) {
		this.forceClose = forceClose;
	}

	/**
	 * @return the reconnectTimes
	 */
	public int getReconnectTimes() {
		return reconnectTimes;
	}

	/**
	 * @param reconnectTimes
	 *            the reconnectTimes to set
	 */
	public void setReconnectTimes(int reconnectTimes) {
		this.reconnectTimes = reconnectTimes;
	}

	/**
	 * @return the renewConnection
	 */
	public boolean isRenewConnection() {
		return renewConnection;
	}

	/**
	 * @param renewConnection the renewConnection to set
	 */
	public void setRenewConnection(boolean renewConnection) {
		this.renewConnection = renewConnection;
	}
}
