/*
 * Holds the string keys used to look up Picture Checker's localized text, passed to
 * CPResource.getString, which loads the TACheckPicture bundle on first use and returns the
 * matching value. Each constant's value equals its own name, so the entry in the properties file
 * must carry exactly that name. Keys are grouped by where the text appears: dialog titles,
 * buttons, captions, messages, navigation, report fields and errors. The class is final with a
 * private constructor, so it is used only through its static fields.
 */
package com.dralevel.ta.checkpicture.ui.resources;

/**
 * Define the constants representing Picture Checker's resource keys.
 */
public final class CPKeys {
    /**
     * Together with the final modifier, this also rules out subclassing, not just instantiation.
     */
    private CPKeys() {
        // Explicitly defined to ensure no instance intended
    }

    // Dialog's title
    public static final String TITLE_ERROR_DIALOG = "TITLE_ERROR_DIALOG";
    /**
     * A key with no entry in the bundle makes CPResource.getString log the exception and return an
     * empty string, so the dialog would show a blank title instead of failing.
     */
    public static final String TITLE_FOR_NEW_PC = "TITLE_FOR_NEW_PC";
    public static final String TITLE_FOR_CHANGED_PC = "TITLE_FOR_CHANGED_PC";
    public static final String TITLE_FOR_PASSED_PC = "TITLE_FOR_PASSED_PC";

    // Button name
    public static final String BUTTON_SUBMIT = "BUTTON_SUBMIT";
    /**
     * Changing one of these values without changing the properties file leaves the button label
     * empty, because the lookup no longer finds an entry.
     */
    public static final String BUTTON_CLOSE = "BUTTON_CLOSE";
    public static final String BUTTON_PASS = "BUTTON_PASS";
    public static final String BUTTON_FAIL = "BUTTON_FAIL";
    public static final String BUTTON_SAVE = "BUTTON_SAVE";
    // Caption

    public static final String CAPTION_SUMMARY = "CAPTION_SUMMARY";
    /**
     * Captions are fetched one key at a time, so each of these needs its own entry in the bundle,
     * even where two texts read alike.
     */
    public static final String CAPTION_PASSED = "CAPTION_PASSED";
    public static final String CAPTION_FAILED = "CAPTION_FAILED";
    public static final String CAPTION_NOT_VERIFIED = "CAPTION_NOT_VERIFIED";
    /**
     * The trailing 1 is part of the key, so this is looked up as a separate entry from
     * CAPTION_NOT_VERIFIED and both must exist.
     */
    public static final String CAPTION_NOT_VERIFIED1 = "CAPTION_NOT_VERIFIED1";
    public static final String CAPTION_TOTAL = "CAPTION_TOTAL";
    public static final String CAPTION_PASS_OVERWRITE_BASELINE = "CAPTION_PASS_OVERWRITE_BASELINE";
    public static final String CAPTION_FAIL = "CAPTION_FAIL";
    public static final String CAPTION_PASS_NEW_BASELINE = "CAPTION_PASS_NEW_BASELINE";
    public static final String CAPTION_PASS_KEEP_BASELINE = "CAPTION_PASS_KEEP_BASELINE";
    public static final String CAPTION_PASS_SAVEAS_BASELINE = "CAPTION_PASS_SAVEAS_BASELINE";
    public static final String CAPTION_COMMENT = "CAPTION_COMMENT";
    /**
     * The value keeps the same spelling as the constant name, and the properties entry has to
     * match that spelling character for character.
     */
    public static final String CAPTION_PICTURE_COMPARISION_FAIL = "CAPTION_PICTURE_COMPARISION_FAIL";
    public static final String CAPTION_QUESTION_FOR_INITIAL = "CAPTION_QUESTION_FOR_INITIAL";
    public static final String CAPTION_QUESTION_FOR_CHANGE = "CAPTION_QUESTION_FOR_CHANGE";
    public static final String CAPTION_CURRENT = "CAPTION_CURRENT";
    public static final String CAPTION_BASELINE = "CAPTION_BASELINE";
    public static final String CAPTION_DIFFERENCE = "CAPTION_DIFFERENCE";
    public static final String CAPTION_FLASHING = "CAPTION_FLASHING";
    public static final String CAPTION_REPORT = "CAPTION_REPORT";
    public static final String CAPTION_RENAME_BASELINE = "CAPTION_RENAME_BASELINE";
    // Messages

    public static final String MSG_NOT_ANY_PICTURE = "MSG_NOT_ANY_PICTURE";
    /**
     * Message keys follow the same rule: the value is the literal bundle key, and a missing key
     * comes back as an empty string.
     */
    public static final String MSG_NO_PICTURE_CHECKS = "MSG_NO_PICTURE_CHECKS";
    public static final String MSG_LOADING_IMAGE = "MSG_LOADING_IMAGE";
    public static final String MSG_LOADING_MODEL = "MSG_LOADING_MODEL";
    public static final String MSG_WILL_REMOVE_ALL_BASELINES = "MSG_WILL_REMOVE_ALL_BASELINES";
    public static final String MSG_NOT_ALLOWED_TO_CLOSE = "MSG_NOT_ALLOWED_TO_CLOSE";
    public static final String MSG_PENDING_VERIFIED = "MSG_PENDING_VERIFIED";
    public static final String MSG_INVALID_CHECKSTATS = "MSG_INVALID_CHECKSTATS";
    public static final String MSG_INVALID_EWSTATS = "MSG_INVALID_EWSTATS";
    public static final String MSG_TOTAL_PENDING_PICTURE_CHECK = "MSG_TOTAL_PENDING_PICTURE_CHECK";

    /**
     * The MSG_ERR_ keys are ordinary bundle entries like the others; the prefix only groups them
     * and has no effect on lookup.
     */
    public static final String MSG_ERR_INVALID_WARNING_VALUE = "MSG_ERR_INVALID_WARNING_VALUE";
    public static final String MSG_ERR_UNEXPECTED_ERROR_OCCURRED = "MSG_ERR_UNEXPECTED_ERROR_OCCURRED";
    public static final String MSG_ERR_OUT_OF_MEMORY = "MSG_ERR_OUT_OF_MEMORY";

    /**
     * Any placeholders in this entry's text are not filled in by CPResource.getString, which
     * returns the raw bundle string.
     */
    public static final String MSG_DUP_RESULT_NAME = "MSG_DUP_RESULT_NAME";
    // Navigate item

    public static final String MSG_GOTO_FIRST = "MSG_GOTO_FIRST";
    public static final String MSG_GOTO_PREV = "MSG_GOTO_PREV";
    public static final String MSG_GOTO_NEXT = "MSG_GOTO_NEXT";
    public static final String MSG_GOTO_LAST = "MSG_GOTO_LAST";
    // Report's key

    public static final String REPORT_RESULT_NAME = "REPORT_RESULT_NAME";
    /**
     * Report keys are looked up like the rest, so renaming one means editing the properties file
     * in step.
     */
    public static final String REPORT_START_TIME = "REPORT_START_TIME";
    public static final String REPORT_WINDOW = "REPORT_WINDOW";
    public static final String REPORT_CONTROL = "REPORT_CONTROL";
    public static final String REPORT_NAME = "REPORT_NAME";
    public static final String REPORT_QUESTION = "REPORT_QUESTION";
    public static final String REPORT_LEFT = "REPORT_LEFT";
    public static final String REPORT_TOP = "REPORT_TOP";
    public static final String REPORT_WIDTH = "REPORT_WIDTH";
    public static final String REPORT_HEIGHT = "REPORT_HEIGHT";
    public static final String REPORT_EXPECTED = "REPORT_EXPECTED";
    public static final String REPORT_EXPECTED_CONFORM = "REPORT_EXPECTED_CONFORM";
    public static final String REPORT_RECORD = "REPORT_RECORD";
    public static final String REPORT_RESULT = "REPORT_RESULT";
    public static final String REPORT_RESULT_PASSED = "REPORT_RESULT_PASSED";
    public static final String REPORT_RESULT_FAILED = "REPORT_RESULT_FAILED";
    public static final String REPORT_NOTE = "REPORT_NOTE";
    // Error's key

    public static final String CP_ERROR_SUMMARY = "CP_ERROR_SUMMARY";
    /**
     * Error keys are plain bundle entries too, so a missing one gives an empty string rather than
     * an exception.
     */
    public static final String CP_ERR_CANNOT_GET_BASELINE = "CP_ERR_CANNOT_GET_BASELINE";
    public static final String CP_ERR_CANNOT_GET_LIST_BASELINES = "CP_ERR_CANNOT_GET_LIST_BASELINES";
    public static final String CP_UNKNOWN_ERROR = "CP_UNKNOWN_ERROR";
    public static final String CP_ORIGIN_ERROR = "CP_ORIGIN_ERROR";
    public static final String CP_RESULT_NOT_CONFIRMED = "CP_RESULT_NOT_CONFIRMED";
    public static final String CP_PASSED_CONFIRMATION = "CP_PASSED_CONFIRMATION";
    public static final String CP_FAILED_CONFIRMATION = "CP_FAILED_CONFIRMATION";
    public static final String CP_CONFIRMATION = "CP_CONFIRMATION";
    public static final String CP_CONFIRMATION_WITH_NOTES = "CP_CONFIRMATION_WITH_NOTES";
}
