/*
 * Presents a test module's picture checks as the children of a single Swing tree node. Each child
 * query reads testmodule.getPictureChecks() again, so the node keeps no list of its own. Its
 * parent is the module's parent.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.message.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

public class LocalPictures implements TreeNode, Comparable<Object> {
    TestModule testmodule;

    public LocalPictures(TestModule tl) {
        this.testmodule = tl;
    }


    @Override
    public Enumeration<Object> children() {
        // Copies the checks into a new list, so the enumeration does not follow later changes to
        // the list getPictureChecks returned.
        List<Object> arraylist = new ArrayList<>();
        arraylist.addAll(testmodule.getPictureChecks());
        return Collections.enumeration(arraylist);
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public TreeNode getChildAt(int childIndex) {
        if (testmodule == null) {
            return null;
        }
        List<Entity> list = testmodule.getPictureChecks();

        // Entity extends TreeNode, so the picture check is returned as it is. An index out of
        // range throws from List.get.
        return list.get(childIndex);
    }

    @Override
    public int getChildCount() {
        if (testmodule == null) {
            return 0;
        }
        List<Entity> list = testmodule.getPictureChecks();
        return list.size();
    }

    @Override
    public int getIndex(TreeNode node) {
        if (testmodule == null) {
            return 0;
        }
        List<Entity> list = testmodule.getPictureChecks();
        for (int i = 0; i < list.size(); i++) {
            // Matches by identity, not equals. A node that is not found yields 0, the same as the
            // first child.
            if (list.get(i) == node) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public TreeNode getParent() {
        if (testmodule == null) {
            return null;
        }
        return testmodule.getParent();
    }

    @Override
    public boolean isLeaf() {
        // Never a leaf, even when there are no picture checks.
        return false;
    }

    @Override
    public int compareTo(Object o) {
        // Returns -1 for any argument.
        return -1;
    }

    @Override
    public String toString() {
        return Resource.getString("CAPTION_LOCAL_PICTURES");
    }

}
