package com.dralevel.ta.historycache;

import com.dralevel.ta.script.cache.IScriptCache;

/**
 * <p>
 * Description: Factory used to create history cache objects.
 * </p>
 */
public final class HistoryCacheFactory {

    private final String CACHE_NAME     = "HistoryCache";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static HistoryCacheFactory instance = new HistoryCacheFactory();

    /**
     * @return the shared HistoryCacheFactory instance, used for function
     *         {@link #getCache(String)}
     */
    public static HistoryCacheFactory getInstance() {

        return instance;
    }

    /**
     *  get Cache object which includes information for manipulating with history
     *  cache.
     *
     * @param cachePath
     *         Cache Folder
     *
     * @return History cache object with the given name and the given location
     *         of cache folder.
     *
     */
    public IScriptCache getCache(String cachePath) {

        // Every call builds a new cache object; all of them share the name HistoryCache and differ
        // only by folder.
        return new HistoryCacheImpl(cachePath, CACHE_NAME);
    }
}
