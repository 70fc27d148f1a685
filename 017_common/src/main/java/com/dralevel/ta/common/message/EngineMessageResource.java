package com.dralevel.ta.common.message;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Class to load engine message
 *
 */
public class EngineMessageResource {

    /**
     * The logger is per-instance, but only one instance ever exists.
     */
    private Logger logger = LoggerUtils.getLogger(EngineMessageResource.class);

    private ResourceBundle resourceBundle;

    /**
     * The JVM creates the single instance lazily on the first getInstance call, with no bundle
     * loaded yet.
     */
    private static class EngineMessageResourceHolder {
        private static final EngineMessageResource INSTANCE = new EngineMessageResource();
    }

    /**
     * Return instance of EngineMessageResource
     *
     * @return EngineMessageResource Object
     */
    public static EngineMessageResource getInstance() {
        return EngineMessageResourceHolder.INSTANCE;
    }

    /**
     * Constructor of EngineMessageResource.
     */
    private EngineMessageResource() {
    }

    /**
     * Load engine message to resourceBundle
     *
     * @param msgPath - given message path
     */
    public void loadEngineMessage(String msgPath) {
        // Cleared first so that a failed load leaves no bundle from an earlier path behind.
        // getString then returns null.
        resourceBundle = null;
        // Paths.get is called inside the try header, so a malformed path is caught and logged like
        // a missing or unreadable file. The file is read as UTF-8 text, not the ISO-8859-1 that
        // PropertyResourceBundle assumes for a raw stream.
        try (BufferedReader br = Files.newBufferedReader(Paths.get(msgPath), StandardCharsets.UTF_8)) {
            resourceBundle = new PropertyResourceBundle(br);
        } catch (Exception e) {
            // A failure is only logged and never rethrown, so callers must handle null results
            // from getString.
            logger.error("Cannot load message caused by:", e);
        }
    }

    /**
     * Return string for given key
     *
     * @param key - string key
     * @return String: value for given key
     */
    public String getString(String key) {
        // This is null before any load and after a failed one, so the method returns null instead
        // of throwing.
        if (resourceBundle == null) {
            return null;
        }
        // ResourceBundle.getString throws MissingResourceException for an absent key and
        // NullPointerException for a null key. Only the "nothing loaded" case yields null.
        return resourceBundle.getString(key);
    }
}
