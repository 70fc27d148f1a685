/*
 * Puts text on the system clipboard as a StringSelection with this object as owner, and reads it
 * back only when the contents offer the string flavor.
 */
package com.dralevel.ta.toolkit.swing.datatransfer;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Reads and writes plain text on the system clipboard.
 */
public class TextTransfer implements ClipboardOwner {

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        // nothing to release
    }

    public void setClipboardContents(String text) {
        // Replaces whatever the clipboard held; losing ownership later needs no cleanup.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), this);
    }

    /** The clipboard text, or "" when it holds none or cannot be read. */
    public String getClipboardContents() {
        try {
            // The system clipboard throws IllegalStateException when it is unavailable; that and
            // any other failure while reading end in the empty string.
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                return (String) contents.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (Exception e) {
            // unreadable clipboard counts as empty
        }
        return "";
    }
}
