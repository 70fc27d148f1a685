/*
 * Lists the known feature toggles, each with the lowercase name used as the key in the toggle and
 * bundle maps.
 */
package com.dralevel.ta.toggle;

public enum ToggleIdentity {
    JIRA("jirabugtracker"),
    ZEPHYR("zephyrexternaltool"),
    DIFF_MERGE("diffmergetool"),
    ANDROID_INSTRUMENT("androidinstrument"),
    DEVICE_LIVE_SCREEN("devicelivescreen");

    private String name;

    ToggleIdentity(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static boolean contains(final String name) {
        boolean result = false;
        for (ToggleIdentity toggle : values()) {
            // Matching ignores case; a null name throws NullPointerException here.
            if (name.equalsIgnoreCase(toggle.getName())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the same value as the instance getName, for callers holding an identity.
     */
    public static String getName(final ToggleIdentity to) {
        return to.name;
    }
}
