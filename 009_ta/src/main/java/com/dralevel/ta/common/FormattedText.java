/*
 * Builds an HTML page as text, for either an embedded editor pane (bPane true) or a web browser
 * (bPane false), and appends all markup to one ResultStringBuffer that toString returns. A caller
 * opens the page with startWithTitle or start. These write a head that the static buildHeader and
 * buildCSS assemble from shared static font sizes and inlined scripts. The caller then writes
 * content through the print, tagged-field, link, paging and sub-print methods, and closes the page
 * with end. Tagged fields sit in one open table tracked by tagFields, and most writers close that
 * table first so rows and free text do not mix. lineCount, smallLevel and a stack of recording
 * snapshots are the other per-instance state the writers update.
 */
package com.dralevel.ta.common;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.application.configuration.SimpleABT;
import com.dralevel.ta.common.data.BuiltInsResourceLoader;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.HtmlUtils;

import java.awt.Font;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class FormattedText {

    /**
     * Class name that buildCSS defines as a table rule, so a table given this class through
     * beginTaggedFields(padding, margin, tableClass) gets the check-summary borders and padding.
     */
    public static final String CHECK_SUMMARY_TABLE           = "CHECK_SUMMARY_TABLE";

    /**
     * CSS colour values written as rgb() functions; the ones used here go into the generated
     * stylesheet, e.g. TA_GREEN for .green_result and a.details, TA_PAGECOLOR for the paging links
     * and TA_GREY for the current page.
     */
    public static final String TA_HEADER_SUMMARY             = "rgb(84,141,212)";
    public static final String TA_TOTAL_SUMMARY              = "rgb(194,214,155)";
    public static final String TA_GREEN                      = "rgb(0,192,0)";
    public static final String TA_BLUE                       = "rgb(51,51,153)";
    public static final String TA_RED                        = "rgb(255,0,0)";
    public static final String TA_ORANGE                     = "rgb(255,145,0)";
    public static final String TA_DARKRED                    = "rgb(128,0,0)";
    public static final String TA_GREY                       = "rgb(128,128,128)";
    public static final String TA_PAGECOLOR                  = "rgb(51,153,255)";
    public static final String TA_ODDROW                     = "rgb(232,232,232) ";
    public static final String TA_PINK                       = "rgb(255,105,180)";

    /**
     * Hex colours for the reporting layout; of these, only TA_REPORT_MAIN_HEADER_COLOR is written
     * by this class, as the border colour of .REPORTING_TABLE header cells.
     */
    public static final String TA_REPORT_MAIN_HEADER_COLOR   = "#808080";
    public static final String TA_REPORT_SUB_HEADER_COLOR    = "#548DD4";
    public static final String TA_REPORT_SECTION_COLOR       = "#C2D69B";
    public static final String TA_REPORT_ROW_COLOR           = "#D9D9D9";

    /**
     * Bare hex digits with no leading '#'.
     */
    public static final String ORANGE                        = "ffa500";
    public static final String COLOR_EXPANDED                = "gray";

    /**
     * Running count of output lines. newLine, filler, stripe, the tagged-field printers, summary
     * headers, indented prints, endSubPrint and each table close in endTaggedFields raise it, and
     * nothing here resets it.
     */
    private int                lineCount                     = 0;
    
    /**
     *  DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN" "http://www.w3.org/TR/html4/loose.dtd"
     *  DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01//EN" "http://www.w3.org/TR/html4/strict.dtd"
     */
    public static final String strictDTD = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n";
    public static final String transDTD = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n";
    /**
     * Holds HEADER or DETAIL only as far as callers set it; within this class it is read and
     * written solely through getTagMode and setTagMode.
     */
    String                     tagMode                       = "header";

    public static final String HEADER                        = "header";
    public static final String DETAIL                        = "detail";

    /**
     * true selects pane output: smaller body font, static hide#/show# links, pane paging hrefs and
     * anchor names kept whole. false selects browser output: a charset meta tag, script-driven
     * show/hide links and anchor names with their first character dropped.
     */
    private boolean            bPane                         = true;
    /**
     * Chooses which script start() and start(title, icon) put in the head: SCRIPT_REPORT when
     * true, SCRIPT otherwise, so call setReporting before start.
     */
    private boolean            bReporting                     = false;
    /**
     * Width written into the tag column of tagged rows and into the .tag CSS rule whenever no
     * explicit width is passed.
     */
    private int                defTagWidth                   = DEFAULTTAGWIDTH;
    public static final int    DEFAULTTAGWIDTH               = 100;
    /**
     * Multiplier applied to every font size in the head. startWithTitle reads it when the head is
     * built, so change it before starting the page. Example: NORMAL_FONT_SIZE 10 at zoom 1.5 gives
     * (int) 15.0 = 15px, and at 1.25 gives 12px after truncation.
     */
    public float       percentZoom                   = 1.0f;

    /**
     * Base pixel sizes shared by every instance, which buildCSS multiplies by the zoom. The static
     * block sets them from a default of 10: main title 14, subtitle 12, group 11, the rest 10.
     * setTADisplayMode and setBrowserDisplayMode overwrite all but the two title sizes, so the
     * last mode set applies to every head built afterwards.
     */
    private static int         MAIN_TITLE_FONT_SIZE;
    private static int         SUB_TITLE_FONT_SIZE;
    private static int         GROUP_FONT_SIZE;
    private static int         NORMAL_FONT_SIZE;
    private static int         LINK_FONT_SIZE;
    private static int         SMALL_FONT_SIZE;

    // STYLE Sheets ////////////////////////////////////////////////////////////////////
    public static final String MAIN_TITLE                    = "maintitle";
    /**
     * Style names that callers pass to divStyle or printLineWithStyle. Each equals a selector
     * written by buildCSS, e.g. MAIN_TITLE matches the .maintitle rule and TOC_TITLE the
     * .mainstattitle rule, so renaming one side breaks the other.
     */
    public static final String TOC_TITLE                     = "mainstattitle";
    public static final String MAIN_REPORT_NAME              = "mainreportname";
    public static final String SUB_TITLE                     = "subtitle";
    public static final String GROUPTITLE                    = "grouptitle";
    public static final String BOLD                          = "bold";
    public static final String ITALIC                        = "italic";
    public static final String UNDERLINE                     = "underline";
    public static final String ITALIC_SUB_TITLE              = "italic_sub_title";
    public static final String ITALIC_GROUP_TITLE            = "italic_group_title";
    public static final String RESULT                        = "result";
    public static final String RED_RESULT                    = "red_result";
    public static final String RED_RESULT_LINK               = "red_result_link";
    public static final String WARNING_RESULT_LINK           = "warning_result_link";
    public static final String GREEN_RESULT                  = "green_result";
    public static final String GREEN_RESULT_LINK             = "green_result_link";
    public static final String PINK_RESULT                   = "pink_result";
    public static final String NAVIGATE_LINE                 = "navigate_line";
    /**
     * Includes the :hover pseudo-class, matching the hover rule that buildCSS writes for
     * .navigate_line.
     */
    public static final String NAVIGATE_LINE_HOVER           = "navigate_line:hover";
    public static final String BLACK                         = "black";
    public static final String YELLOW                        = "yellow";
    public static final String SMALL_BLACK                   = "small_black";
    public static final String GREY                          = "grey";
    /**
     * Used as the class of the divs opened by beginSubPrint(id, detail), which the .small rule
     * renders in the small font and TA_BLUE.
     */
    public static final String SUBPRINT                      = "small";
    public static final String TAG                           = "tag";
    public static final String VALUE                         = "value";
    public static final String PLAIN                         = "plain";
    public static final String TOC_TAG                       = "toctag";

    /**
     * Class of the div that printMainLineByLevel opens; the bold variant has its own rule with
     * font-weight 700.
     */
    public static final String TA_REPORT_SHOWHIDE_LINK       = "reportshowhidelink";
    public static final String TA_REPORT_SHOWHIDE_LINK_BOLD = "reportshowhidelinkbold";

    /**
     * Number of &nbsp; entities added per nesting level in printMainLineByLevel, e.g. level 3 gets
     * (3 - 1) * 6 = 12.
     */
    public static final int    TA_REPORT_ALIGN_DISTANCE      = 6;

    /**
     * Localized paging labels, looked up once when an instance is created and reused by all three
     * paging writers.
     */
    private final String       lblFirst                      = Resource.getString("FIRST");
    private final String       lblLast                       = Resource.getString("LAST");
    private final String       lblNext                       = Resource.getString("NEXT");
    private final String       lblPrev                       = Resource.getString("PREV");

    /**
     * Script and stylesheet text loaded once from classpath resources in the static block and
     * inlined into every head that buildHeader builds; they stay null if reading fails.
     */
    private static String      SCRIPT_JQUERY;
    private static String      SCRIPT_THICKBOX;
    private static String      CSS_THICKBOX;

    /**
     * Browser-side pager for the ids produced by getPageHref. showHidePage('7:2:5') splits the id
     * on ':' into owner 7, page 2 and count 5. It shows the element whose id is '7:2:5' and hides
     * '7:1:5', '7:3:5', '7:4:5' and '7:5:5' where they exist, so each page's element needs an id
     * of the form owner:page:count.
     */
    static final String        SCRIPT_PAGING                 = "\n\n"
            + "function showHidePage(shID) {\n"
            + "\tvar tokens = shID.split(':');\n"
            + "\tvar id     = tokens[0];\n"
            + "\tvar page   = parseInt(tokens[1]);\n"
            + "\tvar pageCount = parseInt(tokens[2]);\n"
            + "\tfor(i = 1; i <= pageCount; i++){\n"
            + "\t    \tif(i == page){\n"
            + "\t\t\tif (document.getElementById(shID)){\n"
            + "\t\t\t\t\tdocument.getElementById(shID).style.display = 'block';\n"
            + "\t\t\t}\n" + "\t\t\tcontinue;\n" + "\t    \t}\t\n"
            + "\t\n"
            + "\t    \tvar pageID = id+\":\"+i+\":\"+pageCount;\n"
            + "\t    \tif (document.getElementById(pageID)){\n"
            + "\t\t\t\t\tdocument.getElementById(pageID).style.display = 'none';\n"
            + "\t    \t}\t\n" + "\t}\t\n" + "}\n";

    /**
     * Same functions as SCRIPT but without the closing </script> tag, so whatever appends it has
     * to close the element. showHide sends ids starting with 'CheckPoint' to showHide_CheckPoint
     * and all other ids to showHide_Normal.
     */
    static final String        SCRIPT_SHOW_HIDE              = "<script language=\"javascript\" type=\"text/javascript\">\n"
            + "function showHide_Normal(shID) {\n"
            + "\tif (document.getElementById(shID)) {\n"
            + "\t\tif (document.getElementById(shID+'-show').style.display != 'none') {\n"
            + "\t\t\tdocument.getElementById(shID+'-show').style.display = 'none';\n"
            + "\t\t\tdocument.getElementById(shID+'-hide').style.display = 'inline';\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'block';\n"
            + "\t\t} else {\n"
            + "\t\t\tdocument.getElementById(shID+'-show').style.display = 'inline';\n"
            + "\t\t\tdocument.getElementById(shID+'-hide').style.display = 'none';\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'none';\n"
            + "\t\t}\n" + "\t}\n" + "}\n"
            + "function getElementsById(elementID){\n"
            + "\tvar elementCollection = new Array();\n"
            + "\tvar allElements = document.getElementsByTagName('*');\n"
            + "\tfor(i = 0; i < allElements.length; i++){\n"
            + "\t\tif(allElements[i].id == elementID)\n"
            + "\t\t\telementCollection.push(allElements[i]);\n"
            + "\t}\n" + "\treturn elementCollection;\n" + "}\n"
            + "function setStyleDisplayForElements(shID,styleDisplay) {\n"
            + "\tvar elements = getElementsById(shID);\t\n"
            + "\tfor(var i=0; i<elements.length; i++) {\n"
            + "\t\telements[i].style.display = styleDisplay;\n"
            + "\t}\n" + "}\n" + "\n"
            + "function showHide_CheckPoint(shID) {\n"
            + "\tif (document.getElementById(shID)) {\n"
            + "\t\tif (document.getElementById(shID+'-show').style.display != 'none') {\n"
            + "\t\t\tsetStyleDisplayForElements(shID+'-show','none');\n"
            + "\t\t\tsetStyleDisplayForElements(shID+'-hide','inline');\t\n"
            + "\t\tif(document.getElementById(shID).nodeType == 1 && document.getElementById(shID).tagName.toLowerCase() == 'tr'){\n"
            + "\t\t\tdocument.getElementById(shID).style.display = '';\n"
            + "\t\t} else {\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'block';\n"
            + "\t\t}\n" + "\t\t} else {\n"
            + "\t\t\tsetStyleDisplayForElements(shID+'-show','inline');\n"
            + "\t\t\tsetStyleDisplayForElements(shID+'-hide','none');\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'none';\n"
            + "\t\t}\n" + "\t}\n" + "}\n" + "function showHide(shID) {\n"
            + "\tif (shID.indexOf('CheckPoint') ==0) {\n"
            + "\t\tshowHide_CheckPoint(shID);\n" + "\t} else {\n"
            + "\t\tshowHide_Normal(shID);\n" + "\t}\n" + "}\n";

    /**
     * Default head script for non-reporting pages. showHide_Normal toggles one element and its
     * '-show'/'-hide' link pair, reading the '-show' link's display as the current state.
     * showHide_CheckPoint instead changes every element that carries the '-show' or '-hide' id. It
     * finds them by scanning all elements in getElementsById, because getElementById returns only
     * one. It gives a table row display '' rather than 'block' so the row keeps its table layout.
     */
    static final String        SCRIPT                        = "<script language=\"javascript\" type=\"text/javascript\">\n"
            + "function showHide_Normal(shID) {\n"
            + "\tif (document.getElementById(shID)) {\n"
            + "\t\tif (document.getElementById(shID+'-show').style.display != 'none') {\n"
            + "\t\t\tdocument.getElementById(shID+'-show').style.display = 'none';\n"
            + "\t\t\tdocument.getElementById(shID+'-hide').style.display = 'inline';\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'block';\n"
            + "\t\t} else {\n"
            + "\t\t\tdocument.getElementById(shID+'-show').style.display = 'inline';\n"
            + "\t\t\tdocument.getElementById(shID+'-hide').style.display = 'none';\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'none';\n"
            + "\t\t}\n" + "\t}\n" + "}\n"
            + "function getElementsById(elementID){\n"
            + "\tvar elementCollection = new Array();\n"
            + "\tvar allElements = document.getElementsByTagName('*');\n"
            + "\tfor(i = 0; i < allElements.length; i++){\n"
            + "\t\tif(allElements[i].id == elementID)\n"
            + "\t\t\telementCollection.push(allElements[i]);\n"
            + "\t}\n" + "\treturn elementCollection;\n" + "}\n"
            + "function setStyleDisplayForElements(shID,styleDisplay) {\n"
            + "\tvar elements = getElementsById(shID);\t\n"
            + "\tfor(var i=0; i<elements.length; i++) {\n"
            + "\t\telements[i].style.display = styleDisplay;\n"
            + "\t}\n" + "}\n" + "\n"
            + "function showHide_CheckPoint(shID) {\n"
            + "\tif (document.getElementById(shID)) {\n"
            + "\t\tif (document.getElementById(shID+'-show').style.display != 'none') {\n"
            + "\t\t\tsetStyleDisplayForElements(shID+'-show','none');\n"
            + "\t\t\tsetStyleDisplayForElements(shID+'-hide','inline');\t\n"
            + "\t\tif(document.getElementById(shID).nodeType == 1 && document.getElementById(shID).tagName.toLowerCase() == 'tr'){\n"
            + "\t\t\tdocument.getElementById(shID).style.display = '';\n"
            + "\t\t} else {\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'block';\n"
            + "\t\t}\n" + "\t\t} else {\n"
            + "\t\t\tsetStyleDisplayForElements(shID+'-show','inline');\n"
            + "\t\t\tsetStyleDisplayForElements(shID+'-hide','none');\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'none';\n"
            + "\t\t}\n" + "\t}\n" + "}\n" + "function showHide(shID) {\n"
            + "\tif (shID.indexOf('CheckPoint') ==0) {\n"
            + "\t\tshowHide_CheckPoint(shID);\n" + "\t} else {\n"
            + "\t\tshowHide_Normal(shID);\n" + "\t}\n" + "}\n"
            + "</script>\n";

    /**
     * Head script for reporting pages. showHide sends ids containing 'Group_Section' to
     * showHide_Group and toggles any other id the same way showHide_Normal does. showHide_Group
     * reads its id as dash-separated fields: 'Group_Section-3-7-g1-A' gives rows 3 to 6 (the end
     * is exclusive), group id 'g1' and group name 'A'. For each row i it sets the display of
     * 'rowid-i', 'subrowid-i', the elements named i whose groupname passes isChildGroup, and those
     * named i+'stats'. The field values therefore cannot contain '-'.
     */
    static final String        SCRIPT_REPORT                 = "<script language=\"javascript\" type=\"text/javascript\">\n"
            + "// Show/Hide an element have Minus/Plus Icon\n"
            + "function showHide_Element(shID) {\n"
            + "\tif (document.getElementById(shID)) {\n"
            + "\t\t// Press link show [+]\n"
            + "\t\tif (document.getElementById(shID+'-show').style.display != 'none') {\n"
            + "\t\t\tdocument.getElementById(shID+'-show').style.display = 'none';\n"
            + "\t\t\tdocument.getElementById(shID+'-hide').style.display = 'inline';\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'block';\n"
            + "\t\t} else { // Press link hide [-]\n"
            + "\t\t\tdocument.getElementById(shID+'-show').style.display = 'inline';\n"
            + "\t\t\tdocument.getElementById(shID+'-hide').style.display = 'none';\n"
            + "\t\t\tdocument.getElementById(shID).style.display = 'none';\n"
            + "\t\t}\n" + "\t}\n" + "}\n" + "\n"
            + "function show_Row(shID,status) {\n"
            + "\tif (document.getElementById(shID)){\n"
            + "\t\tdocument.getElementById(shID).style.display = status;\t\n"
            + "\t}\n" + "}\n" + "\n"
            + "function isChildGroup(strGroup,strGroupRoot){\t\n"
            + "\t// Same level\n" + "\tif(strGroupRoot == strGroup){\n"
            + "\t\treturn false;\n" + "\t}\n"
            + "\t// Remove Group_ at begin\t\n"
            + "\tvar pos = strGroupRoot.substring(6).indexOf(strGroup.substring(6));\n"
            + "\tif(pos>0){\n" + "\t\treturn true;\n" + "\t}\t\t\n"
            + "\treturn false;\n" + "}\n" + "\n"
            + "// Show/Hide all child group of a Group \t\n"
            + "function show_GroupRow(shID,sGroupRoot,status) {\n"
            + "\tvar arrGroupRow = document.getElementsByName(shID);\n"
            + "\tif(arrGroupRow == null)\n" + "\t\treturn ;\t\t\t\n"
            + "\tfor(j = 0; j< arrGroupRow.length; j++){\n"
            + "\t\tvar row = arrGroupRow[j];\n"
            + "\t\tvar strGroup = row.getAttribute('groupname');\t\n"
            + "\t\t// Is child group of Root Group\n"
            + "\t\tif(isChildGroup(strGroup,sGroupRoot) ){\n"
            + "\t\t\trow.style.display = status;\t\n"
            + "\t\t\tShow_GroupLink(row,status);\t\n" + "\t\t}\t\t\n"
            + "\t}\t\n" + "}\n" + "\t\t\n"
            + "// Show/Hide all child group stats of a Group \t\n"
            + "function show_GroupStats(shID,sGroupRoot,status) {\n"
            + "\tvar arrGroupRow = document.getElementsByName(shID);\n"
            + "\tif(arrGroupRow == null)\n" + "\t\treturn ;\t\t\t\n"
            + "\tfor(j = 0; j< arrGroupRow.length; j++){\n"
            + "\t\tvar row = arrGroupRow[j];\n"
            + "\t\tvar strGroup = row.getAttribute('groupname');\t\n"
            + "\t\t// Is child group of Root Group\n"
            + "\tif(isChildGroup(strGroup,sGroupRoot) || strGroup == sGroupRoot ){\n"
            + "\t\trow.style.display = status;\t\n" + "\t}\t\t\n" + "\t}\t\n"
            + "}\n"
            + "// Find link node [-]/[+] and show status\n"
            + "function  Show_GroupLink(element,status){\t\n"
            + "\tif(element.nodeName == 'A' && element.className == 'showLink'){\n"
            + "\t\tvar id = element.id;\n"
            + "\t\t// remove '-show' string\n"
            + "\t\tvar linkid = id.substring(0,id.length-5);\t\n"
            + "\t\t\t// collapse\n" + "\t\tif(status != 'none'){\n"
            + "\t\t\tdocument.getElementById(linkid+'-show').style.display = 'none';\n"
            + "\t\t\tdocument.getElementById(linkid+'-hide').style.display = 'inline';\t\n"
            + "\t\t}else { // expand\n"
            + "\t\t\tdocument.getElementById(linkid+'-show').style.display = 'inline';\n"
            + "\t\t\tdocument.getElementById(linkid+'-hide').style.display = 'none';\n"
            + "\t\t}\n" + "\t\treturn;\n" + "\t}\t\t\n"
            + "\tvar rowChildren = element.childNodes;\t\n"
            + "\tfor(var it = 0; it < rowChildren.length; it++){\t\n"
            + "\t\tShow_GroupLink(rowChildren[it]);\n" + "\t\t}\n" + "}\n"
            + "function showHide_Group(shID) {\n"
            + "\tvar substringArray = shID.split('-');\n"
            + "\tvar rowStart = parseInt(substringArray[1]);\n"
            + "\tvar rowEnd   = parseInt(substringArray[2]);\n"
            + "\tvar groupID  = substringArray[3];\t\n"
            + "\tvar groupName  = substringArray[4];\n"
            + "\t\t// Press link show [+]\n"
            + "\tif (document.getElementById(shID+'-show').style.display != 'none'){\n"
            + "\t\tdocument.getElementById(shID+'-show').style.display = 'none';\n"
            + "\t\tdocument.getElementById(shID+'-hide').style.display = 'inline';\n"
            + "\t\t// Expand all element of Group\t\t\n"
            + "\t\tfor(i = rowStart; i < rowEnd; i++){\n"
            + "\t\t\tvar rowID = 'rowid-'+i;\t\n"
            + "\t\t\tshow_Row(rowID,'');\n"
            + "\t\t\tshow_Row('sub'+rowID,'');\t\n"
            + "\t\t\tshow_GroupRow(i,groupName,'');\t\n"
            + "\t\t\tshow_GroupStats(i+'stats',groupName,'');\t\n"
            + "\t\t}\n" + "\t} else { // Press link hide [-]\n"
            + "\t\tdocument.getElementById(shID+'-show').style.display = 'inline';\n"
            + "\t\tdocument.getElementById(shID+'-hide').style.display = 'none';\n"
            + "\t\t// Collapse all element of Group\t\t\n"
            + "\t\tfor(i = rowStart; i < rowEnd; i++){\n"
            + "\t\t\tvar rowID = 'rowid-'+i;\t\n"
            + "\t\t\tshow_Row(rowID,'none');\n"
            + "\t\t\tshow_Row('sub'+rowID,'none');\t\n"
            + "\t\t\tshow_GroupRow(i,groupName,'none');\t\n"
            + "\t\t\tshow_GroupStats(i+'stats',groupName,'none');\n"
            + "\t\t}\n" + "\t}\n" + "}\n" + "\t\n"
            + "function showHide(shID) {\t\n"
            + "\tvar n=shID.indexOf('Group_Section');\n"
            + "\tif(n >= 0){\t\t\t\n"
            + "\t\tshowHide_Group(shID);\t\n"
            + "\t}else {\n" + "\t\tshowHide_Element(shID);\n"
            + "\t}\t\n" + "}\n" + "</script>\n";

    static {
        // initialize the Font used in editor pane
        try {
            // Probe call. If reading the settings throws, SimpleABT.getInstance() is called and
            // the settings are read again for the font below; if that second read throws, class
            // initialisation fails.
            BaseConfig.getBasicSettings();
        } catch (Exception e) {
            SimpleABT.getInstance();
        }
        // Sets the JEditorPane default font in the shared Swing UI defaults, so every editor pane
        // created after this class loads uses the configured result font at size 10 unless it sets
        // its own.
        UIDefaults uiDefaults = UIManager.getDefaults();
        Font arial = new Font(
                BaseConfig
                        .getBasicSettings()
                        .getResultFontName(),
                Font.PLAIN, 10);
        // Wrapped as a FontUIResource so Swing treats it as a look-and-feel default, not as a font
        // the application set on a component.
        Font fontResource = new FontUIResource(arial);
        uiDefaults.put("JEditorPane.font", fontResource);

        // Title sizes are offsets from the base, giving 14, 12 and 11; normal, link and small text
        // all start at 10 until a display mode is chosen.
        int defFontSize = 10;
        MAIN_TITLE_FONT_SIZE = defFontSize + 4;
        SUB_TITLE_FONT_SIZE = defFontSize + 2;
        GROUP_FONT_SIZE = defFontSize + 1;
        NORMAL_FONT_SIZE = defFontSize;
        LINK_FONT_SIZE = defFontSize;
        SMALL_FONT_SIZE = defFontSize;
        try {
            // Each resource is read relative to BuiltInsResourceLoader's package. An IOException
            // is printed and skips the remaining reads, so resources after the failing one stay
            // null as well, and buildHeader then appends each of them as the text "null".
            SCRIPT_JQUERY = FileUtil.readStringFromInputStream(
                    BuiltInsResourceLoader.class.getResourceAsStream(
                            "jquery-1.1.3.1.pack.js"));
            SCRIPT_THICKBOX = FileUtil.readStringFromInputStream(
                    BuiltInsResourceLoader.class.getResourceAsStream(
                            "thickbox.js"));
            CSS_THICKBOX = FileUtil.readStringFromInputStream(
                    BuiltInsResourceLoader.class.getResourceAsStream(
                            "thickbox.css"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds all page output; toString, addFT and the recording methods read it back whole.
     */
    private ResultStringBuffer result = new ResultStringBuffer();

    /**
     * True while the table opened by beginTaggedFields is still open. endTaggedFields sets it back
     * to false, and the begin methods write nothing while it is true, so consecutive tagged rows
     * share one table.
     */
    private boolean            tagFields;

    /**
     * Nesting depth of open sub-print divs; beginSubPrint(id, detail) indents by 20 per level and
     * endSubPrint closes one level.
     */
    int                        smallLevel                    = 0;

    /**
     * Snapshot of the whole buffer at the latest startRecording, or null when nothing is being
     * recorded; the list below keeps the outer snapshots so recordings can nest.
     */
    private String             currentLastRecord             = null;

    private List<String>       lastRecordQueue               = new ArrayList<>();

    /**
     * Keeps the default tag-column width of 100.
     */
    public FormattedText(boolean _bPane) {
        bPane = _bPane;
        defTagWidth = DEFAULTTAGWIDTH;
    }

    public FormattedText(boolean _bPane, int _defTagWidth) {
        bPane = _bPane;
        defTagWidth = _defTagWidth;
    }

    /**
     * Passes the writer to a new ResultStringBuffer in place of the default one created at the
     * field.
     */
    public FormattedText(boolean _bPane, int _defTagWidth,
            BufferedWriter _bw) {
        bPane = _bPane;
        defTagWidth = _defTagWidth;
        result = new ResultStringBuffer(
                _bw);
    }

    /**
     * Prints standard header for HTML pages
     */
    public void startWithTitle(String title,
            boolean isReporting) {
        // Delegates with an empty icon, which buildHeader treats as no icon.
        startWithTitle(title, isReporting, "");
    }

    /**
     * Writes <HTML>, the head and <BODY>, in that order. The head uses the instance's bPane,
     * defTagWidth and percentZoom as they stand at this moment, and the matching closing tags come
     * from end().
     */
    public void startWithTitle(String title,
            boolean isReporting, String icon) {
        result.append("<HTML>\n");
        result.append(
                buildHeader(title, bPane, defTagWidth,
                        percentZoom, isReporting,
                        icon));
        result.append("<BODY>\n");
    }

    /**
     * Uses an empty title and the flag set by setReporting.
     */
    public void start() {
        startWithTitle("", bReporting);
    }

    public void start(String title, String icon) {
        startWithTitle(title, bReporting, icon);
    }

    /**
     * Overwrites the shared sizes for every instance: group 11, normal 10, links 9, small 8. Only
     * heads built after the call see the change, and the title sizes stay as they were.
     */
    public static void setTADisplayMode() {
        GROUP_FONT_SIZE = 11;
        NORMAL_FONT_SIZE = 10;
        LINK_FONT_SIZE = 9;
        SMALL_FONT_SIZE = 8;
    }

    /**
     * Browser sizes: normal 12, links and small 10, group 11. They apply to every instance until
     * another mode is set.
     */
    public static void setBrowserDisplayMode() {
        GROUP_FONT_SIZE = 11;
        NORMAL_FONT_SIZE = 12;
        LINK_FONT_SIZE = 10;
        SMALL_FONT_SIZE = 10;
    }

    /**
     * Delegates with an empty icon, so no favicon link is written.
     */
    public static String buildHeader(String title,
            boolean bPane, int defTagWidth,
            float percentZoom,
            boolean isReoprting) {
        return buildHeader(title, bPane, defTagWidth, percentZoom,
                isReoprting, "");
    }

    public static String buildHeader(String title,
            boolean bPane, int defTagWidth,
            float percentZoom,
            boolean isReporting, String icon) {
        // Returns the whole <HEAD> element as one string, built in a local StringBuilder so no
        // instance buffer is touched.
        StringBuilder result = new StringBuilder();
        result.append("<HEAD>\n");

        if (!bPane)// For web page
        {
            result.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
        }
        // The title is inserted as given, without cleanText, so any markup in it reaches the page
        // unchanged.
        result.append("<TITLE>" + title + "</TITLE>\n");

        // A null or empty icon writes no link element.
        if (icon != null && !icon.isEmpty()) {
            result.append(
                    "<link rel=\"icon\" type=\"image/png\" id=\"favicon\" href=\""
                            + icon + "\"/>\n");
        }
        result.append("<STYLE type=\"text/css\"   >\n");
        // body style
        int defFontSize = bPane ? 9 : 12;
        FormattedText ft = new FormattedText(true, 2);
        ft.percentZoom = 3f;
        // Body font is 9px in the pane and 12px in a browser, times the zoom and truncated; e.g. a
        // browser page at zoom 1.25 gets (int) 15.0 = 15px.
        result.append("body {margin-left: 2; font-family: "
                + BaseConfig.getBasicSettings()
                                .getResultFontName()
                + "; font-size: "
                + (int) (defFontSize * percentZoom)
                + "px; color: black}\n");

        // The class rules follow the body rule, then the thickbox stylesheet, all inside one
        // <STYLE> element.
        buildCSS(result, bPane, defTagWidth, percentZoom);
        result.append(CSS_THICKBOX);
        result.append("</STYLE>\n");
        // Exactly one of the two show/hide scripts goes in. Both define showHide, so the reporting
        // flag decides how the page's [+]/[-] links behave.
        if (isReporting) {
            result.append(SCRIPT_REPORT);
        } else {
            result.append(SCRIPT);
        }
        // The two loaded scripts are joined into one script element placed after the show/hide
        // script.
        result.append("<script language=\"javascript\" type=\"text/javascript\">")
                .append(SCRIPT_JQUERY)
                .append(SCRIPT_THICKBOX).append("</script>");
        result.append("</HEAD>\n");

        // The string is taken before the builder is cleared.
        String sHeader = result.toString();
        result.delete(0, result.length());
        result = null;
        return sHeader;
    }

    /**
     * Writes the class rules in a fixed order. Where two rules match the same element with equal
     * specificity the later one wins, so reordering can change how links and icons look. Font
     * sizes are the shared statics times the zoom, truncated to int; e.g. main title 14 at zoom
     * 1.5 gives 21px.
     */
    private static void buildCSS(StringBuilder css,
            boolean bPane, int defTagWidth,
            float percentZoom) {
        addDiv(bPane, css, ".maintitle",
                (int) (MAIN_TITLE_FONT_SIZE
                        * percentZoom),
                true, false, false, null, null);
        addDiv(bPane, css, ".subtitle",
                (int) (SUB_TITLE_FONT_SIZE
                        * percentZoom),
                true, false, false, null, null);
        addDiv(bPane, css, ".mainstattitle",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                true, false, false, null, null);
        addDiv(bPane, css, ".mainreportname",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                true, false, false, "black", null);
        addDiv(bPane, css, ".grouptitle",
                (int) (GROUP_FONT_SIZE
                        * percentZoom),
                true, false, false, null, null);
        addDiv(bPane, css, ".tag",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, "black",
                "vertical-align: top; width: "
                        + defTagWidth);

        addDiv(bPane, css, ".toctag",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, null,
                "vertical-align: top; width: "
                        + 600);

        addDiv(bPane, css, ".value",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, "black", null);
        addDiv(bPane, css, ".plain",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, "black",
                "text-decoration: none");

        addDiv(bPane, css, ".paging",
                (int) (LINK_FONT_SIZE
                        * percentZoom),
                false, false, false,
                TA_PAGECOLOR,
                "margin-top:20; margin=botton:20;");
        addDiv(bPane, css,
                "span.currentpage",
                (int) (LINK_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_GREY,
                null);
        addDiv(bPane, css, "a.page", (int) (LINK_FONT_SIZE
                * percentZoom), false, false,
                false, TA_PAGECOLOR, null);
        addDiv(bPane, css, ".currentpage",
                (int) (LINK_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_GREY,
                null);
        addDiv(bPane, css, ".page",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false,
                TA_PAGECOLOR, null);
        // On anchors, the more specific a.showLink/a.hideLink rules below replace this background
        // and colour; this rule still applies to other elements that carry those classes.
        addDiv(bPane, css, ".showLink, .hideLink",
                (int) (LINK_FONT_SIZE
                        * percentZoom),
                false, false, false, "black",
                "text-decoration: none; padding-left: 8px;background: transparent url(down.gif) no-repeat left;");

        addDiv(bPane, css,
                "a.showLink, a.hideLink",
                (int) (LINK_FONT_SIZE
                        * percentZoom),
                false, false, false,
                TA_DARKRED,
                "text-decoration: none; background: transparent url(up.gif) no-repeat left;");

        addDiv(bPane, css, "a.hideLink",
                (int) (LINK_FONT_SIZE
                        * percentZoom),
                false, false, false, null,
                "text-decoration: none; background: transparent url(up.gif) no-repeat left;");

        // The hover rule only resets text decoration, so a [+]/[-] link keeps its normal look
        // under the pointer.
        addDiv(bPane, css,
                "a.showLink:hover, a.hideLink:hover",
                (int) (LINK_FONT_SIZE
                        * percentZoom),
                false,
                false,
                false, null,
                "text-decoration: none;");

        addDiv(bPane, css, "a.details",
                (int) (SMALL_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_GREEN,
                "text-decoration: none;");

        addDiv(bPane, css, ".small",
                (int) (SMALL_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_BLUE,
                null);
        addDiv(bPane, css, "a.error",
                (int) (LINK_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_RED,
                null);
        addDiv(bPane, css, "div.error",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_RED, null);
        addDiv(bPane, css, ".indent1",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, null,
                "margin-left: 40");

        addDiv(bPane, css, ".indent2",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_BLUE,
                "margin-left: 40");

        addDiv(bPane, css,
                ".italic_sub_title",
                (int) (SUB_TITLE_FONT_SIZE
                        * percentZoom),
                false, false, true, null, null);

        addDiv(bPane, css,
                ".italic_group_title",
                (int) (GROUP_FONT_SIZE
                        * percentZoom),
                true, false, true, null, null);
        addDiv(bPane, css, ".italic",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, true, null, null);
        addDiv(bPane, css, ".bold",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                true, false, false, null, null);
        addDiv(bPane, css, ".underline",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, true, false, null, null);
        addDiv(bPane, css, ".grey", (int) (NORMAL_FONT_SIZE
                * percentZoom), false, false,
                false, TA_GREY, null);

        addDiv(bPane, css, ".black",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, "black",
                null);
        addDiv(bPane, css, ".small_black",
                (int) (SMALL_FONT_SIZE
                        * percentZoom),
                false, false, false, "black",
                null);
        addDiv(bPane, css, ".green_result",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_GREEN,
                null);

        addDiv(bPane, css, ".red_result",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_RED,
                null);

        addDiv(bPane, css, ".pink_result",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, TA_PINK,
                null);

        // These link rules come from addLink, which always writes a text-decoration, so the links
        // have no underline unless one is asked for.
        addLink(bPane, css, ".navigate_line",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, false,
                "black");

        addLink(bPane, css,
                ".navigate_line:hover",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, false,
                "black");

        addLink(bPane, css, ".green_result_link",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, false,
                TA_GREEN);

        addLink(bPane, css, ".red_result_link",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, false,
                TA_RED);

        addLink(bPane, css,
                ".warning_result_link",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, false,
                TA_ORANGE);

        addDiv(bPane, css,
                ".reportshowhidelink",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                false, false, false, "black",
                null);
        addDiv(bPane, css,
                ".reportshowhidelinkbold",
                (int) (NORMAL_FONT_SIZE
                        * percentZoom),
                true, false, false, "black",
                null);

        /** --------------------------Summary Table----------------------------------- **/
        css.append(".SUMMARY_TABLE{ \n");
        // Summary table: full width, collapsed borders and 9px text in the result font; its cells
        // get 1px borders in the pane and 3px in a browser.
        css.append("padding:1px;\n");
        css.append("width:100%;\n");
        css.append("border-collapse:collapse;\n");
        css.append("font-family: "
                + BaseConfig.getBasicSettings()
                                .getResultFontName()
                + "\n");
        css.append("font-size: 9px;\n");
        css.append("} \n");
        css.append(".SUMMARY_TABLE th{ \n");
        css.append("background: #d9dce1;\n");
        css.append("border-style:solid;\n");
        css.append("border-width:1px;\n");
        css.append("border-color:#9ab7d6;\n");
        css.append("padding: 2px;\n");
        css.append("color: #000000;\n");
        css.append("text-decoration: none;\n");
        css.append("} \n");
        css.append(".SUMMARY_TABLE td{ \n");
        css.append("border-style:solid;\n");
        if (bPane) {
            css.append("border-width:1px #CCCccc;\n");
        } else {
            css.append("border-width:3px;\n");
        }
        css.append("border-color:#CCCccc;\n");
        css.append("} \n");

        /** --------------------------CHECK Summary Table----------------------------------- **/
        css.append(".CHECK_SUMMARY_TABLE{ \n");
        // Check summary table: bold header cells with 5px padding; body cells have a 1px border in
        // the pane and 0px in a browser, in white either way.
        css.append("padding:1px;\n");
        css.append("width:100%;\n");
        css.append("border-collapse:collapse;\n");
        css.append("font-family: "
                + BaseConfig.getBasicSettings()
                                .getResultFontName()
                + "\n");
        css.append("font-size: 9px;\n");
        css.append("} \n");
        css.append(".CHECK_SUMMARY_TABLE th{ \n");
        css.append("background: #d9dce1;\n");
        css.append("border-style:solid;\n");
        css.append("border-width:1px;\n");
        css.append("border-color:#9ab7d6;\n");
        css.append("padding: 5px;\n");
        css.append("color: #000000;\n");
        css.append("font-weight:bold;\n");
        css.append("text-decoration: none;\n");
        css.append("} \n");
        css.append(".CHECK_SUMMARY_TABLE td{ \n");
        css.append("border-style:solid;\n");
        if (bPane) {
            css.append("border-width:1px #CCCccc;\n");
        } else {
            css.append("border-width:0px;\n");
        }
        css.append("border-color:#FFFFFF;\n");
        css.append("padding: 5px;\n");
        css.append("} \n");

        /** -------------------------- TA Report Summary Table ----------------------------------- **/
        css.append(".REPORTING_TABLE{ \n");
        // Reporting table: only the font family, plus header cells with white bold text and the
        // main-header colour as border colour.
        css.append("font-family: "
                + BaseConfig.getBasicSettings()
                                .getResultFontName()
                + "\n");
        css.append("} \n");
        css.append(".REPORTING_TABLE th{ \n");
        css.append("border-color:" + TA_REPORT_MAIN_HEADER_COLOR + ";\n");
        css.append("color: #ffffff;\n");
        css.append("font-weight:bold;\n");
        css.append("text-decoration: none;\n");
        css.append("} \n");

        // Removes the default spacing between cells for every table on the page.
        css.append("table { \n");
        css.append("border-spacing: 0; \n");
        css.append("} \n");

        // collapse/expand icon styles
        css.append(
                ".LINE_COLLAPSE_EXPAND_ICON {text-decoration:none; color:black; font-style: normal; font-size: 12;}\n");
        // Icon classes used by the summary-header anchors: LINE_C_E_ICON_NONE starts hidden and
        // LINE_C_E_ICON_INLINE visible, all at size 12 in black with no underline.
        css.append(
                ".LINE_C_E_ICON_NONE {display:none; text-decoration:none; color:black; font-style: normal; font-size: 12;}\n");
        css.append(
                ".LINE_C_E_ICON_INLINE {display:inline; text-decoration:none; color:black; font-style: normal; font-size: 12;}\n");

        // Add <div> attributes
        if (!bPane) {
            // Browser pages only: extra line height for navigation lines.
            css.append("div.navigate_line { line-height: 150%; }");
        }
    }

    /**
     * Writes one link rule: the scope selector, then the font family and size in px when fontSize
     * is not null, weight 700 when bold, and text-decoration (always either underline or none). It
     * then adds italic style, colour and cursor pointer as requested. A null scope writes a rule
     * with no selector.
     */
    private static void addLink(boolean bPane,
            StringBuilder css, String scope,
            Integer fontSize, boolean bold,
            boolean underLine, boolean italic,
            boolean cursor, String color) {
        if (scope != null) {
            css.append(scope);
        }
        css.append(" {");
        if (fontSize != null) {
            String unit = "px";
            css.append("font-family: "
                    + BaseConfig.getBasicSettings()
                                    .getResultFontName() + "; font-size: ");
            css.append(fontSize);
            css.append(unit);
            css.append("; ");
        }
        if (bold) {
            css.append("font-weight: 700; ");
        }
        if (underLine) {
            css.append("text-decoration: underline; ");
        } else {
            css.append("text-decoration: none; ");
        }
        if (italic) {
            css.append("font-style: italic; ");
        }
        if (color != null) {
            css.append("color: ");
            css.append(color);
            css.append("; ");
        }
        if (cursor) {
            css.append("cursor: ");
            css.append("pointer;");
        }
        css.append("}\n");
    }

    /**
     * Writes one rule the way addLink does, but leaves text-decoration out unless underLine is
     * set, and appends other verbatim as the rule's last declarations.
     */
    private static void addDiv(boolean bPane,
            StringBuilder css, String scope,
            Integer fontSize, boolean bold,
            boolean underLine, boolean italic,
            String color, String other) {
        if (scope != null) {
            css.append(scope);
        }
        css.append(" {");
        if (fontSize != null) {
            String unit = "px";
            css.append("font-family: "
                    + BaseConfig.getBasicSettings()
                                    .getResultFontName() + "; font-size: ");
            css.append(fontSize);
            css.append(unit);
            css.append("; ");
        }
        if (bold) {
            css.append("font-weight: 700; ");
        }
        if (underLine) {
            css.append("text-decoration: underline; ");
        }
        if (italic) {
            css.append("font-style: italic; ");
        }
        if (color != null) {
            css.append("color: ");
            css.append(color);
            css.append("; ");
        }
        if (other != null) {
            css.append(other);
        }
        css.append("}\n");
    }

    /**
     * Writes the pager for a list that uses plain '#'-style hrefs (first#1, prev#n, page#n,
     * next#n, last#n). It closes any tagged-field table without a line break and substitutes 10
     * for a zero page size or window size. It writes nothing when everything fits on one page.
     */
    public void addPaging(int recordCount,
            int recordsPerPage,
            int pagesPerWindow,
            int page_oneBased) {

        endTaggedFields(false);

        if (recordsPerPage == 0) {
            recordsPerPage = 10;
        }
        if (pagesPerWindow == 0) {
            pagesPerWindow = 10;
        }

        // Page math for 123 records at 10 per page and 5 pages per window, asked for page 7: page
        // 6 (zero-based); pageCount 12 plus 1 for the remainder = 13; window 6/5 = 1; startPage 5;
        // endPage min(12, 9) = 9. Links for pages 6 to 10 are shown.
        int page = page_oneBased - 1;
        int pageCount = recordCount / recordsPerPage;
        if (recordCount % recordsPerPage > 0) {
            pageCount++;
        }
        if (pageCount == 1) {
            // no paging items
            return;
        }
        int window = page / pagesPerWindow;
        int startPage = window * pagesPerWindow;
        int endPage = Math.min(pageCount - 1,
                startPage + pagesPerWindow - 1);
        result.append("<div class=\"paging\">");
        // The localized format takes the current one-based page and the page count, e.g. 7 and 13.
        result.append(
                String.format(Resource.getString(
                        "ITEM_OF_TOTAL_PAGING"),
                        page + 1,
                        pageCount));
        addSpaces(result, 5);

        // Page Navigation Item - For multi-page appearance
        if (startPage > pagesPerWindow - 1) {
            // First/previous links appear only from the second window on, once startPage is at
            // least pagesPerWindow. In the example prevStartPage is 0, so the link is prev#1 and
            // its label ends with the window size 5.
            int prevStartPage = (window - 1)
                    * pagesPerWindow;
            result.append(
                    String.format(
                            "<a href=\"first#1\" id=\"%s\" class=\"page\">%s</a>",
                            "first",
                            lblFirst));
            addSpaces(result, 3);
            result.append("<a href=\"prev#");
            result.append(prevStartPage + 1);
            result.append(
                    String.format(
                            "\" id=\"%s\" class=\"page\">%s ",
                            "prev", lblPrev));
            result.append(pagesPerWindow);
            result.append("</a>");
            addSpaces(result, 3);
        }

        // The current page is a plain span; every other page in the window is a link whose href
        // and id are both page#n, one-based.
        for (int i = startPage; i <= endPage; i++) {
            String pageId = "page#" + (i + 1);
            if (i != page) {
                result.append("<a href=\"");
                result.append(pageId);
                result.append("\" id=\"");
                result.append(pageId);
                result.append(
                        "\" class=\"page\">");
                result.append(i + 1);
                result.append(
                        "</a>&nbsp;&nbsp;");
            } else {
                result.append("<span class=\"currentpage\">");
                result.append(i + 1);
                result.append(
                        "</span>&nbsp;&nbsp;");
            }
        }
        // Next/last links appear while pages remain after the window. In the example nextStartPage
        // is 10 and the next window holds min(13 - 10, 5) = 3 pages, so the link is next#11
        // labelled with 3, and the last link is last#13.
        if (endPage < pageCount - 1) {
            int nextStartPage = (window + 1)
                    * pagesPerWindow;
            int pagesInNextWindow = Math.min(
                    pageCount - nextStartPage,
                    pagesPerWindow);
            addSpaces(result, 3);
            result.append("<a href=\"next#");
            result.append(nextStartPage + 1);
            result.append(
                    String.format(
                            "\" id=\"%s\" class=\"page\">%s ",
                            "next", lblNext));
            result.append(pagesInNextWindow);
            result.append("</a>");

            addSpaces(result, 3);
            result.append("<a href=\"last#");
            result.append(pageCount);
            result.append(
                    String.format(
                            "\" id=\"%s\" class=\"page\">%s</a>",
                            "last", lblLast));
        }
        result.append("</div>");
    }

    /**
     * Uses the same window math as addPaging, but each link has href '#' and a toPage attribute
     * with the one-based target page. Its onclick calls Dashboard.getReportPage with the panel id
     * and returns false, so the '#' href is not followed. Page-link ids are prefixed with UID and
     * '_', which keeps them distinct when several panels share one page.
     */
    public void addPagingForDashboard(String panelId,
            int recordCount,
            int recordsPerPage,
            int pagesPerWindow,
            int page_oneBased,
            String UID) {

        endTaggedFields(false);

        if (recordsPerPage == 0) {
            recordsPerPage = 10;
        }
        if (pagesPerWindow == 0) {
            pagesPerWindow = 10;
        }

        int page = page_oneBased - 1;
        int pageCount = recordCount / recordsPerPage;
        if (recordCount % recordsPerPage > 0) {
            pageCount++;
        }
        if (pageCount == 1) {
            // no paging items
            return;
        }
        int window = page / pagesPerWindow;
        int startPage = window * pagesPerWindow;
        int endPage = Math.min(pageCount - 1,
                startPage + pagesPerWindow - 1);
        result.append("<div class=\"paging\">");
        result.append(
                String.format(Resource.getString(
                        "ITEM_OF_TOTAL_PAGING"),
                        page + 1,
                        pageCount));
        addSpaces(result, 5);

        // Page Navigation Item - For multi-page appearance
        String onclick = "Dashboard.getReportPage(this, '"
                + panelId + "');return false;";
        if (startPage > pagesPerWindow - 1) {
            int prevStartPage = (window - 1)
                    * pagesPerWindow;
            result.append(
                    String.format(
                            "<a href='#' toPage='1' onclick=\"%s\" id=\"%s\" class=\"page\">%s</a>",
                            onclick,
                            "first",
                            lblFirst));
            addSpaces(result, 3);
            result.append("<a href='#' toPage='"
                    + (prevStartPage + 1)
                    + "' onclick=\"" + onclick + "");
            result.append(prevStartPage + 1);
            result.append(
                    String.format(
                            "\" id=\"%s\" class=\"page\">%s ",
                            "prev", lblPrev));
            result.append(pagesPerWindow);
            result.append("</a>");
            addSpaces(result, 3);
        }
        for (int i = startPage; i <= endPage; i++) {
            String pageId = "page#" + (i + 1);
            if (i != page) {
                // The target travels in toPage, e.g. toPage='8' for the eighth page, and the id
                // becomes UID + '_page#8'.
                result.append("<a toPage='" + (i + 1)
                        + "' href='#' onclick=\"");
                result.append(onclick);
                result.append("\" id=\"");
                result.append(UID + "_" + pageId);
                result.append(
                        "\" class=\"page\">");
                result.append(i + 1);
                result.append(
                        "</a>&nbsp;&nbsp;");
            } else {
                result.append("<span class=\"currentpage\">");
                result.append(i + 1);
                result.append(
                        "</span>&nbsp;&nbsp;");
            }
        }
        if (endPage < pageCount - 1) {
            int nextStartPage = (window + 1)
                    * pagesPerWindow;
            int pagesInNextWindow = Math.min(
                    pageCount - nextStartPage,
                    pagesPerWindow);
            addSpaces(result, 3);
            result.append("<a toPage='" + (nextStartPage + 1)
                    + "' href='#' onclick=\"" + onclick + "");
            result.append(nextStartPage + 1);
            result.append(
                    String.format(
                            "\" id=\"%s\" class=\"page\">%s ",
                            "next", lblNext));
            result.append(pagesInNextWindow);
            result.append("</a>");

            // show last page
            addSpaces(result, 3);
            result.append("<a toPage='" + pageCount
                    + "' href='#' onclick=\"" + onclick + "");
            result.append(pageCount);
            result.append(
                    String.format(
                            "\" id=\"%s\" class=\"page\">%s</a>",
                            "last", lblLast));
        }
        result.append("</div>");
    }

    /**
     * Builds the href for one page of an action's records. In the pane it is '#nav_action_page:'
     * plus owner and page, e.g. owner 42, page 3 gives '#nav_action_page:42:3'. In a browser it
     * calls the SCRIPT_PAGING function with owner, page and count, e.g.
     * javascript:showHidePage('42:3:5'), which shows element '42:3:5' and hides the other pages.
     */
    private String getPageHref(int id, int page,
            int pageCount, boolean isPane) {
        String pageID = id + ":" + page; //. get pageID
        if (isPane) {
            return "#nav_action_page:" + pageID;
        } else {
            pageID = id + ":" + page + ":"
                    + pageCount; //. get pageID
            String href = "javascript:showHidePage('"
                    + pageID + "')";
            return href;
        }
    }

    /**
     * Pager for the records under one action line. It uses the same window math as addPaging, with
     * every href built by getPageHref for ownerLineId, and each link uses its href string as its
     * id as well.
     */
    public void addPagingForActionDefine(
            int ownerLineId,
            int recordCount,
            int recordsPerPage,
            int pagesPerWindow,
            int page_oneBased) {

        endTaggedFields(false);

        if (recordsPerPage == 0) {
            recordsPerPage = 10;
        }
        if (pagesPerWindow == 0) {
            pagesPerWindow = 10;
        }

        int page = page_oneBased - 1;
        int pageCount = recordCount / recordsPerPage;
        if (recordCount % recordsPerPage > 0) {
            pageCount++;
        }
        if (pageCount == 1) {
            // no paging items
            return;
        }
        int window = page / pagesPerWindow;
        int startPage = window * pagesPerWindow;
        int endPage = Math.min(pageCount - 1,
                startPage + pagesPerWindow - 1);
        result.append(
                "<div class=\"paging\">");
        result.append(
                String.format(Resource.getString(
                        "ITEM_OF_TOTAL_PAGING"),
                        page + 1,
                        pageCount));
        addSpaces(result, 5);

        // Page Navigation Item - For multi-page appearance
        if (startPage > pagesPerWindow - 1) {
            int prevStartPage = (window - 1)
                    * pagesPerWindow;
            // First links to page 1, and previous links to the first page of the preceding window;
            // e.g. window 2 with 5 per window gives (2 - 1) * 5 + 1 = page 6.
            String pageInPrevWindowId = getPageHref(ownerLineId,
                    prevStartPage + 1, pageCount,
                    bPane);
            String pageInFirstId = getPageHref(ownerLineId, 1,
                    pageCount, bPane);
            result.append(
                    "<a href=\"");
            result.append(pageInFirstId);
            result.append("\" id=\"");
            result.append(pageInFirstId);
            result.append(
                    String.format(
                            "\" class=\"page\">%s</a>",
                            lblFirst));
            addSpaces(result, 3);
            result.append("<a href=\"");
            result.append(pageInPrevWindowId);
            result.append("\" id=\"");
            result.append(pageInPrevWindowId);
            result.append(
                    String.format(
                            "\" class=\"page\">%s ",
                            lblPrev));
            result.append(pagesPerWindow);
            result.append("</a>");
            addSpaces(result, 3);
        }
        for (int i = startPage; i <= endPage; i++) {
            String pageId = getPageHref(ownerLineId, i + 1,
                    pageCount, bPane);
            if (i != page) {
                result.append("<a href=\"");
                result.append(pageId);
                result.append("\" id=\"");
                result.append(pageId);
                result.append(
                        "\" class=\"page\">");
                result.append(i + 1);
                result.append(
                        "</a>&nbsp;&nbsp;");
            } else {
                result.append("<span class=\"currentpage\">");
                result.append(i + 1);
                result.append(
                        "</span>&nbsp;&nbsp;");
            }
        }
        if (endPage < pageCount - 1) {
            int nextStartPage = (window + 1)
                    * pagesPerWindow;
            // Next links to the first page of the following window and last links to pageCount,
            // each through getPageHref.
            String pageInNextWindowId = getPageHref(
                    ownerLineId,
                    nextStartPage + 1, pageCount,
                    bPane);
            int pagesInNextWindow = Math.min(
                    pageCount - nextStartPage,
                    pagesPerWindow);
            addSpaces(result, 3);
            result.append("<a href=\"");
            result.append(pageInNextWindowId);
            result.append("\" id=\"");
            result.append(pageInNextWindowId);
            result.append(
                    String.format(
                            "\" class=\"page\">%s ",
                            lblNext));
            result.append(pagesInNextWindow);
            result.append("</a>");

            String pageInLastId = getPageHref(ownerLineId,
                    pageCount, pageCount, bPane);
            addSpaces(result, 3);
            result.append("<a href=\"");
            result.append(pageInLastId);
            result.append("\" id=\"");
            result.append(pageInLastId);
            result.append(
                    String.format(
                            "\" class=\"page\">%s</a>",
                            lblLast));
        }
        result.append("</div>");
    }

    /**
     * Append the tail block of HTML page
     */
    public void end() {

        // close any open field tables
        if (tagFields) {
            // An open tagged-field table is closed before </BODY> and </HTML>.
            result.append("</TABLE>\n"
                    + "</BODY>\n"
                    + "</HTML>\n");
        } else {
            result.append("</BODY>\n"
                    + "</HTML>\n");
        }
    }

    /**
     * Append raw HTML to the page
     */
    public void addHTMLText(String text) {
        // Raw HTML goes in unescaped; null is ignored.
        if (text != null) {
            result.append(text);
        }
    }

    /**
     * Append text to HTML page. Each &lt; is escaped so that user input is
     * shown as typed, while &lt;br tags are kept as line breaks.
     */
    public void addText(String text) {
        // Escapes through cleanText, and null writes nothing. Unlike print, it leaves an open
        // tagged-field table open, so the text lands inside the table markup.
        if (text != null) {
            result.append(cleanText(text));
        }
    }
    /**
     * Escapes every '<' as &lt; and then restores line breaks, so 'a<br/>b<i>' becomes
     * 'a<br/>b&lt;i>'. The restore pattern matches br followed by optional whitespace and an
     * optional slash (<br>, <br/>, <br />) and is case-sensitive, so <BR> stays escaped. '>' and
     * '&' are left as they are, and null gives an empty string.
     */
    public static String cleanText(String text) {
        if (text ==null)return "";
        text = text.replace("<", "&lt;");
        //recovered <br/>
        text = text.replaceAll("&lt;(br\\s*/?>)", "<$1");
        return text;
    }

    /**
     * Closes any tagged-field table, with a clearing break, before the escaped text, so free text
     * never ends up inside the table.
     */
    public void print(String text) {
        endTaggedFields();
        addText(text);
    }

    /**
     * Counts as one line in lineCount.
     */
    public void newLine() {
        endTaggedFields();
        result.append("<br/>");
        lineCount++;
    }

    public void printLine(String line) {
        print(line);
        newLine();
    }

    /**
     * Print blank lines using <br> tag
     */
    public void filler(int nrLines) {

        // Unlike newLine, leaves an open tagged-field table open. Each break adds one to
        // lineCount, and a zero or negative count writes nothing.
        for (int i = 0; i < nrLines; i++) {
            result.append("<br />");
            lineCount++;
        }
    }

    /**
     * Writes a main line in the MAIN_REPORT_NAME div with a collapse link in front. In the pane,
     * detail true gives a static [-] link and false a [+] link. In a browser both links are
     * written and script toggles them, with [-] visible at first.
     */
    public void printMainLine(String line,
            String rowId, boolean detail) {
        endTaggedFields();
        divStyle(MAIN_REPORT_NAME);
        if (bPane) {
            if (detail) {
                addHideLinkHTML(
                        rowId);
            } else {
                addShowLinkHTML(
                        rowId);
            }
        } else {
            addShowHideLinkHTML(rowId);
        }
        printLine(line);
        endDiv();
    }

    /**
     * Like printMainLine, but indented by (level - 1) * TA_REPORT_ALIGN_DISTANCE non-breaking
     * spaces and bold at level 1. Level 2 gets 6 spaces, and level 1 or less gets none.
     */
    public void printMainLineByLevel(String line,
            String rowId, boolean detail,
            int level) {

        endTaggedFields();
        divStyle(
                TA_REPORT_SHOWHIDE_LINK);

        addHTMLText(getSpaceHtml(
                (level - 1)
                        * TA_REPORT_ALIGN_DISTANCE));

        if (bPane) {
            if (detail) {
                addHideLinkHTML(
                        rowId);
            } else {
                addShowLinkHTML(
                        rowId);
            }
        } else {
            addShowHideLinkHTML(rowId);
        }
        if (level == 1) {
            addHTMLText("<b>");
            printLine(line);
            addHTMLText(
                    "</b>");
        } else {
            printLine(line);
        }
        endDiv();
    }

    /**
     * Pane link whose href carries the row id after 'hide#' and whose id is rowId + '-a'; no
     * script is attached.
     */
    public void addHideLinkHTML(String rowId) {

        result.append("<a href=\"hide#");
        result.append(rowId);
        result.append("\" id=\"");
        result.append(rowId);
        result.append("-a\" class=\"hideLink\"><B>[-]</B></a> ");
    }

    public void addShowLinkHTML(String rowId) {
        result.append("<a href=\"show#");
        result.append(rowId);
        result.append("\" id=\"");
        result.append(rowId);
        result.append("-a\" class=\"showLink\"><B>[+]</B></a> ");
    }

    public void addShowHideLinkHTML(String rowId) {
        addShowHideLinkHTML(rowId, true);
    }

    /**
     * Writes the script [+]/[-] pair for rowId. Their ids, rowId-show and rowId-hide, are what the
     * showHide scripts look up. Both links call showHide(rowId) and return false so the '#' href
     * is not followed. isShow true hides [+] and shows [-], matching content that starts visible;
     * false does the opposite.
     */
    public void addShowHideLinkHTML(String rowId,
            boolean isShow) {
        String strTagAHide = "<a style=\"display: none;\" href=\"#\" id=\"";
        String strTagAShow = "<a href=\"#\" id=\"";

        if (isShow) {
            result.append(strTagAHide);
        } else {
            result.append(strTagAShow);
        }
        result.append(rowId);
        result.append(
                "-show\" class=\"showLink\" onclick=\"showHide('");
        result.append(rowId);
        result.append("');return false;\"><B>[+]</B></a>");
        if (isShow) {
            result.append(strTagAShow);
        } else {
            result.append(strTagAHide);
        }
        result.append(rowId);
        result.append(
                "-hide\" class=\"hideLink\" onclick=\"showHide('");
        result.append(rowId);
        result.append("');return false;\"><B>[-]</B></a> ");
    }

    /**
     * Same markup as addShowHideLinkHTML(rowId, true): [+] hidden, [-] shown.
     */
    public void addShowHideLinkHTMLDashboard(String rowId) {
        result.append(
                "<a style=\"display: none;\" href=\"#\" id=\"");
        result.append(rowId);
        result.append(
                "-show\" class=\"showLink\" onclick=\"showHide('");
        result.append(rowId);
        result.append(
                "');return false;\"><B>[+]</B></a><a href=\"#\" id=\"");
        result.append(rowId);
        result.append(
                "-hide\" class=\"hideLink\" onclick=\"showHide('");
        result.append(rowId);
        result.append("');return false;\"><B>[-]</B></a> ");
    }

    /**
     * In the pane the size is 2 more than asked, e.g. 10 becomes 12; browsers get the size as
     * given. No unit is written.
     */
    public void divFontSize(int fontSize) {
        result.append("<div style=\"font-size: ");
        if (bPane) {
            fontSize += 2;
        }
        result.append(fontSize);
        result.append("\">\n");
    }

    /**
     * Opens a div with the given class; callers close it with endDiv.
     */
    public void divStyle(String style) {
        result.append("<div class=\"");
        result.append(style);
        result.append("\">\n");
    }

    /**
     * Opens a div with only an id, which scripts can target; close it with endDiv.
     */
    public void starDiv(String id) {
        result.append(
                String.format("<div id=\"%s\">", id));
    }

    public void endDiv() {
        result.append("</div>");
    }

    /**
     * Closes any tagged table, then writes the line and its break inside a div of the given class.
     */
    public void printLineWithStyle(String text,
            String style) {
        endTaggedFields();
        divStyle(style);
        printLine(text);
        endDiv();
    }

    /**
     * Writes a collapsible summary header straight to the buffer: a ⊕ link with id-show that
     * starts hidden and a ⊝ link with id-hide that starts visible, both calling showHide(id). The
     * escaped text and a break follow. The header thus starts expanded, and the element it toggles
     * is the one whose id is id.
     */
    public void printSummaryHeaderWithStyle(String text,
            String style, String id) {
        result.append("<div class=\"");
        result.append(style);
        result.append("\">");
        result.append("<a class=\"LINE_C_E_ICON_NONE\" id=\""
                + id
                + "-show\" class=\"details\" href=\"javascript:showHide('"
                + id
                + "')\" style=\"display: none;\">\n");
        result.append("&#x2295;");
        result.append("</a>");
        result.append("<a class=\"LINE_C_E_ICON_INLINE\" id=\""
                + id
                + "-hide\" class=\"details\" href=\"javascript:showHide('"
                + id
                + "')\" style=\"display: inline;\">\n");
        result.append("&#x229d;");
        result.append("</a>");
        result.append(cleanText(text));
        result.append(
                "<br/>");
        result.append("</div>");
        lineCount++;
    }

    /**
     * Builds the same markup as printSummaryHeaderWithStyle but only returns it, leaving the
     * buffer and lineCount untouched.
     */
    public String printSummaryHeaderWithStyleToString(
            String text,
            String style, String id) {
        StringBuilder link = new StringBuilder();
        link.append("<div class=\"");
        link.append(style);
        link.append("\">");
        link.append("<a class=\"LINE_C_E_ICON_NONE\" id=\""
                + id
                + "-show\" class=\"details\" href=\"javascript:showHide('"
                + id
                + "')\" style=\"display: none;\">\n");
        link.append("&#x2295;");
        link.append("</a>");
        link.append("<a class=\"LINE_C_E_ICON_INLINE\" id=\""
                + id
                + "-hide\" class=\"details\" href=\"javascript:showHide('"
                + id
                + "')\" style=\"display: inline;\">\n");
        link.append("&#x229d;");
        link.append("</a>");
        link.append(cleanText(text));
        link.append(
                "<br/>");
        link.append("</div>");
        return link.toString();
    }

    /**
     * Appends the baseline header from createComparisonBaselineSummaryHeaderWithStyle, counts one
     * line and returns the same HTML.
     */
    public String printComparisonBaselineHeaderWithStyle(
            String text,
            String style, String id,
            boolean isShowTag) {
        String htmlText = createComparisonBaselineSummaryHeaderWithStyle(
                text, style, id,
                isShowTag);
        result.append(htmlText);
        lineCount++;
        return htmlText;
    }

    /**
     * The icon link's href carries the state before the id: '++' with ⊕ when isShowTag is true,
     * '--' with ⊝ otherwise; e.g. id 12 gives href=++12. The href is unquoted, so the id must not
     * contain spaces or '>'. The escaped text is wrapped in a second link to
     * comparision_baseline_action.
     */
    public String createComparisonBaselineSummaryHeaderWithStyle(
            String text,
            String style, String id,
            boolean isShowTag) {
        StringBuffer sb = new StringBuffer();
        sb.append("<div class=\"");
        sb.append(style);
        sb.append("\">");
        if (isShowTag) {
            sb.append(
                    "<a class=\"LINE_COLLAPSE_EXPAND_ICON\" href=++"
                            + id);
            sb.append(
                    " name=\"#baseline-comparision\" id=\"#baseline-comparision\" ");
            sb.append(
                    ">");
            sb.append("&#x2295;");
            sb.append("</a>");
        } else {
            sb.append(
                    "<a class=\"LINE_COLLAPSE_EXPAND_ICON\" href=--"
                            + id);
            sb.append(
                    " name=\"#baseline-comparision\" id=\"#baseline-comparision\" ");
            sb.append(
                    ">");
            sb.append("&#x229d;\n");
            sb.append("</a>");
        }
        sb.append(
                "<a style=\"text-decoration: none; color:black;\" href=\"comparision_baseline_action\">");
        sb.append(cleanText(text));
        sb.append("</a>");
        sb.append("</div>");
        return sb.toString();
    }

    /**
     * Appends the result of createSummaryHeaderWithStyle, counts one line and returns the same
     * HTML.
     */
    public String printSummaryHeaderWithStyle(
            String text,
            String style, String id,
            boolean isShowTag) {
        String htmlText = createSummaryHeaderWithStyle(
                text, style, id,
                isShowTag);
        result.append(htmlText);
        lineCount++;
        return htmlText;
    }

    /**
     * Same '++'/'--' icon link as the baseline variant, without its fixed name and id, followed by
     * the escaped text.
     */
    public String createSummaryHeaderWithStyle(
            String text,
            String style, String id,
            boolean isShowTag) {
        StringBuffer sb = new StringBuffer();
        sb.append("<div class=\"");
        sb.append(style);
        sb.append("\">");
        if (isShowTag) {
            sb.append(
                    "<a class=\"LINE_COLLAPSE_EXPAND_ICON\" href=++"
                            + id);
            sb.append(
                    ">");
            sb.append("&#x2295;");
            sb.append("</a>");
        } else {
            sb.append(
                    "<a class=\"LINE_COLLAPSE_EXPAND_ICON\" href=--"
                            + id);
            sb.append(
                    ">");
            sb.append("&#x229d;\n");
            sb.append("</a>");
        }
        sb.append(cleanText(text));
        sb.append("</div>");
        return sb.toString();
    }

    /**
     * Only the icon link: href=++id with ⊕ when isShowTag is true, else href=--id with ⊝. Nothing
     * is appended to the buffer.
     */
    public String createHyperlinkForActionWithStyle(
            String id, boolean isShowTag) {
        StringBuffer sb = new StringBuffer();
        if (isShowTag) {
            sb.append(
                    "<a class=\"LINE_COLLAPSE_EXPAND_ICON\" href=++" + id
                            + ">");
            sb.append("&#x2295;");
            sb.append("</a>");
        } else {
            sb.append(
                    "<a class=\"LINE_COLLAPSE_EXPAND_ICON\" href=--" + id
                            + ">");
            sb.append("&#x229d;");
            sb.append("</a>");
        }
        return sb.toString();
    }

    /**
     * Writes 'space' non-breaking spaces and then the escaped line inside an indent1 div, which
     * the stylesheet sets 40 in from the left; counts one line.
     */
    public void printIndented(String line,
            int space) {
        endTaggedFields();
        result.append(
                "<DIV class=indent1>");
        spaces(space);
        print(line);
        result.append(
                "</DIV>\n");
        lineCount++;
    }

    /**
     * An indent1 div with no extra spaces; printIndented1 writes identical markup.
     */
    public void printIndented(String line) {
        endTaggedFields();
        result.append(
                "<div class=indent1>");
        print(line);
        result.append(
                "</div>\n");
        lineCount++;
    }

    public void printIndented1(String line) {
        endTaggedFields();
        result.append(
                "<div class=indent1>");
        print(line);
        result.append(
                "</div>\n");
        lineCount++;
    }

    /**
     * Uses indent2, which the stylesheet also colours TA_BLUE.
     */
    public void printIndented2(String line) {
        endTaggedFields();
        result.append(
                "<div class=indent2>");
        print(line);
        result.append(
                "</div>\n");
        lineCount++;
    }

    /**
     * Appends nr &nbsp; entities to the buffer; zero or less writes nothing.
     */
    public void spaces(int nr) {
        for (int i = 0; i < nr; i++) {
            result.append("&nbsp;");
        }
    }

    /**
     * Returns the same text that spaces would append; printMainLineByLevel uses it for level
     * indentation.
     */
    public static String getSpaceHtml(int nr) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < nr; i++) {
            result.append("&nbsp;");
        }
        return result.toString();
    }

    /**
     * Opens the shared field table if none is open: no border, the given cell padding, no spacing,
     * floated left, full width, and margin as the left margin. While a table is open the call does
     * nothing, so padding and margin from later calls are ignored until endTaggedFields.
     */
    public void beginTaggedFields(int padding,
            int margin) {
        if (!tagFields) {
            result.append(
                    "<table border=0 cellpadding=");
            result.append(padding);
            result.append(
                    " cellspacing=0 align=left style='margin-left: ");
            result.append(margin);
            result.append(
                    "; width:100%' >\n");
            tagFields = true;
        }
    }

    /**
     * Same as above, with an optional class such as CHECK_SUMMARY_TABLE; a null class writes no
     * class attribute.
     */
    public void beginTaggedFields(int padding,
            int margin, String tableClass) {
        if (!tagFields) {
            result.append("<table ");
            if (tableClass != null) {
                result.append("class='");
                result.append(tableClass);
                result.append("'");
            }
            result.append(
                    " border=0 cellpadding=");
            result.append(padding);
            result.append(
                    " cellspacing=0 align=left style='margin-left: ");
            result.append(margin);
            result.append(
                    "; width:100%' >\n");
            tagFields = true;
        }
    }

    /**
     * Opens the field table if needed (padding 1, margin 20) and adds a row with an empty tag cell
     * and a line break in the value cell.
     */
    public void emptyRow() {
        beginTaggedFields(1, 20);
        result.append(
                "<tr><td> </td><td> <br> </td></tr>");
    }

    /**
     * Starts a row and writes its tag cell. The row stays open until taggedFieldValue_raw writes
     * the value cell and </tr>, so each call must be followed by exactly one value call. The tag
     * goes in raw. With no tag class the cell gets an inline font-size of 12; with a class the
     * stylesheet sets the font.
     */
    public void taggedFieldTagRaw(String tag,
            String tagClass, int tagWidth,
            int margin) {
        beginTaggedFields(1, margin);
        result.append(
                "<tr border=\"0\" valign=\"top\">");
        if (tagClass != null) {
            result.append("<td class=\"");
            result.append(tagClass);
            result.append(
                    "\" style=\"height: 1; width: " + tagWidth + "\">");
        } else {
            result.append(
                    "<td style=\"height: 1; font-size:12; width: "
                            + tagWidth + "\">");
        }
        addHTMLText(tag);
        result.append("</td>");
    }

    /**
     * Variant that opens the table with tableClass when one is given; the class only applies if no
     * table is open yet.
     */
    public void taggedFieldTagRaw(String tag,
            String tableClass,
            String tagClass, int tagWidth,
            int margin) {
        if (tableClass == null) {
            beginTaggedFields(1, margin);
        } else {
            beginTaggedFields(1, margin,
                    tableClass);
        }
        result.append(
                "<tr border=\"0\" valign=\"top\">");
        if (tagClass != null) {
            result.append("<td class=\"");
            result.append(tagClass);
            result.append(
                    "\" style=\"height: 1; width: " + tagWidth + "\">");
        } else {
            result.append(
                    "<td style=\"height: 1; font-size:12; width: "
                            + tagWidth + "\">");
        }
        addHTMLText(tag);
        result.append("</td>");
    }

    /**
     * Writes one cell that spans both columns, at the default width, for a tag with no value; the
     * tag goes in raw.
     */
    public void taggedSingleFieldTagRaw(String tag,
            String tagClass) {
        beginTaggedFields(1, 20);
        result.append(
                "<tr border=\"0\" valign=\"top\">");

        if (tagClass != null) {
            result.append(
                    "<td colspan=2 class=\"");
            result.append(tagClass);
            result.append(
                    "\" style=\"height: 1; width: " + defTagWidth + "\">");
        } else {
            result.append(
                    "<td colspan=2 style=\"height: 1; font-size:12; width: "
                            + defTagWidth + "\">");
        }
        addHTMLText(tag);
        result.append("</td><tr>");
    }

    /**
     * Tag cell with the default width and margin 20.
     */
    public void taggedFieldTag_raw(String tag,
            String tagClass) {
        taggedFieldTagRaw(tag, tagClass,
                defTagWidth, 20);
    }

    public void taggedFieldValue_raw(String value,
            String valueClass) {
        taggedFieldValue_raw(value, valueClass, null);
    }

    /**
     * Writes the value cell and ends the row started by a tag call. In the pane no font size is
     * set inline, while in a browser the cell is forced to 12. value must not be null, because its
     * tabs are searched before anything is checked.
     */
    public void taggedFieldValue_raw(String value,
            String valueClass, String color) {
        result.append("<td valign=\"top\" ");
        if (valueClass != null) {
            result.append("class=\"");
            result.append(valueClass);
            result.append("\"; ");
        }
        if (isPane()) {
            if (color != null) {
                result.append(
                        "style=\"height: 1; color: " + color + "\">");
            } else {
                result.append(
                        "style=\"height: 1;\">");
            }
        } else {
            if (color != null) {
                result.append(
                        "style=\"height: 1; font-size:12; color: " + color + "\">");
            } else {
                result.append(
                        "style=\"height: 1; font-size:12 \">");
            }
        }
        // values containing tabs are laid out as a nested table
        int tabPos = value.indexOf('\t');
        if (tabPos < 0) {
            result.append(value);
        } else {
            // Each newline-separated line becomes a row, and '\tR' splits it into a left cell 100
            // wide and a right-aligned cell; e.g. 'Total\tR42\nErrors\tR3' gives rows Total|42 and
            // Errors|3. A tab not followed by R stays in the text.
            result.append("<table>");
            String[] lines = value.split("\n");
            for (int i = 0; i < lines.length; i++) {
                result.append(
                        "<tr><td style=\"width: 100\" valign=\"top\">");
                result.append(
                        lines[i].replace("\tR",
                                "</td><td valign=\"top\" align=right>"));
                result.append("</td></td>");
            }
            result.append("</table>");
        }
        result.append("</td></tr>\n");
    }

    /**
     * Escapes tag and value and writes them as one row, opening the table with margin 0 if needed.
     * A null tag or value writes nothing and leaves lineCount as it is.
     */
    public void printTagged(String tag, String value, String tagClass, String valueClass,
            int tagWidth) {
        if (value == null || tag == null) {
            return;
        }
        taggedFieldTagRaw(cleanText(tag), tagClass, tagWidth, 0);
        taggedFieldValue_raw(cleanText(value), valueClass);
        lineCount++;
    }

    /**
     * lineSpacing is passed as the table's left margin, so it only takes effect when this call
     * opens the table.
     */
    public void printTagged(String tag, String value, String tagClass, String valueClass,
            int tagWidth, int lineSpacing) {
        if (value == null || tag == null) {
            return;
        }
        taggedFieldTagRaw(cleanText(tag), tagClass, tagWidth, lineSpacing);
        taggedFieldValue_raw(cleanText(value), valueClass);
        lineCount++;
    }

    /**
     * Opens the table with tableClass when one is given, and with margin 0.
     */
    public void printTaggedNonMargin(String tag, String value,
            String tableClass,
            String tagClass,
            String valueClass,
            int tagWidth) {
        if (value == null || tag == null) {
            return;
        }
        taggedFieldTagRaw(cleanText(tag), tableClass, tagClass, tagWidth, 0);
        taggedFieldValue_raw(cleanText(value), valueClass);
        lineCount++;
    }
    /**
     * Same as printTagged with margin 0 and no table class.
     */
    public void printTaggedNonMargin(String tag, String value,
            String tagClass,
            String valueClass,
            int tagWidth) {
        if (value == null || tag == null) {
            return;
        }
        taggedFieldTagRaw(cleanText(tag), tagClass, tagWidth, 0);
        taggedFieldValue_raw(cleanText(value), valueClass);
        lineCount++;
    }

    public void printTagged(String tag,
            String value, String tagClass,
            String valueClass) {
        printTagged(tag, value, tagClass, valueClass, defTagWidth);
    }

    /**
     * The value cell gets the class 'black'.
     */
    public void printTagged(String tag,
            String value, String tagClass) {
        printTagged(tag, value, tagClass, "black");
    }

    /**
     * No tag or value class, and the default tag width.
     */
    public void printTagged(String tag,
            String value) {
        printTagged(tag, value, null, null);
    }

    /**
     * No table, tag or value class; default width and margin 0.
     */
    public void printTaggedNonMargin(String tag,
            String value) {
        printTaggedNonMargin(tag, value, null, null, null,
                defTagWidth);
    }

    public void printTagged(String tag,
            int value) {
        printTagged(tag,
                Integer.toString(value));
    }

    /**
     * The value is written as its decimal text in the given colour.
     */
    public void printTaggedWithColor(String tag,
            int value, String color) {
        printTaggedWithColor(tag,
                Integer.toString(value), color,
                null, null, defTagWidth);
    }

    /**
     * The tag cell uses margin 20, unlike the 0 that printTagged uses; the colour goes into the
     * value cell's inline style.
     */
    public void printTaggedWithColor(String tag,
            String value, String color,
            String tagClass, String valueClass,
            int tagWidth) {
        if (value == null || tag == null) {
            return;
        }
        taggedFieldTagRaw(cleanText(tag),
                tagClass, tagWidth, 20);
        taggedFieldValue_raw(cleanText(value),
                valueClass, color);
        lineCount++;
    }

    public void endTaggedFields() {
        endTaggedFields(true);
    }

    /**
     * Closes the field table if one is open and counts one line. With newLine true a <br
     * clear=all/> follows, so later content starts below the left-floated table; the paging
     * writers pass false. With no table open nothing is written.
     */
    public void endTaggedFields(boolean newLine) {
        if (!tagFields) {
            return;
        }
        if (newLine) {
            result.append(
                    "</table><br clear=all />\n");
        } else {
            result.append("</table>\n");
        }
        lineCount++;
        tagFields = false;
    }

    /**
     * Opens an anchor with the same name and id, which the caller closes with endAnchor. The name
     * is not escaped.
     */
    public void setAnchor(String name) {
        name = cleanupAnchor(name);
        result.append("<a name=\"" + name
                + "\" id=\"" + name + "\">");
    }

    public void setAnchorWithClass(String name,
            String className) {
        name = cleanupAnchor(name);
        result.append("<a class=\""
                + className + "\" name=\"" + name
                + "\" id=\"" + name + "\">");
    }

    /**
     * In a browser, names of two or more characters lose their first character, e.g. '#sec1'
     * becomes 'sec1'. Shorter names, null and every pane name pass unchanged.
     */
    private String cleanupAnchor(String name) {
        if (!bPane) {
            if (name != null
                    && name.length() >= 2) {
                return name.substring(1);
            } else {
                return name;
            }
        } else {
            return name;
        }
    }

    public void endAnchor() {
        result.append("</a>");
    }

    public void setLink(String ref, String label,
            String style, String className) {
        result.append(makeLink(ref, label,
                style, className));
    }

    /**
     * Builds a link without escaping ref or label; style and className become attributes only when
     * they are not null.
     */
    public String makeLink(String ref, String label,
            String style, String className) {
        StringBuilder link = new StringBuilder();
        link.append("<a href=\"");
        link.append(ref);
        link.append("\"");
        if (style != null) {
            link.append(" style=\"");
            link.append(style);
            link.append("\"");
        }
        if (className != null) {
            link.append(" className=\"");
            link.append(className);
            link.append("\" ");
        }
        link.append(">");
        link.append(label);
        link.append("</a>\n");
        return link.toString();
    }

    /**
     * Horizontal rule, counted as one line.
     */
    public void stripe() {
        result.append("<hr />\n");
        lineCount++;
    }

    /**
     * Opens a small-text div indented 30 and raises smallLevel so that endSubPrint will close it.
     */
    public void beginSubPrint() {

        smallLevel++;
        result.append(
                "<div class=\"small\" style=\"margin-left: 30\">");
    }

    /**
     * Same indent and nesting count, without the small class.
     */
    public void beginSubPrintWithoutClass() {
        smallLevel++;
        result.append(
                "<div style=\"margin-left: 30\">");
    }

    /**
     * Opens a small-text div with an id, indented 20 per nesting level counted after the
     * increment; the first gets 20 and a nested one 40. detailSubPrintLine picks display block or
     * none, which the showHide scripts later toggle by this id.
     */
    public void beginSubPrint(String id, boolean detailSubPrintLine) {

        if (detailSubPrintLine) {
            result.append("<div id =\"" + id
                    + "\" class=\""
                    + SUBPRINT
                    + "\" style=\"margin-left:"
                    + ++smallLevel * 20
                    + "; display:block\">");
        } else {
            result.append("<div id =\"" + id
                    + "\" class=\""
                    + SUBPRINT
                    + "\" style=\"margin-left:"
                    + ++smallLevel * 20
                    + "; display:none\">");
        }
    }

    /**
     * Closes one sub-print div and counts a line. With no open sub-print it writes nothing, so
     * surplus calls cannot emit a stray </div>.
     */
    public void endSubPrint() {

        if (smallLevel <= 0) {
            return;
        }
        smallLevel--;
        result.append("</div>\n");
        lineCount++;
    }

    /**
     * The colour is inserted raw into the style; endColorPrint closes the div and adds a clearing
     * break.
     */
    public void beginColorPrint(String color) {

        result.append("<div style=\"color: "
                + color + "\">");
    }

    public void endColorPrint() {

        result.append(
                "</div><br clear=all />\n");
    }

    /**
     * Only the text is escaped, and the tags around it are raw. An open tagged-field table is not
     * closed.
     */
    public void boldText(String text) {

        addHTMLText("<b>");
        addText(text);
        addHTMLText("</b>");
    }

    public void boldUnderlineText(String text) {

        addHTMLText("<b><u>");
        addText(text);
        addHTMLText("</u></b>");
    }

    public void underlineText(String text) {

        addHTMLText("<u>");
        addText(text);
        addHTMLText("</u>");
    }

    /**
     * Used by the paging writers for gaps; n of zero or less writes nothing.
     */
    public void addSpaces(StringBuilder sb, int n) {

        for (int i = 0; i < n; i++) {
            sb.append("&nbsp;");
        }
    }

    public void addSpaces(ResultStringBuffer sb, int n) {

        for (int i = 0; i < n; i++) {
            sb.append("&nbsp;");
        }
    }

    /**
     * Copies the other instance's whole output into this one. The other instance is left
     * unchanged, and its lineCount is not added.
     */
    public void addFT(FormattedText ftOther) {

        result.append(ftOther.result.toString());
    }

    @Override
    public String toString() {
        // Returns everything written so far.
        return result.toString();
    }

    public String getTagMode() {
        return tagMode;
    }

    public void setTagMode(String tagMode) {
        this.tagMode = tagMode;
    }

    public int getLineCount() {
        return lineCount;
    }

    public boolean isPane() {
        return bPane;
    }

    /**
     * Start recording content written to the result buffer.
     */
    public void startRecording() {
        // Pushes the current snapshot, if any, before taking a new one, so recordings nest. Each
        // snapshot is a full copy of the buffer text.
        if (currentLastRecord != null) {
            lastRecordQueue.add(currentLastRecord);
        }
        currentLastRecord = result.toString();
    }

    /**
     * End recording the written content. The returned string is the newly
     * recorded content
     */
    public String endRecording() {
        // Returns what was written since the latest startRecording and restores the outer
        // snapshot. Example: buffer 'AB', start, write 'C', start, write 'D'; the first end
        // returns 'D' and the second 'CD'. With no active recording, or when the buffer no longer
        // starts with the snapshot, it returns an empty string and leaves the stack as it is.
        String ret = "";
        if (currentLastRecord != null
                && result.toString().startsWith(currentLastRecord)) {
            ret = result.toString().substring(currentLastRecord.length());
            if (lastRecordQueue.size() > 0) {
                currentLastRecord = lastRecordQueue.get(lastRecordQueue.size() - 1);
                lastRecordQueue.remove(lastRecordQueue.size()
                        - 1);
            } else {
                currentLastRecord = null;
            }
        }
        return ret;
    }

    /**
     * Every space becomes &nbsp; only when a double space occurs after the first character, e.g.
     * 'a  b c' becomes 'a&nbsp;&nbsp;b&nbsp;c', which keeps the spacing in HTML. Text without such
     * a double space, null and empty are returned as they are.
     */
    public static String replaceSpace(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        if (value.indexOf("  ") > 0) {
            value = value.replaceAll(" ", "&nbsp;");
        }
        return value;
    }

    /**
     * Escapes existing entity text so it displays literally, e.g. '&lt;' becomes '&amp;lt;'.
     * '&amp;' is handled first so the '&amp;' added by the later replacements is not escaped
     * again. The search strings go through replaceAll as regular expressions, and none contains a
     * special character. '&sim' has no semicolon, so any entity starting with it is matched too.
     */
    public static String replaceSpecialString(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        String[] arrSpecialString = { "&amp;", "&lt;",
                "&gt;", "&quot;", "&nbsp;",
                "&sim" };
        String[] arrReplaceString = { "&amp;amp;",
                "&amp;lt;", "&amp;gt;",
                "&amp;quot;", "&amp;nbsp;",
                "&amp;sim" };
        for (int i = 0; i < arrSpecialString.length; i++) {
            if (value
                    .indexOf(arrSpecialString[i]) >= 0) {
                value = value.replaceAll(
                        arrSpecialString[i],
                        arrReplaceString[i]);
            }
        }
        return value;
    }

    /**
     * Turns HtmlUtils' newline and tab codes back into real characters. The codes are passed to
     * replaceAll and so are read as regular expressions. Null and empty come back unchanged.
     */
    public static String convertToNewLineAndTab(String content) {
        if (content == null || content.isEmpty()) {
            return content;
        }
        return content.replaceAll(
                HtmlUtils.TA_NEWLINE_VALUE_CODE,
                "\n").replaceAll(
                        HtmlUtils.TA_TAB_VALUE_CODE,
                        "\t");
    }

    /**
     * Drops the buffer reference and calls the superclass finalizer; anything thrown is printed
     * and not rethrown.
     */
    @Override
    public void finalize() {
        try {
            result = null;
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before start() or start(title, icon) to affect which script the head gets.
     */
    public void setReporting(boolean bReporting) {
        this.bReporting = bReporting;
    }

}
