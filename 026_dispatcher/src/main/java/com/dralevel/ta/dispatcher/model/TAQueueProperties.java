/*
 * Loads a dispatcher configuration file once, in the constructor, and exposes typed getters over
 * it. Each getter looks up its key in the stored Properties on every call through
 * DispatcherUtilities and supplies a fallback where one applies.
 */
package com.dralevel.ta.dispatcher.model;

import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * TAQueueProperties holds the dispatcher configuration values.
 * 
 */
public class TAQueueProperties {

    /**
     * The same object is returned by getConfigurationProperies, so changes a caller makes to it
     * are seen by every later getter call.
     */
    private Properties dispatcherConfig;

    public TAQueueProperties(String configFile) {
        dispatcherConfig = DispatcherUtilities.loadDispatcherConfig(configFile);
    }

    public long getCreateTimeout() {
        return DispatcherUtilities.getValueWithDefault("default.timeout.create", DispatcherConstant.CREATE_TIMEOUT_DEFAULT, dispatcherConfig);
    }

    public long getWaitTimeout() {
        return DispatcherUtilities.getValueWithDefault("default.timeout.wait", DispatcherConstant.WAIT_TIMEOUT_DEFAULT, dispatcherConfig);
    }

    public long getCancelTimeout() {
        return DispatcherUtilities.getValueWithDefault("default.timeout.cancel", DispatcherConstant.CANCEL_TIMEOUT_DEFAULT, dispatcherConfig);
    }

    public long getGetTimeout() {
        return DispatcherUtilities.getValueWithDefault("default.timeout.get", DispatcherConstant.GET_TIMEOUT_DEFAULT, dispatcherConfig);
    }

    public int getBatchSize() {
        // With no configured value the limit is 10 times the processor count, for example 80 on 8
        // processors. Math.toIntExact throws ArithmeticException if the value falls outside the
        // int range.
        return Math.toIntExact(DispatcherUtilities.getValueWithDefault("taqueue.batch.limit", 
                                (10 * Runtime.getRuntime().availableProcessors()), dispatcherConfig));
    }
    
    public String getMaxHeapSize(){
        return DispatcherUtilities.getValueNumberByProperties(dispatcherConfig, "default.max.heapsize.for.job");
    }
    
    public Properties getConfigurationProperies() {
        return dispatcherConfig;
    }
    
    public int getNumberOfClone(){
        String number = DispatcherUtilities.getValueNumberByProperties(dispatcherConfig, "default.job.number.clone");
        int numberOfClone = 0;
        // An empty or missing value, or a non-numeric one such as "abc", gives 0, while "3" gives
        // 3.
        if (!StringUtils.isEmpty(number)) {
            try {
                numberOfClone = Integer.parseInt(number);
            } catch (NumberFormatException e) {
                numberOfClone = 0;
            }
        }
        return numberOfClone;
    }
}
