/*
 * Holds public string constants naming the built-in data files, initial-content text files and
 * notification files; the class declares no methods, so choosing and opening any of these files is
 * left to the code that reads them.
 */
package com.dralevel.ta.common.data;

public class BuiltInsResourceLoader {

    public static final String BUILT_IN_SETTING_FILE = "built_in_settings.dat";
    public static final String BUILT_IN_ACTIONS_FILE =  "built_in_actions.dat";
    /**
     * These three names include a data/ directory prefix, unlike the bare names around them, so
     * they resolve one directory deeper than the others.
     */
    public static final String SETTINGS_FILE = "data/settings.dat";
    public static final String ACTIONS_FILTER_FILE = "data/actions_filter.dat";
    public static final String ACTIONS_EXPRESSION_FILE = "data/action_expression.dat";
    public static final String RETURNABLE_ACTIONS = "returnable_actions.dat";
    public static final String BASE_IDS_FILENAME = "baseids.dat";
    public static final String FIELDS_FILENAME = "fields.dat";
    public static final String TYPE_FIELDS_FILENAME = "typefields.dat";
    public static final String INIT_ENTITIES_FILE_NAME = "init_entities.txt";
    public static final String INIT_RELATIONS_FILE_NAME = "init_relations.txt";;
    public static final String INIT_SETTINGS_FILE_NAME = "init_settings.txt";
    /**
     * Linux variant of the init settings file; nothing here checks the platform.
     */
    public static final String INIT_SETTINGS_FILE_NAME_LINUX = "init_settings_linux.txt";
    public static final String INIT_STORAGE_FILE_NAME = "init_storage.txt";

    public static final String NOTIFICATIONS_FILENAME = "notifications.dat";
    public static final String IGNORE_SETTING_FILE = "ignoresetting.dat";

}
