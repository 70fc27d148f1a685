/*
 * Parses one option template into either a string option ("caption=value") or a boolean option
 * ("caption/trueValue/falseValue/default"). It then lets a stored INI value override the parsed
 * default. apply puts the option's current value into a command-line template wherever its
 * placeholder or alternate placeholder appears. A template that fails to parse leaves caption
 * null, which isValid reports.
 */
package com.dralevel.ta.common.model.execution;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;

public class TestToolOption {
    private String altPlaceHolder;
    private String caption, trueVal, falseVal;
    private boolean boolValue;
    private String stringValue;
    private boolean isString;

    public TestToolOption(TestTool parent, String template, BaseConfig abtInstance, boolean ignoreAbtIni) {
        String context = "intake of option";
        if (CoreUtils.isNull(template, "template", context)) return;
        int posEq = template.indexOf('=');
        int posSlash = template.indexOf('/');
        // String form only when '=' comes after the first character and before any '/':
        // "Path=C:/x" is a string option, while "Verbose/-v/-q/true" is boolean.
        boolean blnString = (posEq > 0 && (posSlash < 0 || posSlash > posEq));
        if (blnString) {
            String[] tokens = template.trim().split("=");
            // A value holding another '=' splits into more than two tokens, so the option stays
            // invalid.
            if (tokens.length != 2) return;
            this.isString = true;
            this.caption = tokens[0].trim();
            this.stringValue = StringUtils.cleanArgument(tokens[1]);
        } else {
            // Quotes are stripped first; "Verbose/-v/-q/true" gives caption Verbose, true text -v,
            // false text -q and default true. Because split drops trailing empty tokens, a
            // template with fewer than four fields stays invalid.
            String[] tokens = template.replace("\"", "").trim().split("/");
            if (tokens.length != 4) return;
            this.isString = false;
            this.caption = tokens[0].trim();
            this.trueVal = tokens[1].trim();
            this.falseVal = tokens[2].trim();
            this.boolValue = tokens[3].trim().equalsIgnoreCase("true");
        }

        if (!ignoreAbtIni) {
            String iniVal = parent.getIniValue(abtInstance, this.caption, null);
            if (iniVal != null) {
                // String options take the INI text trimmed; a boolean option is on only for "on"
                // in any case, and any other stored text turns it off.
                if (this.isString) this.stringValue = iniVal.trim();
                else this.boolValue = iniVal.trim().equalsIgnoreCase("on");
            }
        }
    }

    public boolean isValid() {
        return this.caption != null;
    }

    public boolean getBoolValue() {
        return this.boolValue;
    }

    public void setBoolValue(boolean value) {
        this.boolValue = value;
    }

    public String getValueAsString() {
        if (this.isString) return this.stringValue;
        return getBoolValue() ? this.trueVal : this.falseVal;
    }

    private String myPlaceHolder() {
        // "Log Level" becomes "{LOG_LEVEL}".
        return "{" + this.caption.replace(" ", "_").toUpperCase() + "}";
    }

    public String apply(String template) {
        // Both placeholders receive the same text; the alternate one exists only after
        // setAlternatePlaceHolder matched this caption.
        String result = template.replace(myPlaceHolder(), getValueAsString());
        if (this.altPlaceHolder != null) {
            result = result.replace(this.altPlaceHolder, getValueAsString());
        }
        return result;
    }

    public void setAlternatePlaceHolder(String caption, String alternate) {
        if (this.caption == null) return;
        if (this.caption.equalsIgnoreCase(caption)) {
            this.altPlaceHolder = alternate;
        }
    }

    public String getCaption() {
        return this.caption;
    }

    public boolean isStringOption() {
        return this.isString;
    }

    public String getStringValue() {
        // Boolean options give null here; their command-line text comes from getValueAsString.
        if (this.isString) return this.stringValue;
        else return null;
    }
}
