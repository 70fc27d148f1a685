/*
 * Keeps the subscriptions of one subscriber project, read from that project's subscription setting
 * as ';'-separated entries and written back by store. connect walks each subscription recursively
 * while carrying the chain of subscriber projects, and collects every unreachable or cyclic
 * supplier as text in missing. addSupplier and addSubscription extend the list, and between
 * startUpdate and finishUpdate each kept or added subscription is also recorded in delta, which
 * then replaces the list.
 */
package com.dralevel.ta.common.model.subscriptions;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionList {

	/**
	 * Null stands for no subscriptions; every method checks for it instead of using an empty list.
	 */
	List<Subscription> subscriptions;
	Project subscriber;

	/**
	 * Never cleared, so text from one connect call still counts in later hasMissing and connect
	 * results.
	 */
	StringBuilder missing;
	/**
	 * Non-null only between startUpdate and finishUpdate.
	 */
	List<Subscription> delta;
	/**
	 * Projects already visited on the current path, used by Subscription.connect to spot cycles.
	 */
	List<Project> subcribers;

	public SubscriptionList(Project subscriber) {
		missing = new StringBuilder();
		this.subscriber = subscriber;
		parse(subscriber.getSetting(subscriber.getTypes().sSubscription));
		subcribers = new ArrayList<Project>();
	}

	/**
	 * @param existedSubcriber
	 *            the projects already in the subscription chain
	 */
	public SubscriptionList(Project subscriber, List<Project> existedSubcriber) {
		missing = new StringBuilder();
		this.subscriber = subscriber;
		// Copies the caller's chain, so additions made here never reach the caller's list.
		this.subcribers = new ArrayList<Project>();
		subcribers.addAll(existedSubcriber);
		parse(subscriber.getSetting(subscriber.getTypes().sSubscription));
	}

	/**
	 * @param subscriptions
	 *            the subscriptions to set
	 */
	public void setSubscriptions(List<Subscription> subscriptions) {
		this.subscriptions = subscriptions;
	}

	/**
	 * build subscriptions-list from setting
	 *
	 * @param setting
	 *            entries in the internal form of {@link Subscription}, separated by ';'
	 */
	private void parse(String setting) {
		subscriptions = null;
		// Blank, "0" and "null" settings all mean no subscriptions; empty entries such as the
		// middle of "a;;b" are skipped.
		if (setting == null || setting.trim().isEmpty() || "0".equals(setting)
				|| setting.equals("null")) {
			subscriptions = null;
			return;
		}

		String[] entries = setting.split(";");
		for (int i = 0; i < entries.length; i++) {
			if (!entries[i].trim().isEmpty()) {
				Subscription subscription = new Subscription(subscriber);
				subscription.parse(entries[i]);

				if (subscriptions == null) {
					subscriptions = new ArrayList<Subscription>();
				}

				subscriptions.add(subscription);
			}
		}
	}

	/**
	 * check if all subscriptions can be connected
	 */
	public boolean connect() {

		if (subscriptions == null) {
			return true;
		}

		for (Subscription subscription : subscriptions) {
			// The subscriber enters the chain before its supplier is connected, so a supplier that
			// leads back to it is reported.
			subcribers.add(subscription.getSubscriber());
			subscription.connect(missing, subcribers);
		}
		subcribers.clear();
		subcribers = null;
		// The individual results are ignored; success is decided only by whether missing is still
		// empty.
		return missing.length() == 0;
	}

	/**
	 * @return the subscriptions in internal form, separated by ';'
	 */
	private String asString() {
		if(subscriptions == null){
			// With no subscriptions store assigns a null setting value.
			return null;
		}
		StringBuilder result = new StringBuilder();
		for (Subscription subscription : subscriptions) {
			if (result.length() != 0) {
				result.append(';');
			}
			result.append(subscription.asString());
		}
		return result.toString();
	}

	/**
	 * store the subscriptions as a setting of 'subscriber' into db
	 */
	public void store() {
		String value = asString();
		// The setting must be assigned before saveToDB, so the new value is persisted.
		subscriber.assignSetting(subscriber.getTypes().sSubscription, value, true);
		subscriber.saveToDB();
	}

	public boolean isSupplier(Project project) {
		if (subscriptions == null) {
			return false;
		}
		for (Subscription subscription : subscriptions) {
			if (subscription.matchesSupplier(project)) {
				return true;
			}
		}
		return false;
	}

	public Subscription findSubscription(Project project) {
		if (subscriptions == null) {
			return null;
		}
		for (Subscription subscription : subscriptions) {
			if (subscription.matchesSupplier(project)) {
				return subscription;
			}
		}
		return null;
	}

	public List<Project> createSuppliersList() {
		if (subscriptions == null) {
			return null;
		}
		List<Project> result = new ArrayList<Project>(subscriptions.size());
		for (Subscription subscription : subscriptions) {
			if (subscription.getSupplier() != null) {
				result.add(subscription.getSupplier());
			}
		}
		return result;
	}

	public boolean hasMissing() {
		return (missing != null) && (missing.length() != 0);
	}

	public String missingMessage() {
		if (missing == null || missing.length() == 0) {
			return null;
		}

		// Each comma-separated piece is trimmed and put on its own line between the two resource
		// messages.
		String[] missingSuppliers = missing.toString().split(",");
		String message = Resource.getString("MSG_SUPPLIER_CANNOT_BE_REACHED");
		for (String s : missingSuppliers) {
			message = message + "  " + s.trim() + "\n";
		}
		message += Resource.getString("MSG_CONNECT_REPOSITORY_CONTAIN_SUPPLIER");
		return message;
	}

	public String getMissing() {
		return missing.toString();
	}

	public List<Subscription> getSubscriptions() {
		return subscriptions;
	}

	public void startUpdate() {
		delta = new ArrayList<Subscription>();
	}

	public void finishUpdate() {
		// Subscriptions not recorded during the update are dropped; called without startUpdate,
		// the list becomes null.
		subscriptions = delta;
		delta = null;
	}

	public boolean addSupplier(Project project) {
		// An existing match is recorded in delta and the method returns true without adding a
		// duplicate.
		Subscription subscription = findSubscription(project);
		if (subscription != null) {
			if (delta != null) {
				delta.add(subscription);
			}
			if (this.subscriptions.contains(subscription)) {
				return true;
			}
		}

		List<Project> projects = ServerManager.getInstance().findProjectByName(project.getName());

		String projectId = project.getId();
		String serverName = project.getServer().getName();

		String hostName = project.getServer().getHostName();

		Project pro = null;

		for (Project proj : projects) {
			if (projectId.equals(proj.getId()) && serverName.equals(proj.getServer().getName())) {
				String host = proj.getServer().getHostName();
				// Hosts are compared directly first, then again with "localhost" on either side
				// replaced by the local host name; a failing lookup is logged and that candidate
				// is skipped.
				if (TAInetAddress.compareHostName(hostName, host)) {
					pro = proj;
					break;
				} else {

					try {

						if ("localhost".equalsIgnoreCase(host)) {

							host = TAInetAddress.getLocalHostName();
						} else if ("localhost".equalsIgnoreCase(hostName)) {
							hostName = TAInetAddress.getLocalHostName();

						}
						if (!TAInetAddress.compareHostName(hostName, host)) {
							continue;
						}
						pro = proj;
						break;
					} catch (Exception e) {
						LoggerUtils.getLogger("SubscriptionList").error("addSupplier...", e);
					}
				}
			}
		}

		if (pro == null) {
			return false;
		}

		// Uses the located project rather than the argument, so the stored host and server details
		// come from ServerManager.
		subscription = new Subscription(this.subscriber, pro);
		if (subscriptions == null) {
			subscriptions = new ArrayList<Subscription>(2);
		}

		subscriptions.add(subscription);

		if (delta != null) {
			delta.add(subscription);
		}
		return true;
	}

	public void addSubscription(Subscription subscription) {
		if (subscriptions == null) {
			subscriptions = new ArrayList<Subscription>(2);
		}
		subscriptions.add(subscription);

		if (delta != null) {
			delta.add(subscription);
		}
	}

}
