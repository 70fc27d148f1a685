/*
 * Callback that receives the index of an item whose selection changed.
 */
package com.dralevel.ta.toolkit.swing.dialog;

import java.util.EventListener;

interface CheckComboBoxSelectionChangedListener extends EventListener {
    void selectionChanged(int index);
}
