/*
 * Abstract JFrame base that only passes the title on to the frame constructor.
 */
package com.dralevel.ta.workstation.core.component;

import javax.swing.JFrame;

/**
 * The workstation's main window; dialogs use it as their owner.
 */
public abstract class AbstractMainForm extends JFrame {

    private static final long serialVersionUID = 1L;

    protected AbstractMainForm(String title) {
        super(title);
    }
}
