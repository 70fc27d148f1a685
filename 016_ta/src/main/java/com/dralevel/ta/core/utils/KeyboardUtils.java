/*
 * Returns the platform's menu-shortcut modifier mask and falls back to the Control mask when no
 * display is available.
 */
package com.dralevel.ta.core.utils;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

/**
 * Keyboard helpers.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** The menu-shortcut modifier mask: Command on macOS, Control elsewhere (Control when headless). */
    @SuppressWarnings("deprecation")
    public static int getCTRLKey() {
        // Toolkit throws HeadlessException when there is no display, so headless runs never ask
        // it.
        if (GraphicsEnvironment.isHeadless()) {
            return InputEvent.CTRL_MASK;
        }
        return Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    }
}
