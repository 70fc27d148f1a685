/*
 * Picks the data service that reads the input data, based on the "inputype" argument. A single
 * eager instance maps the keys "bat" and "repo" to implementation classes, and getService builds a
 * new service reflectively on every call.
 */
package com.dralevel.ta.dispatcher.service;

import com.dralevel.ta.dispatcher.core.DataService;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.service.impl.BatDataService;
import com.dralevel.ta.dispatcher.service.impl.RepoDataService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * DataServiceFactory is used to get the respective service based on data input type.
 * 
 */
public class DataServiceFactory {

    private static DataServiceFactory instance = new DataServiceFactory();

    @SuppressWarnings("rawtypes")
    private Map<String, Class<? extends DataService>> services;

    public static DataServiceFactory getInstance() {
        return instance;
    }

    /**
     * Constructor
     */
    @SuppressWarnings("rawtypes")
    private DataServiceFactory() {
        // The map is filled only here and never changed afterwards.
        services = new HashMap<>();
        services.put("bat", BatDataService.class);
        services.put("repo", RepoDataService.class);
    }

    /**
     * Get the respective service
     * @param commandInfo
     * @return service
     * @throws Exception
     */
    @SuppressWarnings("rawtypes")
    public DataService getService(CommandInfo commandInfo) throws Exception {
        String inputMode = commandInfo.getArgumentValue("inputype");
        DataService service;

        if (StringUtils.isNotEmpty(inputMode) && this.services.containsKey(inputMode)) {
            // newInstance needs an accessible no-argument constructor, and any reflection failure
            // propagates out as the declared Exception.
            service = this.services.get(inputMode).newInstance();
        } else {
            // The key lookup is case-sensitive, so a missing input type, "csv" or "REPO" all reach
            // this fallback.
            service = new BatDataService();
        }

        return service;
    }
}
