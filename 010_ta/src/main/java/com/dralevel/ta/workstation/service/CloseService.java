package com.dralevel.ta.workstation.service;

import com.dralevel.ta.core.service.Reference;

/**
 * Closes windows of a kind, so only one of them stays open.
 */
public interface CloseService extends Reference {

    /** Closes the execute dialogs that are open (not the one being built). */
    void closeAllExecuteDialogs();
}
