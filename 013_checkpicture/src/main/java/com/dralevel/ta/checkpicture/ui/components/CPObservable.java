package com.dralevel.ta.checkpicture.ui.components;

import java.util.Observable;

/**
 * Makes setChanged public so owners can mark a change. Without it, notifyObservers does nothing.
 */
public class CPObservable extends Observable {
    /**
     * Marks this <tt>Observable</tt> object as having been changed; the
     * <tt>hasChanged</tt> method will now return <tt>true</tt>.
     */
    @Override
    public void setChanged() {
        super.setChanged();
    }
}
