package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.message.FieldsResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.TimeZoneHelper;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;

/**
 * <p> Field is a class to store metadata of an object type data field. A field is backed by a setting type or a
 * relation type; the name, location and result fields are backed by the entity type. The value type of a field can
 * be number, date, datetime, memo or text. </p>
 *
 * @see FieldRegistry
 */
public class Field {
    int defaultsize;
    String shortCaption;
    private String name;
    private Server server;
    /**
     * fieldType can be a relation type or a setting type
     */
    public Entity fieldType;
    private String caption;
    public String controlType; // Control type is used for presenting field value on UI.
    private String defaultValue;

    // valuesFrom is applicable for field that can only select value from a given list
    // There are two sources of values list: directly specified list and list generated from an entity type.
    private List<String> values;
    public EntityType valuesFrom;
    private boolean special = false;
    private String valueType = "text";

    /**
     * Get short caption of field.
     *
     * @return short field caption
     */
    public String getShortCaption() {
        return shortCaption;
    }

    /**
     * Construct a field object
     *
     * @param server  a server object
     * @param nameStr field name
     */
    public Field(Server server, String nameStr) {
        this.server = server;
        this.name = nameStr;

        // Only these three names are backed by the entity type itself; every other name is looked
        // up as a setting type first, then as a relation type.
        if (nameStr.equals("name") || nameStr.equals("location") || nameStr.equals("result")) {
            this.fieldType = server.getTypes().tEntitytype;
        } else {
            fieldType = server.getEs().findEntityInCache(server.getTypes().tSettingtype,
                    server.getTypes().pServer, nameStr);
            // When neither lookup finds the name, fieldType stays null.
            if (fieldType == null) {
                fieldType = server.getEs().findEntityInCache(server.getTypes().tRelationtype,
                        server.getTypes().pServer, nameStr);
                if (fieldType == null) {
                }
            }
        }
    }

    /**
     * Intake field data from data line. Data line can have one of the below formats:
     * <Blank> <Comment..>                                  ;Comment can be ignored
     * <Field Name> <TAB> <Field caption column header> <Field caption value>
     * <Field Name> <TAB> <Any data column header> <Field data value>
     *
     * @param line field data line
     */
    public void intake(String line) {
        if (StringUtils.isNotBlank(line)) {
            // Each non-blank line must split into at least three tab-separated tokens (name,
            // column header, value); a shorter line changes nothing.
            String token[] = line.split("\t");
            if (token.length < 3) {
                return;
            }
            addCommonValue(token);
            addCaptionValue(token);
        }
    }

    /**
     * Intake field data from data line read from resource.Data line can have one of the below formats:
     * <Blank> <Comment..>                                  ;Comment can be ignored
     * <Field Name> <TAB> <Field caption column header> <Field caption value>
     * <Field Name> <TAB> <Any data column header> <Field data value>
     *
     * @param line field data line
     */
    public void intakeFromResource(String line) {
        // Same as intake, except that caption values are treated as resource keys and resolved
        // through FieldsResource.
        if (StringUtils.isNotBlank(line)) {
            String token[] = line.split("\t");
            if (token.length < 3) {
                return;
            }
            addCommonValue(token);
            addCaptionValueFromResource(token);
        }
    }

    /**
     * Add field value to field object
     *
     * @param token a line data splited by TAB
     */
    private void addCommonValue(String[] token) {
        if (token[1].equalsIgnoreCase("control type")) {
            controlType = token[2];
        } else if (token[1].equalsIgnoreCase("default size")) {
            defaultsize = Integer.parseInt(token[2]);
        } else if (token[1].equalsIgnoreCase("value type")) {
            valueType = token[2];
        } else if (token[1].equalsIgnoreCase("default")) {
            // Definition lines cannot hold a raw line break, so the {#@@#} placeholder stands for
            // one. For example, "a{#@@#}b" becomes "a" followed by a newline and "b".
            defaultValue = token[2].replace("{#@@#}", "\n");
        } else if (token[1].equalsIgnoreCase("values")) {
            // Both "|" and "," separate values, so "a|b,c" gives [a, b, c]; the list comes from
            // Arrays.asList and is fixed-size.
            values = Arrays.asList(token[2].replace("|", ",").split(","));
        } else if (token[1].equalsIgnoreCase("values from")) {
            valuesFrom = (EntityType) server.getEs().findEntityInCache(server.getTypes().tEntitytype,
                    server.getTypes().pServer,
                    token[2]);
        } else if (token[1].equalsIgnoreCase("special")) {
            // Case-sensitive: only the exact text "yes" marks the field special.
            special = token[2].equals("yes");        //not special if not mentioned "yes"

        }
        // This runs after every intake line, so the setting kind follows the latest value type; an
        // unrecognised value type leaves the kind unchanged.
        if (isSetting()) {
            SettingType stype = (SettingType) fieldType;
            if (valueType.equals("number")) {
                stype.setKind("number");
            } else if (valueType.equals("date")) {
                stype.setKind("date");
            } else if (valueType.equals("datetime")) {
                stype.setKind("datetime");
            } else if (valueType.equals("memo")) {
                stype.setKind("memo");
            } else if (valueType.equals("text")) {
                stype.setKind("text");
            }
        }
    }

    private void addCaptionValueFromResource(String[] token) {
        if (token[1].equalsIgnoreCase("caption")) {
            caption = FieldsResource.getInstance().getString(token[2]);
        } else if (token[1].equalsIgnoreCase("short caption")) {
            shortCaption = FieldsResource.getInstance().getString(token[2]);
        }
    }

    private void addCaptionValue(String[] token) {
        if (token[1].equalsIgnoreCase("caption")) {
            caption = token[2];
        } else if (token[1].equalsIgnoreCase("short caption")) {
            shortCaption = token[2];
        }
    }

    /**
     * Precedence: explicit default, then the first listed value, then the current time for
     * time-zone date settings, then "0" for "ignored fails", else the empty string.
     */
    public String getDefaultValue() {
        if (defaultValue != null) {
            return defaultValue;
        }
        if (values != null && values.size() > 0) {
            return values.get(0);
        }
        // Date and datetime settings supporting time zones default to the current time, except setting 410
        if ((isDateTime() || isDate()) && fieldType != null && TimeZoneHelper.isSettingSupportedTimeZone(fieldType.getId())
                && !fieldType.getId().equals(BaseIdsConst.id_sAssignedRevision)) {
            return ZonedDateTime.now().toString();
        }
        if (getName().equalsIgnoreCase("ignored fails")) {
            return "0";
        }
        return "";
    }

    public String[] getValuesAsArray() {
        if (values == null) {
            return (new String[0]); // Empty array
        }
        return values.toArray(new String[0]);
    }

    /**
     * Get name of field type
     *
     * @return field type name
     */
    public String getFieldTypeName() {
        // All three entity-type-backed fields (name, location, result) report "name" here.
        if (fieldType.equals(server.getTypes().tEntitytype)) {
            return "name";
        }
        return fieldType.getName();
    }

    public String getName() {
        return name;
    }

    public boolean isRelation() {
        // A special field is neither a relation nor a setting, whatever its fieldType is.
        if (isSpecial()) {
            return false;
        }
        return fieldType.getType() == server.getTypes().tRelationtype;
    }

    /**
     * Check if field is a setting (not a relationship field).
     *
     * @return true if this field is a setting field
     */
    public boolean isSetting() {
        if (isSpecial()) {
            return false;
        }
        return fieldType != null && fieldType.getType() == server.getTypes().tSettingtype;
    }

    /**
     * Check if field is a special field.
     *
     * @return true if this field is a special field
     */
    public boolean isSpecial() {
        return special;
    }

    /**
     * Check if field is a date field.
     *
     * @return true if field is a date field
     */
    public boolean isDate() {
        return valueType.equals("date");
    }

    /**
     * Check if field is a datetime field.
     *
     * @return true if field is a datetime field
     */
    public boolean isDateTime() {
        return valueType.equals("datetime");
    }

    public Server getServer() {
        return server;
    }

    /**
     * Get caption of field
     *
     * @return field caption
     */
    public String getCaption() {
        // The caption "CHECK_OUT_USER" is replaced by the "CHECK_OUT_BY" text when shown; all
        // other captions are returned unchanged.
        if (Resource.getString("CHECK_OUT_USER").equalsIgnoreCase(caption)) {
            return Resource.getString("CHECK_OUT_BY"); // init Check-out By caption
        }
        return caption;
    }

    /**
     * Check if the field is a numeric field
     *
     * @return true if this is numeric field
     */
    public boolean isNumber() {
        return valueType.equals("number");
    }

    /**
     * Check if field is a hyperlink
     *
     * @return true if field is a hyperlink
     */
    public boolean isHyperLink() {
        return controlType.equals("hyperlink");
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCaption(String caption) {
        this.caption = caption;

    }

    public void setSpecial(boolean b) {
        this.special = b;
    }

    public void setShortCaption(String shortCaption) {
        this.shortCaption = shortCaption;
    }
}
