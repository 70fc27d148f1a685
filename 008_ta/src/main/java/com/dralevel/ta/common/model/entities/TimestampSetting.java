/*
 * Setting variant that stores a timestamp as the decimal text of a long and shows it as a
 * ZonedDateTime string. setValue accepts an empty marker, a ready long, or text in the MM/dd/yyyy
 * HH:mm:ss.SSS pattern read in the system default zone; it converts that text to a long before
 * storing. getValue formats the stored long for display. getRawValue, nrLines and the three record
 * builders read the stored long through super.getValue, so written records carry the number, and
 * reading one back stores it unchanged.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;

import java.time.ZoneId;
import java.time.ZonedDateTime;

public class TimestampSetting extends Setting {

    public TimestampSetting(Entity owner, SettingType settingType, String value, boolean ischange) {
        super(owner, settingType, value, ischange);
    }

    @Override
    public void setValue(String value) {
        // Blank text and "0" both clear the stored value to an empty string.
        if (StringUtils.isBlank(value) || value.equals("0")) {
            super.setValue("");
            return;
        }
        if (CoreUtils.isLong(value)) {
            super.setValue(value);
            return;
        }

        // On a parse failure the error is logged and the previous stored value stays. During
        // construction nothing is stored yet, so getValue then returns an empty string.
        try {
            Long valueLong = DateUtils.toLong(value, "MM/dd/yyyy HH:mm:ss.SSS", ZoneId.systemDefault());
            value = CoreUtils.toString(valueLong);
        } catch (Exception e) {
            LoggerUtils.getLogger("TimestampSetting").error("Setting type = {}. SetValue", getSettingType().getBaseName(), e);
            return;
        }
        super.setValue(value);
    }

    @Override
    public String getValue() {
        String value = super.getValue();
        if (value == null || StringUtils.isBlank(value)) {
            return value;
        }
        // Only a stored long is formatted. If conversion fails, the number itself is returned, and
        // non-numeric stored text passes through unchanged.
        if (CoreUtils.isLong(value)) {
            try {
                ZonedDateTime zonedDateTime = DateUtils.convertLongToZonedDateTime(CoreUtils.toLong(value));
                value = zonedDateTime.toString();
            } catch (Exception e) {
                LoggerUtils.getLogger("com.dralevel.ta.common.model.entities.TimestampSetting").error("Cannot convert Long to ZonedDateTime. Caused by:", e);
            }
        }
        return value;
    }

    @Override
    public String getRawValue() {
        return super.getValue();
    }

    @Override
    protected int nrLines() {
        String value = super.getValue();
        // Counts lines of the stored number, so a timestamp gives 1 and whitespace-only text gives
        // 0.
        if (value == null || value.trim().isEmpty()) return 0;
        return value.split("\n").length;
    }

    @Override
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
        String value = super.getValue();
        if (value != null && value.length() > 0) {
            result.append(value);
            if (value.charAt(value.length() - 1) != '\n') {
                result.append('\n');
            }
        }
        return result.toString();
    }

    @Override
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
        String value = super.getValue();
        if (value != null && value.length() > 0) {
            result.append(value);
            if (value.charAt(value.length() - 1) != '\n') {
                result.append('\n');
            }
        }
        return result.toString();
    }

    @Override
    public String toUpdateLine() {
        StringBuilder result = new StringBuilder("assign setting");
        result.append('\t');
        result.append(owner.getId());
        result.append('\t');
        result.append(settingType.getId());
        result.append('\t');
        result.append(settingType.getKind());
        result.append('\t');

        String value = super.getValue();

        if (settingType.getKind().equals("memo")) {
            // The count is taken inline rather than by nrLines, so an empty stored value gives 1
            // here, since splitting an empty string yields one element.
            result.append(value.split("\n").length);
            result.append('\n');
            result.append(value);
            if (!value.equals("") && value.charAt(value.length() - 1) != '\n') {
                result.append('\n');
            }
        } else {
            result.append(value);
            result.append('\n');
        }

        changed = false;
        return result.toString();
    }
}
