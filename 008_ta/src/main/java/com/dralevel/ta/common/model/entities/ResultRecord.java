/*
 * Holds one result setting of a test module for one run and renders it as a tab-separated text
 * line, either a plain result line or an assign result line. The changed flag tracks unsaved
 * edits. updateValue raises it and toUpdateLine clears it, so a record reports itself as changed
 * until its update line has been produced.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

/**
 * One result setting record of a test module, which can be serialised to a
 * "result" or "assign result" line.
 */
public class ResultRecord {

    Entity testMod;
    String runId;
    SettingType resultType;
    String value;
    boolean changed;

    public ResultRecord(Entity aTestMod, String aRunId,
            SettingType aResultType, String aValue, boolean ischange) {
        testMod = aTestMod;
        runId = aRunId;
        resultType = aResultType;
        value = aValue;
        changed = ischange;
    }

    /**
     * Returns the record's dirty flag, not whether this call changed anything: once changed is
     * true, passing the same value again still returns true. A null current value throws, because
     * equals is called on it.
     */
    public boolean updateValue(String aValue) {
        if (!value.equals(aValue)) {
            value = aValue;
            changed = true;
        }

        return changed;
    }

    public String toLine() {

        StringBuilder result = new StringBuilder("result\t");
        result.append(runId);
        result.append('\t');
        result.append(testMod.getId());
        result.append('\t');
        result.append(resultType.getId());
        result.append('\t');

        // A null or empty value leaves the line ending in a tab with no newline. Otherwise a
        // newline is added only when missing, so both "a" and "a\n" end with exactly one newline.
        if ((value != null) && (value.length() > 0)) {
            result.append(value);
            if (value.charAt(value.length() - 1) != '\n') {
                result.append('\n');
            }
        }

        return result.toString();

    }

    public String toUpdateLine() {

        StringBuilder result = new StringBuilder("assign result");
        result.append('\t');
        result.append(runId);
        result.append('\t');
        result.append(testMod.getId());
        result.append('\t');
        result.append(resultType.getId());
        result.append('\t');
        result.append(value);
        result.append('\n');

        changed = false;

        return result.toString();

    }

    public boolean isChanged() {
        return changed;
    }

    public SettingType getResultType() {
        return resultType;
    }

    public String getValue() {
        return value;
    }

    public void dump(int level) {
        Logger log = LoggerUtils.getLogger("ResultRecord");

        log.debug("  {} : {}", resultType.getName(), value);
    }

}
