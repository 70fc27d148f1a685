/*
 * Implements DataService by handing the command to the execute mode that DispatchServiceFactory
 * chooses for it and returning that mode's list unchanged.
 */
package com.dralevel.ta.dispatcher.service.impl;

import com.dralevel.ta.dispatcher.core.DataService;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.service.DispatchServiceFactory;

import java.util.List;

public class BatDataService implements DataService {

    @Override
    public List<DataInfo>  build(CommandInfo commandInfo) throws Exception {
        return DispatchServiceFactory.getExecuteMode(commandInfo).build(commandInfo);
    }
}
