/*
 * Copies a configuration hierarchy into TAConfigurationTreeNodes by recursion, one node per
 * configuration, ready for TASystemTreeModel.
 */
package com.dralevel.ta.variation.ui.model;

import com.dralevel.ta.model.configuration.TAAbstractConfiguration;

/**
 * Builds the node tree of a configuration and all its descendants.
 */
public final class TAConfigurationTreeModelBuilder {

    private TAConfigurationTreeModelBuilder() {
    }

    /** Puts the configuration into the node and a child node for each of its children, deeply. */
    public static void buildTreeModel(TAAbstractConfiguration configuration, TAConfigurationTreeNode node) {
        node.setData(configuration);
        for (TAAbstractConfiguration child : configuration.getChildren()) {
            TAConfigurationTreeNode childNode = new TAConfigurationTreeNode();
            // Each child is filled depth first before it is attached; children already on node are
            // kept, so a fresh node avoids duplicates.
            buildTreeModel(child, childNode);
            node.addChild(childNode);
        }
    }
}
