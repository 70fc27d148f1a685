/*
 * Builds a tree of test-management entities, where each node has a parent link, a child list
 * created on demand and test data such as design steps and objectives. Nodes are linked by hand
 * through addChildren and setParentNode. release tears down a subtree depth-first, unlinking and
 * clearing each descendant.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import com.dralevel.ta.model.zephyr.TestStep;

import java.util.ArrayList;
import java.util.List;

public class TMDataModel
{
	private String strEntityId = null;
	private String title = "";
	private String name = null;
	private TMDataModel parentNode = null;
	/**
	 * Stays null until the first addChildren or setChildren call.
	 */
	private java.util.List<TMDataModel> children = null;
	private String strExternalID = null;
	private String type = "";
	private List<TestStep> listDesignSteps = null;
	private String strEntityPath = "";
	private String sTestObjectives = null;
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setListDesignSteps(List<TestStep> listDesignSteps)
	{
		this.listDesignSteps = listDesignSteps;
	}
	
	public List<TestStep> getListDesignSteps()
	{
		return this.listDesignSteps;
	}
	
	public void setTestObjectives(String sTestObjective)
	{
		this.sTestObjectives = sTestObjective;
	}
	
	public String getTestObjectives()
	{
		return this.sTestObjectives;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getExternalID()
	{
		return this.strExternalID;
	}
	
	public void setExternalID(String strExternalID)
	{
		this.strExternalID = strExternalID;
	}
	
	public TMDataModel getParentNode()
	{
		return parentNode;
	}
	
	public void setParentNode(TMDataModel parentNode)
	{
		this.parentNode = parentNode;
	}

	public String getEntityId()
	{
		return strEntityId;
	}

	public void setEntityId(String entityId)
	{
		this.strEntityId = entityId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * The child's parent link is not set here, so callers who need it set it with setParentNode.
	 */
	public void addChildren(TMDataModel childNode)
	{
		if (children == null)
			children = new ArrayList<TMDataModel>();
			
		children.add(childNode);
	}
	
	public List<TMDataModel> getChildren()
	{
		return children;
	}

	public void setChildren(List<TMDataModel> children)
	{
		this.children = children;
	}
	
	/**
	 * A null list counts as zero, so leaves need no null check.
	 */
	public int getChildCount()
	{
		if (this.children == null)
			return 0;
		return this.children.size();
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return this.type;
	}

	public String getStrEntityPath()
	{
		return strEntityPath;
	}

	public void setStrEntityPath(String strEntityPath)
	{
		this.strEntityPath = strEntityPath;
	}
	
	/**
	 * Only walks downward: the parent is unlinked from this node but is itself left unchanged.
	 */
	public void release()
	{
		if (this.parentNode != null)
		{
			parentNode = null;
		}
		
		if (this.children != null)
		{
			// Children are taken from the front and each is released before the next, so a node
			// with three children is empty after three passes, and every grandchild has already
			// been released first.
			while (children.size() > 0)
			{
				children.remove(0).release();
			}
			children.clear();
			children = null;
		}
		
		strEntityId = null;
		title = null;
		name = null;
		this.children = null;
		strExternalID = null;
		type = null;
		strEntityPath = null;
	}
}
