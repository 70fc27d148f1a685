/*
 * JMenu that hands an entity down to its items and nested menus so each one can enable itself for
 * that entity.
 */
package com.dralevel.ta.client.core.ui.menu;

import java.awt.Component;

import javax.swing.JMenu;

/**
 * Menu that refreshes its items (and sub-menus) for the current entity.
 */
public class TAMenu extends JMenu {

    private static final long serialVersionUID = 1L;

    public TAMenu(String text) {
        super(text);
    }

    public void updateUI(Object entityObject) {
        // getMenuComponents also returns separators and other components, which are skipped;
        // nested TAMenus recurse.
        for (Component component : getMenuComponents()) {
            if (component instanceof TAMenuItem) {
                ((TAMenuItem) component).updateUI(entityObject);
            } else if (component instanceof TAMenu) {
                ((TAMenu) component).updateUI(entityObject);
            }
        }
    }
}
