/*
 * Holds one setting value for an owner entity and a setting type. The value is kept as a byte
 * array made by StringUtils.toValue8 and is decoded with StringUtils.fromUTF8 on every read. A
 * changed flag records whether the value still needs sending: updateValue raises it, and
 * toUpdateLine clears it after building the "assign setting" record. toLine and toLineFull write a
 * tab-separated "setting" header followed by the value body, and the header carries a line count
 * so a reader knows how many lines to take.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;

public class Setting {

    /**
     * When this is null, getValue reads it back as an empty string.
     */
    private byte[] value8;
    Entity owner;
    SettingType settingType;
    /**
     * Only the constructor, updateValue and toUpdateLine write this flag.
     */
    boolean changed;

    /**
     * setValue is overridable, so a subclass such as TimestampSetting already normalizes the
     * initial value during construction.
     */
    public Setting(Entity owner, SettingType settingType, String value, boolean ischange) {
        this.owner = owner;
        this.settingType = settingType;
        setValue(value);
        changed = ischange;
    }

    /**
     * The comparison uses getValue, so a subclass compares its read form. An equal value leaves
     * changed as it was, so the result can still be true from an earlier change.
     */
    public boolean updateValue(String value) {
        String thisValue = getValue();
        if (!thisValue.equals(value)) {
            setValue(value);
            changed = true;
        }
        return changed;
    }

    /**
     * For the value "a\nb" this gives "setting\t<owner>\t<type>\t0\t2\na\nb\n". An empty value
     * gives the header line only.
     */
    public String toLine() {
        StringBuilder result = new StringBuilder("setting\t");
        result.append(owner.getId());
        result.append('\t');
        result.append(settingType.getId());
        result.append('\t');
        result.append("0");
        result.append('\t');
        result.append(nrLines());
        result.append('\n');
        String value = getValue();
        if (value != null && value.length() > 0) {
            result.append(value);
            if (value.charAt(value.length() - 1) != '\n') {
                result.append('\n');
            }
        }
        return result.toString();
    }

    /**
     * Uses the same layout as toLine, with the setting kind added as a sixth header field.
     */
    public String toLineFull() {
        StringBuilder result = new StringBuilder("setting\t");
        result.append(owner.getId());
        result.append('\t');
        result.append(settingType.getId());
        result.append('\t');
        result.append("0");
        result.append('\t');
        result.append(nrLines());
        result.append('\t');
        result.append(settingType.getKind());
        result.append('\n');
        String value = getValue();
        if (value != null && value.length() > 0) {
            result.append(value);
            if (value.charAt(value.length() - 1) != '\n') {
                result.append('\n');
            }
        }
        return result.toString();
    }

    public String toUpdateLine() {
        StringBuilder result = new StringBuilder("assign setting");
        result.append('\t');
        result.append(owner.getId());
        result.append('\t');
        result.append(settingType.getId());
        result.append('\t');
        result.append(settingType.getKind());
        result.append('\t');

        String value = getValue();

        // Memo values carry a line count and start on the next line; other kinds stay on the
        // header line.
        if (settingType.getKind().equals("memo")) {
            result.append(nrLines());
            result.append('\n');
            result.append(value);
            if (!value.equals("") && value.charAt(value.length() - 1) != '\n') {
                result.append('\n');
            }
        } else {
            result.append(value);
            result.append('\n');
        }

        // Building the update record marks the value as sent.
        changed = false;
        return result.toString();
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * A blank value counts 0 lines. Otherwise it counts split parts, for
     * example "a\nb\n" gives 2.
     */
    protected int nrLines(){
        String value = getValue();
        if (value == null || value.isEmpty()) return 0;
        return value.split("\n").length;
    }

    public SettingType getSettingType() {
        return settingType;
    }

    public String getValue() {
        if (value8 == null) return "";
        return StringUtils.fromUTF8(value8);
    }

    public String getRawValue() {
        return getValue();
    }

    public void setValue(String value) {
        value8 = StringUtils.toValue8(value);
    }

    public void dump(int level) {
        String value = getValue();
        LoggerUtils.getLogger("Setting").debug("  {} : {}", settingType.getName(), value);
    }

}
