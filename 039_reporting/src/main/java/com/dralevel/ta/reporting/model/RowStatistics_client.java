/*
 * Holds per-field statistics for a report or a report group as FieldStatistics_client entries,
 * kept in the order addFieldStats received the lines. The render methods walk that list, skip the
 * one field passed as exclude (matched by reference), and delegate each row to the entry. They
 * then close with endTaggedFields, or wrap the entries in a titled two-column table in the new
 * style. getStat and getCount let a group header look up its own field's count. isCollapsed
 * decides whether the table body is written.
 */
package com.dralevel.ta.reporting.model;

import com.dralevel.ta.common.FormattedText;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;

import java.util.ArrayList;
import java.util.List;

public class RowStatistics_client {
    /**
     * Keeps insertion order. The new-style renderers use a stat's position in this list as its row
     * id.
     */
    List<FieldStatistics_client> stats = new ArrayList<FieldStatistics_client>();
    EntityServices es;
    private boolean isCollapsed = false;

    public RowStatistics_client(EntityServices es) {
        this.es = es;
    }

    /**
     * Every call appends a new entry, so the same field sent twice produces two entries, and
     * getStat returns only the first of them.
     */
    public void addFieldStats(ActionLine line) {
        FieldStatistics_client stat = new FieldStatistics_client(es.getServer(), line);
        stats.add(stat);
    }

    public List<FieldStatistics_client> getStats() {
        return (stats);
    }

    public FieldStatistics_client getStat(int i) {
        return stats.get(i);
    }

    /**
     * Matching uses reference identity, so a Field equal in content but obtained separately is not
     * excluded. A null exclude excludes nothing unless an entry's field is itself null.
     */
    public void toHTML(FormattedText ft, Field exclude) {
        for (FieldStatistics_client stat : stats) {
            if (stat.getField() != exclude) {
                stat.toHTML(ft);
            }
        }
        ft.endTaggedFields();
    }

    public void toHTML(FormattedText ft, Field exclude, String typeName) {
        for (FieldStatistics_client stat : stats) {
            if (stat.getField() != exclude) {
                // Level 0 is passed, so these rows carry no group indentation.
                stat.toHTMLByLevel(ft, 0, typeName);
            }
        }
        ft.endTaggedFields();
    }

    public void toHTMLByLevel(FormattedText ft, Field exclude, int level, String typeName) {
        for (FieldStatistics_client stat : stats) {
            if (stat.getField() != exclude) {
                stat.toHTMLByLevel(ft, level, typeName);
            }
        }
        ft.endTaggedFields();
    }

    /**
     * The first pass prints a parenthesised count for each stat whose field sits at the group's
     * level, counting only values that equal the group's value ignoring case. The second pass
     * lists the remaining stats whose key level is 0 or deeper than the group. For example, with
     * group level 2, stats at levels 1 and 2 are left out of the second pass and those at 0 and 3
     * are listed.
     */
    public void toHTML_Sub(FormattedText ft, Field exclude, String typeName, RowCondition rc, RowGroup_client group) {
        int limitLevel = group.getLevel();
        int groupLevel;
        for (FieldStatistics_client stat : stats) {
            groupLevel = rc.getFieldCondition(stat.getField().getName()).getKeyLevel();
            if (groupLevel == limitLevel) {
                ft.addHTMLText("(");
                for (String value : stat.getCounts().keySet()) {
                    if (value.equalsIgnoreCase(group.getFieldValue()))
                        if (stat.getCount(value) > 1) {
                            ft.addHTMLText(stat.getCount(value) + " " + StringUtils.plural(typeName));
                        } else {
                            ft.addHTMLText(stat.getCount(value) + " " + typeName);
                        }
                }
                ft.addHTMLText(")");
                ft.addHTMLText("</br>");
            }
        }
        for (FieldStatistics_client stat : stats) {
            groupLevel = rc.getFieldCondition(stat.getField().getName()).getKeyLevel();
            if (!(groupLevel <= limitLevel && groupLevel > 0)) {
                if (stat.getField() != exclude) {
                    stat.toHTMLByLevel(ft, 0, typeName);
                }
            }

        }
        ft.endTaggedFields();
    }

    public void toHTML_NewStyle(FormattedText ft, Field exclude, String typeName) {
        ft.addHTMLText("<!-- start Statistics_Section-->\n");
        // The expanded flag given to printMainLine is the opposite of isCollapsed. When collapsed,
        // the title and the empty div are still written, but the table is not.
        ft.printMainLine(Resource.getString("STATISTICS").toUpperCase(), "Statistics_Section", !isCollapsed);
        ft.newLine();
        ft.addHTMLText("<div id=\"Statistics_Section\">");
        if (!isCollapsed) {
            ft.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" width=\"600\"><tr><td>");
            ft.addHTMLText(
                    "<table class=\"REPORTING_TABLE\" border=\"0\" cellpadding=\"1\" cellspacing=\"0\" style=\"width: 600; font-style: normal; font-size: 12;\">");
            // The right-hand header fills the NUMBER_OF_ENTITY format with the uppercased plural
            // type name.
            ft.addHTMLText("<tr bgcolor=#808080><th align=left>"
                    + Resource.getString("ATTRIBUTE")
                    + "</th><th align=right>"
                    + String.format(Resource.getString("NUMBER_OF_ENTITY"),
                    StringUtils.plural(typeName).toUpperCase()) + "</th></tr>");
            int id = 0;
            for (FieldStatistics_client stat : stats) {
                if (stat.getField() != exclude) {
                    stat.toHTML_NewStyle(ft, id);
                }
                // The id advances for excluded entries too, so each row's id stays equal to its
                // list index.
                id++;
            }
            ft.addHTMLText("</table>\n");
            ft.addHTMLText("</td></tr></table>\n");
        }
        ft.addHTMLText("</div>");
        ft.addHTMLText("<!-- end Statistics_Section-->\n");
        ft.newLine();
    }

    public void toHTML_NewStyle_Dashboard(FormattedText ft, Field exclude, String typeName, String UID) {
        ft.addHTMLText("<!-- start Statistics_Section-->\n");
        // Unlike toHTML_NewStyle, this always passes true as the expanded flag, whatever
        // isCollapsed holds. The UID suffix keeps the section ID distinct per dashboard.
        ft.printMainLine(Resource.getString("STATISTICS").toUpperCase(), "Statistics_Section_" + UID, true);
        ft.newLine();
        ft.addHTMLText("<div id=\"Statistics_Section_" + UID + "\">");
        if (!isCollapsed) {
            ft.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" width=\"600\"><tr><td>");
            ft.addHTMLText(
                    "<table class=\"REPORTING_TABLE\" border=\"0\" cellpadding=\"1\" cellspacing=\"0\" style=\"width: 600; font-style: normal; font-size: 12;\">");
            ft.addHTMLText("<tr bgcolor=#808080><th align=left>"
                    + Resource.getString("ATTRIBUTE")
                    + "</th><th align=right>"
                    + String.format(Resource.getString("NUMBER_OF_ENTITY"),
                    StringUtils.plural(typeName).toUpperCase()) + "</th></tr>");
            int id = 0;
            for (FieldStatistics_client stat : stats) {
                if (stat.getField() != exclude) {
                    stat.toHTML_NewStyle_Dashboard(ft, id, UID);
                }
                id++;
            }
            ft.addHTMLText("</table>\n");
            ft.addHTMLText("</td></tr></table>\n");
        }
        ft.addHTMLText("</div>");
        ft.addHTMLText("<!-- end Statistics_Section-->\n");
        ft.newLine();
    }

    /**
     * Renders into a new FormattedText and returns the text, leaving the caller's output
     * untouched.
     */
    public String toHTML_NewStyle_String(Field exclude, String typeName) {
        FormattedText ftRow = new FormattedText(true, 125);
        toHTML_NewStyle(ftRow, exclude, typeName);
        return ftRow.toString();
    }

    /**
     * Returns the first entry whose field is the same object as field, or null when none is.
     */
    public FieldStatistics_client getStat(Field field) {
        for (FieldStatistics_client stat : stats) {
            if (stat.getField() == field)
                return stat;
        }
        return null;
    }

    /**
     * Returns 0 when no entry holds this field. Otherwise it returns whatever that entry counts
     * for value.
     */
    public int getCount(Field field, String value) {
        FieldStatistics_client stat = getStat(field);
        if (stat != null)
            return stat.getCount(value);
        return 0;
    }

    public int fieldCountExcluding(List<Field> excludes) {
        return 0;
    }

    public void setCollapsed(boolean value) {
        isCollapsed = value;
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }
}
