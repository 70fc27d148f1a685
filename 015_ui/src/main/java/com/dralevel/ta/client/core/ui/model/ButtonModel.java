/*
 * Holds what a toolbar button is built from: the action, kept by BaseUIModel, a name and text
 * fixed at construction, and a settable tooltip and mouse listeners.
 */
package com.dralevel.ta.client.core.ui.model;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Model of a toolbar button: its action, component name, text, tooltip and optional mouse
 * listeners.
 */
public class ButtonModel extends BaseUIModel {

    /**
     * The name and text cannot change after construction.
     */
    private final String name;
    private final String text;
    /**
     * The tooltip and both listeners may stay null when they are never set.
     */
    private String tooltip;
    /**
     * Only one listener of each kind is held, so setting it again replaces the earlier one.
     */
    private MouseListener mouseListener;
    private MouseMotionListener mouseMotionListener;

    public ButtonModel(AbstractUIAction action, String name, String text) {
        super(action);
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public MouseListener getMouseListener() {
        return mouseListener;
    }

    public void setMouseListener(MouseListener mouseListener) {
        this.mouseListener = mouseListener;
    }

    public MouseMotionListener getMouseMotionListener() {
        return mouseMotionListener;
    }

    public void setMouseMotionListener(MouseMotionListener mouseMotionListener) {
        this.mouseMotionListener = mouseMotionListener;
    }
}
