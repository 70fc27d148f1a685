/*
 * Presents a test folder as a Swing tree node whose children are, in order, its child test
 * folders, its child test modules and the linked test modules it points to. Every tree query and
 * getter first calls getAllChilds, which goes through the synchronized initChildrenList. That
 * method reuses the cached children list unless the list is null or the inherited isChildrenChange
 * flag is set. Otherwise it re-reads the relations and reconciles listLinkedTest against them.
 * getAllTestModules walks subfolders recursively to gather every module beneath this folder.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.LinkedTestModule;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestFolder;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

public class TestFolderImpl extends EntityFolderImpl implements TestFolder
{

    /**
     * Child folders and child modules from the last rebuild; both lists are replaced on every
     * rebuild, so the getters hand out the lists from that rebuild.
     */
    protected List<Entity> testFolders = null;
    protected List<Entity> testModules = null;
    /**
     * Unlike the two lists above, this list survives rebuilds, is reconciled in place against the
     * link relations, and is kept sorted by addLinkedTest.
     */
    protected List<LinkedTestModule> listLinkedTest = null;

    public TestFolderImpl(EntityServices es, String id, EntityType entType, Project entProject, String name)
    {
        super(es, id, entType, entProject, name);
        listLinkedTest = new ArrayList<LinkedTestModule>();
        testFolders = new ArrayList<Entity>();
        testModules = new ArrayList<Entity>();
    }

    @Override
    public boolean getAllowsChildren()
    {
        return true;
    }

    @Override
    public boolean isLeaf()
    {
        // Rebuild first so listLinkedTest reflects the current link relations before it is
        // checked.
        getAllChilds();
        if (listLinkedTest != null && listLinkedTest.size() > 0)
        {
            // a folder holding linked tests is never a leaf
            return false;
        }
        return super.isLeaf();
    }

    @Override
    public Enumeration<Object> children()
    {
        try
        {
            // The enumeration holds this list object, and a later rebuild assigns a new list to
            // children, so an enumeration already handed out keeps walking the old one.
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
            LoggerUtils.getLogger("TestFolderImpl").error("children()", e);
        }
        return null;
    }

    @Override
    public TreeNode getChildAt(int index)
    {
        try
        {
            List<Entity> children = getAllChilds();
            // Indexes past the end give null; a negative index makes get throw, which is logged
            // below and also gives null.
            if (index >= children.size())
            {
                return null;
            }
            return (TreeNode) children.get(index);
        }
        catch (Exception e)
        {
            LoggerUtils.getLogger("TestFolderImpl").error("getChildAt(int arg0)", e);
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
            LoggerUtils.getLogger("TestFolderImpl").error("getChildCount()", e);
        }
        return 0;
    }

    @Override
    public int getIndex(TreeNode node)
    {
        try
        {
            List<Entity> children = getAllChilds();
            // indexOf gives -1 for a node that is not a child; only a caught exception leads to
            // the 0 returned below.
            return children.indexOf(node);
        }
        catch (Exception e)
        {
            LoggerUtils.getLogger("TestFolderImpl").error("getIndex(TreeNode arg0)", e);
        }
        return 0;
    }

    @Override
    protected synchronized List<Entity> initChildrenList()
    {
        // The cached list is returned as is until nothing has been built yet or the inherited
        // isChildrenChange flag is set.
        if (children != null && !isChildrenChange) return children;
        children = new ArrayList<Entity>();

        // prepare data
        Types types = server.getEntityService().getTypes();
        testFolders = getRelatedEntities(types.rChild, types.tTestFolder);
        testModules = getRelatedEntities(types.rChild, types.tTestModule);

        // prepare linked test
        List<Entity> rLinkeds = getRelatedEntities(types.rLink, null);
        // Link relations are fetched with a null type, and the add loop below checks each entity's
        // type itself.
        if (rLinkeds != null && rLinkeds.size() > 0)
        {
            // find old linked test to remove
            for (LinkedTestModule l : new ArrayList<LinkedTestModule>(listLinkedTest))
            {
                // Iterating a copy lets removeLinkedTest change listLinkedTest without breaking
                // the loop; a linked test is dropped once its destination is no longer among the
                // linked entities.
                if (l != null && l.getDestLink() != null && !rLinkeds.contains(l.getDestLink()))
                {
                    removeLinkedTest(l); // remove
                }
            }
            // find new linked test to add
            for (Entity ent : rLinkeds)
            {
                if (ent != null && ent.getType().equals(types.tTestModule))
                {
                    // addLinkedTest skips a module the list already contains, so re-running this
                    // on unchanged relations adds nothing.
                    addLinkedTest((TestModule) ent);
                }
            }
        }
        else
        {
            // No link relations remain, so every non-null linked test is removed; null entries are
            // stepped over and stay.
            if (listLinkedTest != null && listLinkedTest.size() > 0)
            {
                for(int i = 0; i < listLinkedTest.size(); i++)
                {    
                    // find old linked test to delete
                    LinkedTestModule l = listLinkedTest.get(i);
                    if (l != null)
                    {
                        removeLinkedTest(l); // remove
                        // Stepping i back after a removal makes the next pass read the same index,
                        // which now holds the following entry: with [A, B], A goes at i=0, i
                        // becomes -1 then 0, and B goes next.
                        i--;
                        if(listLinkedTest.size()==0) break;
                    }
                }
            }
        }

        // add to list
        if (testFolders != null && testFolders.size() > 0) children.addAll(testFolders);
        // This order sets the tree order: folders first, then modules, then linked tests.
        if (testModules != null && testModules.size() > 0) children.addAll(testModules);
        if (listLinkedTest != null && listLinkedTest.size() > 0)
            children.addAll(listLinkedTest);

        return children;
    }

    public List<Entity> getAllChilds()
    {
        return initChildrenList();
    }

    /**
     * Wraps the module in a LinkedTestModuleImpl carrying its id, name, project and this folder,
     * adds it unless an equal one is already listed, then re-sorts by LinkedTestModule's natural
     * order; returns false for null or a duplicate.
     */
    public boolean addLinkedTest(TestModule test)
    {
        if (test == null) return false;

        // prepare new LinkedTestModule
        LinkedTestModule linked = new LinkedTestModuleImpl(test.getServer().getEntityService(),
            test.getId(), test.getTypes().tTestModule, test.getProject(), test.getName(), test,
            this);

        // check exist
        if (listLinkedTest.contains(linked))
        {
            linked = null;
            return false;
        }

        // add
        listLinkedTest.add(linked);

        // sort
        Collections.sort(listLinkedTest);

        // return
        return true;
    }

    /**
     * Returns true for any non-null argument, whether or not it was in the list; only null gives
     * false.
     */
    public boolean removeLinkedTest(LinkedTestModule linked)
    {
        if (linked == null) return false;

        // check exist
        if (listLinkedTest != null && listLinkedTest.contains(linked))
        {
            listLinkedTest.remove(linked);
            linked = null;
        }

        // return
        return true;
    }

    public void removeAllLinkedTest()
    {
        if (listLinkedTest != null) listLinkedTest.clear();
    }

    @Override
    public List<LinkedTestModule> getlistLinkedTest()
    {
        // Returns the internal list itself after a rebuild, so changes made by the caller change
        // this folder's linked tests.
        getAllChilds();
        return listLinkedTest;
    }

    public List<Entity> getTestFolders()
    {
        getAllChilds();
        return testFolders;
    }

    public List<Entity> getTestModules()
    {
        getAllChilds();
        return testModules;
    }

    @Override
    public List<Entity> getAllTestModules()
    {
        // The result holds this folder's direct modules, then each subfolder's full set from its
        // own getAllTestModules, then the destinations of this folder's linked tests.
        List<Entity> allTestModules = new ArrayList<Entity>();
        List<Entity> testModules = getTestModules();
        allTestModules.addAll(testModules);
        List<Entity> testFolders = getTestFolders();
        for (Entity entity : testFolders)
        {
            TestFolder testFolder = (TestFolder) entity;
            allTestModules.addAll(testFolder.getAllTestModules());
        }
        // add linked test modules that are not already direct children of this folder
        List<LinkedTestModule> listLinkedTest = getlistLinkedTest();
        for (LinkedTestModule linkedTM : listLinkedTest)
        {
            TestModule destTestModule = linkedTM.getDestLink();
            boolean contain = false;
            for (Entity ent : testModules)
            {
                // A linked destination is left out when its id matches one of this folder's direct
                // modules; it is compared against those alone, not against modules gathered from
                // subfolders.
                if (ent.getId().equals(destTestModule.getId()))
                {
                    contain = true;
                    break;
                }
            }
            if (!contain) allTestModules.add(destTestModule);
        }

        return allTestModules;
    }

}
