/*
 * An abstract tabbed pane that holds TAComponent payloads as titled tabs and is itself a
 * TAComponent and ZoomComponent; subclasses supply payload lookup by index, saving, tab-selection
 * and state-change handling, title font sizing, and the only-TA-sheet-changed flag.
 */
package com.dralevel.ta.workstation.core.component;

import javax.swing.JTabbedPane;

public abstract class EntityPane extends JTabbedPane implements TAComponent, ZoomComponent {  
	private static final long serialVersionUID = 1L;
	
	public abstract void addPayload(TAComponent payload, String title, String tooltip);
	
	public abstract TAComponent getPayload(int index);

	public abstract void updateTitleFontSize(float size);

	public abstract TAComponent getChildComponentAt(int i);

	public abstract boolean save(boolean isClosing);

	public abstract void updateSelectedTab();
	
	public abstract void handleStateChanged();

	public abstract boolean isOnlyTASheetChanged();

	public abstract void setOnlyTASheetChanged(boolean isOnlyTASheetChanged);

}
