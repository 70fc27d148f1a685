package com.dralevel.ta.workstation.service;

import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.workstation.core.action.UIAction;

/**
 * Gives the actions that create entities.
 */
public interface WSEntityCreatorService extends Reference {

    /** The action that creates a folder under the focus entity. */
    UIAction getNewFolderAction();
}
