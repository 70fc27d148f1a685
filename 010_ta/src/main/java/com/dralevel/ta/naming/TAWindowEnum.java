/*
 * Maps each dialog to a fixed component name, read through getWindowName. Every name is "window_"
 * followed by the constant's name in lower case, so ADD_CONTROLLER_DIALOG gives
 * "window_add_controller_dialog".
 */
package com.dralevel.ta.naming;

/**
 * The workstation's named windows; the window name is the component name of the dialog.
 */
public enum TAWindowEnum {
    ADD_CONTROLLER_DIALOG("window_add_controller_dialog"),
    ASSIGN_REVISION_TO_VERSION_DIALOG("window_assign_revision_to_version_dialog"),
    CONNECT_LABMANAGER_DIALOG("window_connect_labmanager_dialog"),
    DEBUG_CALL_STACK_DIALOG("window_debug_call_stack_dialog"),
    ERROR_WARNING_DIALOG("window_error_warning_dialog"),
    EXECUTE_DIALOG("window_execute_dialog"),
    MAP_LDAP_USER_DIALOG("window_map_ldap_user_dialog"),
    PRERUN_SETTING_EDITOR_DIALOG("window_prerun_setting_editor_dialog"),
    SELECT_CONTROLLER_DIALOG("window_select_controller_dialog"),
    SELECT_ENTITY_FOLDER("window_select_entity_folder"),
    SELECT_VERSION_DIALOG("window_select_version_dialog"),
    SSL_WARNNING_DIALOG("window_ssl_warnning_dialog"),
    TEST_TOOL_DIALOG("window_test_tool_dialog"),
    VARIATION_DIALOG("window_variation_dialog");

    /**
     * The name is stored explicitly instead of being derived from name(), so renaming a constant
     * leaves the component name unchanged.
     */
    private final String windowName;

    TAWindowEnum(String windowName) {
        this.windowName = windowName;
    }

    public String getWindowName() {
        return windowName;
    }
}
