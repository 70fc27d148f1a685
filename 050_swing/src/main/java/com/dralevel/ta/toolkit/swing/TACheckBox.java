package com.dralevel.ta.toolkit.swing;

import java.awt.event.KeyListener;

import javax.swing.JCheckBox;

/**
 * The check box is based on core Swing JCheckBox component, which adds some new
 * features for VelraVex GUI
 */
public class TACheckBox extends JCheckBox {

    private static final long serialVersionUID = 1L;

    /**
     * @param text If the text contains '&', it will follow behind character are
     * mnemonic
     * @see #setText(String)
     */
    public TACheckBox(String text) {
        super(text);
        // super(text) already routes through the overridden setText; this repeat finds no '&'
        // left.
        setText(text);
    }

    /**
     * @param text If the text contains '&', it will follow behind character are
     * mnemonic
     * @param keyListener KeyListener
     */
    public TACheckBox(String text, KeyListener keyListener) {
        this(text);
        this.addKeyListener(keyListener);
    }

    /**
     * The '&' character will be ignored and the next character is mnemonic
     *
     * @param text If the text contains '&', it will follow behind character are
     * mnemonic
     */
    @Override
    public void setText(String text) {
        String realText = "";

        // Every '&' is removed and the character after the first becomes the mnemonic, e.g.
        // "&Enabled" shows "Enabled" with mnemonic 'E'.
        int pos = text.indexOf("&");
        if (pos != -1) {
            char c = text.charAt(pos + 1);
            realText = text.replace("&", "");
            setMnemonic(c);
        } else {
            realText = text;
        }

        super.setText(realText);
    }
}
