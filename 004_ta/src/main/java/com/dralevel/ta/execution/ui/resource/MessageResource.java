/*
 * Returns the text for a message key from the Messages resource bundle, which is loaded on the
 * first call and cached in a static field; any failure is logged and gives an empty string.
 */
package com.dralevel.ta.execution.ui.resource;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ResourceBundle;

public final class MessageResource {

    private static final Logger logger      = LoggerUtils.getLogger("com.dralevel.ta.execution.ui.resource.MessageResource");
    private static ResourceBundle messgaeResource = null;
    private static String LOCALE_PROPERTIES = "com.dralevel.ta.execution.ui.resource.Messages";

    private MessageResource() {
    };

    public static String getString(String key) {
        try {
            if (messgaeResource == null) {
                messgaeResource = ResourceBundle.getBundle(LOCALE_PROPERTIES);
            }
            return messgaeResource.getString(key);
        } catch (Exception e) {
            // A missing key or bundle throws and ends here; a failed load leaves the field null,
            // so the next call tries loading again.
            logger.error("[MessageResource->getString()]", e);
        }
        return "";
    }
}
