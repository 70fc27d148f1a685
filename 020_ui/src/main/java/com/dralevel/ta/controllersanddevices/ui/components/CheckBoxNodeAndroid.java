/*
 * Check box node that always shows the Android device icon, keeping every other behaviour of
 * CheckBoxNode.
 */
package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.client.resources.icons.Icons;

import javax.swing.Icon;

public class CheckBoxNodeAndroid extends CheckBoxNode {

	
	public CheckBoxNodeAndroid(Object data, CheckBoxNodeStatus status) {
		super(data, status);
	}

	@Override
	public Icon getIcon() {
		return 	Icons.ANDROID_DEVICE.getIcon();
	}
}
