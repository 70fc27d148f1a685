/*
 * Serializable description of a repository taking part in an upgrade, built through setters that
 * return this so calls can be chained. It carries its address (name, IP, port), an id, a supplier
 * flag and a list of SubscriberInfo. Equality and hashing use only name, IP and port, so the id,
 * the flag and the subscriber list never affect whether two instances match.
 */
package com.dralevel.ta.model.upgrade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpgradableRepoInfo implements Serializable {

	private static final long serialVersionUID = -6981578791995990852L;
	private String repoName;
	private String repoIp;
	private String repoPort;
	private String repoId;
	private boolean isSupplier;
	/**
	 * Starts as an empty list, so getSubscribers returns a list even when setSubscribers has never
	 * been called.
	 */
	private List<SubscriberInfo> subscribers = new ArrayList<SubscriberInfo>();

	public String getRepoName() {
		return repoName;
	}

	public boolean isSupplier() {
		return isSupplier;
	}

	public List<SubscriberInfo> getSubscribers() {
		return subscribers;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list, or to the one
	 * returned by getSubscribers, show up in this object. Passing null makes getSubscribers return
	 * null.
	 */
	public UpgradableRepoInfo setSubscribers(List<SubscriberInfo> subscribers) {
		this.subscribers = subscribers;
		return this;
	}

	public UpgradableRepoInfo setRepoName(String repoName) {
		this.repoName = repoName;
		return this;
	}

	public UpgradableRepoInfo setSupplier(boolean isSupplier) {
		this.isSupplier = isSupplier;
		return this;
	}

	public UpgradableRepoInfo() {
		super();
		this.isSupplier = false;
	}

	public String getRepoIp() {
		return repoIp;
	}

	public UpgradableRepoInfo setRepoIp(String repoIp) {
		this.repoIp = repoIp;
		return this;
	}

	public String getRepoPort() {
		return repoPort;
	}

	public UpgradableRepoInfo setRepoPort(String repoPort) {
		this.repoPort = repoPort;
		return this;
	}

	public String getRepoId() {
		return repoId;
	}

	public UpgradableRepoInfo setRepoId(String repoId) {
		this.repoId = repoId;
		return this;
	}

	/**
	 * Uses only IP, name and port, with nulls hashing to 0, to stay consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((repoIp == null) ? 0 : repoIp.hashCode());
		result = prime * result + ((repoName == null) ? 0 : repoName.hashCode());
		result = prime * result + ((repoPort == null) ? 0 : repoPort.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UpgradableRepoInfo other = (UpgradableRepoInfo) obj;
		if (repoIp == null) {
			if (other.repoIp != null)
				return false;
		} else if (!repoIp.equals(other.repoIp))
			return false;
		if (repoName == null) {
			if (other.repoName != null)
				return false;
		} else if (!repoName.equals(other.repoName))
			return false;
		if (repoPort == null) {
			if (other.repoPort != null)
				return false;
		} else if (!repoPort.equals(other.repoPort))
			return false;
		return true;
	}

}
