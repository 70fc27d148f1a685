/*
 * Declares a cache of Result objects keyed by run id, with lookup, insertion, clearing of one run
 * or all, and queries over every cached result or one test module's results.
 */
package com.dralevel.ta.common.model.entities;

import java.util.Collection;
import java.util.List;

public interface ResultCacheService {

    public Result getCache(String runId);

    public Result cache(Result result);

    public Result clearCache(String runId);

    public void clearCache();

    public void updateResultRelations();

    public Collection<Result> getAllCachedResult();

    public Collection<Result> getAllResultOfTestModule(String testmoduleId);

    public void clearCache(List<String> listIgnored);

}
