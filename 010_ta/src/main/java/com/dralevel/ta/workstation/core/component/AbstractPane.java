/*
 * Abstract JPanel that also implements Pane and adds no behavior of its own.
 */
package com.dralevel.ta.workstation.core.component;

import javax.swing.JPanel;

/**
 * A panel of the window that holds workstation views; views find it as their parent pane.
 */
public abstract class AbstractPane extends JPanel implements Pane {

    private static final long serialVersionUID = 1L;
}
