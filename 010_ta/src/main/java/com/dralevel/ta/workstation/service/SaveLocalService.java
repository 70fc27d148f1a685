package com.dralevel.ta.workstation.service;

import com.dralevel.ta.core.service.Reference;

/**
 * Saves the workstation's unsaved work.
 */
public interface SaveLocalService extends Reference {

    /**
     * Saves what belongs to the object (all open work for null); the caption names the command.
     * Returns "ok", "fail" (the user cancelled) or an error message to show.
     */
    String doSave(Object object, String caption);

    /** Whether the caller should show a message returned by doSave. */
    boolean isShowMsg();
}
