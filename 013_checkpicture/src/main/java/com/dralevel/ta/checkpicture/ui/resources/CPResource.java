package com.dralevel.ta.checkpicture.ui.resources;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ResourceBundle;

/**
 * @see ResourceBundle
 */
public final class CPResource {
    private CPResource() {
        // Explicitly defined to ensure no instance intended
    }

    private static Logger logger = LoggerUtils.getLogger("CPResource");
    private static ResourceBundle uiresource = null;
    private static final String TACHECKPICTURE_PROPERTIES = "com.dralevel.ta.checkpicture.ui.resources.TACheckPicture";

    /**
     * If ResourceBundle has not been loaded before it will be loaded from property file, otherwise just getting message value.
     * @param key (Required) the key name
     * @return resource's value
     * @see ResourceBundle#getString(String)
     */
    public static String getString(String key) {
        try {
            // The bundle is loaded once, with the default locale at the time of the first call.
            // Later locale changes are not picked up. If loading fails, the field stays null and
            // the next call tries again.
            if (uiresource == null) {
                uiresource = ResourceBundle.getBundle(TACHECKPICTURE_PROPERTIES);
            }
            return uiresource.getString(key);
        } catch (Exception e) {
            logger.error("getString(..). Caused by:", e);
            return "";
        }
    }

    public static void main(String[] args) {
        System.out.println(CPResource.getString(CPKeys.BUTTON_CLOSE));
    }
}
