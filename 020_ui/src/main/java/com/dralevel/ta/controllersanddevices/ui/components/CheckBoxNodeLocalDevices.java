/*
 * Check box node that always shows the local devices icon, keeping every other behaviour of
 * CheckBoxNode.
 */
package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.client.resources.icons.Icons;

import javax.swing.Icon;

public class CheckBoxNodeLocalDevices extends CheckBoxNode {

	
	public CheckBoxNodeLocalDevices(Object data, CheckBoxNodeStatus status) {
		super(data, status);
	}

	@Override
	public Icon getIcon() {
		return 	Icons.LOCAL_DEVICES.getIcon();
	}
}
