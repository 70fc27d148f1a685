/*
 * Lists five settings as bare constants that carry no data of their own.
 */
package com.dralevel.ta.et.testmanagement.ms.setting;

/**
 * The per-tool settings whose key names MicrosoftSettingManager holds for TFS and ADO.
 */
public enum MicrosoftSetting {
    USER, PASS, MAPPING_RESULT, AUTHENTICATION_MODE, UPLOADING_METHOD
}
