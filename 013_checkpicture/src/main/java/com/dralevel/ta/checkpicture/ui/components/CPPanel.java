/*
 * A JPanel that lets Observers register on its protected CPObservable, or removes them all at
 * once.
 */
package com.dralevel.ta.checkpicture.ui.components;

import java.awt.Component;
import java.util.Observer;

import javax.swing.JPanel;

public class CPPanel extends JPanel {
    private static final long serialVersionUID = 6246537447405766367L;

    /* Notifies registered observers of changes */
    protected CPObservable observable = new CPObservable();

    public void addObserver(Observer o) {
        observable.addObserver(o);
    }
    public void deleteObservers() {
        observable.deleteObservers();
    }
    /**
     * Only the direct children are toggled. The panel's own enabled flag stays as it was, and
     * nested children change only if their container passes the call on.
     */
    @Override
    public void setEnabled(boolean isEnable) {
        for (Component comp : this.getComponents()) {
            comp.setEnabled(isEnable);
        } 
    }
}
