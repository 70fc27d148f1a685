/*
 * Renders tree cells with one shared JCheckBox, which is reused for every row. Each call sets its
 * text and checked state from the cell's user object: a CheckVectorNode supplies its name, a
 * CheckNode its text. Other cells keep the text from convertValueToText.
 */
package com.dralevel.ta.toolkit.swing.checkbox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class CheckRenderer implements TreeCellRenderer {
  protected JCheckBox check;

  public CheckRenderer() {
    check = new JCheckBox();

    check.setBackground(UIManager.getColor("Tree.textBackground"));
    check.setForeground(UIManager.getColor("Tree.textForeground"));
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf,
      int row, boolean hasFocus) {
    // This default text applies to user objects of other types; the branches below replace it.
    String stringValue = tree.convertValueToText(value, isSelected, expanded, leaf, row, hasFocus);
    check.setFont(tree.getFont());
    check.setText(stringValue);
    if (value != null && value instanceof DefaultMutableTreeNode) {
      Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
      if (userObject instanceof CheckVectorNode) {
        CheckVectorNode node = (CheckVectorNode) userObject;
        check.setText(node.getName());
        check.setSelected(node.isSelected());
      } else if (userObject instanceof CheckNode) {
        CheckNode node = (CheckNode) userObject;
        check.setText(node.getText());
        check.setSelected(node.isSelected());
      }
    }
    return check;
  }

  /**
   * Returns a new Dimension, so callers can change it without resizing the shared checkbox.
   */
  public Dimension getPreferredSize() {
    Dimension d_check = check.getPreferredSize();
    return new Dimension(d_check.width, d_check.height);
  }

  public void setBackground(Color color) {
    if (color instanceof ColorUIResource) {
      color = null;
    }
  }

  public JCheckBox getCheck() {
    return check;
  }
}
