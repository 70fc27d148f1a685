/*
 * Forwards focus gains to the UI controller under the name given at construction; focus losses are
 * ignored.
 */
package com.dralevel.ta.ws.uisupport;

import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.TAComponent;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Tells the workstation which of its views got the keyboard focus, under the view's name.
 */
public class TAFocusListener extends FocusAdapter {

    private final String name;

    public TAFocusListener(String name) {
        this.name = name;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Ignored before the application context exists, and for components that are not
        // TAComponents.
        if (AppContext.getContext() != null && e.getComponent() instanceof TAComponent) {
            AppContext.getContext().getUIController().reportFocusGained(name, (TAComponent) e.getComponent());
        }
    }
}
