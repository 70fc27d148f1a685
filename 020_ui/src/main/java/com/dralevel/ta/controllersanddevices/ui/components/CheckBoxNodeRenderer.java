/*
 * One panel, check box and label are reused for every row, so each call must reset what it shows:
 * the check box's visibility, the icon, the text and the colours. The check box is package-private
 * so that CheckBoxNodeEditor can attach its listener. getCheckBoxNode is shared by both classes to
 * find the node behind a tree value.
 */
package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.execution.model.controlleranddevice.DesiredCapabilitiesFile;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws a controller-tree node as a check box (checked when its CheckBoxNode is SELECTED, greyed
 * when disabled) followed by the node's icon and label; a desired-capabilities file shows its file
 * name. Nodes without a CheckBoxNode are drawn as a plain label.
 */
public class CheckBoxNodeRenderer extends JPanel implements TreeCellRenderer {

	private static final long serialVersionUID = 1L;

	final JCheckBox checkBox = new JCheckBox();

	private final JLabel label = new JLabel();

	public CheckBoxNodeRenderer() {
		super(new BorderLayout(2, 0));
		setOpaque(false);
		checkBox.setOpaque(false);
		add(checkBox, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
	}

	/** The CheckBoxNode a tree value holds, or null. */
	static CheckBoxNode getCheckBoxNode(Object value) {
		// A DefaultMutableTreeNode is unwrapped to its user object; any other value is tested as
		// it is.
		Object userObject = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
		return userObject instanceof CheckBoxNode ? (CheckBoxNode) userObject : null;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		CheckBoxNode node = getCheckBoxNode(value);
		checkBox.setVisible(node != null);
		if (node == null) {
			label.setIcon(null);
			label.setText(String.valueOf(value));
		} else {
			checkBox.setSelected(node.isSelected());
			// The node and the tree must both be enabled, so disabling the whole tree greys every
			// box.
			checkBox.setEnabled(node.isEnable() && tree.isEnabled());
			label.setIcon(node.getIcon());
			// Any other data shows the node's toString.
			label.setText(node.getData() instanceof DesiredCapabilitiesFile
					? ((DesiredCapabilitiesFile) node.getData()).getDCFileName() : node.toString());
			label.setEnabled(node.isEnable());
		}
		// Only a selected row's label is opaque, so the selection background set next shows only
		// there.
		label.setOpaque(selected);
		label.setBackground(UIManager.getColor("Tree.selectionBackground"));
		label.setForeground(UIManager.getColor(selected ? "Tree.selectionForeground" : "Tree.textForeground"));
		return this;
	}
}
