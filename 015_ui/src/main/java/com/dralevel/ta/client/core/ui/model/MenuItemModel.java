package com.dralevel.ta.client.core.ui.model;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Model for one menu entry: caption, mnemonic, accelerator, an optional icon held by the base
 * model, and nested groups for submenus.
 */
public class MenuItemModel extends BaseUIModel {
    private int nemonic;
    private KeyStroke accelerator;
    private String caption;
    /**
     * Null means no selection state was given, which is distinct from false.
     */
    private Boolean selected;
    private List<MenuGroupModel> subGroups = new ArrayList<MenuGroupModel>();
	/**
	 * Defaults to true.
	 */
	private Boolean alwaysVisible = new Boolean(true);
	private int index;
	private String actionCommand;

    /**
     * Every other constructor chains here first, so the action reaches the base model before the
     * other fields are set.
     */
    public MenuItemModel(AbstractUIAction action) {
        super(action);
    }

    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     */
    public MenuItemModel(AbstractUIAction action, String caption) {
        this(action);
        this.caption = caption;
    }

    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     * @param nemonic - nemonic key
     */
    public MenuItemModel(AbstractUIAction action, String caption, int nemonic) {
        this(action);
        this.caption = caption;
        this.nemonic = nemonic;
    }

    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     * @param accelerator - keystroke, example Key_W, Key_F5
     */
    public MenuItemModel(String caption, AbstractUIAction action, KeyStroke accelerator) {
        this(action);
        this.caption = caption;
        this.accelerator = accelerator;
    }

    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param nemonic - nemonic key
     * @param accelerator - keystroke, example Key_W, Key_F5
     */
    public MenuItemModel(AbstractUIAction action, int nemonic, KeyStroke accelerator) {
        this(action);
        this.accelerator = accelerator;
        this.nemonic = nemonic;
    }

    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     * @param nemonic - nemonic key
     * @param accelerator - keystroke, example Key_W, Key_F5
     */
    public MenuItemModel(String caption, AbstractUIAction action, int nemonic, KeyStroke accelerator) {
        this(action);
        this.accelerator = accelerator;
        this.nemonic = nemonic;
        this.caption = caption;
    }

    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     * @param nemonic - nemonic key
     * @param icon - an icon
     */
    public MenuItemModel(String caption, AbstractUIAction action, int nemonic, Icon icon) {
        this(action);
        this.icon = icon;
        this.nemonic = nemonic;
        this.caption = caption;
    }
    
    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     * @param nemonic - nemonic key
     * @param icon - an icon
     * @param accelerator - keystroke, example Key_W, Key_F5
     */
    public MenuItemModel(String caption, AbstractUIAction action, int nemonic, Icon icon, KeyStroke accelerator) {
        this(action);
        this.accelerator = accelerator;
        this.nemonic = nemonic;
        this.caption = caption;
        this.icon = icon;
    }

    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     * @param nemonic - nemonic key
     * @param icon - an icon
     */
    public MenuItemModel(AbstractUIAction action, String caption, int nemonic, Icon icon) {
        this(action);
        this.nemonic = nemonic;
        this.caption = caption;
        this.icon = icon;
    }
    
    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     * @param nemonic - nemonic key
     * @param icon - an icon
     * @param accelerator - keystroke, example Key_W, Key_F5
     */
    public MenuItemModel(AbstractUIAction action, String caption, int nemonic, Icon icon, KeyStroke accelerator) {
        this(action);
        this.accelerator = accelerator;
        this.nemonic = nemonic;
        this.caption = caption;
        this.icon = icon;
    }
    
    /**
     * define menu item
     * 
     * @param action - an action that fires if user click to this item.
     * @param caption - caption
     * @param icon - an icon
     * @param accelerator - keystroke, example Key_W, Key_F5
     */
    public MenuItemModel(String caption, AbstractUIAction action, Icon icon, KeyStroke accelerator) {
        this(action);
        this.accelerator = accelerator;
        this.icon = icon;
        this.caption = caption;
    }
    
    public MenuItemModel(String caption, AbstractUIAction action, Icon icon) {
        this(action);
        this.icon = icon;
        this.caption = caption;
    }
    
    /**
     * An action command given here is what TAMenuItem passes to the action's applicability check.
     * Without one, the item's displayed text is used.
     */
    public MenuItemModel(AbstractUIAction action, String caption, String actionCommand) {
    	this(action);
		this.caption = caption;
		this.actionCommand = actionCommand;
	}
    
    

    public KeyStroke getAccelerator() {
        return accelerator;
    }

    public MenuItemModel setAccelerator(KeyStroke accelerator) {
        this.accelerator = accelerator;
        return this;
    }

    /**
     * Sorts by group order on every call and replaces the field with the sorted copy, so a list
     * passed to setSubGroups is no longer the one held. Null groups come first. Equal orders keep
     * their insertion order because the stream sort is stable. Example: A, B and C added with
     * orders 3, 1 and 1 come back as B, C, A.
     */
    public List<MenuGroupModel> getSubGroups() {
    	subGroups = subGroups.stream().sorted((menugroup1, menugroup2) -> {
    		if (menugroup1 == null && menugroup2 == null) {
    			return 0;
    		}
    		if (menugroup1 == null) {
    			return -1;
    		}
    		if (menugroup2 == null) {
    			return 1;
    		}
    		return Integer.compare(menugroup1.getOrder(), menugroup2.getOrder());
		}).collect(Collectors.toList());
        return subGroups;
    }
    
    /**
     * Returns the held list unsorted and ignores the entity.
     */
    public List<MenuGroupModel> getUpdatedSubGroups(Object entityObject) {
        return subGroups;
    }
    
    public MenuItemModel setSubGroups(List<MenuGroupModel> subGroups) {
        this.subGroups = subGroups;
        return this;
    }
    
    /**
     * An equal group already present is removed first, so re-adding it moves it to the end instead
     * of duplicating it.
     */
    public void addSubGroup(MenuGroupModel item) {
        if(subGroups.contains(item)) {
            subGroups.remove(item);
        }
        subGroups.add(item);
    }

    public int getNemonic() {
        return nemonic;
    }

    public MenuItemModel setNemonic(int nemonic) {
        this.nemonic = nemonic;
        return this;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Ignores both arguments and returns the stored caption. TAMenuItem keeps its current text
     * when this is blank.
     */
    public String getUpdatedCaption(Object entityObject, String caption) {
        return this.caption;
    }
    
    public MenuItemModel setCaption(String caption) {
        this.caption = caption;
        return this;
    }

    /**
     * Does nothing here.
     */
    public void buildSubMenus(Object entityObject) {
    }

    public Boolean isSelected() {
        return selected;
    }

    public MenuItemModel setSelected(Boolean isSelected) {
        this.selected = isSelected;
        return this;
    }

    /**
     * Hash and equality use only accelerator, caption, mnemonic, selection and subgroups. Index,
     * action command, visibility and base-class fields such as the icon take no part. Changing any
     * of the used fields changes the hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accelerator == null) ? 0 : accelerator.hashCode());
        result = prime * result + ((caption == null) ? 0 : caption.hashCode());
        result = prime * result + nemonic;
        result = prime * result + ((selected == null) ? 0 : selected.hashCode());
        result = prime * result + ((subGroups == null) ? 0 : subGroups.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MenuItemModel other = (MenuItemModel) obj;
        if (accelerator == null) {
            if (other.accelerator != null)
                return false;
        } else if (!accelerator.equals(other.accelerator))
            return false;
        if (caption == null) {
            if (other.caption != null)
                return false;
        } else if (!caption.equals(other.caption))
            return false;
        if (nemonic != other.nemonic)
            return false;
        if (selected == null) {
            if (other.selected != null)
                return false;
        } else if (!selected.equals(other.selected))
            return false;
        if (subGroups == null) {
            if (other.subGroups != null)
                return false;
        } else if (!subGroups.equals(other.subGroups))
            return false;
        return true;
    }
    
    public Boolean isAlwaysVisible() {
        return alwaysVisible;
    }

    /**
     * @param isAlwaysVisible the isAlwaysVisible to set
     */
    public void setIsAlwaysVisible(Boolean isAlwaysVisible) {
        this.alwaysVisible = isAlwaysVisible;
    }

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	public String getActionCommand() {
		return actionCommand;
	}

	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

}
