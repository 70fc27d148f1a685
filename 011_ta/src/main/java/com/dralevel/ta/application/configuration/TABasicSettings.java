/*
 * Holds the application's basic user preferences as a plain mutable bean: each setting is a
 * private field with a getter and setter, and no setter validates or converts its input. The
 * constructor fills in the values that depend on the environment: two folder paths under the data
 * folder from BaseConfig, and three font names chosen by operating system. Every other setting
 * keeps its field initializer. copy pulls a selected subset of settings from another instance
 * through the public accessors, so an instance can be refreshed in place instead of replaced.
 */
package com.dralevel.ta.application.configuration;

import com.dralevel.ta.core.utils.OSUtils;

import java.io.File;

public class TABasicSettings {
    /**
     * Name of the subfolder of the data folder that the constructor uses for the default deleting
     * folder.
     */
    private static final String DELETE = "Delete";
    /**
     * The three font names start empty, but every branch of the constructor overwrites all three,
     * so the empty value is only seen during construction.
     */
    private String editorFontName = "";
    private boolean highlightBuiltinAction = false;
    private String resultFontName = "";
    private String controllerFontName = "";
    private boolean autoSaveTestEditor = false;
    private boolean hideOptionalArgument = false;
    /**
     * No unit or range is enforced here; setAutoSavingPeriod stores any int, including zero or
     * negative values.
     */
    private int autoSavingPeriod = 5;
    private boolean autoArchiveFolder = false;
    /**
     * Both folder fields start null and are set to absolute paths by the constructor, but the
     * setters and copy accept null again.
     */
    private String defaultDeletingFolder = null;
    private String defaultUserHelpDefinedFolder = null;
    private boolean showWelcomePane = true;
    private boolean autoStartRS = false;
    private boolean autoStartController = true;
    private boolean rememberWorkSpace = false;
    private boolean useOfflineHelp = false;
    private boolean openResultsUponCompletion = true;
    private boolean autoGenerateTestObjectiveTestCaseName = true;
    private boolean displayWarningMessage = true;
    private boolean showPendingResult = false;
    private boolean showTAClass = true;
    private boolean autoInsertStepToTestCase = true;
    private boolean showScreenShot = false;
    private boolean showRevision = false;
    /**
     * Stored exactly as given; nothing in this class limits the value.
     */
    private int numOfLinesForNewAction = 4;
    private boolean runOnSeparateTerminals = true;
    private boolean specifyInterface = true;
    private boolean enableTelementry = true;
    private boolean enableErrorReporting = true;
    private String selectedStyleFont = "";

    /**
     * Field initializers run before this body, so the assignments here override the declared
     * defaults. With a data folder of /opt/app/data, the deleting folder becomes
     * /opt/app/data/Delete and the user help folder becomes /opt/app/data itself. Both are
     * resolved to absolute strings now, so a later change of working directory doesn't alter them.
     */
    public TABasicSettings() {
        defaultDeletingFolder = new File(BaseConfig.getDataFolder(), DELETE).getAbsolutePath();
        defaultUserHelpDefinedFolder = new File(BaseConfig.getDataFolder()).getAbsolutePath();
        selectedStyleFont = "Normal";
        // Windows takes the editor and result fonts from ConfigUtils rather than fixed names, and
        // fixes only the controller font.
        if (OSUtils.isWindows()) {
            editorFontName = ConfigUtils.getEditorFontByLocalize();
            resultFontName = ConfigUtils.getResultFontByLocalize();
            controllerFontName = "Arial Unicode MS";
        } else if (OSUtils.isLinux()) {
            editorFontName = "Liberation Sans";
            resultFontName = "SansSerif";
            controllerFontName = "DejaVu Sans";
        } else {
            editorFontName = "Lucida Grande";
            resultFontName = "Lucida Grande";
            controllerFontName = "Lucida Grande";
        }
    }

    /**
     * Copies twenty settings from otherSettings into this instance through the setters. The
     * controller font, highlightBuiltinAction, openResultsUponCompletion, showPendingResult,
     * numOfLinesForNewAction, runOnSeparateTerminals, specifyInterface, enableTelementry and
     * enableErrorReporting keep this instance's values. A setting added to the class is carried
     * over only if it gets a line here. A null otherSettings throws NullPointerException at the
     * first getter call, before anything has been copied.
     */
    public void copy(TABasicSettings otherSettings) {
        setAutoArchiveFolder(otherSettings.isAutoArchiveFolder());
        setAutoSaveTestEditor(otherSettings.isAutoSaveTestEditor());
        setAutoSavingPeriod(otherSettings.getAutoSavingPeriod());
        setAutoStartController(otherSettings.isAutoStartController());
        setAutoStartRS(otherSettings.isAutoStartRS());
        setDefaultDeletingFolder(otherSettings.getDefaultDeletingFolder());
        setDefaultUserHelpDefinedFolder(otherSettings.getDefaultUserHelpDefinedFolder());
        setEditorFontName(otherSettings.getEditorFontName());
        setResultFontName(otherSettings.getResultFontName());
        setSelectedStyleFont(otherSettings.getSelectedStyleFont());
        setShowWelcomePane(otherSettings.isShowWelcomePane());
        setShowScreenShot(otherSettings.isShowScreenShot());
        setShowRevision(otherSettings.isShowRevision());
        setHideOptionalArgument(otherSettings.isHideOptionalArgument());
        setRememberWorkSpace(otherSettings.isRememberWorkSpace());
        setUseOfflineHelp(otherSettings.isUseOfflineHelp());
        setAutoGenerateTestObjective_TestCaseName(otherSettings.isAutoGenerateTestObjective_TestCaseName());
        setDisplayWarningMessage(otherSettings.isDisplayWarningMessage());
        setAutoInsertStepToTestCase(otherSettings.isAutoInsertStepToTestCase());
        setShowTAClass(otherSettings.isShowTAClass());
    }

    public String getEditorFontName() {
        return editorFontName;
    }

    public void setEditorFontName(String editorFontName) {
        this.editorFontName = editorFontName;
    }

    public String getSelectedStyleFont() {
        return selectedStyleFont;
    }

    public void setSelectedStyleFont(String selectedStyleFont) {
        this.selectedStyleFont = selectedStyleFont;
    }

    public boolean isHighlightBuiltinAction() {
        return highlightBuiltinAction;
    }

    public void setHighlightBuiltinAction(boolean highligtBuiltinAction) {
        this.highlightBuiltinAction = highligtBuiltinAction;
    }

    public String getResultFontName() {
        return resultFontName;
    }

    public void setResultFontName(String resultFontName) {
        this.resultFontName = resultFontName;
    }

    public boolean isAutoSaveTestEditor() {
        return autoSaveTestEditor;
    }

    public void setAutoSaveTestEditor(boolean autoSaveTestEditor) {
        this.autoSaveTestEditor = autoSaveTestEditor;
    }

    public int getAutoSavingPeriod() {
        return autoSavingPeriod;
    }

    public void setAutoSavingPeriod(int autoSavingPeriod) {
        this.autoSavingPeriod = autoSavingPeriod;
    }

    public boolean isAutoArchiveFolder() {
        return autoArchiveFolder;
    }

    public void setAutoArchiveFolder(boolean autoArchiveFolder) {
        this.autoArchiveFolder = autoArchiveFolder;
    }

    public String getDefaultDeletingFolder() {
        return defaultDeletingFolder;
    }

    public void setDefaultDeletingFolder(String defaultDeletingFolder) {
        this.defaultDeletingFolder = defaultDeletingFolder;
    }

    public String getDefaultUserHelpDefinedFolder() {
        return defaultUserHelpDefinedFolder;
    }

    public void setDefaultUserHelpDefinedFolder(String defaultUserHelpDefinedFolder) {
        this.defaultUserHelpDefinedFolder = defaultUserHelpDefinedFolder;
    }

    public boolean isShowWelcomePane() {
        return showWelcomePane;
    }

    public void setShowWelcomePane(boolean showWelcomeDialog) {
        this.showWelcomePane = showWelcomeDialog;
    }

    public boolean isHideOptionalArgument() {
        return hideOptionalArgument;
    }

    public void setHideOptionalArgument(boolean hideOptionalArgument) {
        this.hideOptionalArgument = hideOptionalArgument;
    }

    public boolean isAutoStartRS() {
        return autoStartRS;
    }

    public void setAutoStartRS(boolean autoStartRS) {
        this.autoStartRS = autoStartRS;
    }

    public boolean isAutoStartController() {
        return this.autoStartController;
    }

    public void setAutoStartController(boolean autoStartController) {
        this.autoStartController = autoStartController;
    }

    public boolean isRememberWorkSpace() {
        return rememberWorkSpace;
    }

    public void setRememberWorkSpace(boolean rememberWorkSpace) {
        this.rememberWorkSpace = rememberWorkSpace;
    }

    public boolean isUseOfflineHelp() {
        return useOfflineHelp;
    }

    public void setUseOfflineHelp(boolean useOfflineHelp) {
        this.useOfflineHelp = useOfflineHelp;
    }

    public boolean isOpenResultsUponCompletion() {
        return openResultsUponCompletion;
    }

    public void setOpenResultsUponCompletion(boolean openResultsUponCompletion) {
        this.openResultsUponCompletion = openResultsUponCompletion;
    }

    /**
     * The setter and getter spell the name with an underscore while the field has none; callers,
     * copy included, must use the accessor names.
     */
    public void setAutoGenerateTestObjective_TestCaseName(boolean autoGenerateTestObjective_TestCaseName) {
        this.autoGenerateTestObjectiveTestCaseName = autoGenerateTestObjective_TestCaseName;
    }

    public boolean isAutoGenerateTestObjective_TestCaseName() {
        return autoGenerateTestObjectiveTestCaseName;
    }

    public void setDisplayWarningMessage(boolean displayWarningMessage) {
        this.displayWarningMessage = displayWarningMessage;
    }

    public boolean isDisplayWarningMessage() {
        return displayWarningMessage;
    }

    public boolean isShowPendingResult() {
        return showPendingResult;
    }

    public void setShowPendingResult(boolean showPendingResult) {
        this.showPendingResult = showPendingResult;
    }

    public void setAutoInsertStepToTestCase(boolean autoInsertStepToTestCase) {
        this.autoInsertStepToTestCase = autoInsertStepToTestCase;
    }

    public boolean isAutoInsertStepToTestCase() {
        return autoInsertStepToTestCase;
    }

    public void setShowTAClass(boolean showTAClass) {
        this.showTAClass = showTAClass;
    }

    public boolean isShowTAClass() {
        return showTAClass;
    }

    public String getControllerFontName() {
        return controllerFontName;
    }

    public void setControllerFontName(String controllerFontName) {
        this.controllerFontName = controllerFontName;
    }

    public boolean isShowScreenShot() {
        return showScreenShot;
    }

    public void setShowScreenShot(boolean showScreenShot) {
        this.showScreenShot = showScreenShot;
    }

    public int getNumOfLinesForNewAction() {
        return numOfLinesForNewAction;
    }

    public void setNumOfLinesForNewAction(int numOfLinesForNewAction) {
        this.numOfLinesForNewAction = numOfLinesForNewAction;
    }

    public boolean isSpecifyInterface() {
        return specifyInterface;
    }

    public void setSpecifyInterface(boolean specifyInterface) {
        this.specifyInterface = specifyInterface;
    }

    public boolean isEnableTelementry() {
        return enableTelementry;
    }

    public void setEnableTelementry(boolean enableTelementry) {
        this.enableTelementry = enableTelementry;
    }

    public boolean isEnableErrorReporting() {
        return enableErrorReporting;
    }

    public void setEnableErrorReporting(boolean enableErrorReporting) {
        this.enableErrorReporting = enableErrorReporting;
    }

    public boolean isShowRevision() {
        return this.showRevision;
    }

    public void setShowRevision(boolean showRevision) {
        this.showRevision = showRevision;
    }

    public boolean isRunOnSeparateTerminals() {
        return runOnSeparateTerminals;
    }

    public void setRunOnSeparateTerminals(boolean runOnSeparateTerminals) {
        this.runOnSeparateTerminals = runOnSeparateTerminals;
    }

}
