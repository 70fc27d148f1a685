/*
 * Keys for the three shared option panels held by TACPOptionPanelFactory.
 */
package com.dralevel.ta.checkpicture.ui.components;

public enum TACPOptionPanelType {
	INITIAL, CHANGE_OPTION, CHANGE_BASELINE;
}
