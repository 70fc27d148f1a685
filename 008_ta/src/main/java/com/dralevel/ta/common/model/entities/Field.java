package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.utils.TimeZoneHelper;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;

/**
 * Entity field info: field name, field caption, field type, field control type, field default
 * value, special cases
 */
public class Field {

  private String name;
  private Server server;
  /**
   * fieldType, controlType and valuesFrom are public, so they can change without going through the
   * setters.
   */
  public Entity fieldType;
  private String caption;
  public String controlType;
  private String defaultValue;
  private List<String> values;
  public EntityType valuesFrom;
  /**
   * special starts false and valueType starts as "text"; lines passed to intake can overwrite
   * both.
   */
  private boolean special = false;
  private String valueType = "text";
  int defaultsize;

  /**
   * short caption
   */
  String shortCaption;

  /**
   * Get Short Caption
   */
  public String getShortCaption() {
    return shortCaption;
  }

  /**
   * Constructor for server
   *
   * @param server the Server
   * @param name   the field name
   */
  public Field(Server server, String name) {
    this.server = server;
    this.name = name;

    // These three names map to the entity type itself; getFieldTypeName turns that back into
    // "name".
    if (name.equals("name") || name.equals("location") || name.equals("result")) {
      fieldType = server.getTypes().tEntitytype;
    } else {
      //find the field among the setting types
      fieldType = server.getEs()
          .findEntityInCache(server.getTypes().tSettingtype, server.getTypes().pServer, name);

      // If the name is not a setting type, relation types are tried next; if neither matches,
      // fieldType stays null.
      if (fieldType == null) {
        //then among the relation types
        fieldType = server.getEs()
            .findEntityInCache(server.getTypes().tRelationtype, server.getTypes().pServer, name);
        if (fieldType == null) {

        }
      }
    }
  }

  /**
   * Get Default Value
   */
  public String getDefaultValue() {
    // Order of precedence: an explicit default, then the first listed value, then the current time
    // for date fields, then "0" for "ignored fails", and "" otherwise.
    if (defaultValue != null) {
      return defaultValue;
    }

    if (values != null && values.size() > 0) {
      return values.get(0);
    }

    // The current time is only returned, never stored, so each call gives a new value.
    if (isDateTime() || isDate()) {
      // Setting id "410" gets no current-time default, even when its setting supports time zones.
      if (fieldType != null && TimeZoneHelper.isSettingSupportedTimeZone(fieldType.getId())
          && !fieldType.getId().equals(BaseIdsConst.id_sAssignedRevision)) {
        // just give back the current date time, without setting it.
        return ZonedDateTime.now().toString();
      }
    }

    if (getName().equalsIgnoreCase("ignored fails")) {
      return "0";
    }

    return "";
  }

  /**
   * Get ValuesAsArray
   */
  public String[] getValuesAsArray() {
    // Never returns null; a field without values gives an empty array.
    if (values == null) {
      return new String[0];
    }

    return values.toArray(new String[0]);
  }

  /**
   * @return name of the field type
   */
  public String getFieldTypeName() {
    // Compared with equals against the entity type, the same type the constructor assigns to
    // "name", "location" and "result".
    if (fieldType.equals(server.getTypes().tEntitytype)) {
      return "name";
    } else {
      return fieldType.getName();
    }
  }

  /**
   * Get Name
   */
  public String getName() {
    return name;
  }

  /**
   * Check field type is a relation type
   */
  public boolean isRelation() {
    // A special field is neither a relation nor a setting, whatever its fieldType is.
    if (isSpecial()) {
      return false;
    }
    return fieldType.getType() == server.getTypes().tRelationtype;
  }

  /**
   * Check field type is a setting type
   */
  public boolean isSetting() {
    if (isSpecial()) {
      return false;
    }
    return fieldType != null && fieldType.getType() == server.getTypes().tSettingtype;
  }


  /**
   * Check field is special
   */
  public boolean isSpecial() {
    return special;
  }

  /**
   * Check field date
   */
  public boolean isDate() {
    return valueType.equals("date");
  }

  /**
   * Check field date time
   */
  public boolean isDateTime() {
    return valueType.equals("datetime");
  }

  /**
   * Get Server
   */
  public Server getServer() {
    return server;
  }

  /**
   * Get Caption
   */
  public String getCaption() {
    // A caption of "check out user", in any case, is shown as "Check out by"; every other caption,
    // null included, passes through unchanged.
    if ("check out user".equalsIgnoreCase(caption)) {
      return "Check out by";
    }
    return caption;
  }

  /**
   * Check field number
   */
  public boolean isNumber() {
    return valueType.equals("number");
  }

  /**
   * Check field hyper link
   */
  public boolean isHyperLink() {
    return controlType.equals("hyperlink");
  }

  /**
   * Intake the given tab separated line, fill in the corresponding fields.
   *
   * @param line line to be intake
   */
  public boolean intake(String line) {
    String[] token;

    // A null or empty line returns false and changes nothing.
    if (line == null || line.length() == 0) {
      return false;
    }

    // Expects at least three tab-separated columns; token[0] is never read. For example,
    // "x\tcaption\tTitle" sets caption to "Title". A shorter line returns false and changes
    // nothing.
    token = line.split("\t");
    if (token.length < 3) {
      return false;
    }
    if (token[1].equalsIgnoreCase("caption")) {
      caption = token[2];
    } else if (token[1].equalsIgnoreCase("control type")) {
      controlType = token[2];
    } else if (token[1].equalsIgnoreCase("default size")) {
      // Integer.parseInt throws NumberFormatException on non-numeric text.
      defaultsize = Integer.parseInt(token[2]);
    } else if (token[1].equalsIgnoreCase("short caption")) {
      shortCaption = token[2];
    } else if (token[1].equalsIgnoreCase("value type")) {
      valueType = token[2];
    } else if (token[1].equalsIgnoreCase("default")) {
      // Multiple line values are stored on a single line with "{#@@#}" as line separator.
      defaultValue = token[2].replace("{#@@#}", "\n");
    } else if (token[1].equalsIgnoreCase("values")) {
      // Both "|" and "," separate values: "a|b,c" gives [a, b, c]. Arrays.asList makes the list
      // fixed-size.
      values = Arrays.asList(token[2].replace("|", ",").split(","));
    } else if (token[1].equalsIgnoreCase("values from")) {
      valuesFrom = (EntityType) server.getEs()
          .findEntityInCache(server.getTypes().tEntitytype, server.getTypes().pServer, token[2]);
    } else if (token[1].equalsIgnoreCase("special")) {
      // Only the exact lowercase "yes" sets special; any other value clears it.
      special = token[2].equals("yes");
    }

    // store the value type as kind of the setting type
    if (isSetting()) {
      SettingType type = (SettingType) fieldType;
      if (valueType.equals("number")) {
        type.setKind("number");
      } else if (valueType.equals("date")) {
        type.setKind("date");
      } else if (valueType.equals("datetime")) {
        type.setKind("datetime");
      } else if (valueType.equals("memo")) {
        type.setKind("memo");
      } else if (valueType.equals("text")) {
        type.setKind("text");
      }
    }

    // Returns true for any line of three or more columns, even when the key is not recognised.
    return true;
  }

  /**
   * Get Control Type
   */
  public String getControlType() {
    return controlType;
  }

  /**
   * Set Control Type
   *
   * @param controlType the control type
   */
  public void setControlType(String controlType) {
    this.controlType = controlType;
  }

  /**
   * Set Name
   *
   * @param name the name
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Set Caption
   *
   * @param caption the caption
   */
  public void setCaption(String caption) {
    this.caption = caption;
  }

  /**
   * Set Special.
   *
   * @param special the special
   */
  public void setSpecial(boolean special) {
    this.special = special;
  }

  /**
   * Set Short Caption.
   *
   * @param shortCaption the short caption
   */
  public void setShortCaption(String shortCaption) {
    this.shortCaption = shortCaption;
  }
}
