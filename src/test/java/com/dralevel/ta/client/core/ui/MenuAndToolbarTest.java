/*
 * Builds menus, context menus and a toolbar from registrations on fresh MenuManager and
 * ToolbarManager objects. updateUI with a focus object then enables or disables each item by
 * RunAction.isApplicable. Each test makes its own managers, so registrations do not carry over
 * between tests, and no window is shown.
 */
package com.dralevel.ta.client.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.client.core.ui.menu.MenuManager;
import com.dralevel.ta.client.core.ui.menu.TAMenu;
import com.dralevel.ta.client.core.ui.menu.TAMenuBar;
import com.dralevel.ta.client.core.ui.menu.TAMenuItem;
import com.dralevel.ta.client.core.ui.model.ButtonModel;
import com.dralevel.ta.client.core.ui.model.ComboBoxModel;
import com.dralevel.ta.client.core.ui.model.MenuItemModel;
import com.dralevel.ta.client.core.ui.toolbar.TAToolBar;
import com.dralevel.ta.client.core.ui.toolbar.ToolbarButton;
import com.dralevel.ta.client.core.ui.toolbar.ToolbarManager;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JPopupMenu;

import org.junit.Test;

/**
 * Bundles register menu items and toolbar buttons; the workstation builds its menu bar, context
 * menus and toolbar from them and enables each by whether its action applies to the focus object.
 */
public class MenuAndToolbarTest {

    /** Applies only to strings that start with "test". */
    public static class RunAction extends AbstractUIAction {
        private static final long serialVersionUID = 1L;
        Object object;

        public RunAction() {
            super("Run");
        }

        @Override
        public void setObject(Object object) {
            this.object = object;
        }

        @Override
        public boolean isApplicable(Object object, String actionCommand) {
            // For example, "test module A" and "test suite" apply, while "project" and any
            // non-string do not.
            return object instanceof String && ((String) object).startsWith("test");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    @Test
    public void registeredItemsFormTheMenusInGroupOrderAndFollowTheFocusObject() {
        MenuManager menus = new MenuManager();
        // Arguments: menu bar name, top menu, group, group order, item. "late" is registered first
        // but has order 5.
        menus.registerMenu("main", "Execution", "late", 5, new MenuItemModel(new RunAction(), "Second"));
        menus.registerMenu("main", "Execution", "early", 1, new MenuItemModel(new RunAction(), "First"));

        // The bar gets one top menu per model in list order, including "File", which has no items.
        TAMenuBar bar = menus.getMainMenu("main",
                Arrays.asList(new MenuItemModel(null, "File"), new MenuItemModel(null, "Execution")));
        TAMenu execution = menus.getTAMenu(bar, "Execution");

        // Groups are sorted by order, 1 before 5, with a separator between them, which gives three
        // components.
        assertEquals(3, execution.getMenuComponentCount()); // First, separator, Second
        TAMenuItem first = (TAMenuItem) execution.getMenuComponent(0);
        assertEquals("First", first.getText());
        assertEquals(0, menus.getTAMenu(bar, "File").getMenuComponentCount());

        // updateUI passes the focus object to each item's action.
        bar.updateUI("test module A");
        assertTrue(first.isEnabled());
        bar.updateUI("project");
        assertFalse(first.isEnabled());
        // Items are found by their text anywhere in the bar.
        assertEquals(1, menus.getMenuItems(bar, Collections.singletonList("Second")).size());
    }

    @Test
    public void contextMenuIsBuiltForTheEntityTypeAndNoneForAnUnknownType() {
        MenuManager menus = new MenuManager();
        // Registers RunAction for entity type "36" in the "explorer" context.
        menus.registerContextMenu("explorer", "36", "execute", 1, 1, null, RunAction.class, 0, null);

        // Arguments: context, focus object, entity type.
        JPopupMenu popup = menus.getJPopupMenu("explorer", "project", "36");

        TAMenuItem item = (TAMenuItem) popup.getComponent(0);
        assertEquals("Run", item.getText());
        // RunAction does not apply to "project", and the item comes out disabled.
        assertFalse(item.isEnabled());
        // An entity type with no registration gives null, not an empty menu.
        assertNull(menus.getJPopupMenu("explorer", "project", "99"));
    }

    @Test
    public void toolbarHoldsTheRegisteredButtonsFoundByName() {
        ToolbarManager toolbars = new ToolbarManager();
        ButtonModel button = new ButtonModel(new RunAction(), "button_run", "");
        button.setTooltip("Run");
        // Arguments: toolbar name, group, order, button model.
        toolbars.registerToolbar("toolbar", "Run", 3, button);

        TAToolBar toolBar = toolbars.getMainToolbar("toolbar");

        // getElement finds the button by its model's name, "button_run".
        ToolbarButton found = (ToolbarButton) toolbars.getElement(toolBar, "button_run");
        assertEquals("Run", found.getToolTipText());
        toolBar.updateUI("test suite");
        assertTrue(found.isEnabled());
    }

    @Test
    public void toolbarComboBoxShowsTheModelsSelectedItem() {
        ComboBoxModel model = new ComboBoxModel(new RunAction(), "combo_browser", "");
        // The combo box takes its choices from the sub-items and its selection from the model.
        model.getSubItems().addAll(Arrays.asList("Chrome", "Firefox"));
        model.setSelectedItem("Firefox");
        assertEquals("Firefox", new ToolbarManager().createComboBox(model).getSelectedItem());
    }
}
