/*
 * Enum of named icons. Each constant loads its picture on the first request and caches it in its
 * own field, and getImage reads through that same cache.
 */
package com.dralevel.ta.client.resources.icons;

import java.awt.Image;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The workstation's icons. Each constant's picture is the resource named after it in lower case,
 * with ".png", beside this class.
 */
public enum Icons {
    ACTION,
    ACTION_CHECKED_OUT,
    ACTION_CHECKED_OUT_OTHER,
    ACTION_FOLDER,
    ACTION_TREE,
    ADMIN_TREE,
    ANDROID_DEVICE,
    ARGUMENT,
    BRANCH,
    BUG_TREE,
    BUILTIN_ACTION,
    BUILTIN_INTERFACE_TREE,
    BUILTIN_TREE,
    DATASET,
    DATASET_CHECKED_OUT,
    DATASET_CHECKED_OUT_OTHER,
    DATASET_FOLDER,
    DATASET_TREE,
    EXTERNAL_TOOL,
    FIELD,
    FIELD_TREE,
    FILE,
    FILE_TREE,
    FOLDER,
    GROUP_FUNCTIONAL,
    GROUP_TREE,
    ICON_BUTTON_SAVE,
    ICON_CONTROLLER,
    ICON_INVALID_FOLDER,
    ICON_LOCAL_FOLDER,
    ICON_UNABLE_DELETE_FOLDER,
    ICON_UNABLE_DELETE_RESULT,
    INTERFACE,
    INTERFACE_DEFAULT,
    INTERFACE_ELEMENT,
    INTERFACE_ELEMENT_DEFAULT,
    INTERFACE_ENTITY,
    INTERFACE_ENTITY_CHECKED_OUT,
    INTERFACE_ENTITY_CHECKED_OUT_OTHER,
    INTERFACE_ENTITY_DEFAULT,
    INTERFACE_ENTITY_DEFAULT_CHECKED_OUT,
    INTERFACE_ENTITY_DEFAULT_CHECKED_OUT_OTHER,
    INTERFACE_FOLDER,
    INTERFACE_TREE,
    IOS_DEVICE,
    LOCAL_DEVICES,
    LOGO,
    MOBILE_CLOUD,
    PICTURE_CHECK_FOLDER,
    PICTURE_CHECK_TREE,
    PICUTRE_CHECK,
    PROJECT,
    REPORT,
    REPORT_TREE,
    REPOSITORY,
    REQUIREMENT,
    REQUIREMENT_FOLDER,
    REQUIREMENT_TOOL,
    REQUIREMENT_TREE,
    RESULT,
    RESULT_BASELINE,
    RESULT_FOLDER,
    RESULT_TEST_CASE,
    RESULT_TEST_STEP,
    RESULT_TREE,
    RESULT_UNVERIFY_PICTURE_CHECK,
    ROOT,
    SYSTEM,
    SYSTEM_TREE,
    TEST_CASE,
    TEST_FOLDER,
    TEST_MODULE,
    TEST_MODULE_CHECKED_OUT,
    TEST_MODULE_CHECKED_OUT_OTHER,
    TEST_MODULE_LINK,
    TEST_OBJECTIVE,
    TEST_STEP,
    TEST_SUITE,
    TEST_SUITE_FOLDER,
    TEST_SUITE_TREE,
    TEST_TOOL,
    TEST_TREE,
    TOOLBAR_EXECUTE,
    TOOL_TREE,
    UNABLE_DELETED_RESULT_UNVERIFY_PICTURE_CHECK,
    UNIT,
    USER,
    USER_TREE,
    VERSION;

    /**
     * Null until the first getIcon call. Because each enum constant is a single object, its image
     * is loaded at most once.
     */
    private ImageIcon icon;

    /**
     * Synchronized, so concurrent first calls do not both load the image, and the cached field
     * becomes visible to every thread that calls this.
     */
    public synchronized Icon getIcon() {
        if (icon == null) {
            // A relative name passed to Class.getResource resolves in this class's package. For
            // example, TEST_CASE looks for test_case.png.
            URL url = Icons.class.getResource(name().toLowerCase() + ".png");
            // A missing resource gives an empty ImageIcon instead of null, so callers always
            // receive an object, even though it holds no picture.
            icon = url != null ? new ImageIcon(url) : new ImageIcon();
        }
        return icon;
    }

    public Image getImage() {
        // The cast holds because getIcon only ever stores an ImageIcon. For a missing resource the
        // empty icon's image is null.
        return ((ImageIcon) getIcon()).getImage();
    }
}
