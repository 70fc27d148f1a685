/*
 * Links a subscriber project to a supplier project identified by host, port, server id, server
 * name, project id and name. asString writes these fields as one colon-separated entry, and parse
 * reads an entry back. connect finds the supplier project through ServerManager, checks its
 * server, then builds and connects the supplier's own SubscriptionList. Any project that cannot be
 * reached is written into the caller's missing text. isRelative comes from the stored entry or
 * from comparing the supplier's and subscriber's hosts, and it lets connect retry on the
 * subscriber's host.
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

    Project subscriber;
    String supplierHost;
    int supplierPort;
    String supplierServerId;
    String supplierServerName;
    String supplierId;
    String supplierName;
    Project supplier;
    SubscriptionList supplierSubscriptions;

    public String getSupplierHost() {
        return supplierHost;
    }

    /**
     * Set by parse from the seventh field and recomputed by isSameServer whenever asString runs.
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

    public void setSupplierSubscriptions(SubscriptionList supplierSubscriptions) {
        this.supplierSubscriptions = supplierSubscriptions;
    }

    public Subscription(Project subscriber, Project supplier) {
        this.subscriber = subscriber;
        this.supplier = supplier;
        supplierHost = supplier.getServer().getHostName();
        // The host localhost is replaced by the local address, the same form asString writes.
        if ("localhost".equalsIgnoreCase(supplier.getServer().getHostName())) {
            supplierHost = TAInetAddress.getLocalHostAddress();
        }
        supplierPort = supplier.getServer().getPort();
        supplierServerId = supplier.getServer().getServerId();
        supplierServerName = supplier.getServer().getName();
        supplierId = supplier.getId();
        supplierName = supplier.getName();
    }

    public Subscription(Project subscriber) {
        this.subscriber = subscriber;
    }

    public void parse(String entry) {

        String[] items = entry.split(":");
        if (items.length < 6) {
            return;
        }

        supplierHost = items[0];
        supplierPort = Integer.parseInt(items[1]);
        supplierServerId = items[2];
        supplierServerName = items[3];
        supplierId = items[4];

        if (items.length > 6) {
            isRelative = "true".equalsIgnoreCase(items[6]);
        } else {
            isRelative = false;
        }

        // The base name of a locally found project takes priority over the stored name.
        supplier = ServerManager.getInstance().findProject(supplierServerId, supplierId);
        if (supplier != null) {
            supplierName = supplier.getBaseName();
        } else {
            supplierName = items[5];
        }

    }

    /**
     * Returns true only when the supplier is found, its server passes the check and its own
     * subscriptions all connect. Every failure appends a line to missing and returns false.
     */
    public boolean connect(StringBuilder missing, List<Project> subcribers) {
        supplier = ServerManager.getInstance().findProject(supplierHost, supplierServerId, supplierId);
        // A relative entry that is not found on its stored host is looked up again on the
        // subscriber's host.
        if (supplier == null && isRelative && subscriber != null) {
            supplier = ServerManager.getInstance().findProject(subscriber.getServer().getHostName(), supplierServerId, supplierId);
        }
        if (supplier == null) {
            missing.append(supplierName + " (" + supplierServerName + ")\n");
            return false;
        }
        Server server = supplier.getServer();
        // Passes when the server is null, in offline repository mode, or reports a working
        // connection.
        if (server == null || server.getEs().isOfflineRepositoryMode() || server.checkConnection()) {
            // A supplier that matches a project already in subcribers by id, server id and host
            // address is reported as missing and not connected again.
            for (Project project : subcribers) {
                if (project.getId().equals(supplier.getId())
                        && project.getServer().getId().equals(supplier.getServer().getId()) && TAInetAddress.compareHostName(project.getServer().getHostAddress(), supplier.getServer().getHostAddress())) {
                    missing.append(supplierName + " (" + supplierServerName + ")\n");
                    return false;
                }
            }
            supplierSubscriptions = new SubscriptionList(supplier, subcribers);
            if (!supplierSubscriptions.connect()) {
                // The nested list's missing text is wrapped between >> and << lines under the
                // supplier's name.
                missing.append(">>\n");
                missing.append("unreachable supplier projects for '" + supplierName + "':\n");
                missing.append(supplierSubscriptions.getMissing());
                missing.append("<<\n");
                return false;
            }

            return true;
        }
        missing.append(supplierName + " (" + supplierServerName + ")\n");
        return false;
    }

    /**
     * The host matches when either the localhost-mapped name or the raw host name equals
     * supplierHost. The project id and server name must match too.
     */
    public boolean matchesSupplier(Project project) {
        String host = project.getServer().getHostName();
        if ("localhost".equalsIgnoreCase(host)) {
            host = TAInetAddress.getLocalHostAddress();
        }
        return project.getId().equals(supplierId)
                && (host.equals(supplierHost) || project.getServer().getHostName().equals(supplierHost))
                && project.getServer().getName().equals(supplierServerName);
    }

    public boolean matchesSupplier(String serverName, String projectName) {
        return serverName.equals(supplierServerName)
                && projectName.equals(supplierName);
    }

    /**
     * Writes seven fields, the last being isSameServer's result. As side effects, it rewrites a
     * localhost supplierHost into the local address and updates isRelative.
     */
    public String asString() {
        StringBuilder result = new StringBuilder();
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
        if (isSameServer() == true) {
            result.append("true");
        } else {
            result.append("false");
        }
        logger.info(result.toString());
        return result.toString();
    }

    /**
     * True when the supplier host matches the subscriber server's address by name, or resolves to
     * the same IP as its server address, host name or host address. A null subscriber gives false.
     */
    private boolean isSameServer() {
        if (subscriber != null) {
            if (TAInetAddress.compareHostName(supplierHost, subscriber.getServer().getServerAddress())
                    || TAInetAddress.getRealIPAddress(supplierHost).equalsIgnoreCase(TAInetAddress.getRealIPAddress(subscriber.getServer().getServerAddress()))
                    || TAInetAddress.getRealIPAddress(supplierHost).equalsIgnoreCase(TAInetAddress.getRealIPAddress(subscriber.getServer().getHostName()))
                    || TAInetAddress.getRealIPAddress(supplierHost).equalsIgnoreCase(TAInetAddress.getRealIPAddress(subscriber.getServer().getHostAddress()))) {
                isRelative = true;
            } else {
                isRelative = false;
                logger.info("Utilities.compareHostName(" + supplierHost + "," + subscriber.getServer().getServerAddress() + ") is false");
            }
        } else {
            isRelative = false;
            logger.info("Subscriber is null");
        }

        return isRelative;
    }

    public Project getSubscriber() {
        return subscriber;
    }

    public Project getSupplier() {
        return supplier;
    }

    public String getSupplierServerName() {
        return supplierServerName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public boolean isRelative() {
        return isRelative;
    }
}
