/*
 * A JFrame that owns a CPObservable and lets outside code register Observers on it; subclasses
 * notify them through the protected field.
 */
package com.dralevel.ta.checkpicture.ui.components;

import java.util.Observer;

import javax.swing.JFrame;

public class CPFrame extends JFrame {
    private static final long serialVersionUID = -227141078204295211L;
    
    /* Notifies registered observers of changes */
    protected CPObservable observable = new CPObservable();
    
    public void addObserver(Observer o) {
        observable.addObserver(o);
    }
}
