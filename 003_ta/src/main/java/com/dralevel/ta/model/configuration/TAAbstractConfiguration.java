/*
 * Serializable tree node with an id, a name and an ordered list of children; links run only
 * downward, from parent to child.
 */
package com.dralevel.ta.model.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the variation configuration tree (systems, configurations, branches, versions): an
 * entity id, a name and the child nodes in the order they were added.
 */
public abstract class TAAbstractConfiguration implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * The list is created when the node is built, so getChildren never returns null; it hands out
	 * the live list, so changes made through it change this node.
	 */
	private List<TAAbstractConfiguration> children = new ArrayList<TAAbstractConfiguration>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<TAAbstractConfiguration> getChildren() {
		return children;
	}

	public void addChild(TAAbstractConfiguration child) {
		children.add(child);
	}
}
