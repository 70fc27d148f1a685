/*
 * Gathers fixed strings for the result model: display labels of result properties, camel-case
 * field names for tool and case settings, and the keyword texts of control-flow actions. Each
 * value is an exact string, so case, spaces and punctuation are part of it.
 */
package com.dralevel.ta.result.model.service;

public class ResultModelConst {

    /**
     * The RES_ labels are capitalised words without spaces, except RES_AUTOMATERUN, whose value
     * contains a slash.
     */
    public static final String RES_TESTMODULE = "TestModule";
    public static final String RES_REVISIONSTAMP = "RevisionTimeStamp";
    public static final String RES_STARTTIME = "StartTime";
    public static final String RES_ENDTIME = "EndTime";
    public static final String RES_DURATION = "Duration";
    public static final String RES_AUTVER = "AUTVersion";
    public static final String RES_RUNBY = "RunBy";
    public static final String RES_RUNMACHINE = "RunMachine";
    public static final String RES_TIMETRAVALING = "TimeTraveling";
    public static final String RES_DEVICENAME = "DeviceName";
    public static final String RES_DEVICEOS = "DeviceOS";
    public static final String RES_WEBLINK = "WebLink";
    public static final String RES_URL = "URL";
    public static final String RES_LOCATION = "Location";
    public static final String RES_OS = "OS";
    public static final String RES_BASELINE = "BaseLine";
    public static final String RES_NOTES = "Notes";
    public static final String RES_AUTOMATERUN = "Automated/Manual";
    public static final String RES_KEYWORD = "Keyword";
    public static final String RES_COMMENT = "Comment";
    public static final String RES_BUILDNUMBER = "BuildNumber";
    public static final String RES_DATEOFRUN = "DateofRun";
    public static final String RES_DESIREDCAPABILITIESNAME = "DesiredCapabilitiesName";
    public static final String RES_AUTOTOOL = "AutomationTool";
    public static final String RES_EXPORTHTML = "ExportHTML";
    public static final String RES_EXPORTARESULT = "ExportTAResult";
    public static final String RES_EXPORTUNIT = "ExportXunit";
    public static final String RES_EXPORTXML = "ExportXML";
    public static final String RES_ADDREPO = "AddToRepository";
    public static final String RES_SCREENREC = "ScreenRecording";
    public static final String RES_VARIATION = "Variation";
    public static final String RES_STARTUP = "StartupSettings";
    /**
     * These two values are lower-case and hyphenated, unlike the labels around them.
     */
    public static final String USER_DEFINED = "user-defined";
    public static final String BUILT_IN = "built-in";
    /**
     * A file name with its extension, rather than a label.
     */
    public static final String RES_STARTUP_FILE = "startupSetting.exi";

    // tool field
    public static final String FIELD_TOOLNAME = "automationToolName";
    public static final String FIELD_TOOLEXE = "automationToolExecutable";
    public static final String FIELD_TOOLSCRIPT = "automationToolScript";
    public static final String FIELD_TOOLCMD = "automationToolCommand";

    // case field
    public static final String FIELD_AUTVER = "autVersion";
    /**
     * All FIELD_ case names are camel case except FIELD_EVENT, whose value starts with a capital
     * and is plural.
     */
    public static final String FIELD_KEYWORD = "keyword";
    public static final String FIELD_TIMETRAVEL = "timeTraveling";
    public static final String FIELD_TIMESTAMP = "revisionTimeStamp";
    public static final String FIELD_EVENT = "Events";
    public static final String FIELD_NUMPIC = "numberOfPictures";
    public static final String FIELD_DESTFOLDER = "destinationFolder";
    public static final String FIELD_NUMSCREENSHOT = "includeScreenShots";
    public static final String FIELD_REPOFOLDER = "repositoryFolder";
    public static final String FIELD_UPLOADCOND = "uploadConditions";
    public static final String FIELD_INCLUDESUBRESULTS = "includeSubTestResult";

    // Control KeyWords
    public static final String IFCONTROL_ACTION = "if";
    /**
     * ELSEIFCONTROL_ACTION begins with ELSECONTROL_ACTION's text, and each condition keyword below
     * begins with IFCONTROL_ACTION's text, so any match by prefix must test the longer keyword
     * first.
     */
    public static final String ELSECONTROL_ACTION = "else";
    public static final String ELSEIFCONTROL_ACTION = "else if";
    public static final String END_IFCONTROL_ACTION = "end if";

    /**
     * Each condition comes as an exists and a not-exists pair, where the second form inserts "not"
     * before "exists".
     */
    public static final String IFCONTROLEXIST_ACTION = "if control exists";
    public static final String IFCONTROLNOTEXIST_ACTION = "if control not exists";
    public static final String IFWINDOWEXIST_ACTION = "if window exists";
    public static final String IFWINDOWNOTEXIST_ACTION = "if window not exists";
    public static final String IFPICTUREEXIT_ACTION = "if picture exists";
    public static final String IFPICTURENOTEXIT_ACTION = "if picture not exists";
    public static final String IFTEXTEXIST_ACTION = "if text exists";
    public static final String IFTEXTNOTEXIST_ACTION = "if text not exists";

    /**
     * Has no _ACTION suffix, unlike the other keyword constants.
     */
    public static final String EXIT_LOOP = "exit loop";

    // While KeyWords
    public static final String WHILE_ACTION = "while";
    /**
     * Pairs with WHILE_ACTION and, like "end if", is written as two words.
     */
    public static final String ENDWHILE_ACTION = "end while";

    // Repeat KeyWords
    public static final String REPEAT_ACTION = "repeat";
    /**
     * Pairs with REPEAT_ACTION; REPEAT_DATA_SET_ACTION also begins with the repeat text.
     */
    public static final String UNTIL_ACTION = "until";

    // DataSet KeyWords
    public static final String USE_DATA_SET_ACTION = "use data set";
    /**
     * Begins with REPEAT_ACTION's text followed by a space, so it must be tested before plain
     * "repeat" in any prefix match.
     */
    public static final String REPEAT_DATA_SET_ACTION = "repeat for data set";
}
