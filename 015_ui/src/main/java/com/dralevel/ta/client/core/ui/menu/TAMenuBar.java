/*
 * Menu bar that forwards an entity to each of its TAMenus, so whole menu trees refresh in a single
 * call.
 */
package com.dralevel.ta.client.core.ui.menu;

import java.awt.Component;

import javax.swing.JMenuBar;

/**
 * Menu bar whose menus refresh their items for the current entity.
 */
public class TAMenuBar extends JMenuBar {

    private static final long serialVersionUID = 1L;

    /** Not Swing's updateUI: hands the entity to every menu, which updates its items. */
    public void updateUI(Object entityObject) {
        // Components that are not TAMenu are left unchanged.
        for (Component component : getComponents()) {
            if (component instanceof TAMenu) {
                ((TAMenu) component).updateUI(entityObject);
            }
        }
    }
}
