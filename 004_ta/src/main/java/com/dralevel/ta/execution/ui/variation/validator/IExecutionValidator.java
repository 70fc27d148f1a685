/*
 * Defines one parameterless operation whose implementations return a Server for execution
 * validation.
 */
package com.dralevel.ta.execution.ui.variation.validator;

import com.dralevel.ta.common.model.entities.Server;

public interface IExecutionValidator {
    public Server checkAndGetRepositoryInformation();
}
