/*
 * Serializable record of one subscriber, given by name, IP and port, with an optional id and a
 * success flag that setters can change. Equality and hashing use only name, IP and port, so lists
 * or sets of these treat two entries with the same address as one, whatever their id or flag.
 * toString writes the same name:ip:port form that SubscriptionUtils.parseSubscriberInfoString
 * reads.
 */
package com.dralevel.ta.model.upgrade;

import java.io.Serializable;

public class SubscriberInfo implements Serializable {

	private static final long serialVersionUID = 1864880394479370787L;
	private String subscriberName;
	private String subscriberIp;
	private String subscriberPort;
	private String subscriberId;
	private boolean upgradeSuccessful;

	/**
	 * @param subscriberName
	 * @param subscriberIp
	 * @param subscriberPort
	 */
	public SubscriberInfo(String subscriberName, String subscriberIp, String subscriberPort) {
		super();
		this.subscriberName = subscriberName;
		this.subscriberIp = subscriberIp;
		this.subscriberPort = subscriberPort;
		// A new subscriber starts as not upgraded, and subscriberId stays null until
		// setSubscriberId is called.
		this.upgradeSuccessful = false;
	}

	public String getSubscriberName() {
		return subscriberName;
	}

	public void setSubscriberName(String subscriberName) {
		this.subscriberName = subscriberName;
	}

	public String getSubscriberIp() {
		return subscriberIp;
	}

	public void setSubscriberIp(String subscriberIp) {
		this.subscriberIp = subscriberIp;
	}

	public String getSubscriberPort() {
		return subscriberPort;
	}

	public void setSubscriberPort(String subscriberPort) {
		this.subscriberPort = subscriberPort;
	}

	public boolean isUpgradeSuccessful() {
		return upgradeSuccessful;
	}

	public void setUpgradeSuccessful(boolean upgradeSuccessful) {
		this.upgradeSuccessful = upgradeSuccessful;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	/**
	 * Combines only IP, name and port, with null counted as 0. Because setters can change these
	 * fields, changing one while the object sits in a hash-based collection leaves it under its
	 * old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((subscriberIp == null) ? 0 : subscriberIp.hashCode());
		result = prime * result + ((subscriberName == null) ? 0 : subscriberName.hashCode());
		result = prime * result + ((subscriberPort == null) ? 0 : subscriberPort.hashCode());
		return result;
	}

	/**
	 * Field by field, and null-aware: two null IPs match, but a null and a non-null IP do not.
	 * Subclasses never equal this class, because getClass is compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SubscriberInfo other = (SubscriberInfo) obj;
		if (subscriberIp == null) {
			if (other.subscriberIp != null)
				return false;
		} else if (!subscriberIp.equals(other.subscriberIp))
			return false;
		if (subscriberName == null) {
			if (other.subscriberName != null)
				return false;
		} else if (!subscriberName.equals(other.subscriberName))
			return false;
		if (subscriberPort == null) {
			if (other.subscriberPort != null)
				return false;
		} else if (!subscriberPort.equals(other.subscriberPort))
			return false;
		return true;
	}
	@Override
	public String toString() {
		return subscriberName + ":" + subscriberIp + ":" +subscriberPort;
	}

}
