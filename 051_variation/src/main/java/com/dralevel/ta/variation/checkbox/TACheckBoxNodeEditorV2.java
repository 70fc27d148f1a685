/*
 * Extends the inherited check box editor without adding any behaviour; the constructor only hands
 * over the tree.
 */
package com.dralevel.ta.variation.checkbox;

import javax.swing.JTree;

/**
 * Check box editor of the version-selection tree; it behaves as {@link TACheckBoxNodeEditor}.
 */
public class TACheckBoxNodeEditorV2 extends TACheckBoxNodeEditor {

    private static final long serialVersionUID = 1L;

    public TACheckBoxNodeEditorV2(JTree tree) {
        super(tree);
    }
}
