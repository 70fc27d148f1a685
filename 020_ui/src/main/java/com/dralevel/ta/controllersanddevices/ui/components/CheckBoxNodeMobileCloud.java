/*
 * Check box node that always shows the mobile cloud icon, keeping every other behaviour of
 * CheckBoxNode.
 */
package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.client.resources.icons.Icons;

import javax.swing.Icon;

public class CheckBoxNodeMobileCloud extends CheckBoxNode {

	
	public CheckBoxNodeMobileCloud(Object data, CheckBoxNodeStatus status) {
		super(data, status);
	}

	@Override
	public Icon getIcon() {
		return 	Icons.MOBILE_CLOUD.getIcon();
	}
}
