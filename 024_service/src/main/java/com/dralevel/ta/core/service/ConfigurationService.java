package com.dralevel.ta.core.service;

/**
 * Configuration service configuration.
 */
public interface ConfigurationService extends Reference {

    /**
     * Get number of threads for result conversion.
     * @return number of threads.
     */
    int getThreadPoolSizeForResultConversion();
}
