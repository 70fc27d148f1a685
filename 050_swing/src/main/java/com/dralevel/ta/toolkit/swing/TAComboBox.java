package com.dralevel.ta.toolkit.swing;

import java.awt.event.KeyListener;

import javax.swing.JComboBox;

/**
 * The combo box is based on core Swing JComboBox component, which adds some new
 * features for VelraVex GUI
 */
public class TAComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    public TAComboBox() {
        super();
    }

    public TAComboBox(String[] items) {
        super(items);
    }

    /**
     * @see #TAComboBox()
     * @see #addKeyListener(KeyListener)
     */
    public TAComboBox(KeyListener keyListener) {
        // Delegating keeps the listener-taking variants identical to the plain constructors apart
        // from the added KeyListener.
        this();
        this.addKeyListener(keyListener);
    }

    /**
     * @see #TAComboBox(String[])
     * @see #addKeyListener(KeyListener)
     */
    public TAComboBox(String[] items, KeyListener keyListener) {
        this(items);
        this.addKeyListener(keyListener);
    }

}
