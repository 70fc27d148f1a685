/*
 * Check box node that always shows the iOS device icon, keeping every other behaviour of
 * CheckBoxNode.
 */
package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.client.resources.icons.Icons;

import javax.swing.Icon;

public class CheckBoxNodeIOS extends CheckBoxNode {

	
	public CheckBoxNodeIOS(Object data, CheckBoxNodeStatus status) {
		super(data, status);
	}

	@Override
	public Icon getIcon() {
		return 	Icons.IOS_DEVICE.getIcon();
	}
}
