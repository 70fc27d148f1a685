/*
 * Keeps the on/off state of each known feature toggle and the bundles each toggle governs, and
 * answers disabled checks for features and bundles. The single instance is built eagerly and
 * starts every toggle as DISABLE. loadData can then switch toggles from an encrypted config file,
 * and later calls to isDisabled and isDisabledBundle read the updated states. Both maps are keyed
 * by the lowercase identity names.
 */
package com.dralevel.ta.toggle;

import com.dralevel.ta.core.utils.Encryption;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ToggleFeatureManagement implements FeaturesService {

    private final transient Map<String, Toggle> toggles = new ConcurrentHashMap<>();
    private final transient Map<String, Set<String>> bundle = new ConcurrentHashMap<>();
    private static final ToggleFeatureManagement INSTANCE = new ToggleFeatureManagement();
    /**
     * Key passed to Encryption.decryptLines when reading the config file.
     */
    public static final String PASSWORD = "CHANGE_ME_PASSWORD";

    public static ToggleFeatureManagement getInstance() {
        return INSTANCE;
    }

    private ToggleFeatureManagement() {
        initToggle();
        initBundlesDependency();
    }

    private void initToggle() {
        toggles.computeIfAbsent(ToggleIdentity.getName(ToggleIdentity.ANDROID_INSTRUMENT),
                name -> new Toggle(name, ToggleState.DISABLE));
        toggles.computeIfAbsent(ToggleIdentity.getName(ToggleIdentity.DEVICE_LIVE_SCREEN),
                name -> new Toggle(name, ToggleState.DISABLE));
        toggles.computeIfAbsent(ToggleIdentity.getName(ToggleIdentity.DIFF_MERGE),
                name -> new Toggle(name, ToggleState.DISABLE));
        toggles.computeIfAbsent(ToggleIdentity.getName(ToggleIdentity.JIRA),
                name -> new Toggle(name, ToggleState.DISABLE));
        toggles.computeIfAbsent(ToggleIdentity.getName(ToggleIdentity.ZEPHYR),
                name -> new Toggle(name, ToggleState.DISABLE));
    }

    private void initBundlesDependency() {
        Set<String> zepphyrBundles = new HashSet<>();
        zepphyrBundles.add("com.dralevel.ta.client.externaltool.zephyr.jar");
        zepphyrBundles.add("com.dralevel.ta.zbot.plugin.jar");
        bundle.put(ToggleIdentity.getName(ToggleIdentity.ZEPHYR), zepphyrBundles);
    }

    @Override
    public boolean isDisabled(final String feature) {
        // A name with no toggle gives false, so unknown features count as enabled.
        Toggle tog = toggles.get(feature);
        boolean isDisabled = false;
        if (tog != null) {
            isDisabled = ToggleState.DISABLE == tog.getState();
        }
        return isDisabled;
    }

    public void loadData(final String filePath) throws IOException, GeneralSecurityException {
        File configFile = new File(filePath);
        // A missing file is not an error; the toggles keep their current states.
        if (!configFile.exists()) {
            return;
        }

        Encryption.decryptLines(configFile.toPath(), PASSWORD, line -> {
            String[] token = splits(line);
            // A line without '=' gives one token and is skipped. The key check ignores case, but
            // computeIfPresent below only updates on an exact match of the lowercase name.
            if (token.length == 2 && (ToggleIdentity.contains(token[0]))) {
                toggles.computeIfPresent(token[0], (name , tog) -> {
                    // For example, jirabugtracker=enable sets JIRA to ENABLE. Values such as on or
                    // enable=x leave the state unchanged.
                    if (ToggleState.contains(token[1])) {
                        tog.setState(ToggleState.valueOf(token[1].toUpperCase(Locale.getDefault())));
                    }
                    return tog;
                });

            }
        });
    }

    private String[] splits(final String line) {
        // With limit 2 the line splits only at the first '=', so any later '=' stays in the value.
        return line.split("=", 2);
    }

    @Override
    public boolean isDisabledBundle(final String bundle) {
        boolean result = false;
        for (Toggle toggle : toggles.values()) {
            // Only toggles with a bundle entry count. As initialised, only ZEPHYR has one, so its
            // two jars report disabled until ZEPHYR is enabled.
            if (isDisabled(toggle.getName()) && this.bundle.containsKey(toggle.getName())) {
                Set<String> toggleBundles = this.bundle.get(toggle.getName());
                if (toggleBundles.contains(bundle)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isExternalToolEntity(final String name) {
        return "External Tool".equals(name);
    }
}
