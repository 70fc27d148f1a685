/*
 * An UndoManager subclass that adds only a serial version identifier and inherits all behaviour.
 */
package com.dralevel.ta.toolkit.swing.table;

import javax.swing.undo.UndoManager;

public class AbstractTAUndoManager extends UndoManager {

    private static final long serialVersionUID = 1L;
}
