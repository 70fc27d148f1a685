package com.dralevel.ta.model.externaltool.testmanagement;

import com.dralevel.ta.model.zephyr.TestStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A node in a tree of test management entities. Each node holds a link to its parent and an
 * ordered list of its children.
 */
public class TMDataModel {
    /** EntityId of this node */
    private String strEntityId = null;
    /** Display Name of this node */
    private String title = "";
    /** Name of this node */
    private String name = null;
    /** Parent node */
    private TMDataModel parentNode = null;
    /** children node list */
    private List<TMDataModel> children = new ArrayList<TMDataModel>();
    /** ExternalID of this node */
    private String strExternalID = null;
    /** Node type */
    private String type = "";
    /** Node design list */
    private List<TestStep> listDesignSteps = null;
    /** path of current entity node */
    private String strEntityPath = "";

    private String sTestObjectives = null;
    
    public TMDataModel() {

    }

    /**
     * The test object - Title
     *
     */
    public void setTitle(String title) {
    	this.title = title;
    }

    /**
     * The test object - Design steps
     *
     */
    public void setListDesignSteps(List<TestStep> listDesignSteps) {
    	this.listDesignSteps = listDesignSteps;
    }

    /**
     * The test object - Design steps
     *
     */
    public List<TestStep> getListDesignSteps() {
		return listDesignSteps;
    }

    /**
     * The test object - Test objectives
     *
     */
    public void setTestObjectives(String sTestObjective) {
    	this.sTestObjectives = sTestObjective;
    }

    /**
     * The test object - Test objectives
     *
     */
    public String getTestObjectives() {
		return this.sTestObjectives;
    }

    /**
     * The test object - Title
     *
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get external id
     * @return String - external id
     */
    public String getExternalID() {
        return strExternalID;
    }

    /**
     * Set external id
     *
     */
    public void setExternalID(String strExternalID) {
        this.strExternalID = strExternalID;
    }

    /**
     * Get parent node
     * @return TMDataModel - parent node
     */
    public TMDataModel getParentNode() {
        return parentNode;
    }

    /**
     * Set parent node
     * @param parenModel
     */
    public void setParentNode(TMDataModel parenModel) {
        this.parentNode = parenModel;
    }

    /**
     * Get the entityId of the test object
     * @return String - entity id
     */
    public String getEntityId() {
        return strEntityId;
    }

    /**
     * Set the entityId
     *
     */
    public void setEntityId(String strEntityId) {
        this.strEntityId = strEntityId;
    }

    /**
     * The test object - name
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Set name
     * @param strName
     */
    public void setName(String strName) {
        this.name = strName;
    }

    /**
     * Add a child
     * @param dmModel
     */
    public void addChild(TMDataModel dmModel) {
        this.children.add(dmModel);
    }

    /**
     * Add all children to the list node childlist
     *
     */
    public void addChildren(List<TMDataModel> dmModels) {
        // Appends in the order given. dmModels must not be null.
        this.children.addAll(dmModels);
    }

    /**
     * Get the current node's children
     * @return List<TMDataModel> - children list
     */
    public List<TMDataModel> getChildren() {
        return children;
    }

    /**
     * Set children
     * @param children
     */
    public void setChildren(List<TMDataModel> children) {
        // The caller's list is stored as is, not copied, so later changes to it show up in this
        // node. A null list is allowed.
        this.children = children;
    }

    /**
     * Get children node count
     * @return int - children count
     */
    public int getChildCount() {
        // The child list can be null after release or setChildren(null), and that case counts as
        // zero children.
        if (children == null)
            return 0;
        return children.size();
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
    
    /**
     * Get the entity path of the TMDataModel
     * 
     * @return String - entity path of the TMDataModel
     */
    public String getStrEntityPath() {
        return this.strEntityPath;
    }

    /**
     * Set the entity path of the TMDataModel
     * 
     * @param strEntityPath - entity path of the TMDataModel
     */
    public void setStrEntityPath(String strEntityPath) {
        this.strEntityPath = strEntityPath;
    }
    
    /**
     * Release all resource
     */
    public void release() {
        // Only this node's link to its parent is dropped. The node remains in the parent's child
        // list unless the parent is released too.
        if (parentNode != null) {
            parentNode = null;
        }
        if (children != null) {
            // Releases the whole subtree depth first. Each child is taken from the front of the
            // list and released before the next one.
            while (children.size() > 0) {
                children.remove(0).release();
            }
            children.clear();
            // A released node must not be given children again, because from here on addChild and
            // addChildren would throw NullPointerException.
            children = null;
        }
        strEntityId = null;
        title = null;
        name = null;
        children = null;
        strExternalID = null;
        type = null;
        strEntityPath = null;
    }

}
