package com.dralevel.ta.messenger.model;

/**
 * This will:
 * <ul>
 * <li>Manage keepalive connection.</li>
 * <li>Provide a connection to the caller.</li>
 * <li>Restart connection automatically.</li>
 * </ul>
 * This class is a singleton.
 * 
 */
public class KeepaliveConnectionManager {

	/** Contains keepalive connection cache. */
	private TCPIPKeepaliveConnectionCache cache = null;
	
	/** Indicates the keepalive connection configuration. */
	private ConnectionConfig config = null;

	/** Lazily holds the singleton instance. */
	private static class KeepaliveConnectionManagerHolder {
		/**
		 * Created on the first getInstance() call. JVM class initialisation makes this creation
		 * thread-safe without explicit locking.
		 */
		private static final KeepaliveConnectionManager INSTANCE = new KeepaliveConnectionManager();
	}
	
	/**
	 * Make this constructor is private cannot be instantiated.
	 */
	private KeepaliveConnectionManager() {
		// The cache's reconnect count of 50 applies only to its getConnection overloads without a
		// config. This manager always passes its config, so the config's reconnectTimes is the one
		// used.
		this.cache = new TCPIPKeepaliveConnectionCache(50);
		this.config = new ConnectionConfig();
	}

	/**
	 * @return An instance of KeepaliveConnectionManager.
	 */
	public static KeepaliveConnectionManager getInstance() {
		return KeepaliveConnectionManagerHolder.INSTANCE;
	}

	/**
	 * To get the TCPIP keepalive connection to hostAddress:port.
	 * 
	 * @param hostAddress
	 *            host address
	 * @param port
	 *            port.
	 * 
	 * @return The keepalive connection.
	 */
	public TCPIPKeepaliveConnection getConnection(String hostAddress,
			int port) {
		// A cached connection keeps the settings it was built with. A later setConfig affects only
		// connections created after it for a new host:port.
		return this.cache.getConnection(hostAddress, port, this.config);
	}

	/**
	 * To remove the keepalive connection.
	 * 
	 * @param hostAddress
	 *            host address.
	 * @param port
	 *            port.
	 */
	public void removeConnection(String hostAddress, int port) {
		this.cache.remove(hostAddress, port);
	}

	/**
	 * To set the configuration for the keepalive connection.
	 * 
	 * @param config
	 *            The value to be set.
	 */
	public void setConfig(ConnectionConfig config) {
		// Must not be null: the next new connection reads its reconnect count from it.
		this.config = config;
	}

	/**
	 * Clean up the connection that is network connect error.
	 */
	public void closeNetworkErrorConnections() {
		this.cache.closeNetworkErrorConnections();
	}
}
