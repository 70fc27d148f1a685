/*
 * Renders each row of a configuration tree as a Swing component chosen by the type of data held in
 * the row's node. A TAConfiguration row becomes a label with a platform icon, a TABranch row a
 * plain label, and a TAAbstractConfiguration row a checkbox. Each new component then gets the tree
 * font and colors from UIManager.
 */
package com.dralevel.ta.variation.ui.tree;

import com.dralevel.ta.model.configuration.TAAbstractConfiguration;
import com.dralevel.ta.model.configuration.TABranch;
import com.dralevel.ta.model.configuration.TAConfiguration;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.variation.resources.VariationResource;
import com.dralevel.ta.variation.ui.model.TAConfigurationTreeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class TASystemTreeCellRenderer implements TreeCellRenderer {
    /**
     * Hold the colors read on the most recent initComponent call; each rendered cell overwrites
     * them.
     */
    Color textForeground;
    Color textBackground;

    /**
     * Gives a freshly built cell the look-and-feel tree font, focus painting and colors, so the
     * cell matches the rest of the tree.
     */
    private void initComponent(Component component) {
        Font fontValue = UIManager.getFont("Tree.font");
        if(fontValue != null) {
            component.setFont(fontValue);
        }
        if (component instanceof AbstractButton){
            // A missing key (null) or false turns focus painting off.
            Boolean booleanValue = ((Boolean) UIManager.get("Tree.drawsFocusBorderAroundIcon"));
            ((AbstractButton)component).setFocusPainted(booleanValue != null && booleanValue);
        }

        this.textForeground = UIManager.getColor("Tree.textForeground");
        this.textBackground = UIManager.getColor("Tree.textBackground");
        component.setForeground(this.textForeground);
        component.setBackground(this.textBackground);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
        boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Remains null if the node's data matches none of the three types below.
        Component cell = null;
        // Every value must be a TAConfigurationTreeNode; any other node type makes this cast throw
        // ClassCastException.
        Object treeNode = ((TAConfigurationTreeNode) value).getData();
        // The checks run in this order, so data matching an earlier branch never reaches a later
        // one.
        if (treeNode instanceof TAConfiguration) {
            TAConfiguration system = (TAConfiguration) treeNode;
            // The icon path is resolved relative to VariationResource's package, and the image is
            // loaded again on every render call.
            Icon rootIcon = new ImageIcon(VariationResource.class.getResource("icons/systems_platforms.png"));
            JLabel lb = new JLabel(rootIcon);
            lb.setText(system.getName());
            cell = lb;

            this.initComponent(cell);
        } else if (treeNode instanceof TABranch) {
            TABranch brach = (TABranch) treeNode;
            JLabel lb = new JLabel(brach.getName());
            cell = lb;
            this.initComponent(cell);
        } else if (treeNode instanceof TAAbstractConfiguration) {
            TAAbstractConfiguration element = (TAAbstractConfiguration) treeNode;
            TACheckBox checkbox = new TACheckBox(element.getName());
            // The checkbox state comes from the node's own isSelected flag, not from the tree's
            // selected or hasFocus parameters, which are ignored.
            checkbox.setSelected(((TAConfigurationTreeNode) value).isSelected());
            cell = checkbox;
            this.initComponent(cell);
        }

        return cell;
    }
}
