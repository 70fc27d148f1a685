/*
 * Names six proxy settings, each paired with a label string returned by getArg.
 */
package com.dralevel.ta.et.testmanagement.tfs;

public enum PROXY_ARGUMENT {
    ENABLED("proxy enabled"),
    HOST("proxy host"),
    PORT("proxy port"),
    AUTH_ENABLED("proxy auth enabled"),
    AUTH_USER("proxy auth username"),
    AUTH_PASS("proxy auth password");

    private String argument;

    PROXY_ARGUMENT(String arg) {
        this.argument = arg;
    }

    public String getArg() {
        return argument;
    }
}
