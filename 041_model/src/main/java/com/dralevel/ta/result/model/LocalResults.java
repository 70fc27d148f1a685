/*
 * Exposes a project's local results as the children of one Swing tree node, delegating loading,
 * lookup and removal to a LocalResultsService. The constructor gives the service the project and
 * the cache service. checkForLocalResults passes this node to the service's updateLocalResults and
 * runs before counting children, before name lookups and before the latest-result queries.
 * Removals are applied both to the node's own children list, which getChildren returns live, and
 * to the service. Most tree methods log failures and return a neutral value instead of throwing.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultCacheService;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Tree node holding the local results of a project.
 */
public class LocalResults implements TreeNode {
  private Project project;
  private List<Result> children = new ArrayList<Result>();
  private LocalResultsService localResultService = null;

  private final Logger logger = LoggerUtils.getLogger(getClass());

  /**
   * The service receives the project and the cache before any other call; a null manager throws
   * NullPointerException here.
   */
  public LocalResults(Project project, LocalResultsService manager, ResultCacheService resultCacheManager) {
    this.project = project;
    localResultService = manager;
    localResultService.setProject(project);
    localResultService.setCacheService(resultCacheManager);
  }

  /**
   * Walks the live children list without refreshing it first, unlike getChildCount.
   */
  public Enumeration<Object> children() {
    try {
      return new Enumeration<Object>() {

        Iterator<Result> i = LocalResults.this.children.iterator();

        public boolean hasMoreElements() {
          return i.hasNext();
        }

        public Object nextElement() {
          return i.next();
        }
      };
    } catch (Exception e) {
      logger.error("children()", e);
    }

    return null;
  }

  public boolean getAllowsChildren() {
    return true;
  }

  public TreeNode getChildAt(int index) {
    try {
      // An out-of-range index is logged and yields null rather than an exception; each child is
      // cast to TreeNode.
      return (TreeNode) children.get(index);
    } catch (Exception e) {
      logger.error("getChildAt(int index)", e);
    }

    return null;
  }

  public int getChildCount() {
    try {
      // Refreshes through the service before reporting the size, so the count can change between
      // calls.
      checkForLocalResults();
      return children.size();
    } catch (Exception e) {
      logger.error("getChildCount()", e);
    }

    return 0;
  }

  public int getIndex(TreeNode treenode) {
    try {
      // A non-Result node and any failure both return 0, the same value as the first child's
      // index; a Result that is not in the list gives -1.
      if (treenode instanceof Result)
        return children.indexOf((Result) treenode);
      else
        logger.error("node is not a Result instance", "getting index of node");
    } catch (Exception e) {
      logger.error("getIndex(TreeNode treenode)", e);
    }
    return 0;
  }

  public TreeNode getParent() {
    try {
      return project.getResultTree();
    } catch (Exception e) {
      logger.error("getParent()", e);
    }

    return null;
  }

  public boolean isLeaf() {
    return children.isEmpty();
  }

  /**
   * Always -1 for any argument, including this node itself.
   */
  public int compareTo(Object other) {
    return -1;
  }

  public String toString() {
    return ">> LOCAL RESULTS <<";
  }

  public Result getLatestLocalTestResult() {
    Result result = null;

    // Asks the service only when updateLocalResults returns true; otherwise the result is null.
    if (checkForLocalResults())
      result = localResultService.getLatestLocalTestResult();

    return result;
  }

  public Result getLatestLocalResultOfTestmodule(String testmoduleID) {
    Result result = null;

    if (checkForLocalResults())
      result = localResultService.getLatestLocalResultOfTestmodule(testmoduleID);

    return result;
  }

  public Project getProject() {
    return this.project;
  }

  /**
   * Refreshes first, then returns the first child whose name matches ignoring case, or null; null
   * entries are skipped.
   */
  public Result findLocalResult(String resultName) {
    checkForLocalResults();

    Result result = null;
    for (Result value : children) {
      if (value != null && value.getName().equalsIgnoreCase(resultName)) {
        result = value;
        break;
      }
    }

    return result;
  }

  public List<Result> findLocalResults(String[] resultNameArray) {
    List<Result> results = new ArrayList<Result>();
    // Names with no match are left out, so the list can be shorter than the array while keeping
    // its order; null or empty input gives an empty list.
    if (resultNameArray != null && resultNameArray.length > 0) {
      Result result = null;
      for (int i = 0; i < resultNameArray.length; i++) {
        result = findLocalResult(resultNameArray[i]);
        if (result != null) {
          results.add(result);
        }
      }
    }
    return results;
  }

  public Result getResult(String runId) {
    if (runId == null) {
      return null;
    }
    return localResultService.getResult(runId);
  }

  public boolean checkForLocalResults() {
    return localResultService.updateLocalResults(this);
  }

  /**
   * Same refresh; the flag callers pass (whether to refresh now) does not change what the service
   * does, which re-reads only a changed master file.
   */
  public boolean checkForLocalResults(boolean refresh) {
    return localResultService.updateLocalResults(this);
  }

  public List<Result> getChildren() {
    return children;
  }

  public void removeResults(List<Result> results, boolean keepCached) {
    // Removes the results from this node's list first, then passes the same list and the
    // keepCached flag to the service.
    children.removeAll(results);
    localResultService.removeResults(results, keepCached);
  }

  public void removeLocalResults(List<Result> deletedResults) {
    children.removeAll(deletedResults);
    localResultService.removeResults(deletedResults, false);
  }

  public MasterResultFile getMasterFile() {
    return localResultService.getMasterFile();
  }

  public List<Result> getAllLocalResults() {
    return localResultService.getAllLocalResults();
  }

  public String getPath(Result result) {
    // Builds a slash-separated path by walking parent links; for example, C under B under a
    // LocalResults gives "B/C". A chain ending in any other parent starts with an empty segment,
    // as in "/C".
    Object rstParent = result.getParent();
    if (rstParent instanceof LocalResults) {
      return result.getName();
    } else if (rstParent instanceof Result) {
      return getPath((Result) rstParent) + "/" + result.getName();
    }
    return "";
  }
}
