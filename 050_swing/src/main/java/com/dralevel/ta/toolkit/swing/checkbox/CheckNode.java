/*
 * Tree node with a checked flag, a name and a display text. In DIG_IN_SELECTION mode, setSelected
 * pushes the flag down to every child. It then looks at the JTree's current selection path and
 * clears the enclosing CheckVectorNode when none of its children is still checked. toString
 * returns name, which JTree uses as the default label.
 */
package com.dralevel.ta.toolkit.swing.checkbox;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class CheckNode extends DefaultMutableTreeNode {
  private static final long serialVersionUID = -8253588151584563423L;

  public final static int SINGLE_SELECTION = 0;

  public final static int DIG_IN_SELECTION = 4;

  protected int selectionMode;

  protected boolean isSelected;

  protected String name;
  protected String text;

  /**
   * selectionMode keeps its default of 0 (SINGLE_SELECTION), so nodes built through this
   * constructor do not pass selection down to children.
   */
  public CheckNode() {
  }

  public CheckNode(String text, boolean selected) {
    this();
    this.name = this.text = text;
    this.isSelected = selected;
  }
  public CheckNode(String name,String text, boolean selected) {
    this();
    this.name = name;
    this.text = text;
    this.isSelected = selected;
  }
  /**
   * The children vector is used as given, and name stays null, so toString returns null for this
   * node.
   */
  public CheckNode(String text, Vector<?> children, boolean selected) {
    this();
    this.text = text;
    this.children = children;
    this.setSelectionMode(DIG_IN_SELECTION);
    this.setAllowsChildren(true);
    this.isSelected = selected;
  }

  public CheckNode(Object userObject) {
    this(userObject, true, false);
  }

  public CheckNode(Object userObject, boolean allowsChildren, boolean isSelected) {
    super(userObject, allowsChildren);
    this.isSelected = isSelected;
    setSelectionMode(DIG_IN_SELECTION);
  }

  public void setSelectionMode(int mode) {
    selectionMode = mode;
  }

  public int getSelectionMode() {
    return selectionMode;
  }

  /**
   * Recursion treats every child as a CheckNode. The parent check that follows runs again at each
   * level, each time against the same tree selection.
   */
  public void setSelected(boolean isSelected, JTree tree) {
    this.isSelected = isSelected;

    if (selectionMode == DIG_IN_SELECTION) {
      if (children != null) {
        Enumeration<?> e = children.elements();

        while (e.hasMoreElements()) {
          CheckNode node = (CheckNode) e.nextElement();
          node.setSelected(isSelected, tree);
        }
      }
    }

    if (tree != null) {
      // The tree's current selection is used, not this node's own path. For a leaf clicked in a
      // tree, the selected path ends at that leaf.
      TreePath path = tree.getSelectionPath();
      if (path != null) {
        // Deselect the parent vector node when none of its children remain checked.
        TreePath parentPath = path.getParentPath();
        if (parentPath != null) {
          DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) parentPath.getLastPathComponent();
          if (parentNode != null) {
            Object parentUserObject = parentNode.getUserObject();
            if (parentUserObject instanceof CheckVectorNode) {
              CheckVectorNode parentCheckNode = (CheckVectorNode) parentUserObject;
              if (!parentCheckNode.hasCheckedChildren()) {
                parentCheckNode.setSelected(false, path);
              }
            }
          }
        }
      }
    }
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  public String getText() {
    return text;
  }

  public void setText(String newValue) {
    text = newValue;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns name rather than text. The three-argument constructor can set these to different
   * values.
   */
  @Override
  public String toString() {
    return name;
  }
}
