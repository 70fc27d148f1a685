/*
 * Operations that LocalResults delegates: setup with a project and a cache service, a refresh that
 * receives the LocalResults node, lookups by run id and latest result, removal, and access to the
 * master result file and to all local results.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultCacheService;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;

import java.util.List;

public interface LocalResultsService {
  public void setProject(Project project);

  public boolean updateLocalResults(LocalResults localResults);

  public Result getResult(String runId);

  public void setCacheService(ResultCacheService service);

  public void removeResults(List<Result> results, boolean keepCached);

  public Result getLatestLocalResultOfTestmodule(String testModuleId);

  public Result getLatestLocalTestResult();

  public MasterResultFile getMasterFile();

  public List<Result> getAllLocalResults();
}
