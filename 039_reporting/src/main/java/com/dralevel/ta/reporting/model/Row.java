/*
 * Holds one parsed report row and renders it as HTML or as plain column arrays. A row is built
 * from a parsed action line whose second argument is the row number and whose later arguments are
 * the column values. Sub rows, group headers and statistics are attached afterwards through the
 * add methods, and later lines are routed to the most recent sub row or group. Each render method
 * walks the row condition's field conditions in order, counting only shown fields, so a value's
 * position in the list matches its position among shown columns. The sub rows share the parent's
 * row client, which supplies entity services, sub-row conditions and table helpers.
 */
package com.dralevel.ta.reporting.model;

import com.dralevel.ta.common.FormattedText;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.core.utils.HtmlUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.reporting.ReportUtils;
import com.dralevel.ta.reporting.model.rowsupport.FieldCondition;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_main;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A report row with its column values, optional nested sub rows, group headers and sub-report
 * statistics, plus collapse flags that decide how much of it is rendered.
 */
public class Row {

    /**
     * Row number taken from the action line's second argument; stays 0 when the line was rejected.
     */
    private int rowNum;
    /**
     * Owner shared with every sub row created through addSubRow; supplies the sub-row condition,
     * entity services and the parent entity.
     */
    RowClient rowClient;
    ReportProfile_main reportProfile;
    RowCondition rowCondition;
    /**
     * Column values in shown-field order; null marks a row whose line was rejected, which isValid
     * reports.
     */
    List<String> values;
    /**
     * Value of the "name" column, or null when the condition has no such field; toHTML and the
     * sub-row variant print nothing further while it is null.
     */
    String name;
    /**
     * Created lazily by the first valid addSubRow; null means no sub rows, never an empty list.
     */
    List<Row> subRows;
    /**
     * Group headers printed before this row, created lazily by addGroupInfo while no sub rows
     * exist.
     */
    List<RowGroup_client> groups;
    /**
     * Created on the first addSubStats call; when present the sub-report shows statistics instead
     * of the one-line summary.
     */
    RowStatistics_client subReportStats;
    /**
     * When true the renderers print group headers and the title or skip the row, but not its
     * column cells.
     */
    private boolean isCollapsed = false;
    /**
     * When true the new-style renderers omit the nested sub-row table and offer a show link
     * instead of a hide link.
     */
    private boolean isCollapsedForSubRow = false;

    /**
     * A null line or one with fewer than two arguments leaves values, rowCondition and name null,
     * so isValid returns false and addSubRow discards the row.
     */
    public Row(RowClient rowClient, ReportProfile_main reportProfile, RowCondition rowCondition, ActionLine line) {
        this.rowClient = rowClient;
        this.reportProfile = reportProfile;
        if (line == null || line.getArgumentCount()<2) {
            return; // not a valid row
        }
        // Argument 1 is the row number, and everything from argument 2 onward becomes the value
        // list, so a line with arguments A, 7, x, y gives row 7 with values [x, y].
        rowNum = line.getArgumentAsInteger(1);
        values = line.getArgsOnly(2);
        this.rowCondition = rowCondition;
        // The name is looked up through the field index of "name"; a negative index means the
        // condition has no name field and name stays null.
        int nameIndex = rowCondition.getFieldIndex("name");
        if (nameIndex >= 0) {
            name = values.get(nameIndex);
        }
    }

    /**
     * Reads the raw value at the given shown-column position and returns it after
     * DashboardHelper.reformatLongToDateTime, which receives the field name so it can decide per
     * field; the index must be below values.size().
     */
    public String getColValue(int col, String fieldName) {
        String value = values.get(col);
        return DashboardHelper.reformatLongToDateTime(fieldName, value);
    }

    /**
     * Renders into a fresh FormattedText and returns its text; the expand flag is not read.
     */
    public String toHTMLString(String rowId, boolean expand) {
        FormattedText ftRow = new FormattedText(true, 125);
        toHTML(ftRow, rowId);
        return ftRow.toString();
    }

    /**
     * Classic layout: group headers first, then a title line, tagged field values, and either a
     * one-line sub-report summary or the nested sub rows, all wrapped in start and end HTML
     * comments carrying rowId.
     */
    public void toHTML(FormattedText ft, String rowId) {
        // An empty value list prints nothing at all, not even the start comment.
        if (values.size() == 0) {
            return;
        }
        ft.addHTMLText("<!-- start " + rowId + "-->\n");

        if (groups != null) {
            for (RowGroup_client group : groups) {
                group.toHTML(this, ft, false);
            }
        }
        // Group headers are already printed at this point, so a nameless row still contributes
        // them before returning without the end comment.
        if (name == null) {
            return; // not a valid row
        }
        ft.printMainLine(getTitle(), rowId, !isCollapsed);
        if (!isCollapsed) {
            // col advances only for shown fields, so it stays aligned with values; missing
            // trailing values print as empty strings.
            int col = 0;
            for (FieldCondition fieldCondition : rowCondition.getFieldConditions()) {
                if (fieldCondition.isShown()) {
                    String value;
                    if (col < values.size()) {
                        value = getColValue(col, fieldCondition.getFieldName());
                    } else {
                        value = "";
                    }
                    // The name field consumes a column but is not repeated as a tagged field
                    // because it already appears in the title line.
                    if (!fieldCondition.getFieldName().equalsIgnoreCase("name")) {
                        ft.printTagged(fieldCondition.getFieldCaption(), value);
                    }
                    col++;
                }
            }
            ft.endTaggedFields();

            // sub-report: either a one-line summary or the sub rows with their stats
            if ((subRows != null) && (subRows.size() > 0)) {
                ft.beginSubPrint();

                // The sub-report type name is read from the first sub row's profile, so all sub
                // rows are treated as one entity type.
                String mainTypeName = getReportProfile().getEntityTypeName();
                String subTypeName = subRows.get(0).getReportProfile().getEntityTypeName();
                // The summary form is used only when the sub-row condition hides the name field
                // and no statistics were added; for example main type test, name Login and three
                // sub rows gives "For test 'Login' there are 3 " followed by the plural of the sub
                // type name.
                boolean isShown = this.rowClient.getSubRowCondition().getFieldCondition("name").isShown();
                if (!isShown && (subReportStats == null)) {
                    String title = "For " + mainTypeName;
                    if (name != null) {
                        title += " '" + name + "'";
                    }
                    title += " there are " + subRows.size() + ' ' + StringUtils.plural(subTypeName);
                    ft.printLine(title);
                    ft.newLine();
                    ft.newLine();
                    ft.endSubPrint();
                } else {
                    // Otherwise a subtitle such as the sentence-cased plural of the sub type
                    // followed by "(3):" heads the statistics and the sub rows.
                    String title = StringUtils.toSentenceCase(StringUtils.plural(subTypeName));
                    title += " (" + subRows.size() + "):";
                    ft.printLineWithStyle(title, "subtitle");
                    // sub-report line
                    if (subReportStats != null) {
                        subReportStats.toHTML(ft, null);
                    } else {
                        ft.newLine();
                    }
                    int rowIndex;
                    String subRowId = "";
                    // Sub row ids are 1-based and nested under the parent id, so parent id r4
                    // gives subrow-r4-1, subrow-r4-2 and so on.
                    rowIndex = 1;
                    for (Row sub : subRows) {
                        subRowId = "subrow-" + rowId + "-" + rowIndex;
                        sub.toHTML(ft, subRowId);
                        rowIndex++;
                    }
                    ft.newLine();
                    ft.endTaggedFields();
                    ft.endSubPrint();
                }
            }
            ft.endTaggedFields();
        }
        ft.addHTMLText("<!-- end " + rowId + "-->\n");
    }

    /**
     * Table layout: emits this row as one table row with group headers before it and, when sub
     * rows exist and are not collapsed, a nested table holding their statistics and rows.
     */
    public void toHTML_NewStyle(FormattedText ft, int rowId, boolean bHaveSubRow) {

        if (values.size() == 0) {
            return;
        }
        ft.addHTMLText("<!-- start row-" + rowId + "-->");

        // Visible column count handed to each group header so it can span the table width.
        int numColumn = RowClient.getNumFieldonTable(this.rowCondition);
        //Print Group String
        if (groups != null) {
            // If any group is collapsed as a whole the row produces nothing beyond the start
            // comment, not even group headers.
            for (RowGroup_client group : groups) {
                if (group.isCollapsedForGroup()) {
                    return;
                }
            }
            int groupID = 0;
            boolean isGroupCollapse = false;
            // Group headers are printed in order and printing stops at the first collapsed group,
            // which then also hides the row itself.
            for (RowGroup_client group : groups) {
                group.toHTML_NewStyle(this, ft, false, groupID, numColumn);
                groupID++;
                if (group.isCollapsed()) {
                    isGroupCollapse = true;
                    break;
                }
            }
            if (isGroupCollapse) {
                return;
            }
        }
        if (isCollapsed) {
            return;
        }

        int col = 0;
        // relatedgroup carries the full group string, for example Group_status_owner, linking the
        // row to its group headers in the page.
        String sRowID = "id=rowid-" + rowId + " relatedgroup='" + getGroupString(this.groups, 0) + "'";

        // Striping is applied only to plain tables: when groups exist or sub rows are present,
        // rows get no background; otherwise odd row ids get the gray background.
        if ((rowClient.getGroups() != null && rowClient.getGroups().size() != 0) || bHaveSubRow) {
            ft.addHTMLText("<tr " + sRowID + " >");
        } else if (rowId % 2 != 0) {
            ft.addHTMLText("<tr " + sRowID + " bgcolor='" + "#D9D9D9" + "'>");
        } else {
            ft.addHTMLText("<tr " + sRowID + " >");
        }

        // The last table field is right aligned unless it is the url field.
        String lastFieldName = RowClient.getLastFieldonTable(rowCondition);
        // Number of group fields, used to indent the first cell by six spaces per group level.
        int numGroup = RowClient.getTotalGroupField(rowCondition);
        boolean isFirstCol = true;
        Map<String, Integer> map_WidthColumn = ReportUtils.getMap_WidthColumn_SubReport();

        FieldCondition fieldCondition;
        for (Iterator<FieldCondition> i = rowCondition.getFieldConditions().iterator(); i.hasNext();) {
            fieldCondition = i.next();
            int width = 150; // default column width
            if (map_WidthColumn.containsKey(fieldCondition)) {
                width = map_WidthColumn.get(fieldCondition);
            }
            // Hidden fields neither print a cell nor advance col, so the cell count equals the
            // number of shown fields.
            if (fieldCondition.isShown()) {
                String value = "";
                if (col < values.size()) {
                    value = getColValue(col, fieldCondition.getFieldName());
                    value = FormattedText.cleanText(value);
                    // Hyperlink fields become anchors pointing at their own value; the baseline
                    // field shows True only when the value contains the fixed marker string, and
                    // False when the value is missing.
                    if (isHyperlinkField(fieldCondition)) {
                        value = makeLinkURL(value);
                    } else if (fieldCondition.getFieldName().equals("baseline")) {
                        value = (value.contains("%%%_@@@_$$$_@@@_%%%")) ? "True" : "False";
                    }
                } else if (fieldCondition.getFieldName().equals("baseline")) {
                    value = "False";
                }
                // Only the first shown cell carries indentation, and when this row has sub rows it
                // also carries the show/hide control for the nested table.
                if (isFirstCol) {
                    if ((subRows != null && subRows.size() > 0)) {
                        ft.addHTMLText("<td>");
                        ft.divStyle("reportshowhidelink");
                        ft.addHTMLText(FormattedText.getSpaceHtml(numGroup * 6));
                        // In pane mode the link names the section MainRow_Section plus the row id
                        // and reflects isCollapsedForSubRow; otherwise a plain toggle keyed by the
                        // row id is emitted.
                        if (ft.isPane()) {
                            if (isCollapsedForSubRow == false) {
                                ft.addHideLinkHTML("MainRow_Section-" + rowId);
                            } else {
                                ft.addShowLinkHTML("MainRow_Section-" + rowId);
                            }
                        } else {
                            ft.addShowHideLinkHTML(rowId + "");
                        }
                        ft.addHTMLText(value);
                        ft.endDiv();
                        ft.addHTMLText("</td>");
                    } else if (bHaveSubRow) {
                        ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + FormattedText.getSpaceHtml(numGroup * 6 + 5) + value + "</td>");
                    } else {
                        ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + FormattedText.getSpaceHtml(numGroup * 6) + value + "</td>");
                    }
                    isFirstCol = false;
                } else if (fieldCondition.getFieldName().equals(lastFieldName) && !fieldCondition.getFieldName().equals("url")) {
                    ft.addHTMLText("<td align=right style=\"width:" + width + "\">" + value + "</td>");
                } else {
                    ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + value + "</td>");
                }
                col++;
            }
        }
        ft.addHTMLText("</tr>");

        // The nested table is emitted only when sub rows exist and are not collapsed; it sits in a
        // single cell spanning col columns, wrapped in a div whose id is the row id so the toggle
        // can target it.
        if (subRows != null && subRows.size() > 0 && !isCollapsedForSubRow) {
            //For Sub Report Step
            String subTypeName = subRows.get(0).getReportProfile().getEntityTypeName();
            String subEntityName = subTypeName;
            // The sub type name test step is shortened to step for the statistics label.
            if (subTypeName.equalsIgnoreCase("test step")) {
                subEntityName = "step";
            }
            String sSubRowID = "id=subrowid-" + rowId + " groupid=" + getGroupString(this.groups, 0);
            ft.addHTMLText("<tr " + sSubRowID + " ><td colspan=" + col + ">");
            ft.addHTMLText("<div id=\"" + rowId + "\">");
            ft.addHTMLText("<table border=\"0\" width=100%>");
            // sub-report line
            if (subReportStats != null) {
                // The statistics cell is present only when statistics exist, so the inner else
                // branch is never reached.
                ft.addHTMLText("<tr><td style=\"padding-left:" + (2 * numGroup) + 5 + "px\" colspan=" + col + ">");
                if (subReportStats != null) {
                    subReportStats.toHTMLByLevel(ft, null, numGroup, subEntityName);
                } else {
                    ft.newLine();
                }
                ft.addHTMLText("</td></tr>");
            }

            ft.addHTMLText("<tr><td style=\"padding-left:" + (2 * numGroup) + 5 + "px\" colspan=" + col + ">");

            // Pane mode draws the border through a gray background and padding; otherwise a solid
            // gray CSS border frames the sub table.
            if (ft.isPane()) {
                ft.addHTMLText("<table border=\"0\" width=\"100%\" cellpadding=\"1\" cellspacing=\"0\" style=\"border-width:0px; background-color: gray; \" ><tr><td>");
            } else {
                ft.addHTMLText("<table style=\"border:1px; border-style:solid; border-color:gray;\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"><tr><td>");
            }

            ft.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" width=\"100%\" cellpadding=\"1\" cellspacing=\"0\" style=\"font-style: normal; font-size: 12;\">");
            RowClient.addTableHeader_Sub(ft, subTypeName, this.rowClient.getSubRowCondition(), "#548DD4");
            int rowIndex;
            rowIndex = 1;
            // numberOfGroupCol only grows, taking the largest group count seen so far, so later
            // sub rows get at least as many empty leading cells as earlier ones.
            int numberOfGroupCol = 0;
            for (Row sub : subRows) {
                if (sub.groups != null && numberOfGroupCol < sub.groups.size()) {
                    numberOfGroupCol = sub.groups.size();
                }
                // The sub-row renderer returns the id it used for the row after its own group
                // headers; adding one gives the next free id so striping continues across headers.
                rowIndex = sub.toHTML_NewStyle(numberOfGroupCol, ft, rowId, rowIndex, subTypeName);
                rowIndex++;
            }
            // The closing tags are written in reverse order of the openings above: header table,
            // framed table cell, stats and rows table, div, and the spanning cell.
            ft.addHTMLText("</table>"); //for addTableHeader_Sub
            ft.addHTMLText("</td></table>\n");

            ft.addHTMLText("</td></tr>\n");
            ft.addHTMLText("</table>");//for addTableHeader
            ft.addHTMLText("</div>");
            ft.addHTMLText("</td></tr>");
            ft.endTaggedFields();
            ft.endSubPrint();
        }

        ft.endTaggedFields();
    }

    /**
     * Dashboard variant of toHTML_NewStyle: the same group handling, striping and nested table,
     * but it leaves out excluded fields, links the first cell to the row's entity and prefixes
     * element ids with UID.
     */
    public void toHTMLNewStyleDashBoard(FormattedText ft, int rowId, boolean bHaveSubRow, String UID, List<String> excludedFields) {
        // Prefixing the row id with UID keeps toggle and div ids distinct when several reports
        // share one page, for example UID d1 and row 3 give d1_3.
        String uniqueID = UID + "_" + rowId;
        if (values.isEmpty()) {
            return;
        }
        ft.addHTMLText("<!-- start row-" + rowId + "-->");

        int numColumn = RowClient.getNumFieldonTable(this.rowCondition);
        //Print Group String
        if (groups != null) {
            for (RowGroup_client group : groups) {
                if (group.isCollapsedForGroup()) {
                    return;
                }
            }
            int groupID = 0;
            boolean isGroupCollapse = false;
            for (RowGroup_client group : groups) {
                group.toHTMLNewStyleDashboard(this, ft, groupID, numColumn, UID);
                groupID++;
                if (group.isCollapsed()) {
                    isGroupCollapse = true;
                    break;
                }
            }
            if (isGroupCollapse) {
                return;
            }
        }
        if (isCollapsed) {
            return;
        }

        int col = 0;
        String sRowID = "id=rowid-" + rowId + " relatedgroup='" + getGroupString(this.groups, 0) + "'";

        if ((rowClient.getGroups() != null && rowClient.getGroups().size() != 0) || bHaveSubRow) {
            ft.addHTMLText("<tr " + sRowID + " >");
        } else if (rowId % 2 != 0) {
            ft.addHTMLText("<tr " + sRowID + " bgcolor='" + "#D9D9D9" + "'>");
        } else {
            ft.addHTMLText("<tr " + sRowID + " >");
        }

        String lastFieldName = RowClient.getLastFieldonTable(rowCondition);
        int numGroup = RowClient.getTotalGroupField(rowCondition);
        boolean isFirstCol = true;
        Map<String, Integer> map_WidthColumn = ReportUtils.getMap_WidthColumn_SubReport();

        FieldCondition fieldCondition;
        for (Iterator<FieldCondition> i = rowCondition.getFieldConditions().iterator(); i.hasNext();) {
            fieldCondition = i.next();
            int width = 150; // default column width
            if (map_WidthColumn.containsKey(fieldCondition)) {
                width = map_WidthColumn.get(fieldCondition);
            }
            // Excluded fields are skipped like hidden ones and do not advance col.
            if (fieldCondition.isShown() && !excludedFields.contains(fieldCondition.getFieldName())) {
                String value = "";
                if (col < values.size()) {
                    value = getColValue(col, fieldCondition.getFieldName());
                    value = FormattedText.cleanText(value);
                    if (isHyperlinkField(fieldCondition)) {
                        value = makeLinkURL(value);
                    } else if (fieldCondition.getFieldName().equals("baseline")) {
                        value = (value.contains("%%%_@@@_$$$_@@@_%%%")) ? "True" : "False";
                    }
                } else if (fieldCondition.getFieldName().equals("baseline")) {
                    value = "False";
                }
                if (isFirstCol) {
                    // The entity is found through the value of the entity id column; when it is
                    // missing or unknown the href stays empty and the first cell is plain text.
                    String entityID = getFieldValue("entity id");
                    Entity theEntity = getRowClient().getEs().getEntity(entityID);
                    String href = "";
                    if (theEntity != null) {
                        href = EntityUtils.getEntityURL(theEntity);
                    }
                    if ((subRows != null && subRows.size() > 0)) {
                        ft.addHTMLText("<td>");
                        ft.divStyle("reportshowhidelink");
                        ft.addHTMLText(FormattedText.getSpaceHtml(numGroup * 6));
                        if (ft.isPane()) {
                            if (isCollapsedForSubRow == false) {
                                ft.addHideLinkHTML("MainRow_Section-" + rowId);
                            } else {
                                ft.addShowLinkHTML("MainRow_Section-" + rowId);
                            }
                        } else {
                            // Outside pane mode the toggle is keyed by the UID-prefixed id,
                            // matching the div id emitted for the nested table below.
                            ft.addShowHideLinkHTML(uniqueID);
                        }
                        if (!href.isEmpty()) {
                            ft.addHTMLText("<a href=\"" + href + "\">");
                            ft.addHTMLText(value);
                            ft.addHTMLText("</a>");
                        } else {
                            ft.addHTMLText(value);
                        }
                        ft.endDiv();
                        ft.addHTMLText("</td>");
                    } else if (bHaveSubRow) {
                        if (!href.isEmpty()) {
                            ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + FormattedText.getSpaceHtml(numGroup * 6 + 5) + "<a href=\"" + href + "\">" + value + "</a></td>");
                        } else {
                            ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + FormattedText.getSpaceHtml(numGroup * 6 + 5) + value + "</td>");
                        }
                    } else if (!href.isEmpty()) {
                        ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + FormattedText.getSpaceHtml(numGroup * 6) + "<a href=\"" + href + "\">" + value + "</a></td>");
                    } else {
                        ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + FormattedText.getSpaceHtml(numGroup * 6) + value + "</td>");
                    }
                    isFirstCol = false;
                } else if (fieldCondition.getFieldName().equals(lastFieldName) && !fieldCondition.getFieldName().equals("url")) {
                    ft.addHTMLText("<td align=right style=\"width:" + width + "\">" + value + "</td>");
                } else {
                    ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + value + "</td>");
                }
                col++;
            }
        }
        ft.addHTMLText("</tr>");

        if (subRows != null && subRows.size() > 0 && !isCollapsedForSubRow) {
            //For Sub Report Step
            String subTypeName = subRows.get(0).getReportProfile().getEntityTypeName();
            String subEntityName = subTypeName;
            if (subTypeName.equalsIgnoreCase("test step")) {
                subEntityName = "step";
            }
            String sSubRowID = "id=subrowid-" + rowId + " groupid=" + getGroupString(this.groups, 0);
            ft.addHTMLText("<tr " + sSubRowID + " ><td colspan=" + col + ">");
            // The div carries the UID-prefixed id so the toggle written in the first cell finds
            // it.
            ft.addHTMLText("<div id=\"" + uniqueID + "\">");
            ft.addHTMLText("<table border=\"0\" width=100%>");
            // sub-report line
            if (subReportStats != null) {
                ft.addHTMLText("<tr><td style=\"padding-left:" + (2 * numGroup) + 5 + "px\" colspan=" + col + ">");
                if (subReportStats != null) {
                    subReportStats.toHTMLByLevel(ft, null, numGroup, subEntityName);
                } else {
                    ft.newLine();
                }
                ft.addHTMLText("</td></tr>");
            }

            ft.addHTMLText("<tr><td style=\"padding-left:" + (2 * numGroup) + 5 + "px\" colspan=" + col + ">");

            if (ft.isPane()) {
                ft.addHTMLText("<table border=\"0\" width=\"100%\" cellpadding=\"1\" cellspacing=\"0\" style=\"border-width:0px; background-color: gray; \" ><tr><td>");
            } else {
                ft.addHTMLText("<table style=\"border:1px; border-style:solid; border-color:gray;\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"><tr><td>");
            }

            ft.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" width=\"100%\" cellpadding=\"1\" cellspacing=\"0\" style=\"font-style: normal; font-size: 12;\">");
            // The excluded-fields header variant keeps the sub-table header in step with the sub
            // rows rendered below with the same excluded list.
            RowClient.addTableHeaderSub(ft, subTypeName, this.rowClient.getSubRowCondition(), "#548DD4", excludedFields);

            int rowIndex;
            rowIndex = 1;
            int numberOfGroupCol = 0;
            for (Row sub : subRows) {
                if (sub.groups != null && numberOfGroupCol < sub.groups.size()) {
                    numberOfGroupCol = sub.groups.size();
                }
                rowIndex = sub.toHTML_NewStyle(numberOfGroupCol, ft, rowId, rowIndex, subTypeName, excludedFields);
                rowIndex++;
            }
            ft.addHTMLText("</table>"); //for addTableHeader_Sub
            ft.addHTMLText("</td></table>\n");

            ft.addHTMLText("</td></tr>\n");
            ft.addHTMLText("</table>");//for addTableHeader
            ft.addHTMLText("</div>");
            ft.addHTMLText("</td></tr>");
            ft.endTaggedFields();
            ft.endSubPrint();
        }

        ft.endTaggedFields();
    }

    /**
     * Builds an anchor whose href and visible text are both the value as given.
     */
    private String makeLinkURL(String value) {
        return "<a href=\"" + value + "\">" + value + "</a>";
    }

    /**
     * Renders the table layout into a fresh FormattedText and returns the text.
     */
    public String toHTML_NewStyle_String(int rowId, boolean bHaveSubRow) {
        FormattedText ftRow = new FormattedText(true, 125);
        toHTML_NewStyle(ftRow, rowId, bHaveSubRow);
        return ftRow.toString();
    }

    /**
     * Renders this row as a table row inside a parent's sub-report, identified as
     * subrow-rowId-subRowId; even sub row ids get the gray background.
     */
    public void toHTML_NewStyle(FormattedText ft, int rowId, int subRowId) {
        if (values.size() == 0) {
            return;
        }

        if (groups != null) {
            for (RowGroup_client group : groups) {
                group.toHTML(this, ft, false);
            }
        }
        // A nameless row still prints its group headers, then stops before the div and the end
        // comment.
        if (name == null) {
            return; // not a valid row
        }
        String sRowId = "subrow-" + rowId + "-" + subRowId;
        ft.addHTMLText("<div id=\"" + sRowId + "\">\n");

        if (!isCollapsed) {
            int col = 0;

            if (subRowId % 2 == 0) {
                ft.addHTMLText("<tr bgcolor='#D9D9D9'>");
            } else {
                ft.addHTMLText("<tr>");
            }

            String lastFieldName = RowClient.getLastFieldonTable(rowCondition);
            for (FieldCondition fieldCondition : rowCondition.getFieldConditions()) {
                if (fieldCondition.isShown()) {
                    String value;
                    if (col < values.size()) {
                        value = getColValue(col, fieldCondition.getFieldName());
                    } else {
                        value = "";
                    }
                    // A field is right aligned when its name ends with the last table field's
                    // name.
                    if (fieldCondition.getFieldName().endsWith(lastFieldName)) {
                        ft.addHTMLText("<td align=right>" + value + "</td>");
                    } else {
                        ft.addHTMLText("<td align=left>" + value + "</td>");
                    }
                    col++;
                }
            }
            ft.addHTMLText("</tr>");
            ft.endTaggedFields();
        }

        ft.addHTMLText("<!-- end " + rowId + " - " + subRowId + "-->\n");
    }

    /**
     * Renders this sub row into a parent's nested table and returns the id used for the row
     * itself, since each group header before it consumes one id.
     */
    public int toHTML_NewStyle(int numberOfGroupCol, FormattedText ft, int rowId, int subRowId, String subTypeName) {
        Map<String, Integer> map_WidthColumn = ReportUtils.getMap_WidthColumn_SubReport();
        if (values.size() == 0) {
            return subRowId;
        }
        // Each group becomes its own header row, striped by the current id; for example starting
        // at id 3 with two groups, the headers take 3 and 4, the row takes 5, and 5 is returned.
        if (groups != null) {
            for (RowGroup_client group : groups) {
                if (subRowId % 2 != 0) {
                    ft.addHTMLText("<tr bgcolor='#D9D9D9'>");
                } else {
                    ft.addHTMLText("<tr bgcolor=white>");
                }
                int groupLevel = group.getLevel();
                // A group at level L is preceded by L-1 empty cells and spans the rest: with five
                // visible columns and level 2, one empty cell then a cell of colspan 4.
                int colspan = rowCondition.getVisibleColumn() - groupLevel + 1;
                for (int iCol = 1; iCol < groupLevel; iCol++) {
                    ft.addHTMLText("<td></td>");
                }
                String groupFieldValue = group.getFieldValue();
                groupFieldValue = FormattedText.cleanText(groupFieldValue);
                // When the group has statistics they follow the group value inside the same cell,
                // rendered against the sub-row condition.
                if (group.getGroupStats() != null) {
                    RowCondition rc = rowClient.getSubRowCondition();
                    ft.addHTMLText("<td align=left colspan=" + colspan + ">");
                    ft.addHTMLText(groupFieldValue + " ");
                    group.getGroupStats().toHTML_Sub(ft, null, subTypeName, rc, group);
                    ft.addHTMLText("</td>");
                } else {
                    ft.addHTMLText("<td align=left colspan=" + colspan + ">" + groupFieldValue + "</td>");
                }
                ft.addHTMLText("</tr>");
                subRowId++;
            }
        }

        //Print Row
        String sRowId = "subrow-" + rowId + "-" + subRowId;
        ft.addHTMLText("<div id=\"" + sRowId + "\">\n");

        if (!isCollapsed) {
            int col = 0;

            if (subRowId % 2 != 0) {
                ft.addHTMLText("<tr bgcolor='#D9D9D9'>");
            } else {
                ft.addHTMLText("<tr bgcolor=white>");
            }
            // Leading empty cells reserve the group columns computed by the caller so values line
            // up under the group headers.
            for (int i = 0; i < numberOfGroupCol; i++) {
                ft.addHTMLText("<td></td>");
            }
            int iNumGroupFields = RowClient.getTotalGroupField(rowCondition);
            for (FieldCondition fieldCondition : rowCondition.getFieldConditions()) {
                // Shown group fields whose key level is within the group field count are already
                // printed in the group headers, so they are skipped but still advance col to keep
                // values aligned.
                if (fieldCondition.isGroup() && fieldCondition.isShown() && fieldCondition.getKeyLevel() <= iNumGroupFields) {
                    col++;
                    continue;
                }
                // Hidden fields are skipped without advancing col, since values hold only shown
                // fields.
                if ((fieldCondition.isGroup() && !fieldCondition.isShown()) || !fieldCondition.isShown()) {
                    continue;
                }
                String value = "";
                if (col < values.size()) {
                    value = getColValue(col, fieldCondition.getFieldName());
                    value = FormattedText.cleanText(value);
                    if (isHyperlinkField(fieldCondition)) {
                        value = makeLinkURL(value);
                    } else if (fieldCondition.getFieldName().equals("baseline")) {
                        value = (value.contains("%%%_@@@_$$$_@@@_%%%")) ? "True" : "False";
                    }
                } else if (fieldCondition.getFieldName().equals("baseline")) {
                    value = "False";
                }

                // Sub-report cells default to width 50 and are overridden by the width map keyed
                // by field caption.
                int width = 50;
                if (map_WidthColumn.containsKey(fieldCondition.getFieldCaption())) {
                    width = map_WidthColumn.get(fieldCondition.getFieldCaption());
                }
                ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + value + "</td>");
                col++;
            }
            ft.addHTMLText("</tr>");
            ft.endTaggedFields();
        }
        ft.addHTMLText("<!-- end " + rowId + " - " + subRowId + "-->\n");

        return subRowId;
    }

    /**
     * Same as the previous sub-row renderer but omits excluded fields and links the name cell to
     * its entity; here every shown group field is skipped without a key-level check.
     */
    public int toHTML_NewStyle(int numberOfGroupCol, FormattedText ft, int rowId, int subRowId, String subTypeName, List<String> excludedFields) {
        Map<String, Integer> map_WidthColumn = ReportUtils.getMap_WidthColumn_SubReport();
        if (values.size() == 0) {
            return subRowId;
        }
        if (groups != null) {
            for (RowGroup_client group : groups) {
                if (subRowId % 2 != 0) {
                    ft.addHTMLText("<tr bgcolor='#D9D9D9'>");
                } else {
                    ft.addHTMLText("<tr bgcolor=white>");
                }
                int groupLevel = group.getLevel();
                int colspan = rowCondition.getVisibleColumn() - groupLevel + 1;
                for (int iCol = 1; iCol < groupLevel; iCol++) {
                    ft.addHTMLText("<td></td>");
                }
                String groupFieldValue = FormattedText.cleanText(group.getFieldValue());
                if (group.getGroupStats() != null) {
                    RowCondition rc = rowClient.getSubRowCondition();
                    ft.addHTMLText("<td align=left colspan=" + colspan + ">");
                    ft.addHTMLText(groupFieldValue + " ");
                    group.getGroupStats().toHTML_Sub(ft, null, subTypeName, rc, group);
                    ft.addHTMLText("</td>");
                } else {
                    ft.addHTMLText("<td align=left colspan=" + colspan + ">" + groupFieldValue + "</td>");
                }
                ft.addHTMLText("</tr>");
                subRowId++;
            }
        }

        //Print Row
        String sRowId = "subrow-" + rowId + "-" + subRowId;
        ft.addHTMLText("<div id=\"" + sRowId + "\">\n");

        if (!isCollapsed) {
            int col = 0;

            if (subRowId % 2 != 0) {
                ft.addHTMLText("<tr bgcolor='#D9D9D9'>");
            } else {
                ft.addHTMLText("<tr bgcolor=white>");
            }
            for (int i = 0; i < numberOfGroupCol; i++) {
                ft.addHTMLText("<td></td>");
            }
            for (FieldCondition fieldCondition : rowCondition.getFieldConditions()) {
                // Shown group fields appear in the group headers, so here they only advance col.
                if (fieldCondition.isGroup() && fieldCondition.isShown()) {
                    col++;
                    continue;
                }
                // Excluded fields are skipped without advancing col, like hidden ones.
                if ((fieldCondition.isGroup() && !fieldCondition.isShown()) || !fieldCondition.isShown() || (excludedFields.contains(fieldCondition.getFieldName()))) {
                    continue;
                }
                String value = "";
                if (col < values.size()) {
                    value = getColValue(col, fieldCondition.getFieldName());
                    value = FormattedText.cleanText(value);
                    if (isHyperlinkField(fieldCondition)) {
                        value = makeLinkURL(value);
                    } else if (fieldCondition.getFieldName().equals("baseline")) {
                        value = (value.contains("%%%_@@@_$$$_@@@_%%%")) ? "True" : "False";
                    } else if (fieldCondition.getFieldName().equals("name")) {
                        String entityID = getFieldValue("entity id");
                        Entity theEntity = getRowClient().getEs().getEntity(entityID);
                        String href = "";
                        if (theEntity != null) {
                            href = EntityUtils.getEntityURL(theEntity);
                            value = "<a href=\"" + href + "\">" + value + "</a>";
                        }
                    }
                } else if (fieldCondition.getFieldName().equals("baseline")) {
                    value = "False";
                }

                int width = 50;
                if (map_WidthColumn.containsKey(fieldCondition.getFieldCaption())) {
                    width = map_WidthColumn.get(fieldCondition.getFieldCaption());
                }
                ft.addHTMLText("<td align=left style=\"width:" + width + "\">" + value + "</td>");
                col++;
            }
            ft.addHTMLText("</tr>");
            ft.endTaggedFields();
        }
        ft.addHTMLText("<!-- end " + rowId + " - " + subRowId + "-->\n");

        return subRowId;
    }

    /**
     * The sub row shares this row's client; invalid lines produce null and leave the list
     * untouched, so callers must check the result.
     */
    public Row addSubRow(ReportProfile_main reportProfile, RowCondition rowCondition, ActionLine line) {
        Row subRow = new Row(rowClient, reportProfile, rowCondition, line);
        if (subRow.isValid()) {
            if (subRows == null) {
                subRows = new ArrayList<>();
            }
            subRows.add(subRow);
            return subRow;
        } else {
            return null;
        }
    }

    /**
     * Sub row ids are 1-based: id 1 returns the first sub row, and an id above the count returns
     * null.
     */
    public Row getSubRow(int rowId) {
        if (subRows != null && subRows.size() >= rowId) {
            return subRows.get(rowId - 1);
        }
        return null;
    }

    /**
     * Same lookup as getSubRow, but logs a missing row at info level before returning null.
     */
    public Row needSubRow(int rowId) {
        Row result = getSubRow(rowId);
        if (result == null) {
            LoggerUtils.getLogger("Row")
                    .info("row " + rowId + " not found", "getting sub row");
        }
        return result;
    }

    /**
     * Every statistics line is added to one statistics object, created with the given services on
     * first use.
     */
    public void addSubStats(EntityServices es, ActionLine line) {
        if (subReportStats == null) {
            subReportStats = new RowStatistics_client(es);
        }
        subReportStats.addFieldStats(line);
    }

    /**
     * Once sub rows exist, group lines belong to the most recently added sub row, so a group line
     * must arrive after the sub row it describes; before any sub row it becomes a group of this
     * row.
     */
    public RowGroup_client addGroupInfo(EntityServices es, ActionLine line) {
        if (subRows != null) {
            return subRows.get(subRows.size() - 1).addGroupInfo(es, line);
        }
        if (groups == null) {
            groups = new ArrayList<>();
        }
        RowGroup_client newGroup = new RowGroup_client(rowClient, line);
        groups.add(newGroup);
        return newGroup;
    }

    /**
     * Routed like addGroupInfo: statistics go to the newest sub row, otherwise to this row's most
     * recent group, so an addGroupInfo call must come first.
     */
    public void addGroupStats(ActionLine line) {
        if (subRows != null) {
            subRows.get(subRows.size() - 1).addGroupStats(line);
        } else {
            groups.get(groups.size() - 1).addFieldStats(line);
        }
    }

    /**
     * Looks up the field's index in the row condition and returns the value at that position, or
     * null when the condition has no such field.
     */
    public String getField(String fieldName) {
        int res = rowCondition.getFieldIndex(fieldName);
        return (res >= 0) ? values.get(res) : null;
    }

    public String getName() {
        return getField("name");
    }

    /**
     * Upper-cased entity type name, two non-breaking spaces, then the name; for example type test
     * and name Login give TEST:&nbsp;&nbsp;Login.
     */
    public String getTitle() {
        return reportProfile.getEntityTypeName().toUpperCase()
                + ":&nbsp;&nbsp;" + getName();
    }

    /**
     * Only the constructor's rejection of a short or null line leaves values null.
     */
    public boolean isValid() {
        return values != null;
    }

    public RowClient getRowClient() {
        return rowClient;
    }

    public ReportProfile_main getReportProfile() {
        return reportProfile;
    }

    public RowCondition getRowCondition() {
        return rowCondition;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setCollapsed(boolean value) {
        this.isCollapsed = value;
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }

    public void setCollapsedForSubRow(boolean value) {
        this.isCollapsedForSubRow = value;
    }

    public boolean isCollapsedForSubRow() {
        return isCollapsedForSubRow;
    }

    /**
     * Returns one string per shown field with HTML stripped, in the same order as getColHeaders;
     * shown fields beyond the value list become empty strings.
     */
    public Object[] getData() {
        int nCol = 0;
        for (FieldCondition fieldCondition : rowCondition.getFieldConditions()) {
            if (fieldCondition.isShown()) {
                nCol++;
            }
        }
        Object[] retObjs = new Object[nCol];
        int col = 0;

        for (FieldCondition fieldCondition : rowCondition.getFieldConditions()) {
            if (fieldCondition.isShown()) {
                String value = "";
                if (col < values.size()) {
                    value = getColValue(col, fieldCondition.getFieldName());
                }
                value = HtmlUtils.removeHtml(value);
                retObjs[col] = value;
                col++;
            }
        }
        return retObjs;
    }

    /**
     * Captions of shown fields in condition order, so getColHeaders()[i] labels getData()[i].
     */
    public Object[] getColHeaders() {
        int nCol = 0;
        for (FieldCondition fieldCondition : rowCondition.getFieldConditions()) {
            if (fieldCondition.isShown()) {
                nCol++;
            }
        }
        Object[] colHeaders = new Object[nCol];
        int col = 0;
        for (FieldCondition fieldCondition : rowCondition.getFieldConditions()) {
            if (fieldCondition.isShown()) {
                colHeaders[col] = fieldCondition.getFieldCaption();
                col++;
            }
        }

        return colHeaders;
    }

    public RowStatistics_client getSubReportStats() {
        return subReportStats;
    }

    public List<Row> getSubRows() {
        return subRows;
    }

    public List<RowGroup_client> getRowGroups() {
        return groups;
    }

    /**
     * Joins group field names from groupID onward, for example fields status then owner from 0
     * give Group_status_owner; a null list gives NoGroup.
     */
    public String getGroupString(List<RowGroup_client> bGroups, int groupID) {
        if (bGroups == null) {
            return "NoGroup";
        }
        String strBGroup = "Group";
        for (int i = groupID; i < bGroups.size(); i++) {
            strBGroup += "_" + bGroups.get(i).getFieldName();
        }
        return strBGroup;
    }

    /**
     * Compares this row's full group string with bRow's string from groupID; equal strings are not
     * children, and a null group list on bRow returns false.
     */
    public boolean isChildGroupofRow(Row bRow, int groupID) {
        List<RowGroup_client> bGroups = bRow.getRowGroups();
        if (bGroups == null) {
            return false;
        }
        String strGroup = getGroupString(this.groups, 0);
        String strBGroup = getGroupString(bGroups, groupID);
        if (strBGroup.equals(strGroup)) {
            return false;
        }
        // The first six characters, the Group_ prefix, are dropped and the match must start after
        // position 0: this Group_status against Group_owner_status compares owner_status with
        // status, finds it at 6 and returns true.
        int pos = strBGroup.substring(6).indexOf(strGroup.substring(6));
        if (pos > 0) {
            return true;//Sub String
        } else {
            return false;
        }
    }

    public List<RowGroup_client> getGroups() {
        return groups;
    }

    /**
     * Finds the field by name, then locates its caption among the shown column headers and reads
     * the value at that position; an unknown or hidden field returns an empty string.
     */
    public String getFieldValue(String fieldName) {
        List<FieldCondition> fieldConditions = getRowCondition().getFieldConditions();
        for (FieldCondition fc : fieldConditions) {
            if (fc.getFieldName().equals(fieldName)) {
                int index = Arrays.asList(getColHeaders()).indexOf(fc.getFieldCaption());
                if (index < 0) {
                    return "";
                }
                String value = values.get(index);
                // The raw value passes through the same DashboardHelper.reformatLongToDateTime
                // call as getColValue.
                return DashboardHelper.reformatLongToDateTime(fieldName, value);
            }
        }
        return "";
    }

    /**
     * The url field is always a link; other fields count only when the parent entity's field
     * registry has a user-defined field of that name whose control type is hyperlink.
     */
    public boolean isHyperlinkField(FieldCondition fieldCondition) {
        if (fieldCondition.getFieldName().equals("url")) {
            return true;
        }
        // Without a parent entity there is no registry to consult, so only url fields are links.
        Entity entity = getRowClient().getParent();
        if (entity == null) {
            return false;
        }
        Field field = entity.getEs().getFieldRegistry().getUserDefinedField(fieldCondition.getFieldName());
        if (field == null) {
            return false;
        }
        if (field.controlType.equals("hyperlink")) {
            return true;
        }
        return false;
    }

}
