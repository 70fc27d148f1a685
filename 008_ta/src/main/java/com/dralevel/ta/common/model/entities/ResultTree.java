/*
 * Declares the result folder under a project, which holds the result cache service and an untyped
 * local results object.
 */
package com.dralevel.ta.common.model.entities;

public interface ResultTree extends EntityFolder {

    @Override
    Project getParent();

    ResultCacheService getResultCacheManager();

    void setResultCacheManager(ResultCacheService cacheService);

    Object getLocalResults();

    void setLocalResults(Object localResults);

}
