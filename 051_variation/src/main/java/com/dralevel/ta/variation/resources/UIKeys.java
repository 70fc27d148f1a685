/*
 * String constants whose values repeat their own names, grouped by prefix into dialog captions,
 * labels, titles and one message. The class is final with a private constructor, so it is only a
 * holder for these shared values.
 */
package com.dralevel.ta.variation.resources;

public final class UIKeys {

    /**
     * The string value, not the field name, is the key, so renaming a field leaves its key
     * unchanged while editing a value changes it.
     */
    public final static String CAPTION_DLG_ADD_VARIATIONS = "CAPTION_DLG_ADD_VARIATIONS";

    public final static String CAPTION_DLG_SELECT_VERSION = "CAPTION_DLG_SELECT_VERSION";

    public final static String CAPTION_DLG_SELECT_ELEMENT = "CAPTION_DLG_SELECT_ELEMENT";

    public final static String MSG_CHANGE_REVISION_OF_VERSIONS = "MSG_CHANGE_REVISION_OF_VERSIONS";

    public final static String CAPTION_SELECTED_VERSION = "CAPTION_SELECTED_VERSION";

    public final static String CAPTION_TREE_VERSION = "CAPTION_TREE_VERSION";

    public final static String CAPTION_BTN_UNCHECKALL = "CAPTION_BTN_UNCHECKALL";

    public final static String LABEL_OUTPUT_VARIATION = "LABEL_OUTPUT_VARIATION";

    public final static String LABEL_LINK_TO_VERSION_NODE = "LABEL_LINK_TO_VERSION_NODE";

    public final static String LABEL_USE_KEYWORDS = "LABEL_USE_KEYWORDS";

    public static final String LABEL_SELECT_SYSTEM = "LABEL_SELECT_SYSTEM";

    public static final String CAPTION_LABEL_VARIATIONS = "CAPTION_LABEL_VARIATIONS";

    public static final String CAPTION_LABEL_VARIATIONS_EDIT = "CAPTION_LABEL_VARIATIONS_EDIT";

    public static final String CAPTION_LABEL_HINT = "CAPTION_LABEL_HINT";

    public static final String CAPTION_DLG_EDIT_VARIATIONS = "CAPTION_DLG_EDIT_VARIATIONS";

    public static final String SELECT_SYSTEM_TITLE = "SELECT_SYSTEM_TITLE";

    public static final String SELECT_CONFIGURATION_ELEMENT_TITLE = "SELECT_CONFIGURATION_ELEMENT_TITLE";

    /**
     * Private so that no instance can be created; callers use only the static fields.
     */
    private UIKeys() {
        // No Op
    }
}
