/*
 * Maps toggle identity names to lists of node names. The map is filled once, when the single
 * instance is first built. Callers get the instance through getInstance and then look up node
 * names by feature name.
 */
package com.dralevel.ta.toggle;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FeatureNodeNameHolder {
    private static final Map<String, List<String>> FEATURENODES = new ConcurrentHashMap<>();
    private static final Object MUTEX = new Object();
    private static FeatureNodeNameHolder instance;

    private FeatureNodeNameHolder () {
        initFeatureNodes();
    }


    public static FeatureNodeNameHolder getInstance () {
        // Creation runs under MUTEX, so concurrent first calls still build one instance and fill
        // the map once.
        synchronized (MUTEX) {
            if (instance == null) {
                instance = new FeatureNodeNameHolder();
            }
            return instance;
        }
    }

    private void initFeatureNodes() {
        FEATURENODES.put(ToggleIdentity.JIRA.getName(), Arrays.asList("Jira"));
        FEATURENODES.put(ToggleIdentity.ZEPHYR.getName(), Arrays.asList("Zephyr"));
    }

    public List<String> getNodeNames(final String featureName) {
        // Names other than the two registered keys give null. The returned list is fixed-size.
        return FEATURENODES.get(featureName);
    }
}
