package com.dralevel.ta.toolkit.swing;

import javax.swing.JMenuItem;

/**
 * The menu item is based on core Swing JMenuItem component, which adds some new
 * features for VelraVex GUI<br>
 * {@link TAMenuItem#setMnemonic() Mnemonic}
 */
public class TAMenuItem extends JMenuItem {

    private static final long serialVersionUID = 1L;

    /**
     * The constructor for MenuItem object with caption and mnemonic. Check
     * {@link TAMenuItem#setMnemonic() mnemonic} for more detail
     *
     * @param caption
     */
    public TAMenuItem(String caption) {
        super(caption);

        // Runs only on the constructor's caption; later setText calls keep any '&'.
        setMnemonic();
    }

    /**
     * The character follows defined character are mnemonic when a text of menu
     * item needs '&', except '&' is expected as a normal character
     */
    private void setMnemonic() {
        String caption = super.getText();

        // Every '&' is removed and the character after the first one becomes the mnemonic, e.g.
        // "&Paste" shows "Paste" with mnemonic 'P'.
        int pos = caption.indexOf('&');
        if (pos >= 0) {
            super.setText(caption.replace("&", ""));
            super.setMnemonic(caption.charAt(pos + 1));
        }
    }

}
