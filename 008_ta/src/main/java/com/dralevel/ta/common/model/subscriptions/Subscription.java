/*
 * Stores one supplier project that a subscriber project depends on, as host, port, server id and
 * name, project id and name, plus a relative flag. It is filled either from a live supplier
 * Project or by parse from a colon-separated entry, and asString writes the same seven-field form
 * back, so the two round-trip. connect resolves the supplier through ServerManager, checks that
 * its server is reachable and that it is not already in the chain of subscribers, then builds a
 * nested SubscriptionList for the supplier's own suppliers. Every failure appends a "name
 * (server)" line to the shared missing buffer.
 */
package com.dralevel.ta.common.model.subscriptions;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.List;

public class Subscription {
	static final Logger logger = LoggerUtils.getLogger(Subscription.class);
	/**
	 * Project that owns this subscription; null makes isSameServer report false and stops connect
	 * from retrying on the subscriber's host.
	 */
	Project subscriber;
	String supplierHost;
	int supplierPort;
	String supplierServerId;
	String supplierServerName;
	String supplierId;
	String supplierName;
	/**
	 * Resolved supplier project; null until the constructor, parse or connect finds it, and reset
	 * by each connect.
	 */
	Project supplier;
	/**
	 * Subscriptions of the supplier itself, built by connect, so suppliers form a tree below this
	 * entry.
	 */
	SubscriptionList supplierSubscriptions;

	/**
	 * 
	 * @return the supplierHost
	 */
	public String getSupplierHost() {
		return supplierHost;
	}

	/**
	 * Set by parse from the optional seventh field and recomputed by every asString call through
	 * isSameServer.
	 */
	boolean isRelative = false;

	public String getSupplierServerId() {
		return supplierServerId;
	}

	public String getSupplierID() {
		return supplierId;
	}

	public SubscriptionList getSupplierSubscriptions() {
		return supplierSubscriptions;
	}

	/**
	 * @param supplierSubscriptions
	 *            the supplierSubscriptions to set
	 */
	public void setSupplierSubscriptions(SubscriptionList supplierSubscriptions) {
		this.supplierSubscriptions = supplierSubscriptions;
	}

	public Subscription(Project subscriber, Project supplier) {
		this.subscriber = subscriber;
		this.supplier = supplier;
		this.supplierHost = supplier.getServer().getHostName();
		// A literal "localhost" is replaced by the local host address, so the stored host still
		// matches from other machines.
		if ("localhost".equalsIgnoreCase(supplier.getServer().getHostName())) {
			this.supplierHost = TAInetAddress.getLocalHostAddress();
		}
		this.supplierPort = supplier.getServer().getPort();
		this.supplierServerId = supplier.getServer().getServerId();
		this.supplierServerName = supplier.getServer().getName();
		this.supplierId = supplier.getId();
		this.supplierName = supplier.getName();
	}

	public Subscription(Project subscriber) {
		this.subscriber = subscriber;
	}

	/**
	 * @param entry
	 *            in internal form "host:port:serverId:serverName:projectId:projectName[:relative]"
	 */
	public void parse(String entry) {
		String[] items = entry.split(":");
		// Too-short entries leave every field as it was; a non-numeric port makes Integer.parseInt
		// throw NumberFormatException.
		if (items.length < 6) {
			return; // invalid entry
		}
		supplierHost = items[0];
		supplierPort = Integer.parseInt(items[1]);
		supplierServerId = items[2];
		supplierServerName = items[3];
		supplierId = items[4];
		// Example: "hostA:8080:s1:Main:p7:Orders:true" gives port 8080, id p7 and isRelative true;
		// with only six fields isRelative is false.
		if (items.length > 6) {
			this.isRelative = "true".equalsIgnoreCase(items[6]) ? true : false;
		} else {
			this.isRelative = false;
		}
		supplier = ServerManager.getInstance().findProject(supplierServerId, supplierId);
		// A found supplier supplies its current base name; otherwise the stored name is kept for
		// use in messages.
		if (supplier != null) {
			supplierName = supplier.getBaseName();
		} else {
			supplierName = items[5]; // entry is outdated, remember the previous
			// name
		}
	}

	/**
	 * @param missing
	 *            collects the suppliers that cannot be reached
	 * @param subcribers
	 *            the projects already in the subscription chain
	 * @return true if the supplier and its own suppliers can be connected
	 */
	public boolean connect(StringBuilder missing, List<Project> subcribers) {
		supplier = ServerManager.getInstance().findProject(supplierHost, supplierServerId, supplierId);
		// A relative subscription is retried on the subscriber's own host, so a supplier on the
		// same machine is found under either host name.
		if (supplier == null && isRelative && subscriber != null) {
			supplier = ServerManager.getInstance().findProject(subscriber.getServer().getHostName(), supplierServerId,
					supplierId);
		}

		if (supplier == null) {
			missing.append(supplierName + " (" + supplierServerName + ")" + "\n");
			return false;
		}

		Server server = supplier.getServer();
		if (server != null && !server.checkConnection()) {
			missing.append(supplierName + " (" + supplierServerName + ")" + "\n");
			return false;
		}

		server.getEs().getDBServices().disconnect();
		// Check cyclic dependancies
		for (Project project : subcribers) {
			if (project.getId().equals(supplier.getId())
					&& project.getServer().getId().equals(supplier.getServer().getId())&& TAInetAddress.compareHostName(project.getServer().getHostAddress(),supplier.getServer().getHostAddress())) {
				missing.append(supplierName + " (" + supplierServerName + ")" + "\n");
				return false;
			}
		}

		// The nested list receives a copy of the chain, so the recursion detects cycles at any
		// depth; its failures are wrapped between ">>" and "<<".
		supplierSubscriptions = new SubscriptionList(supplier, subcribers);
		if (!supplierSubscriptions.connect()) {
			missing.append(">>" + "\n");
			missing.append("unreachable supplier projects for '" + supplierName + "':" + "\n");
			missing.append(supplierSubscriptions.getMissing());
			missing.append("<<" + "\n");
			return false;
		}

		return true;
	}

	public boolean matchesSupplier(Project project) {
		String host = project.getServer().getHostName();
		if ("localhost".equalsIgnoreCase(host)) {
			host = TAInetAddress.getLocalHostAddress();
		}
		// Matches on project id, server name and host, where the host may be the raw host name or
		// its localhost-resolved address.
		return project.getId().equals(supplierId)
				&& (host.equals(supplierHost) || project.getServer().getHostName().equals(supplierHost))
				&& project.getServer().getName().equals(supplierServerName);
	}

	public boolean matchesSupplier(String serverName, String projectName) {
		// Compares names only, so two projects with the same name on same-named servers both
		// match.
		return serverName.equals(supplierServerName) && projectName.equals(supplierName);
	}

	/**
	 * @return string in internal form "host:port:serverId:serverName:projectId:projectName:relative"
	 */
	public String asString() {
		StringBuilder result = new StringBuilder();
		// Rewrites the field itself, not only the output, so later matches use the resolved
		// address.
		if ("localhost".equalsIgnoreCase(supplierHost)) {
			supplierHost = TAInetAddress.getLocalHostAddress();
		}
		result.append(supplierHost);
		result.append(":");
		result.append(supplierPort);
		result.append(":");
		result.append(supplierServerId);
		result.append(":");
		result.append(supplierServerName);
		result.append(":");
		result.append(supplierId);
		result.append(":");
		result.append(supplierName);
		result.append(":");
		if (this.isSameServer()) {
			result.append("true");
		} else {
			result.append("false");
		}
		logger.info(result.toString());
		return result.toString();
	}

	private boolean isSameServer() {
		if (subscriber != null) {
			// Relative means the supplier host equals the subscriber's server address by name, or
			// resolves to the same IP as the subscriber's server address, host name or host
			// address.
			if (!(TAInetAddress.compareHostName(supplierHost, subscriber.getServer().getServerAddress()))
					&& !(TAInetAddress.getRealIPAddress(supplierHost)
							.equalsIgnoreCase(TAInetAddress.getRealIPAddress(subscriber.getServer().getServerAddress())))
					&& !(TAInetAddress.getRealIPAddress(supplierHost)
							.equalsIgnoreCase(TAInetAddress.getRealIPAddress(subscriber.getServer().getHostName())))
					&& !(TAInetAddress.getRealIPAddress(supplierHost)
							.equalsIgnoreCase(TAInetAddress.getRealIPAddress(subscriber.getServer().getHostAddress())))) {

				this.isRelative = false;
				logger.info("Utilities.compareHostName(" + supplierHost + "," + subscriber.getServer().getServerAddress() + ") is false");
			} else {
				this.isRelative = true;
			}
		} else {
			this.isRelative = false;
			logger.info("Subscriber is null");
		}

		return this.isRelative;
	}

	public Project getSubscriber() {
		return subscriber;
	}

	public Project getSupplier() {
		return supplier;
	}

	/**
	 * @return the supplierServerName
	 */
	public String getSupplierServerName() {
		return supplierServerName;
	}

	/**
	 * @return the supplierName
	 */
	public String getSupplierName() {
		return supplierName;
	}

	/**
	 * @return the isRelative
	 */
	public boolean isRelative() {
		return isRelative;
	}

}
