/*
 * Root node of a project's results tree for the Swing TreeNode API. Index 0 is always the
 * LocalResults node, and indexes from 1 map to entities related by the child relation, sorted by
 * their natural order. Every call re-queries that relation, so the tree reflects current data;
 * children, getChildAt and getIndex each sort the same way so their indexes agree. The constructor
 * creates a result cache service and passes it to LocalResults.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.ResultCacheService;
import com.dralevel.ta.common.model.entities.ResultTree;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.result.model.LocalResults;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

public class ResultTreeImpl extends EntityFolderImpl implements ResultTree {

    private ResultCacheService resultCacheManager = null;
    /**
     * Replaced through setLocalResults, whose cast throws ClassCastException for anything that is
     * not a LocalResults.
     */
    public LocalResults localResults = null;

    public ResultTreeImpl(EntityServices es, String id, Project project) {
        super(es, id, es.getTypes().tRunTree, project, "Results");
        this.resultCacheManager = new ResultCacheServiceImpl();
        this.localResults = new LocalResults(project, new LocalResultsServiceImpl(), resultCacheManager);
    }

    @Override
    public Enumeration<Object> children() {
        Types types = server.getEntityService().getTypes();
        final List<Entity> children = getRelatedEntities(types.rChild, null);
        Collections.sort(children);
        // The zero flag makes the first element the local results node and then hands over to the
        // sorted children, matching the index layout of getChildAt.
        return new Enumeration<Object>() {
            boolean zero = true;
            Iterator<Entity> i = children.iterator();

            @Override
            public boolean hasMoreElements() {
                if (zero) {
                    return true;
                }
                return i.hasNext();
            }

            @Override
            public Object nextElement() {
                if (zero) {
                    zero = false;
                    return getLocalResults();
                }

                return i.next();
            }
        };
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public TreeNode getChildAt(int index) {
        // Local results are refreshed through checkForLocalResults before being returned. Other
        // indexes shift by one, so index 3 gives sorted child 2, and an index past the end gives
        // null.
        if (index == 0) {
            localResults.checkForLocalResults();
            return localResults;
        }
        Types types = server.getEntityService().getTypes();
        List<Entity> children = getRelatedEntities(types.rChild, null);
        Collections.sort(children);
        if (index - 1 >= children.size()) {
            return null;
        }
        return children.get(index - 1);
    }

    @Override
    public int getChildCount() {
        Types types = server.getEntityService().getTypes();
        List<Entity> children = getRelatedEntities(types.rChild, null);
        // The extra one counts the local results node at index 0.
        return children.size() + 1;
    }

    @Override
    public int getIndex(TreeNode node) {
        // Matched by identity. A node not among the children gets indexOf -1, and adding 1 also
        // gives 0.
        if (node == localResults) {
            return 0;
        }
        Types types = server.getEntityService().getTypes();
        List<Entity> children = getRelatedEntities(types.rChild, null);
        Collections.sort(children);
        int res = children.indexOf(node);
        return res + 1;
    }

    @Override
    public Project getParent() {
        return this.project;
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    public ResultCacheService getResultCacheManager() {
        return resultCacheManager;
    }

    public void setResultCacheManager(ResultCacheService resultCacheManager) {
        this.resultCacheManager = resultCacheManager;
    }

    @Override
    public LocalResults getLocalResults() {
        return localResults;
    }

    public void setLocalResults(Object localResults) {
        this.localResults = (LocalResults) localResults;
    }
}
