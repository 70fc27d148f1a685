package com.dralevel.ta.common.system;

/**
 * <p>
 * The {@code OperatingSystem} enum define the supporting operation system
 */
public enum OperatingSystem {

    /**
     * Linux operating system
     */
    LINUX("linux"),
    /**
     * Microsoft Windows operating system
     */
    WINDOWS("windows"),
    /**
     * Apple Macintosh operating system
     */
    MACOSX("os x");

    private String code;

    /**
     * Constructor an enum instance with code name
     *
     * @param code the operating system code name
     */
    OperatingSystem(String code) {
        this.code = code;
    }

    /**
     * Get code value which is operating system name
     *
     * @return the code name
     */
    public String getCode() {
        return code;
    }

    /**
     * Get OperatingSystem by a code name
     *
     * @param code the code name to look up
     * @return OperatingSystem, or null if no one matches
     */
    public static OperatingSystem getOperatingSystemByCode(String code) {
        OperatingSystem[] codes = OperatingSystem.values();
        for (OperatingSystem state : codes) {
            // Exact, case-sensitive match, so "Linux" or "osx" find nothing; a null code also
            // falls through to null, since equals(null) is false.
            if (state.getCode().equals(code)) {
                return state;
            }
        }
        // No match returns null rather than throwing, so callers must check.
        return null;
    }
}
