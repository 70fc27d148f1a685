/*
 * Mutable tree node. Children live in the child list, and each child points back to its node
 * through parent. addChild keeps both directions in step by setting the back link before adding
 * the node to the list.
 */
package com.dralevel.ta.model.replication;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the replication tree: a repository server (name, address, port) and the replicas below it.
 * Two nodes are equal when address and port are equal; the name and the level play no part.
 */
public class Replication {

	private int level;

	private String name;

	private String ip;

	private int port;

	private List<Replication> child;

	private Replication parent;

	public Replication(int level, String name, String ip, int port, List<Replication> child) {
		this.level = level;
		this.name = name;
		this.ip = ip;
		this.port = port;
		// A null list is replaced by a new empty ArrayList, so child is never null and addChild
		// can always add. A given list is kept as is.
		this.child = child != null ? child : new ArrayList<Replication>();
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public List<Replication> getChild() {
		return child;
	}

	public void addChild(Replication node) {
		node.setParent(this);
		child.add(node);
	}

	public void removeChild(Replication node) {
		// List.remove matches by equals, so this removes the first child with the same ip and
		// port, even when it is a different object.
		child.remove(node);
	}

	public Replication getParent() {
		return parent;
	}

	public void setParent(Replication parent) {
		this.parent = parent;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Replication)) {
			return false;
		}
		Replication other = (Replication) obj;
		return port == other.port && (ip == null ? other.ip == null : ip.equals(other.ip));
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal nodes hash alike. For example, a null ip with
		// port 80 hashes to 80.
		return (ip == null ? 0 : ip.hashCode()) * 31 + port;
	}

	@Override
	public String toString() {
		return name + ":" + ip + ":" + port;
	}
}
