/*
 * Pairs a Swing control with the field model it shows and edits; both are fixed at construction
 * and are only read back through the getters.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.model.common.TAFieldModel;

import javax.swing.JComponent;

/**
 * A Swing control together with the field it shows and edits.
 */
public class TADataMappingComponent {

    private final JComponent control;
    private final TAFieldModel field;

    /**
     * Neither argument is checked, so either may be null.
     */
    public TADataMappingComponent(JComponent control, TAFieldModel field) {
        this.control = control;
        this.field = field;
    }

    public JComponent getControl() {
        return control;
    }

    public TAFieldModel getField() {
        return field;
    }
}
