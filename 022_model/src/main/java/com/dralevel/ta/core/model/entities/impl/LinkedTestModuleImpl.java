/*
 * A leaf tree node standing for a link from an owner entity to a test module. It is never
 * persisted itself, since saveToDB just reports "ok". It reports no children, gives its owner as
 * its tree parent and takes its path from the linked module. isExist checks whether the owner
 * still holds the link.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.LinkedTestModule;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestFolder;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.services.EntityServices;

import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

public class LinkedTestModuleImpl extends EntityImpl implements LinkedTestModule {
    private TestModule destLink;
    private Entity owner;

    public LinkedTestModuleImpl(EntityServices es, String id, EntityType entType, Project entProject, String name, TestModule destLink, Entity owner) {
        super(es, id, entType, entProject, name);
        this.destLink = destLink;
        this.owner = owner;
    }

    @Override
    public TestModule getDestLink() {
        return destLink;
    }

    public Entity getOwner() {
        return owner;
    }

    @Override
    public String saveToDB() {
        return "ok";
    }

    @Override
    public Enumeration<Object> children() {
        return null;
    }

    @Override
    public boolean getAllowsChildren() {
        return false;
    }

    @Override
    public TreeNode getChildAt(int index) {
        return null;
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public int getIndex(TreeNode node) {
        return 0;
    }

    @Override
    public Entity getParent() {
        return owner;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    /**
     * With no owner, the link counts as existing. It is gone when the owner's id is no longer in
     * the entity cache, or when the owner is a TestFolder whose linked-test list does not contain
     * this object.
     */
    public boolean isExist() {
        boolean bExist = true;
        Entity owner = getOwner();

        if (owner == null) {
            return bExist;
        }

        if (!server.getEntityService().getCache().contains(owner.getId())) {
            bExist = false;
        } else if (owner != null && owner instanceof TestFolder) {
            TestFolder test = (TestFolder) owner;
            List<LinkedTestModule> list = test.getlistLinkedTest();
            if (!list.contains(this)) {
                bExist = false;
            }
        }
        return bExist;
    }

    /**
     * The path is the destination module's path, not one built from this link or its owner.
     */
    @Override
    public String getPath(EntityType fromType, boolean bIncludeEntityId) {
        return destLink.getPath(fromType, bIncludeEntityId);
    }
}
