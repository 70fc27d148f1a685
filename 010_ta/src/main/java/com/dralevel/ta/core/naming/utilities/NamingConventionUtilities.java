/*
 * Static helper with no state. It joins a control's prefix to a normalized caption.
 */
package com.dralevel.ta.core.naming.utilities;

import com.dralevel.ta.naming.TAControlEnum;

/**
 * Builds component names of the form "prefix_words_in_lower_case", e.g. BUTTON and "Uncheck All"
 * give "button_uncheck_all".
 */
public final class NamingConventionUtilities {

    private NamingConventionUtilities() {
    }

    public static String generateControlName(TAControlEnum control, String caption) {
        // Each run of characters other than lower-case letters and digits becomes one underscore.
        // For example, "Select  All" gives "select_all".
        String words = caption == null ? "" : caption.trim().toLowerCase().replaceAll("[^a-z0-9]+", "_");
        // A null or blank caption gives the bare prefix. For example, LABEL with null gives
        // "label".
        return words.isEmpty() ? control.getPrefix() : control.getPrefix() + "_" + words;
    }
}
