/*
 * Declares the menu operations offered to the UI. It builds a TAMenuBar for a bundle id from item
 * models and registers a MenuItemModel under a bundle, menu title and group name, with or without
 * a group order. It builds popup menus either from a bundle's named menu or from explicit groups,
 * both for an entity object, and shows a popup at x, y on a component. It also looks up items,
 * groups, menu-bar items and TAMenu instances by name.
 */
package com.dralevel.ta.client.core.ui.menu;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.client.core.ui.model.MenuGroupModel;
import com.dralevel.ta.client.core.ui.model.MenuItemModel;

import java.awt.Component;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public interface MenuService {
	TAMenuBar getMainMenu(String bundleId, List<MenuItemModel> menuItems);

	void registerMenu(String bundleId, String menuTitle, String menuGroupName, MenuItemModel menuItem);

	void registerMenu(String bundleId, String menuTitle, String menuGroupName, int groupOrder,
			MenuItemModel menuItem);

	MenuItemModel getMenuItem(MenuGroupModel model, String name);

	JPopupMenu getJPopupMenu(String bundleId, Object entityObject, String menuName);

	JPopupMenu getJPopupMenu(List<MenuGroupModel> menuGroups, Object entityObject);

	void showContextMenu(Component component, JPopupMenu popupMenu, int x, int y);

	MenuItemModel getSubMenuItem(JMenu subMenu, String name);

	List<TAMenuItem> getMenuItems(TAMenuBar menuBar, List<String> names);

	MenuItemModel createMenuItem(String bundleId, AbstractUIAction menuAction, int actionMnemonic);

	MenuGroupModel getMenuGroupModel(MenuItemModel menuItem, String groupName);

	MenuGroupModel getMenuGroupModel(String bundleId, String menuTitle, String GroupName);

	void updateMenuGroupModel(String bundleId, String menuTitle, MenuGroupModel menuGroupModel);

	TAMenu getTAMenu(TAMenuBar menuBar, String menuTitle);

}
