/*
 * Radio button whose text may mark its mnemonic with an ampersand, which is stripped before
 * display.
 */
package com.dralevel.ta.toolkit.swing;

import java.awt.event.KeyListener;

import javax.swing.JRadioButton;

public class TARadioButton extends JRadioButton {

	private static final long serialVersionUID = 1L;

	public TARadioButton(String text) {
		super(text);
		setText(text);
	}

	public TARadioButton(String text, KeyListener keyListener) {
		this(text);
		addKeyListener(keyListener);
	}

	@Override
	public void setText(String text) {
		String realText = "";
		// Example: "&Save" shows Save with mnemonic S; every ampersand is removed, but only the
		// char after the first one becomes the mnemonic.
		int pos = text.indexOf("&");
		if (pos != -1) {
			char c = text.charAt(pos + 1);
			realText = text.replace("&", "");
			this.setMnemonic(c);
		} else
			realText = text;
		super.setText(realText);
	}
}
