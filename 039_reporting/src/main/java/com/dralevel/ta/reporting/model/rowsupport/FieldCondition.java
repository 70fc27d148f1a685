/*
 * Holds the display, sort, group and filter settings for one query field, and converts them to and
 * from a single text line of eleven tokens joined by "::". asString writes the tokens in the order
 * fixed by the POS_ constants, and the string constructor reads them back by the same positions.
 * Booleans travel as "1" or "0". When parsing fails, the fields keep their defaults and isValid
 * reports false.
 */
package com.dralevel.ta.reporting.model.rowsupport;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.logging.LoggerUtils;

/**
 * Class FieldCondition describes a particular field in a query.
 */
public class FieldCondition {

    private String fieldName;
    private String fieldCaption;
    private boolean shown;
    private int keyLevel;
    private boolean descending;
    private boolean group;
    private boolean stats;
    private String interval;
    private boolean sort;
    private boolean filter;
    private String filterText;

    /**
     * Token positions shared by asString and the parsing constructor, so changing one order
     * without the other breaks round trips.
     */
    private static final int POS_NAME = 0;
    private static final int POS_CAPTION = 1;
    private static final int POS_SHOWN = 2;
    private static final int POS_KEYLEVEL = 3;
    private static final int POS_DESCENDING = 4;
    private static final int POS_GROUP = 5;
    private static final int POS_SORT = 6;
    private static final int POS_FILTER = 7;
    private static final int POS_FILTER_TEXT = 8;
    private static final int POS_INTERVAL = 9;
    private static final int POS_STATS = 10;
    private static final String SEPARATOR = "::";

    public FieldCondition(String name, String fieldCaption, boolean bShown, int keyLevel, boolean bDescending,
                          boolean bGroup, boolean bStats, boolean bSort, boolean bFilter, String filterText,
                          String interval) {
        // Only the name is trimmed, so a null name throws here, while the caption and texts are
        // kept as given.
        this.fieldName = name.trim();
        this.fieldCaption = fieldCaption;
        this.shown = bShown;
        this.keyLevel = keyLevel;
        this.descending = bDescending;
        this.group = bGroup;
        this.stats = bStats;
        this.sort = bSort;
        this.filter = bFilter;
        this.filterText = filterText;
        this.interval = interval;
    }

    /**
     * For example, field "id", caption "Id", shown, key level 2, grouped, filtered by "x",
     * interval "day" and no other flags gives "id::Id::1::2::0::1::0::1::x::day::0". A null text
     * is written as "null" and reads back as that string, not as null.
     */
    public String asString() {
        StringBuffer sResult = new StringBuffer();
        sResult.append(this.fieldName);
        sResult.append(SEPARATOR);
        sResult.append(this.fieldCaption);
        sResult.append(SEPARATOR);
        sResult.append(isShown() ? 1 : 0);
        sResult.append(SEPARATOR);
        sResult.append(this.getKeyLevel());
        sResult.append(SEPARATOR);
        sResult.append(isDescending() ? 1 : 0);
        sResult.append(SEPARATOR);
        sResult.append(isGroup() ? 1 : 0);
        sResult.append(SEPARATOR);
        sResult.append(isSort() ? 1 : 0);
        sResult.append(SEPARATOR);
        sResult.append(isFilter() ? 1 : 0);
        sResult.append(SEPARATOR);
        sResult.append(getFilterText());
        sResult.append(SEPARATOR);
        sResult.append(getInterval());
        sResult.append(SEPARATOR);
        sResult.append(isStats() ? 1 : 0);
        sResult.trimToSize();
        return sResult.toString();
    }

    public FieldCondition(String fieldCondition) {
        String[] token = fieldCondition.split(SEPARATOR);
        // A caption, filter text or interval containing "::" adds tokens and fails this exact
        // count of eleven, as does any missing token.
        if (token.length != (POS_STATS + 1)) {
            LoggerUtils.getLogger("FieldCondition").error("wrong format", "parsing field condition " + fieldCondition);
            // Returning early leaves fieldName null, which is what makes isValid return false for
            // this object.
            return;
        }
        this.fieldName = token[POS_NAME];
        this.fieldCaption = token[POS_CAPTION];
        // Only the exact text "1" counts as true; anything else, including "true", reads as false.
        this.shown = token[POS_SHOWN].equals("1");
        this.keyLevel = CoreUtils.toInteger(token[POS_KEYLEVEL]);
        this.descending = token[POS_DESCENDING].equals("1");
        this.group = token[POS_GROUP].equals("1");
        this.interval = token[POS_INTERVAL];
        this.stats = token[POS_STATS].equals("1");
        this.sort = token[POS_SORT].equals("1");
        this.filter = token[POS_FILTER].equals("1");
        this.filterText = token[POS_FILTER_TEXT];
    }

    /**
     * Meaningful mainly after the string constructor, since the other constructor always sets the
     * name or throws.
     */
    public boolean isValid() {
        return this.fieldName != null;
    }

    public boolean isDescending() {
        return descending;
    }

    public int getKeyLevel() {
        return keyLevel;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isStats() {
        return stats;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isFilter() {
        return filter;
    }

    public String getFilterText() {
        return filterText;
    }

    public boolean isSort() {
        return sort;
    }

    public String getInterval() {
        return interval;
    }

    public boolean isShown() {
        return shown;
    }

    public String getFieldCaption() {

        // A caption matching the CHECK_OUT_USER resource text in any case is shown as the
        // CHECK_OUT_BY text. A null caption fails the comparison and is returned as null.
        if (Resource.getString("CHECK_OUT_USER").equalsIgnoreCase(this.fieldCaption)) {
            return Resource.getString("CHECK_OUT_BY");
        } else {
            return this.fieldCaption;
        }
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public void setFilter(boolean isFilter) {
        this.filter = isFilter;
    }

    public void setKeyLevel(int keyLevel) {
        this.keyLevel = keyLevel;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

}
