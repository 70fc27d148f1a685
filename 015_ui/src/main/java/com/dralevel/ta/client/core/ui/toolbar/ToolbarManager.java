/*
 * Keeps toolbar models per bundle id and turns them into Swing toolbars. The registerToolbar
 * overloads fill bundleToolbars, either adding a whole ButtonGroupModel or adding one ButtonModel
 * to a named group that is created on demand. getMainToolbar lays every non-null group of a bundle
 * into one TAToolBar with separators between groups, while getToolbars builds one toolbar per
 * group. analyseButtonModel turns each model into a DropDownButton, TAComboBox or ToolbarButton,
 * and getElement and getElementModel search built toolbars by the name of the model a component
 * carries.
 */
package com.dralevel.ta.client.core.ui.toolbar;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.client.core.ui.menu.MenuManager;
import com.dralevel.ta.client.core.ui.model.BundleToolbarModel;
import com.dralevel.ta.client.core.ui.model.ButtonGroupModel;
import com.dralevel.ta.client.core.ui.model.ButtonModel;
import com.dralevel.ta.client.core.ui.model.ComboBoxModel;
import com.dralevel.ta.client.core.ui.model.DropDownButtonModel;
import com.dralevel.ta.core.service.BaseService;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ToolbarManager implements BaseService {
	private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.client.core.ui.toolbar.ToolbarManager");
	/**
	 * Maps a bundle id to its toolbar model; only the registerToolbar methods add entries, and
	 * nothing here removes them.
	 */
	private Map<String, BundleToolbarModel> bundleToolbars;

	public ToolbarManager() {
		this.bundleToolbars = new HashMap<String, BundleToolbarModel>();
	}

	public void registerToolbar(String bundleId, ButtonGroupModel buttonModelGroup) {
		// A null group or a blank bundle id is logged as a warning and ignored rather than thrown.
		if (buttonModelGroup == null || StringUtils.isBlank(bundleId)) {
			logger.warn("[ToolbarManager->registerToolbar()]: Cann't register toolbar element.");
			return;
		}
		BundleToolbarModel bundleToolbar = bundleToolbars.get(bundleId);
		// The first registration for a bundle creates its model; the put below stores it, and for
		// a known bundle it rewrites the same entry.
		if (bundleToolbar == null) {
			bundleToolbar = new BundleToolbarModel(bundleId);
		}
		bundleToolbar.addGroup(buttonModelGroup);
		bundleToolbars.put(bundleId, bundleToolbar);
	}

	public ButtonGroupModel getGroupModel(String bundleId, String groupName) {
		BundleToolbarModel bundleToolbar = bundleToolbars.get(bundleId);
		if (bundleToolbar != null) {
			return bundleToolbar.getGroup(groupName);
		} else {
			return null;
		}
	}

	public void registerToolbar(String bundleId, String menuGroupName, int groupOrder, ButtonModel buttonModel) {
		// Unlike the group overload, this one also rejects a blank group name.
		if (buttonModel == null || StringUtils.isBlank(bundleId) || StringUtils.isBlank(menuGroupName)) {
			logger.warn("[ToolbarManager->registerToolbar()]: Cann't register toolbar element.");
			return;
		}
		BundleToolbarModel bundleToolbar = bundleToolbars.get(bundleId);
		if (bundleToolbar == null) {
			bundleToolbar = new BundleToolbarModel(bundleId);
		}
		ButtonGroupModel buttonModelGroup = bundleToolbar.getGroup(menuGroupName);
		if (buttonModelGroup == null) {
			buttonModelGroup = new ButtonGroupModel(menuGroupName);
		}
		// Only positive values change the order, so registering into an existing group with order
		// 3 and later with 0 leaves its order at 3.
		if (groupOrder > 0) {
			buttonModelGroup.setOrder(groupOrder);
		}
		buttonModelGroup.addButtonModel(buttonModel);
		// The group is passed to addGroup whether it was found in the bundle or newly created.
		bundleToolbar.addGroup(buttonModelGroup);
		bundleToolbars.put(bundleId, bundleToolbar);
	}

	public TAToolBar getMainToolbar(String bundleId) {
		// A new toolbar is built on every call; a blank or unknown bundle id, or a bundle with no
		// groups, yields an empty white, non-floatable toolbar.
		TAToolBar mainToolBar = new TAToolBar();
		mainToolBar.setBackground(Color.WHITE);
		mainToolBar.setFloatable(false);

		if (StringUtils.isBlank(bundleId)) {
			return mainToolBar;
		}
		BundleToolbarModel bundleToolbar = bundleToolbars.get(bundleId);
		if (bundleToolbar == null) {
			return mainToolBar;
		}

		List<ButtonGroupModel> groups = bundleToolbar.getGroups();
		if (CollectionUtils.isEmpty(groups)) {
			return mainToolBar;
		}

		// The last group is remembered so that no separator follows it: groups A, B, C give A's
		// buttons, a separator, B's, a separator, then C's. The test uses equals, and if the last
		// entry is null every group gets a trailing separator.
		ButtonGroupModel lastestGroup = groups.get(groups.size() - 1);
		groups.stream().filter(group -> group != null).forEach(group -> {
			for (ButtonModel buttonModel : group.getButtonModels()) {
				analyseButtonModel(buttonModel, mainToolBar);
			}
			if (!group.equals(lastestGroup)) {
				mainToolBar.addSeparator();
			}
		});
		return mainToolBar;
	}

	public List<TAToolBar> getToolbars(String bundleId) {
		// Unlike getMainToolbar, each non-null group gets its own toolbar that starts with a
		// separator; a blank or unknown bundle id gives an empty list.
		List<TAToolBar> res = new ArrayList<TAToolBar>();

		if (StringUtils.isBlank(bundleId)) {
			return res;
		}
		BundleToolbarModel bundleToolbar = bundleToolbars.get(bundleId);
		if (bundleToolbar == null) {
			return res;
		}
		List<ButtonGroupModel> groups = bundleToolbar.getGroups();
		if (CollectionUtils.isEmpty(groups)) {
			return res;
		}
		groups.stream().filter(group -> group != null).forEach(group -> {
			TAToolBar tb = new TAToolBar();
			tb.setFloatable(false);
			tb.setBackground(Color.WHITE);
			tb.addSeparator();
			for (ButtonModel buttonModel : group.getButtonModels()) {
				analyseButtonModel(buttonModel, tb);
			}
			res.add(tb);
		});
		return res;
	}

	private void analyseButtonModel(ButtonModel buttonModel, TAToolBar mainToolBar) {
		JComponent component = null;
		// The specific model types are tested first, and the final ButtonModel test matches any
		// non-null model, which then becomes a plain ToolbarButton. A null model, or a factory
		// that returns null, adds nothing.
		if (buttonModel instanceof DropDownButtonModel) {
			component = createDropDownButton((DropDownButtonModel) buttonModel);
		} else if (buttonModel instanceof ComboBoxModel) {
			component = createComboBox((ComboBoxModel) buttonModel);
		} else if (buttonModel instanceof ButtonModel) {
			component = createToolbarButton(buttonModel);
		} else {
			component = null;
		}
		if (component != null) {
			mainToolBar.add(component);
		}
	}

	public JButton createToolbarButton(ButtonModel model) {
		// Returns null when the model or its action is missing. Text and name are always copied,
		// while tooltip, icon and mouse listeners are applied only when the model provides them.
		// The icon passes through ToolbarButton's SVG scaling.
		if (model == null) {
			return null;
		}
		AbstractUIAction abstractUiAction = model.getAction();
		if (abstractUiAction == null) {
			return null;
		}
		JButton button = new ToolbarButton(abstractUiAction, model);
		button.setText(model.getText());
		if (model.getTooltip() != null) {
			button.setToolTipText(model.getTooltip());
		}
		if (model.getIcon() != null) {
			button.setIcon(model.getIcon());
		}
		button.setName(model.getName());
		if (model.getMouseListener() != null) {
			button.addMouseListener(model.getMouseListener());
		}
		if (model.getMouseMotionListener() != null) {
			button.addMouseMotionListener(model.getMouseMotionListener());
		}
		return button;
	}

	public JButton createDropDownButton(DropDownButtonModel model) {
		if (model == null) {
			return null;
		}
		AbstractUIAction abstractUiAction = model.getAction();
		if (abstractUiAction == null) {
			return null;
		}
		DropDownButton dropDownButton = new DropDownButton(abstractUiAction, model);
		dropDownButton.setText(model.getText());
		if (model.getTooltip() != null) {
			dropDownButton.setToolTipText(model.getTooltip());
		}
		if (model.getIcon() != null) {
			dropDownButton.setIcon(model.getIcon());
		}
		dropDownButton.setName(model.getName());
		// The popup is built once, at creation, from the model's sub-menu groups by a fresh
		// MenuManager with a null entity object.
		MenuManager menuManager = new MenuManager();
		JPopupMenu popupMenu = menuManager.getJPopupMenu(model.getSubMenuGroups(), null);
		dropDownButton.setPopupMenu(popupMenu);
		dropDownButton.setValue(model);
		return dropDownButton;
	}

	/**
	 * The combo box is constructed before the action check and dropped when there is no action.
	 * The model's selected item is applied after the sub-items are added; without one the first
	 * sub-item stays selected.
	 */
	public JComboBox<String> createComboBox(ComboBoxModel model) {
		if (model == null) {
			return null;
		}
		TAComboBox comboBox = new TAComboBox(model);
		AbstractUIAction abstractUiAction = model.getAction();
		if (abstractUiAction == null) {
			return null;
		}
		comboBox.setAction(abstractUiAction);
		if (model.getPreferredSize() != null) {
			comboBox.setPreferredSize(model.getPreferredSize());
		}
		if (model.getMaximumSize() != null) {
			comboBox.setMaximumSize(model.getMaximumSize());
		}
		if (model.getTooltip() != null) {
			comboBox.setToolTipText(model.getTooltip());
		}
		comboBox.setName(model.getName());
		List<String> subItems = model.getSubItems();
		if (CollectionUtils.isNotEmpty(subItems)) {
			for (String subItem : subItems) {
				comboBox.addItem(subItem);
			}
		}
		if (model.getSelectedItem() != null) {
			comboBox.setSelectedItem(model.getSelectedItem());
		}
		return comboBox;
	}

	public JComponent getElement(List<TAToolBar> toolbars, String name) {
		JComponent result = null;
		// Toolbars are searched in list order and the first match wins; the list must not be null,
		// since it is iterated directly.
		for (TAToolBar tb : toolbars) {
			result = getElement(tb, name);
			if (result != null) {
				break;
			}
		}
		return result;
	}

	public JComponent getElement(TAToolBar toolbar, String name) {
		if (toolbar == null || StringUtils.isEmpty(name)) {
			return null;
		}
		Component[] components = toolbar.getComponents();
		if (components == null || components.length == 0) {
			return null;
		}
		JComponent result = null;
		ButtonModel model = null;
		// A component is a candidate only if it is a DropDownButton, ToolbarButton or TAComboBox,
		// and the first one whose model name equals name is returned.
		for (Component component : components) {
			if (component instanceof DropDownButton) {
				model = ((DropDownButton) component).getValue();
			} else if (component instanceof ToolbarButton) {
				model = ((ToolbarButton) component).getValue();
			} else if (component instanceof TAComboBox) {
				model = ((TAComboBox) component).getValue();
			}
			if (model != null && model.getName().equals(name)) {
				result = (JComponent) component;
				break;
			}
		}
		return result;
	}

	public ButtonModel getElementModel(List<TAToolBar> toolbars, String name) {
		ButtonModel result = null;
		// Uses the same search order as the component lookup, but returns the matching model
		// instead of the component.
		for (TAToolBar tb : toolbars) {
			result = getElementModel(tb, name);
			if (result != null) {
				break;
			}
		}
		return result;
	}
	
	public ButtonModel getElementModel(TAToolBar toolbar, String name) {
		if (toolbar == null || StringUtils.isEmpty(name)) {
			return null;
		}
		Component[] components = toolbar.getComponents();
		if (components == null || components.length == 0) {
			return null;
		}
		ButtonModel result = null;
		for (Component component : components) {
			// model is reset for each component, so a child of any other type is skipped.
			ButtonModel model = null;
			if (component instanceof DropDownButton) {
				model = ((DropDownButton) component).getValue();
			} else if (component instanceof ToolbarButton) {
				model = ((ToolbarButton) component).getValue();
			} else if (component instanceof TAComboBox) {
				model = ((TAComboBox) component).getValue();
			}
			if (model != null && model.getName().equals(name)) {
				result = model;
				break;
			}
		}
		return result;
	}
}
