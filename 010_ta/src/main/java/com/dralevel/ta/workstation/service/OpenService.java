/*
 * Service contract for opening an entity, with an optional result, in a main pane tab. A second
 * overload adds an int index, and openReporting opens a named report for an entity.
 */
package com.dralevel.ta.workstation.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.service.Reference;

/**
 * Opens an entity or a result in a tab of the main pane.
 */
public interface OpenService extends Reference {

    void doOpen(Entity entity, Result result, boolean forceRefresh);

    void doOpen(Entity entity, Result result, boolean forceRefresh, int index);

    void openReporting(Entity entity, String reportName);
}
