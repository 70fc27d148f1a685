/*
 * Mutable node holding a configuration, a check flag and ordered children; addChild is the one
 * place that links parent and child both ways.
 */
package com.dralevel.ta.variation.ui.model;

import com.dralevel.ta.model.configuration.TAAbstractConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a system/configuration tree: the configuration it shows, its check state and children.
 */
public class TAConfigurationTreeNode {

    private TAAbstractConfiguration data;
    private boolean selected;
    private TAConfigurationTreeNode parent;
    /**
     * Handed out live by getChildren, so the model indexes into this very list.
     */
    private final List<TAConfigurationTreeNode> children = new ArrayList<TAConfigurationTreeNode>();

    public TAAbstractConfiguration getData() {
        return data;
    }

    public void setData(TAAbstractConfiguration data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        // toString returns this too, so a tree shows the configuration's name.
        return data == null ? "" : data.getName();
    }

    public TAConfigurationTreeNode getParent() {
        return parent;
    }

    public List<TAConfigurationTreeNode> getChildren() {
        return children;
    }

    public int getChildCount() {
        return children.size();
    }

    public void addChild(TAConfigurationTreeNode child) {
        // An earlier parent keeps the child in its list, and adding the same child twice lists it
        // twice.
        child.parent = this;
        children.add(child);
    }

    @Override
    public String toString() {
        return getText();
    }
}
