/*
 * Swing action base that menu and toolbar components configure for each entity: setObject is
 * called first, then isApplicable, whose answer enables or disables the component.
 */
package com.dralevel.ta.client.core.ui.action;

import javax.swing.AbstractAction;

/**
 * Base of the actions behind menu items and toolbar buttons: before it is shown the item hands
 * the action the object it acts on and asks whether the action applies to it.
 */
public abstract class AbstractUIAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    /**
     * The name becomes the action's Action.NAME, which MenuManager uses as the caption when none
     * is given.
     */
    public AbstractUIAction(String name) {
        super(name);
    }

    /** The object (entity) the action will act on. */
    public abstract void setObject(Object object);

    /** Whether the action can run on the object; the command is the item's caption or command. */
    public abstract boolean isApplicable(Object object, String actionCommand);
}
