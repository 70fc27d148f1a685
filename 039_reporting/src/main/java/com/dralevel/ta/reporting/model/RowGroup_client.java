/*
 * Models one group header of a grouped report row, built from a parsed ActionLine whose arguments
 * give the level, field name, field value and row number. The constructor resolves the Field and
 * normalises the value and row number. The render methods then read the field, the value and an
 * optional RowStatistics_client filled through addFieldStats. Each render writes a header line, a
 * running count, an anchor of the form "#group-<rowNum>-<level>" and, when other fields have
 * statistics, a statistics block. The table-of-contents methods link back to that same anchor. The
 * two collapse flags only change what the new-style renderers write.
 */
package com.dralevel.ta.reporting.model;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.FormattedText;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;

public class RowGroup_client
        implements Comparable<RowGroup_client> {
    /**
     * Supplies the entity services, the field registry and the neighbouring rows that
     * getLastRowInGroup scans.
     */
    RowClient rowClient;
    private int level;
    private Field field;
    private String fieldValue;
    private int rowNum;
    private RowStatistics_client groupStats;
    EntityType entityType;

    /**
     * Argument indexes into the ActionLine. Index 0 is never read here.
     */
    private static final int POS_LEVEL = 1;
    private static final int POS_FIELDNAME = 2;
    private static final int POS_FIELDVALUE = 3;
    private static final int POS_ROWNUM = 4;
    /**
     * Kept after construction so loadFieldIfNeeded can read the field name again when the first
     * registry lookup returned null.
     */
    ActionLine line = null;

    /**
     * Hides the group's expanded content and statistics body, but the header row is still written.
     */
    private boolean isCollapsed = false;
    /**
     * When true, the new-style renderers write only the start-group HTML comment and nothing else.
     */
    private boolean isCollapsedForGroup = false;

    public RowGroup_client(RowClient rowClient, ActionLine line) {
        this.rowClient = rowClient;
        this.line = line;

        String fieldName = line.getArgument(RowGroup_client.POS_FIELDNAME);
        field = rowClient.getEs().getFieldRegistry().getField(fieldName);
        level = CoreUtils.toInteger(line.getArgument(RowGroup_client.POS_LEVEL));

        String value = line.getArgument(RowGroup_client.POS_FIELDVALUE);
        // Lets DashboardHelper reformat a long-encoded date/time value for this field. A null or
        // empty result becomes the visible placeholder "(unspecified)".
        value = DashboardHelper.reformatLongToDateTime(fieldName, value);
        fieldValue = (value != null && !value.isEmpty()) ? value : "(unspecified)";

        String rowNumArg = line.getArgument(RowGroup_client.POS_ROWNUM);
        if (rowNumArg != null && !rowNumArg.isEmpty()) {
            // Only the text before the first "<br/>" is parsed. For example, "12<br/>extra" gives
            // 12, and a part that toInteger cannot convert (null) gives 0.
            String[] numValue = rowNumArg.split("<br/>");
            Integer intRowNum = CoreUtils.toInteger(numValue[0]);
            rowNum = ((intRowNum != null) ? intRowNum : 0);
        } else {
            rowNum = 0;
        }

    }

    public String getFieldName() {
        String fieldName = "";
        loadFieldIfNeeded();
        if (field != null)
            fieldName = field.getName();
        return fieldName;
    }

    public String getFieldCaption() {
        String fieldCaption = "";
        loadFieldIfNeeded();
        if (field != null)
            fieldCaption = FieldCaptionMapping.getCaption(field, rowClient.getType().getName());
        return fieldCaption;
    }

    /**
     * Retries the lookup only while field is still null, so every accessor that calls it pays for
     * a fresh lookup until one succeeds. The two check-out names are not looked up in the
     * registry. Instead they get a Field built on the spot, fed a tab-separated
     * "<name>\tcaption\t<caption>" line that uses the localized resource text for both parts.
     */
    private void loadFieldIfNeeded() {
        if (field == null) {
            // Index 2 is the same argument as POS_FIELDNAME.
            String fieldName = line.getArgument(2);
            String fieldFormat = "%s\tcaption\t%s";
            if ((fieldName).equals("check out user")) {
                field = new Field(rowClient.getEs().getServer(), fieldName);
                String checkOutUser = Resource.getString("CHECK_OUT_USER");
                field.intake(String.format(fieldFormat, checkOutUser, checkOutUser));
            } else if (fieldName.equals("check out machine")) {
                field = new Field(rowClient.getEs().getServer(), fieldName);
                String checkOutMachine = Resource.getString("CHECK_OUT_MACHINE");
                field.intake(String.format(fieldFormat, checkOutMachine, checkOutMachine));

            } else {
                field = rowClient.getEs().getFieldRegistry().getField(fieldName);
            }
        }
    }

    /**
     * For a user-defined field of the parent entity, this returns the field's own caption. In
     * every other case, including a null field or parent, it falls back to getFieldName(). It
     * checks field directly, so it does not trigger the lazy load first.
     */
    public String getFieldNameForTOC() {
        Entity entity = rowClient.getParent();
        if (field != null && entity != null) {
            if (entity.getEs().getFieldRegistry().getUserDefinedField(field.getName()) != null) {
                return field.getCaption();
            } else {
                return getFieldName();
            }
        }
        return getFieldName();
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Creates the statistics holder on the first call. Each later line adds one more
     * FieldStatistics_client, in arrival order.
     */
    public void addFieldStats(ActionLine line) {
        if (groupStats == null)
            groupStats = new RowStatistics_client(rowClient.parent.getServer().getEntityService());
        groupStats.addFieldStats(line);
    }

    /**
     * In the TOC the font is fixed at 10. Otherwise deeper groups get smaller text: with maxLevel
     * 3, level 1 gives 14 + 4 = 18 and level 3 gives 14.
     */
    public void toHTML(Row row, FormattedText ft, boolean toc) {
        int fontSize = 10;
        if (!toc) {
            int maxLevel = row.getRowCondition().maxNumberOfGroupedCondition();
            fontSize = 14 + (maxLevel - level) * 2;
        }

        StringBuilder title = new StringBuilder();
        title.append(getFieldCaption().toUpperCase());
        title.append(":&nbsp;&nbsp;&nbsp;");
        // The value is uppercased before escaping, so the entities stay lowercase (for example
        // "&amp;" rather than "&AMP;").
        title.append(escapeHtml(getFieldValue().toUpperCase()));

        // The count is shown only when the statistics include this group's own field, matched by
        // reference. A count of 0 or 1 uses the singular entity type name, and anything above 1
        // uses the plural.
        boolean myStats = groupStats != null && groupStats.getStat(field) != null;
        if (myStats) {
            int count = groupStats.getCount(field, getFieldValue());
            title.append(" (");
            title.append(count);
            title.append(' ');
            if (count > 1)
                title.append(StringUtils.plural(row.getReportProfile().getEntityTypeName()));
            else
                title.append(row.getReportProfile().getEntityTypeName());
            title.append(')');
        }
        ft.setAnchor("#group-" + rowNum + '-' + level);
        ft.divFontSize(fontSize);
        ft.divStyle("grouptitle");
        ft.printLineWithStyle(title.toString(), "grouptitle");
        // The two endDiv calls close the font-size div and the style div opened just above, in
        // reverse order.
        ft.endDiv();
        ft.endDiv();
        // The statistics block is written only when it will list at least one field. Because this
        // group's own field is excluded from the listing, the block is skipped when that field is
        // the only statistic.
        if (groupStats != null && ((myStats && groupStats.stats.size() > 1) || (!myStats))) {
            ft.printLineWithStyle("&nbsp;&nbsp;Statistics for this group", "mainstattitle");
            groupStats.toHTML(ft, field);
        } else {
            ft.newLine();
        }

    }


    /**
     * Emits one table row spanning groupColumn columns for the header, followed by an optional
     * statistics row. The start comment is written before the early returns, so a group collapsed
     * by its parent, or one without a resolvable field, still leaves the marker.
     */
    public void toHTML_NewStyle(Row row, FormattedText ft, boolean TOC, int groupId, int groupColumn) {
        //add group
        ft.addHTMLText("<!-- start group of row-" + rowNum + "-group-" + groupId + "-->");
        if (isCollapsedForGroup) {
            return;
        }
        StringBuilder title = new StringBuilder();
        if(getField() == null) {
            return;
        }
        title.append(StringUtils.toSentenceCase(getFieldCaption()));
        title.append(":&nbsp;&nbsp;&nbsp;");
        title.append(escapeHtml(getFieldValue()));
        boolean myStats = groupStats != null && groupStats.getStat(field) != null;
        if (myStats) {
            int count = groupStats.getCount(field, getFieldValue());
            title.append(" (");
            title.append(count);
            title.append(' ');
            if (count > 1)
                title.append(StringUtils.plural(row.getReportProfile().getEntityTypeName()));
            else
                title.append(row.getReportProfile().getEntityTypeName());
            title.append(')');
        }

        String strGroupName = row.getGroupString(row.getRowGroups(), groupId);
        String sGroupID = "id=groupid-" + groupId + " groupname='" + strGroupName + "' name=" + rowNum;
        ft.addHTMLText("<tr " + sGroupID + " bgcolor='" + "#D9D9D9" + "'><td colspan=" + groupColumn + ">");
        ft.setAnchor("#group-" + rowNum + '-' + level);
        // The section ID carries the row range printMainLineByLevel gets to open or close. For
        // example, row 5, end 8, group 2 and name g give "Group_Section-5-8-2-g".
        int lastRowInGroup = getLastRowInGroup(row, rowNum, groupId);
        String groupSectionID = "Group_Section-" + rowNum + "-" + lastRowInGroup + "-" + groupId + "-" + strGroupName;
        ft.printMainLineByLevel(title.toString(), groupSectionID, !isCollapsed, level);
        ft.addHTMLText("</td></tr>");
        //add statistic
        if (groupStats != null && ((myStats && groupStats.stats.size() > 1) || (!myStats))) {
            String sGroupStatsID = "id=groupstatsid-" + groupId + " groupname='" + strGroupName + "' name=" + rowNum + "stats";
            // The statistics are indented 20px per level below the first: level 1 gets 0px and
            // level 3 gets 40px.
            ft.addHTMLText("<tr " + sGroupStatsID + " bgcolor='" + "#D9D9D9" + "'><td colspan=" + groupColumn + " style=\"padding-left:" + (level - 1) * 20 + "px\" >");
            // A collapsed group keeps the empty statistics row, so the table structure stays the
            // same whichever way it is toggled.
            if (!isCollapsed) {
                groupStats.toHTMLByLevel(ft, field, level, row.getReportProfile().getEntityTypeName());
            }
            ft.addHTMLText("</td></tr>");
        }
    }

    /**
     * Same output as toHTML_NewStyle, except that UID is added to the group section ID so it stays
     * distinct from other report sections that share the same row and group numbers.
     */
    public void toHTMLNewStyleDashboard(Row row, FormattedText ft, int groupId, int groupColumn, String UID) {
        //add group
        ft.addHTMLText("<!-- start group of row-" + rowNum + "-group-" + groupId + "-->");
        if (isCollapsedForGroup) {
            return;
        }
        StringBuilder title = new StringBuilder();
        if(getField() == null) {
            return;
        }
        title.append(StringUtils.toSentenceCase(getFieldCaption()));
        title.append(":&nbsp;&nbsp;&nbsp;");
        title.append(escapeHtml(getFieldValue()));
        boolean myStats = groupStats != null && groupStats.getStat(field) != null;
        if (myStats) {
            int count = groupStats.getCount(field, getFieldValue());
            title.append(" (");
            title.append(count);
            title.append(' ');
            if (count > 1)
                title.append(StringUtils.plural(row.getReportProfile().getEntityTypeName()));
            else
                title.append(row.getReportProfile().getEntityTypeName());
            title.append(')');
        }

        String strGroupName = row.getGroupString(row.getRowGroups(), groupId);
        String sGroupID = "id=groupid-" + groupId + " groupname='" + strGroupName + "' name=" + rowNum;
        ft.addHTMLText("<tr " + sGroupID + " bgcolor='" + "#D9D9D9" + "'><td colspan=" + groupColumn + ">");
        ft.setAnchor("#group-" + rowNum + '-' + level);
        int lastRowInGroup = getLastRowInGroup(row, rowNum, groupId);
        String groupSectionID = "Group_Section_" + UID + "-" + rowNum + "-" + lastRowInGroup + "-" + groupId + "-" + strGroupName;
        ft.printMainLineByLevel(title.toString(), groupSectionID, !isCollapsed, level);
        ft.addHTMLText("</td></tr>");
        //add statistic
        if (groupStats != null && ((myStats && groupStats.stats.size() > 1) || (!myStats))) {
            String sGroupStatsID = "id=groupstatsid-" + groupId + " groupname='" + strGroupName + "' name=" + rowNum + "stats";
            ft.addHTMLText("<tr " + sGroupStatsID + " bgcolor='" + "#D9D9D9" + "'><td colspan=" + groupColumn + " style=\"padding-left:" + (level - 1) * 20 + "px\" >");
            if (!isCollapsed) {
                groupStats.toHTMLByLevel(ft, field, level, row.getReportProfile().getEntityTypeName());
            }
            ft.addHTMLText("</td></tr>");
        }
    }

    /**
     * Scans forward from the row after beginRow until needRow returns null. It returns the first
     * row that has row groups and is not a child of row for groupID, so the result is an exclusive
     * end, not the last row inside the group. Rows without groups never end the scan. For example,
     * with beginRow 5, rows 6 and 7 children and row 8 not, it returns 8. If no such row exists,
     * it returns the first number for which needRow gave null.
     */
    private int getLastRowInGroup(Row row, int beginRow, int groupID) {
        int id;
        for (id = beginRow + 1; rowClient.needRow(id) != null; id++) {
            Row newRow = rowClient.needRow(id);
            if (newRow.getRowGroups() != null) {
                boolean isChild = true;
                isChild = newRow.isChildGroupofRow(row, groupID);
                if (!isChild) {
                    return id;
                }
            }
        }
        return id;
    }

    public void toTocHTML(RowCondition rowCondition, FormattedText ft, final BaseConfig abtInstance) {
        // An empty row goes before every entry shallower than the deepest level, which visually
        // separates the higher-level groups.
        if (level < rowCondition.maxLevel()) {
            ft.emptyRow();
        }
        StringBuilder href = new StringBuilder();
        href.append("#group-");
        href.append(rowNum);
        href.append('-');
        href.append(level);
        href.trimToSize();

        StringBuilder title = new StringBuilder();
        // Indents four non-breaking spaces per level below 1. Level 3 gets two such runs.
        for (int i = 1; i < level; i++) {
            title.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        title.append(StringUtils.toSentenceCase(getFieldCaption()));
        title.append(":&nbsp;");
        title.append(escapeHtml(StringUtils.toSentenceCase(getFieldValue())));
        title.trimToSize();
        String titleLink = ft.makeLink(href.toString(), title.toString(), "text-decoration: none; color: black", "plain");

        // In pane mode a second column shows the page number that RowClient.toPageNum computes for
        // this row. Both columns link to the same group anchor.
        if (ft.isPane()) {
            int page = RowClient.toPageNum(rowNum, abtInstance);
            String pageLink = ft.makeLink(href.toString(), "&nbsp;&nbsp;&nbsp;&nbsp;" + page, "text-decoration: none; color: black", "plain");

            ft.taggedFieldTag_raw(titleLink, "toctag");
            ft.taggedFieldValue_raw(pageLink, null);
        } else {
            ft.taggedFieldTag_raw(titleLink, "toctag");
        }
    }

    public void toTocHTMLNewStyle(RowCondition rowCondition, FormattedText ft, final BaseConfig abtInstance) {
        StringBuilder href = new StringBuilder();
        href.append("#group-");
        href.append(rowNum);
        href.append('-');
        href.append(level);
        href.trimToSize();

        StringBuilder title = new StringBuilder();
        String checkOutUser = Resource.getString("CHECK_OUT_USER");
        String checkOutBy = Resource.getString("CHECK_OUT_BY");
        String titleNoOne = Resource.getString("TITLE_NO_ONE");

        for (int i = 1; i < level; i++) {
            title.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        // The check-out user field gets special wording, chosen by comparing its name with the
        // localized CHECK_OUT_USER text ignoring case. Its label becomes CHECK_OUT_BY, and the
        // "(unspecified)" placeholder is replaced by TITLE_NO_ONE.
        if (checkOutUser.equalsIgnoreCase(getFieldName())) {
            title.append(StringUtils.toSentenceCase(checkOutBy));
        } else {
            title.append(StringUtils.toSentenceCase(getFieldCaption()));
        }
        title.append(":&nbsp;");

        if (checkOutUser.equalsIgnoreCase(getFieldName()) && "(unspecified)".equalsIgnoreCase(getFieldValue())) {
            title.append(StringUtils.toSentenceCase(titleNoOne));
        } else {
            title.append(escapeHtml(StringUtils.toSentenceCase(getFieldValue())));
        }
        title.trimToSize();
        String titleLink = ft.makeLink(href.toString(), title.toString(), "text-decoration: none; color: black", "plain");

        if (ft.isPane()) {
            int page = RowClient.toPageNum(rowNum, abtInstance);
            String pageLink = ft.makeLink(href.toString(), "&nbsp;&nbsp;&nbsp;&nbsp;" + page, "text-decoration: none; color: black", "plain");
            ft.addHTMLText("<tr><td align=left>" + titleLink + "</td><td align=left>" + pageLink + "</td></tr>");
        } else {
            ft.addHTMLText("<tr><td align=left>" + titleLink + "</td><td></td></tr>");
        }
    }

    /**
     * Replaces the five HTML-significant characters with entities and passes null through
     * unchanged. For example, "A<B & 'C'" becomes "A&lt;B &amp; &#39;C&#39;".
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public int getRowNum() {
        return (rowNum);
    }

    /**
     * Orders groups by row number first and level second. So (4, 9) comes before (5, 1), and (5,
     * 2) comes before (5, 3). Equal row and level compare as 0.
     */
    @Override
    public int compareTo(RowGroup_client other) {
        if (rowNum < other.rowNum)
            return -1;
        else if (rowNum > other.rowNum)
            return 1;
        if (level < other.level)
            return -1;
        else if (level > other.level)
            return 1;
        return 0;
    }

    public RowStatistics_client getGroupStats() {
        return (groupStats);
    }

    /**
     * Unlike the field read in toHTML, this accessor runs the lazy lookup, which is why the
     * new-style renderers test getField() before they use field.
     */
    public Field getField() {
        loadFieldIfNeeded();
        return (field);
    }

    public void setCollapsed(boolean value) {
        isCollapsed = value;
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }

    public void setCollapsedForGroup(boolean value) {
        isCollapsedForGroup = value;
    }

    public boolean isCollapsedForGroup() {
        return isCollapsedForGroup;
    }
}
