package com.dralevel.ta.language.resouce;

import com.dralevel.ta.language.LanguageManager;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Class to manage loading and read for resource files
 */
public class ResourceLoader {

    private ResourceBundle resourceBundleWithParameter = null;
    private Map<Locale, ResourceBundle> mapResourceBundle = null;
    private Locale localize;
    private String baseName;
    private Logger logger = LoggerUtils.getLogger(ResourceLoader.class);
    private Object loadingResource = new Object();

    /**
     * Constructor with base name of property file
     *
     * @param baseName the base name of property file
     */
    public ResourceLoader(String baseName) {
        if (baseName == null) {
            throw new IllegalArgumentException("The baseName propery is null");
        }
        this.baseName = baseName;
        // The locale is read once here. Later changes to the selection do not affect this loader.
        this.localize = LanguageManager.getInstance().getLocaleSelection();
        this.mapResourceBundle = new HashMap<>();
        // Eager load, so lookups by this.localize find a bundle. getBundle throws if no bundle
        // exists, which makes construction fail.
        this.loadResource(localize);
    }

    /**
     * Load resource with specified locale
     *
     * @param language the expected locale
     */
    private void loadResource(Locale language) {
        // Only one thread at a time checks and fills the HashMap, so each locale is loaded and put
        // only once.
        synchronized (loadingResource) {
            // Check if map of locale is contain locale
            if (!mapResourceBundle.containsKey(language)) {
                // Load corresponding locale resource to a resource bundle
                ResourceBundle resourceBundle = ResourceBundle.getBundle(baseName, language);
                // Add a new entry to memory cache of resource bundle
                mapResourceBundle.put(language, resourceBundle);
            }
        }
    }

    /**
     * Get string from resource key with base locale
     *
     * @param key the property key
     * @return string corresponds
     */
    public String getString(String key) {
        return getString(key, this.localize);
    }

    /**
     * Get string from resource key with specified locale
     *
     * @param key    the property key
     * @param locale the locale of the resource bundle
     * @return string corresponds
     */
    public String getString(String key, Locale locale) {

        String result = "";
        try {
            // Verify if resource does not cache
            if (!mapResourceBundle.containsKey(locale)) {
                // Load resource from file
                loadResource(locale);
            }
            // Get corresponding resource bundle from cache
            ResourceBundle resourceBundle = mapResourceBundle.get(locale);
            // Get string from resource bundle
            result = resourceBundle.getString(key);
            // Properties text read as ISO-8859-1 is turned back into its raw bytes and decoded as
            // UTF-8. For example, "é" stored as UTF-8 bytes C3 A9 is read as the two chars "Ã©",
            // and this step restores "é".
            result = new String(result.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // A missing bundle or key is logged and "" is returned instead of an exception, so
            // callers cannot tell a missing key from an empty value.
            this.logger.error("Cannot find key. It caused by exception:", ex);
        }
        return result;
    }

    /**
     * Get string from resource key in base locale with encoding UTF-8
     *
     * @param key the property key
     * @return string corresponding
     */
    public String getUnicodeString(String key) {

        String result = "";
        try {
            result = getStringFromResource(key);
            result = new String(result.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            this.logger.error("Cannot find key. It caused by exception:", ex);
        }
        return result;
    }

    /**
     * Get string from resource with a specified key
     *
     * @param key the property key
     * @return string corresponding
     */
    private String getStringFromResource(String key) throws Exception {
        return this.mapResourceBundle.get(this.localize).getString(key);
    }

    /**
     * Try to get string from resource file
     *
     * @param key the property key
     * @return string of try get or empty string if failed
     */
    public String tryGetString(String key) {

        String result = "";
        try {
            // Any failure gives "". Unlike getString, the value is not re-decoded as UTF-8.
            result = getStringFromResource(key);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Checking if resource bundle contain property key
     *
     * @param key the property key
     * @return true if contain else return false
     */
    public boolean containsKey(String key) {
        return this.mapResourceBundle.get(this.localize).containsKey(key);
    }

    /**
     * Get a string from a specified key using resource bundle with package path
     * and locale at runtime
     *
     * @param key         the property key
     * @param packagePath the package path and base name of property file
     * @return string corresponding
     */
    public String getString(String key, String packagePath) {
        String result = "";
        try {
			// The bundle is resolved again whenever packagePath differs from the one last used.
			String bundleName = getBundleNameWithLanguage(packagePath);
			ResourceBundle bundle = this.resourceBundleWithParameter;
			if (bundle == null || !bundleName.equals(bundle.getBaseBundleName())) {
				// Load corresponding locale resource to a resource bundle
				bundle = ResourceBundle.getBundle(bundleName, this.localize);
				this.resourceBundleWithParameter = bundle;
			}
			result = bundle.getString(key);
            result = new String(result.getBytes("ISO-8859-1"), "UTF-8");
        } catch (Exception ex) {
            this.logger.error("Cannot get key. It caused by", ex);
        }
        return result;
    }

    /**
     * Build the resource bundle name by appending the fixed "vn" language suffix
     *
     * @param packagePath the package path and base name of property file
     * @return bundle name with language suffix
     */
    private static String getBundleNameWithLanguage(String packagePath) {
        String language = "vn";
        // For example, "app/messages" becomes "app/messages_vn", which is then looked up with
        // this.localize.
        return packagePath + "_" + language;
    }

}
