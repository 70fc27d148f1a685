package com.dralevel.ta.messenger.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The cache that contains TCPIP keepalive connections.
 * 
 */
public class TCPIPKeepaliveConnectionCache {

	/** Contains TCPIPKeepaliveConnection. */
	private Map<String, TCPIPKeepaliveConnection> connections;
	
	/** Maximum number of times to reconnect if connection error occurs. */ 
	private int reconnectTimes = 50;

	/**
	 * To create instance of TCPIPKeepaliveConnectionCache with maximum number
	 * of times to reconnect.
	 * 
	 * @param reconnectTimes
	 *            maximum number of times to reconnect if connection error
	 *            occurs.
	 */
	public TCPIPKeepaliveConnectionCache(int reconnectTimes) {
		// A plain HashMap. Every access goes through synchronized methods or the private
		// disconnect(), which only clear() calls.
		this.connections = new HashMap<String, TCPIPKeepaliveConnection>();
		this.reconnectTimes = reconnectTimes;
	}
	
	/**
	 * To get the TCPIPKeepaliveConnection instance with the specified host address and port.
	 * 
	 * @param hostAddress the host address is associated with the port.
	 * @param port the port is associated with the host address.
	 * 
	 * @return The TCPIPKeepaliveConnection instance.
	 */
	public synchronized TCPIPKeepaliveConnection getConnection(
			String hostAddress, int port) {
		// Like the other overloads, an already cached connection is returned as it is. The
		// settings of whichever caller created it stay in effect.
		return this.getConnection(hostAddress, port, false);
	}

	/**
	 * To get the TCPIPKeepaliveConnection instance with the specified host address and port.
	 * 
	 * @param hostAddress the host address is associated with the port.
	 * @param port the port is associated with the host address.
	 * @param renewConnection whether or not to retry a refused connection:
	 *            <i>True:</i> a refused connection is retried.
	 *            <i>False:</i> a refused connection is not retried.
	 * @return The TCPIPKeepaliveConnection instance.
	 */
	public synchronized TCPIPKeepaliveConnection getConnection(
			String hostAddress, int port, boolean renewConnection) {
		// Get connection identifier
		String key = this.generateConnectionKey(hostAddress, port);

		// if it is existed, then reuse it
		if (this.connections.containsKey(key)) {
			// The check and the put happen under the same lock, so one host:port never gets two
			// connections.
			return this.connections.get(key);
		} else {
			// Create new connection
			TCPIPKeepaliveConnection connection = new TCPIPKeepaliveConnection(
					hostAddress, port, this.reconnectTimes, renewConnection);
			// add it to the cache
			this.connections.put(key, connection);
			return connection;
		}
	}
	
	/**
	 * To get the TCPIPKeepaliveConnection instance with the specified host address and port.
	 *             
	 * @param hostAddress the host address is associated with the port.
	 * @param port the port is associated with the host address.
	 * @param config contents configuration for a TCPIP connection.
	 * @return The TCPIPKeepaliveConnection instance.
	 */
	public synchronized TCPIPKeepaliveConnection getConnection(
			String hostAddress, int port, ConnectionConfig config) {
		// Get connection identifier
		String key = this.generateConnectionKey(hostAddress, port);

		// if it is existed, then reuse it
		if (this.connections.containsKey(key)) {
			return this.connections.get(key);
		} else {
			// Create new connection
			TCPIPKeepaliveConnection connection = new TCPIPKeepaliveConnection(
					hostAddress, port, config);
			// add it to the cache
			this.connections.put(key, connection);
			return connection;
		}
	}

	/**
	 * To clear/disconnect all connections in the cache.
	 */
	public synchronized void clear() {
		if (this.connections != null) {
			// Every connection is closed before the map is emptied, so none is dropped while still
			// open.
			this.disconnect();
			this.connections.clear();
		}
	}

	/**
	 * To close all connections in the cache.
	 */
	private void disconnect() {
		TCPIPKeepaliveConnection keepaliveConnection;
		for (Map.Entry<String, TCPIPKeepaliveConnection> entry : this.connections
				.entrySet()) {
			keepaliveConnection = entry.getValue();
			keepaliveConnection.close();
		}
	}

	/**
	 * To remove the connection with specified key from hostAddress:port.
	 * 
	 * @param hostAddress the host address is associated with the port.
	 * @param port the port is associated with the host address.
	 */
	public synchronized void remove(String hostAddress, int port) {
		String key = this.generateConnectionKey(hostAddress, port);
		if (this.connections.containsKey(key)) {
			TCPIPKeepaliveConnection connection = this.connections.get(key);
			// Closed before removal, so removing never leaves an open connection outside the
			// cache.
			connection.close();
			this.connections.remove(key);
		}
	}

	/**
	 * To close all connections that have the network error.
	 */
	public synchronized void closeNetworkErrorConnections() {
		TCPIPKeepaliveConnection keepaliveConnection;
		for (Map.Entry<String, TCPIPKeepaliveConnection> entry : this.connections
				.entrySet()) {
			keepaliveConnection = entry.getValue();
			// The connection is closed but stays cached; the next getConnection returns it and
			// connect() reopens it.
			if (keepaliveConnection.isNetworkError()) {
				keepaliveConnection.close();
			}
		}
	}

	/**
	 * To generate the connection key.
	 * 
	 * @param hostAddress the host address is associated with the port.
	 * @param port the port is associated with the host address.
	 * 
	 * @return The connection key.
	 */
	private String generateConnectionKey(String hostAddress, int port) {
		return String.format("%s:%s", hostAddress, port);
	}
}
