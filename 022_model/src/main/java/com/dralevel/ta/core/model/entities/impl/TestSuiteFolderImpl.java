/*
 * Presents a test suite folder as a Swing tree node whose children are its child suite folders
 * followed by its child test suites. Every tree query calls getAllChilds, which goes through the
 * synchronized initChildrenList. That method reuses the cached children list unless the list is
 * null or the inherited isChildrenChange flag is set, and otherwise rebuilds it from the child
 * relations. Each tree method catches exceptions, logs them under this class name and returns null
 * or 0.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestSuiteFolder;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

public class TestSuiteFolderImpl extends EntityFolderImpl implements TestSuiteFolder
{

    public TestSuiteFolderImpl(EntityServices es, String id, EntityType entType, Project entProject,
        String name)
    {
        super(es, id, entType, entProject, name);
    }

    @Override
    public boolean getAllowsChildren()
    {
        return true;
    }

    @Override
    public boolean isLeaf()
    {
        // The children list is built or refreshed before the inherited leaf check runs.
        getAllChilds();
        return super.isLeaf();
    }

    @Override
    public Enumeration<Object> children()
    {
        try
        {
            // The enumeration holds this list object, and a rebuild puts a new list in children,
            // so an enumeration already handed out keeps walking the old one.
            final List<Entity> children = getAllChilds();
            return new Enumeration<Object>()
            {
                Iterator<Entity> i = children.iterator();

                @Override
                public boolean hasMoreElements()
                {
                    return i.hasNext();
                }

                @Override
                public Object nextElement()
                {
                    return i.next();
                }
            };
        }
        catch (Exception e)
        {
            LoggerUtils.getLogger("TestSuiteFolderImpl").error("children()", e);
        }
        return null;
    }

    @Override
    public TreeNode getChildAt(int index)
    {
        try
        {
            List<Entity> children = getAllChilds();
            // Past-the-end indexes give null; a negative one throws inside get, is logged, and
            // also gives null.
            if (index >= children.size())
            {
                return null;
            }
            return (TreeNode) children.get(index);
        }
        catch (Exception e)
        {
            LoggerUtils.getLogger("TestSuiteFolderImpl").error("getChildAt(int arg0)", e);
        }
        return null;
    }

    @Override
    public int getChildCount()
    {
        try
        {
            List<Entity> children = getAllChilds();
            return children.size();
        }
        catch (Exception e)
        {
            LoggerUtils.getLogger("TestSuiteFolderImpl").error("getChildCount()", e);
        }
        return 0;
    }

    @Override
    public int getIndex(TreeNode node)
    {
        try
        {
            List<Entity> children = getAllChilds();
            // A node not among the children gives -1 from indexOf; 0 comes back only when an
            // exception was caught.
            return children.indexOf(node);
        }
        catch (Exception e)
        {
            LoggerUtils.getLogger("TestSuiteFolderImpl").error("getIndex(TreeNode arg0)", e);
        }
        return 0;
    }

    @Override
    protected synchronized List<Entity> initChildrenList()
    {
        // The cached list is returned unchanged until it is absent or the change flag is set.
        if (children != null && !isChildrenChange) return children;
        children = new ArrayList<Entity>();

        // prepare data
        Types types = server.getEntityService().getTypes();
        List<Entity> childrenFolder = getRelatedEntities(types.rChild, types.tTestSuiteFolder);
        List<Entity> childrenTM = getRelatedEntities(types.rChild, types.tTestSuite);

        // Folders go in before suites, which fixes their order in the tree; null or empty lookups
        // add nothing.
        if (childrenFolder != null && childrenFolder.size() > 0)
            children.addAll(childrenFolder);
        if (childrenTM != null && childrenTM.size() > 0) children.addAll(childrenTM);

        return children;
    }

    public List<Entity> getAllChilds()
    {
        return initChildrenList();
    }

}
