/*
 * Singleton that chooses the Setting class for a setting type. When
 * TimeZoneHelper.isSettingSupportedTimeZone accepts the type id, it builds a TimestampSetting,
 * which stores timestamps as numbers; otherwise it builds a plain Setting, with the arguments
 * passed through unchanged.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.core.utils.TimeZoneHelper;

public class SettingFactory {
    private static final SettingFactory INSTANCE = new SettingFactory();

    public static SettingFactory getInstance() {
        return INSTANCE;
    }

    public Setting newInstance(Entity owner, SettingType settingType, String value, boolean isChange) {
        Setting setting = null;
        if (TimeZoneHelper.isSettingSupportedTimeZone(settingType.getId())) {
            setting = new TimestampSetting(owner, settingType, value, isChange);
        } else {
            setting = new Setting(owner, settingType, value, isChange);
        }

        return setting;
    }
}
