/*
 * Builds the whole window in the constructor: it makes one empty top-level menu per MainMenuType,
 * lets MenuManager fill the bar, and fetches the toolbar from ToolbarManager. It then lays out the
 * toolbar, the explorer/main-pane split and the status bar in a BorderLayout and packs the frame
 * to a fixed content size. After construction, callers reach the bars through the getters, and
 * updateUI passes a focus entity to both bars.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.client.core.ui.menu.MenuManager;
import com.dralevel.ta.client.core.ui.menu.TAMenuBar;
import com.dralevel.ta.client.core.ui.model.MenuItemModel;
import com.dralevel.ta.client.core.ui.toolbar.TAToolBar;
import com.dralevel.ta.client.core.ui.toolbar.ToolbarManager;
import com.dralevel.ta.client.resources.icons.Icons;
import com.dralevel.ta.toolkit.swing.TAStatusBar;
import com.dralevel.ta.workstation.core.MainMenuType;
import com.dralevel.ta.workstation.core.WSBundleType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * The workstation's window: the menu bar built by MenuManager from the menus registered under the
 * main-menu bundle id, the toolbar built by ToolbarManager, the explorer on the left, the main
 * pane on the right and the status bar at the bottom.
 */
public class MainForm extends AbstractMainForm {

    private static final long serialVersionUID = 1L;

    private final TAMenuBar taMenuBar;
    private final TAToolBar toolBar;
    private final TAStatusBar statusBar;

    public MainForm(String title, MenuManager menuManager, ToolbarManager toolbarManager,
            Component explorer, Component mainPane) {
        super(title);
        // One model per MainMenuType, in the enum's declaration order, labelled with the type's
        // name and with a null first argument; these are the top-level menus the manager fills.
        List<MenuItemModel> menus = new ArrayList<MenuItemModel>();
        for (MainMenuType type : MainMenuType.values()) {
            MenuItemModel menu = new MenuItemModel(null, type.getName());
            // The mnemonic is the name's first character, so two types whose names start with the
            // same letter share it, and an empty name would throw StringIndexOutOfBoundsException.
            menu.setNemonic(type.getName().charAt(0));
            menus.add(menu);
        }
        // The bar is kept in a field because updateUI must reach it later.
        taMenuBar = menuManager.getMainMenu(WSBundleType.MAIN_MENU.getName(), menus);
        setJMenuBar(taMenuBar);
        toolBar = toolbarManager.getMainToolbar(WSBundleType.MAIN_TOOLBAR.getName());
        statusBar = new TAStatusBar(this);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, explorer, mainPane);
        // The explorer starts 280 pixels wide; the main pane takes the rest.
        split.setDividerLocation(280);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        setIconImage(Icons.LOGO.getImage());
        ((JComponent) getContentPane()).setPreferredSize(new Dimension(1000, 700));
        // Closing disposes this frame only; nothing here calls System.exit.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Packing must come last, after every part is added and the preferred size is set, or the
        // frame is sized without them.
        pack();
    }

    public TAMenuBar getTAMenuBar() {
        return taMenuBar;
    }

    public TAToolBar getToolBar() {
        return toolBar;
    }

    public TAStatusBar getStatusBar() {
        return statusBar;
    }

    /** Enables each menu item and toolbar button by whether its action applies to the entity. */
    public void updateUI(Object focusEntity) {
        taMenuBar.updateUI(focusEntity);
        toolBar.updateUI(focusEntity);
    }
}
