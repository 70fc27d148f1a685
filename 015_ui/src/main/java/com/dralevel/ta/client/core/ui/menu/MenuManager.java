/*
 * Holds menu groups in a two-level map keyed by bundle id and then menu title, filled through
 * registerMenu and its variants, and turns them into Swing menus on request. getMainMenu and
 * getJPopupMenu both merge and sort groups by order. fill then walks each group's items in index
 * order, adds a separator between non-empty groups, and recurses through createComponent for items
 * that have sub-groups. Popup menus are refreshed for the entity after they are built, so each
 * item is enabled according to its action. getMenuItems, getSubMenuItem and getTAMenu search built
 * components by their text or name.
 */
package com.dralevel.ta.client.core.ui.menu;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.client.core.ui.model.MenuGroupModel;
import com.dralevel.ta.client.core.ui.model.MenuItemModel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps the menu groups registered per bundle id and menu title (a main-menu name or, for context
 * menus, an entity type id or class name) and builds menu bars and popup menus from them.
 */
public class MenuManager implements MenuService {

    /**
     * Keeps the insertion order of bundles and titles. The inner lists are the live registered
     * groups and are changed in place by registerMenu and updateMenuGroupModel.
     */
    private final Map<String, Map<String, List<MenuGroupModel>>> menus = new LinkedHashMap<>();

    /**
     * Creates missing levels on read, so even lookups such as getMenuGroupModel and getMainMenu
     * leave empty entries behind for new bundle and title keys.
     */
    private List<MenuGroupModel> groups(String bundleId, String menuTitle) {
        return menus.computeIfAbsent(bundleId, k -> new LinkedHashMap<>())
                .computeIfAbsent(menuTitle, k -> new ArrayList<>());
    }

    /**
     * Sorts a copy so the registered list keeps its insertion order. List.sort is stable, so
     * groups with equal order stay in registration order.
     */
    private static List<MenuGroupModel> sorted(List<MenuGroupModel> groups) {
        List<MenuGroupModel> res = new ArrayList<>(groups);
        res.sort((a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        return res;
    }

    @Override
    public void registerMenu(String bundleId, String menuTitle, String menuGroupName, MenuItemModel menuItem) {
        // Order 0 leaves an existing group's order unchanged, and a new group keeps
        // MenuGroupModel's default order.
        registerMenu(bundleId, menuTitle, menuGroupName, 0, menuItem);
    }

    /** Only a positive order is applied, so 0 keeps the group's current order. */
    @Override
    public void registerMenu(String bundleId, String menuTitle, String menuGroupName, int groupOrder,
            MenuItemModel menuItem) {
        // A null item, blank bundle id or null title is ignored silently. A null group name is
        // allowed and matches a group named null.
        if (menuItem == null || StringUtils.isBlank(bundleId) || menuTitle == null) {
            return;
        }
        MenuGroupModel group = getMenuGroupModel(bundleId, menuTitle, menuGroupName);
        if (group == null) {
            group = new MenuGroupModel(menuGroupName);
            // New groups are appended; their display position comes from their order only when the
            // menu is built.
            groups(bundleId, menuTitle).add(group);
        }
        // The last positive order wins: registering with 5 and later with 0 keeps 5, while a later
        // 3 changes it to 3.
        if (groupOrder > 0) {
            group.setOrder(groupOrder);
        }
        group.addMenuItem(menuItem);
    }

    /**
     * Registers an item for a context menu whose action is made from its class (no-argument
     * constructor). A null caption keeps the action's own name.
     */
    public void registerContextMenu(String bundleId, String menuTitle, String menuGroupName, int groupOrder,
            int index, String caption, Class<? extends AbstractUIAction> actionClass, int mnemonic, Icon icon) {
        AbstractUIAction action;
        try {
            // Class.newInstance rethrows any exception the constructor throws, checked ones
            // included, without wrapping it; only reflective failures reach the catch.
            action = actionClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create action " + actionClass.getName(), e);
        }
        // For example, a null caption with an action built with the name "Delete" gives the item
        // text "Delete".
        String text = caption != null ? caption : (String) action.getValue(Action.NAME);
        MenuItemModel item = new MenuItemModel(action, text, mnemonic, icon);
        // The index places the item within its group, because MenuGroupModel.getMenuItems sorts by
        // it.
        item.setIndex(index);
        registerMenu(bundleId, menuTitle, menuGroupName, groupOrder, item);
    }

    /**
     * One menu per model, in list order. A model's menu title is its action command, or its
     * caption when it has none; its own sub-groups and the groups registered under that title are
     * shown by group order, separated.
     */
    @Override
    public TAMenuBar getMainMenu(String bundleId, List<MenuItemModel> menuItems) {
        TAMenuBar menuBar = new TAMenuBar();
        for (MenuItemModel model : menuItems) {
            // This title is both the key for the registered groups and the component name that
            // getTAMenu matches; for example, caption "File" with command "file" picks up the
            // groups registered under "file".
            String title = StringUtils.isNotBlank(model.getActionCommand()) ? model.getActionCommand()
                    : model.getCaption();
            TAMenu menu = new TAMenu(model.getCaption());
            menu.setName(title);
            menu.setMnemonic(model.getNemonic());
            // The model's own sub-groups and the registered groups are merged before sorting, so
            // groups from both sources interleave by order.
            List<MenuGroupModel> all = new ArrayList<>(model.getSubGroups());
            // groups() makes a title with nothing registered yield an empty list, and creates the
            // entry as it does so.
            all.addAll(groups(bundleId, title));
            fill(menu, sorted(all));
            menuBar.add(menu);
        }
        return menuBar;
    }

    private void fill(JComponent menu, List<MenuGroupModel> groups) {
        // Separators go only between visible groups, never before the first or after the last.
        // Null and empty groups are skipped and add no separator.
        boolean first = true;
        for (MenuGroupModel group : groups) {
            if (group == null || group.getMenuItems().isEmpty()) {
                continue;
            }
            if (!first) {
                // JComponent has no addSeparator, and fill receives only TAMenu and JPopupMenu, so
                // these two casts cover every call.
                if (menu instanceof JMenu) {
                    ((JMenu) menu).addSeparator();
                } else {
                    ((JPopupMenu) menu).addSeparator();
                }
            }
            first = false;
            for (MenuItemModel item : group.getMenuItems()) {
                // getMenuItems already returns the items sorted by index.
                menu.add(createComponent(item));
            }
        }
    }

    private JMenuItem createComponent(MenuItemModel item) {
        // An item with sub-groups becomes a sub-menu and its own action is not used. The recursion
        // through fill handles any depth.
        if (!item.getSubGroups().isEmpty()) {
            TAMenu subMenu = new TAMenu(item.getCaption());
            subMenu.setIcon(item.getIcon());
            subMenu.setMnemonic(item.getNemonic());
            fill(subMenu, item.getSubGroups());
            return subMenu;
        }
        // getSubMenuItem later reads a MenuItemModel back from this component through getValue.
        TAMenuItem menuItem = new TAMenuItem(item.getAction(), item);
        // The caption, icon and mnemonic are applied only when set, and a mnemonic of 0 counts as
        // none.
        if (item.getCaption() != null) {
            menuItem.setText(item.getCaption());
        }
        if (item.getIcon() != null) {
            menuItem.setIcon(item.getIcon());
        }
        if (item.getNemonic() != 0) {
            menuItem.setMnemonic(item.getNemonic());
        }
        // The accelerator is set even when null, which leaves the item without one.
        menuItem.setAccelerator(item.getAccelerator());
        menuItem.setName(item.getCaption());
        return menuItem;
    }

    @Override
    public MenuItemModel getMenuItem(MenuGroupModel model, String name) {
        for (MenuItemModel item : model.getMenuItems()) {
            // The caption must match exactly. A null name never matches, and among duplicate
            // captions the first one wins.
            if (name != null && name.equals(item.getCaption())) {
                return item;
            }
        }
        return null;
    }

    /** Null when nothing is registered under the name for the bundle. */
    @Override
    public JPopupMenu getJPopupMenu(String bundleId, Object entityObject, String menuName) {
        Map<String, List<MenuGroupModel>> bundle = menus.get(bundleId);
        // Uses the map directly instead of groups(), so asking for an unknown menu creates no
        // empty entry.
        if (bundle == null || !bundle.containsKey(menuName)) {
            return null;
        }
        return getJPopupMenu(bundle.get(menuName), entityObject);
    }

    /** The items are refreshed for the entity (enabled only where their action applies). */
    @Override
    public JPopupMenu getJPopupMenu(List<MenuGroupModel> menuGroups, Object entityObject) {
        JPopupMenu popupMenu = new JPopupMenu();
        fill(popupMenu, sorted(menuGroups));
        // Only top-level components are visited here; sub-menus pass the entity down through
        // TAMenu.updateUI, and separators are skipped.
        for (Component component : popupMenu.getComponents()) {
            if (component instanceof TAMenuItem) {
                ((TAMenuItem) component).updateUI(entityObject);
            } else if (component instanceof TAMenu) {
                ((TAMenu) component).updateUI(entityObject);
            }
        }
        return popupMenu;
    }

    @Override
    public void showContextMenu(Component component, JPopupMenu popupMenu, int x, int y) {
        // A null popup, or one left empty because all its groups were empty, is not shown.
        if (popupMenu != null && popupMenu.getComponentCount() > 0) {
            popupMenu.show(component, x, y);
        }
    }

    @Override
    public MenuItemModel getSubMenuItem(JMenu subMenu, String name) {
        for (Component component : subMenu.getMenuComponents()) {
            // Compares the displayed text, so an item registered with a null caption matches its
            // action's name. The name must not be null.
            if (component instanceof TAMenuItem && name.equals(((TAMenuItem) component).getText())) {
                return ((TAMenuItem) component).getValue();
            }
        }
        return null;
    }

    /** Every item, at any depth, whose text is one of the names. */
    @Override
    public List<TAMenuItem> getMenuItems(TAMenuBar menuBar, List<String> names) {
        List<TAMenuItem> res = new ArrayList<>();
        collect(menuBar, names, res);
        return res;
    }

    /**
     * Walks depth-first through menus and the popup menus inside them. Matching is by exact
     * displayed text, and every duplicate is returned.
     */
    private void collect(MenuElement element, List<String> names, List<TAMenuItem> res) {
        for (MenuElement child : element.getSubElements()) {
            if (child instanceof TAMenuItem && names.contains(((TAMenuItem) child).getText())) {
                res.add((TAMenuItem) child);
            }
            collect(child, names, res);
        }
    }

    @Override
    public MenuItemModel createMenuItem(String bundleId, AbstractUIAction menuAction, int actionMnemonic) {
        // The caption is taken from the action's Action.NAME.
        return new MenuItemModel(menuAction, (String) menuAction.getValue(Action.NAME), actionMnemonic);
    }

    @Override
    public MenuGroupModel getMenuGroupModel(MenuItemModel menuItem, String groupName) {
        return find(menuItem.getSubGroups(), groupName);
    }

    @Override
    public MenuGroupModel getMenuGroupModel(String bundleId, String menuTitle, String groupName) {
        return find(groups(bundleId, menuTitle), groupName);
    }

    private static MenuGroupModel find(List<MenuGroupModel> groups, String groupName) {
        for (MenuGroupModel group : groups) {
            // StringUtils.equals treats two nulls as equal, so a null group name finds a group
            // whose name is null.
            if (group != null && StringUtils.equals(group.getName(), groupName)) {
                return group;
            }
        }
        return null;
    }

    /** Replaces the group of the same name, or adds it. */
    @Override
    public void updateMenuGroupModel(String bundleId, String menuTitle, MenuGroupModel menuGroupModel) {
        List<MenuGroupModel> groups = groups(bundleId, menuTitle);
        // When there is no match, removing null leaves the list unchanged. The replacement goes to
        // the end, so it sorts after groups with the same order.
        groups.remove(find(groups, menuGroupModel.getName()));
        groups.add(menuGroupModel);
    }

    @Override
    public TAMenu getTAMenu(TAMenuBar menuBar, String menuTitle) {
        // Searches top-level menus only, matched by the component name that getMainMenu set from
        // the title.
        for (Component component : menuBar.getComponents()) {
            if (component instanceof TAMenu && menuTitle.equals(component.getName())) {
                return (TAMenu) component;
            }
        }
        return null;
    }
}
