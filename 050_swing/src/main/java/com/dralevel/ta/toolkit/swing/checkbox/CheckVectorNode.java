/*
 * A Vector that serves as a branch in a checkbox tree. Its elements may be nested CheckVectorNodes
 * or CheckNodes, and it also holds a name, text, id, type and checked flag. setSelectedRecursive
 * pushes the flag down through both element kinds. hasCheckedChildren lets a parent decide its
 * state from its direct elements. setSelected with a path recomputes the vector node two levels
 * above the path's end. Elements of any other type are skipped by every traversal here.
 */
package com.dralevel.ta.toolkit.swing.checkbox;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class CheckVectorNode extends Vector<Object> {
  private static final long serialVersionUID = 5333225661244252810L;

  private String name;
  private String text;
  private String id;
  private String type;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void SetType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  /**
   * The checked flag starts false. The Object[] and Collection constructors leave it false.
   */
  boolean isSelected = false;

  public CheckVectorNode(String name) {
    this.name = name;
  }
  
  public CheckVectorNode(String name, boolean selected) {
    this.name = name;
    isSelected = selected;
  }

  public CheckVectorNode(String name, Object[] elements) {
    this.name = name;
    int n = elements.length;
    for (int i = 0; i < n; i++) {
      add(elements[i]);
    }
  }

  public CheckVectorNode(String name, Collection<?> elements) {
    this.name = name;
    addAll(elements);
  }

  /**
   * Elements are added before the flag is propagated, so each element receives the initial state.
   */
  public CheckVectorNode(String name, Object[] elements, boolean selected, JTree tree) {
    this.name = name;
    int n = elements.length;
    for (int i = 0; i < n; i++) {
      add(elements[i]);
    }
    setSelectedRecursive(selected, tree);
  }

  /**
   * Nested vectors recurse here. CheckNode elements use their own setSelected, which also checks
   * the tree's selection path.
   */
  public void setSelectedRecursive(boolean isSelected, JTree tree) {
    this.isSelected = isSelected;
    Enumeration<Object> e = this.elements();
    while (e.hasMoreElements()) {
      Object nextElement = e.nextElement();
      if (nextElement instanceof CheckVectorNode) {
        CheckVectorNode node = (CheckVectorNode) nextElement;
        node.setSelectedRecursive(isSelected, tree);

      } else if (nextElement instanceof CheckNode) {
        CheckNode node = (CheckNode) nextElement;
        node.setSelected(isSelected, tree);
      }

    }
  }

  /**
   * Only direct elements are checked, not deeper levels. An empty vector, or one holding only
   * other types, returns false.
   */
  public boolean hasCheckedChildren() {
    boolean isAnyChecked = false;
    Enumeration<Object> e = this.elements();
    while (e.hasMoreElements()) {
      Object nextElement = e.nextElement();
      if (nextElement instanceof CheckVectorNode) {
        CheckVectorNode node = (CheckVectorNode) nextElement;
        if (node.isSelected()) {
          isAnyChecked = true;
        } 
      } else if (nextElement instanceof CheckNode) {
        CheckNode node = (CheckNode) nextElement;
        if (node.isSelected()) {
          isAnyChecked = true;
        } 
      }
    }
    return isAnyChecked;
  }

  public void setSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }

  /**
   * Called from CheckNode with a leaf's path. path.getParentPath() is the tree node holding this
   * vector, so two steps up reach the node above it. That node is set from hasCheckedChildren,
   * only one level up. A null path, or one with no parent, only sets this node's flag.
   */
  public void setSelected(boolean isSelected, TreePath path) {
    this.isSelected = isSelected;
    if (path == null || path.getParentPath() == null) {
      return;
    }
    // Sync the grandparent vector node's state with its children.
    TreePath parentPath = path.getParentPath().getParentPath();
    if (parentPath != null) {
      DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) parentPath.getLastPathComponent();
      if (parentNode != null) {
        Object parentUserObject = parentNode.getUserObject();
        if (parentUserObject instanceof CheckVectorNode) {
          CheckVectorNode parentCheckNode = (CheckVectorNode) parentUserObject;
          if (parentCheckNode.hasCheckedChildren()) {
            parentCheckNode.setSelected(true);
          } else {
            parentCheckNode.setSelected(false);
          }

        }
      }
    }
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  @Override
  public String toString() {
    // Builds text, a tab, then the selected elements. A CheckNode adds its name followed by a
    // comma; a nested vector adds its own string with no separator. For example, with text A and
    // selected leaves x and y, the result is "A\tx,y" once the trailing comma is removed.
    String sRet = text + "\t";
    Enumeration<Object> e = this.elements();
    while (e.hasMoreElements()) {
      Object nextElement = e.nextElement();
      if (nextElement instanceof CheckVectorNode) {
        CheckVectorNode node = (CheckVectorNode) nextElement;
        if (node.isSelected()) {
          sRet += node.toString();
        }
      } else if (nextElement instanceof CheckNode) {
        CheckNode node = (CheckNode) nextElement;
        if (node.isSelected()) {
          sRet += node.toString() + ",";
        }
      }

    }
    if (sRet.length() > 0) {
      if (sRet.charAt(sRet.length() - 1) == ',') {
        sRet = sRet.substring(0, sRet.length() - 1);
      }
    }
    return sRet;
  }

  public String getName() {
    return name;
  }

  public void setName(String newValue) {
    name = newValue;
  }

  public String getText() {
    return text;
  }

  public void setText(String newValue) {
    text = newValue;
  }
}
