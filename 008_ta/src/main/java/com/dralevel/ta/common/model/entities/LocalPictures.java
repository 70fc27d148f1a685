package com.dralevel.ta.common.model.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Swing tree node that groups a test module's picture checks under the fixed label "Local
 * Pictures".
 */
public class LocalPictures implements TreeNode, Comparable<Object> {

  TestModule testmodule;

  /**
   * Constructor
   */
  public LocalPictures(TestModule eTestModule) {
    this.testmodule = eTestModule;
  }

  /**
   * Children
   */
  @Override
  public Enumeration<Object> children() {
    // Enumerates each entry of the picture-check list.
    List<Object> arraylist = new ArrayList<>();
    arraylist.addAll(testmodule.getPictureChecks());
    return Collections.enumeration(arraylist);
  }

  /**
   * Allows jnode children
   */
  @Override
  public boolean getAllowsChildren() {
    return true;
  }

  /**
   * get the child node at the given index
   */
  @Override
  public TreeNode getChildAt(int childIndex) {
    if (testmodule == null) {
      return null;
    }

    List<Entity> list = testmodule.getPictureChecks();
    // The index must be within 0 to size-1, or List.get throws. Each returned Entity is used as a
    // TreeNode.
    return list.get(childIndex);
  }

  /**
   * get the number of children node available
   */
  @Override
  public int getChildCount() {
    if (testmodule == null) {
      return 0;
    }

    List<Entity> list = testmodule.getPictureChecks();
    return list.size();
  }

  /**
   * get the index of a child node
   */
  @Override
  public int getIndex(TreeNode node) {
    if (testmodule == null) {
      return 0;
    }

    List<Entity> list = testmodule.getPictureChecks();
    for (int i = 0; i < list.size(); i++) {
      // Matches by identity; a node that is not in the list also gives 0, the same as the first
      // child.
      if (list.get(i) == node) {
        return i;
      }
    }
    return 0;
  }

  /**
   * get the parent jnode
   */
  @Override
  public TreeNode getParent() {
    if (testmodule == null) {
      return null;
    }

    return testmodule.getParent();
  }

  /**
   * check if the node and its children are a leaf
   */
  @Override
  public boolean isLeaf() {
    // Always false, so the tree treats this node as expandable even when it has no picture checks.
    return false;
  }

  /**
   * Comparing
   */
  @Override
  public int compareTo(Object arg0) {
    // Always -1, so this node sorts before anything it is compared with.
    return -1;
  }

  /**
   * Convert object to string As Local Pictures
   */
  @Override
  public String toString() {
    return "Local Pictures";
  }
}
