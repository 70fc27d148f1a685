/*
 * Keeps results in memory keyed by run id in insertion order and rebuilds the parent and sub
 * result links between them. Writes and full scans lock on the map. getCache and
 * getAllCachedResult read it without locking, and getAllCachedResult returns the map's live values
 * view.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultCacheService;
import com.dralevel.ta.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResultCacheServiceImpl implements ResultCacheService {

	Map<String, Result> cache = null;

	public ResultCacheServiceImpl() {
		cache = new LinkedHashMap<String, Result>();
	}
	@Override
	public Result getCache(String runId) {
		return cache.containsKey(runId) ? cache.get(runId) : null;
	}
	@Override
	public Result cache(Result result) {
		// Null results and blank ids are ignored and return null; otherwise the call returns the
		// result previously stored under the same id.
		if (result == null || StringUtils.isBlank(result.getId()))
			return null;
		synchronized (cache) {
			return cache.put(result.getId(), result);
		}
	}

	public Result clearCache(String runId) {
		synchronized (cache) {
			return cache.remove(runId);
		}
	}

	public void clearCache() {
		synchronized (cache) {
			cache.clear();
		}
	}
	@Override
	public void updateResultRelations() {
		synchronized (cache) {
			Set<Map.Entry<String, Result>> entries = cache.entrySet();
			for (Map.Entry<String, Result> entry : entries) {
				Result parentResult = entry.getValue();
				parentResult.clearSubResults();
				for (Map.Entry<String, Result> subEntry : entries) {
					if (entry != subEntry) {
						if (entry.getKey().equals(subEntry.getValue().getParentRunId())) {
							parentResult.addSubResult(subEntry.getValue());
							subEntry.getValue().setParent(parentResult);
						}
					}
				}
			}
		}
	}
	@Override
	public Collection<Result> getAllCachedResult() {
		return this.cache.values();
	}
	@Override
	public Collection<Result> getAllResultOfTestModule(String testmodlueId) {
		List<Result> lstResults = new ArrayList<Result>();
		synchronized (cache) {
			for (Result result : cache.values()) {
				if (testmodlueId.equals(result.getTestModuleId()))
					lstResults.add(result);
			}
		}
		return lstResults;
	}
	@Override
	public void clearCache(List<String> resultIds) {
		if (resultIds == null || resultIds.size() == 0)
			return;
		synchronized (cache) {
			for (String id : resultIds) {
				cache.remove(id);
			}
		}
	}

}
