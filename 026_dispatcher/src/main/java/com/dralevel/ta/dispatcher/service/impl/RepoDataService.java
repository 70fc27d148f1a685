/*
 * Implements the DataService contract with a build method that ignores the command and returns
 * null instead of a list.
 */
package com.dralevel.ta.dispatcher.service.impl;

import com.dralevel.ta.dispatcher.core.DataService;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;

import java.util.List;

public class RepoDataService implements DataService {
    @Override
    public List<DataInfo> build(CommandInfo commandInfo) throws Exception {
        return null;
    }
}
