/*
 * Static helper, never instantiated, that hands a Transferable and its owner to the default
 * toolkit's system clipboard.
 */
package com.dralevel.ta.core.utils;

import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * Access to the system clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /** Puts contents on the system clipboard; throws when there is no clipboard (headless) or it is busy. */
    public static void setContents(Transferable contents, ClipboardOwner owner) {
        // The owner is told through lostOwnership when other content later replaces these
        // contents.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, owner);
    }
}
