/*
 * Lists the outcomes a license check can report, each with a numeric code and a message text. The
 * text is looked up through Resource.getString when the enum is initialized, and it is then fixed
 * for that constant.
 */
package com.dralevel.ta.license.model;

import com.dralevel.ta.common.message.Resource;

import org.apache.commons.lang.StringUtils;

public enum LicenseErrorCode {

    /**
     * NO_LICENSE and FULL_LICENSE share a message key. No constant uses code 12.
     */
    NO_LICENSE(0, "MSG_LICENSE_FAILED"), FULL_LICENSE(1, "MSG_LICENSE_FAILED"),
    EXPIRED_DATE_LICENSE(2, "MSG_LICENSE_EXPIRED"), SUCCESSFUL_LICENSE(3, ""),
    DATE_CHANGED_LICENSE(4, "MSG_LICENSE_DATECHANGED"), IP_CHANGED_LICENSE(5,
            "MSG_LICENSE_IPCHANGED"), LIMIT_REPO_LICENSE(6,
            "MSG_LICENSE_LIMITED_REPO"), OVER_LIMIT_REPO_LICENSE(7,
            "MSG_LICENSE_OVER_LIMITED_REPO"), LIMIT_TEST_LICENSE(8,
            "MSG_LICENSE_LIMITED_TEST"), OVER_LIMIT_TEST_LICENSE(9,
            "MSG_LICENSE_OVER_LIMITED_TEST"), LIMIT_TEST_MODULE_LICENSE(10,
            "MSG_LICENSE_LIMITED_TEST_MODULE"), OVER_LIMIT_TEST_MODULE_LICENSE(
            11, "MSG_LICENSE_OVER_LIMITED_TEST_MODULE"), STOPPED_LICENSE(13, "MSG_LICENSE_STOPPED"),
    OLD_REPO_VERSION(14, "MSG_OLD_REPO_VERSION"), NETWORK_ERROR(15, "MSG_NETWORK_ERROR");

    private int code;
    private String value;

    /**
     * The int argument becomes the code. The value field holds the resolved message text, not the
     * key.
     */
    private LicenseErrorCode(int value, String keyCode) {
        this.code = value;
        this.value = "";
        // A blank key, as with SUCCESSFUL_LICENSE, leaves the message empty and skips the lookup.
        if (StringUtils.isNotBlank(keyCode)) {
            this.value = Resource.getString(keyCode);
        }
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
