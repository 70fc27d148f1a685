/*
 * Keeps a process-wide table of action formats, loaded from the actionformat.dat resource beside
 * TACommonResourceLoader and keyed by action name with spaces removed and letters lower-cased. The
 * holder class creates the instance on the first getInstance call, so loading is lazy and happens
 * once under the class loader.
 */
package com.dralevel.ta.messenger.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ActionFormats {
    private Properties table = new Properties();

    private ActionFormats() {
        loadActions(TACommonResourceLoader.class.getResourceAsStream("actionformat.dat"));
    }

    private static class ActionFormatsHolder {
        private static final ActionFormats INSTANCE = new ActionFormats();
    }

    public static ActionFormats getInstance() {
        return ActionFormatsHolder.INSTANCE;
    }

    public String getActionFormat(String name) {
        // For example "Test Performance" and "testperformance" look up the same key.
        return table.getProperty(name.replace(" ", "").toLowerCase());
    }

    public void setActionFormat(String name, String format) {
        table.setProperty(name.replace(" ", "").toLowerCase(), format);
    }

    private boolean loadActions(InputStream inputStream) {
        try {
            table.load(inputStream);
        } catch (IOException e) {
            return false;
        }
        if (table.size() == 0) {
            return false;
        }
        return true;
    }

    public Properties getActionFormats() {
        return table;
    }
}
