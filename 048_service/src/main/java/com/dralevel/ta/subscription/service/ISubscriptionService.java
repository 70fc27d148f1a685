/*
 * Declares the operation that refreshes a project and its supplier projects, reporting problems
 * into a caller-supplied list and returning a result string.
 */
package com.dralevel.ta.subscription.service;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.execution.model.BaseExecutionRequestInfo;

import java.util.List;

public interface ISubscriptionService
{
    String getAllSupplierProjects(BaseExecutionRequestInfo setting, Server server, Project project,
            List<String> problems) throws Exception;
}
