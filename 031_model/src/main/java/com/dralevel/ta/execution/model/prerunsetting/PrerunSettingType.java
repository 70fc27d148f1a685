package com.dralevel.ta.execution.model.prerunsetting;

/**
 * The two kinds of pre-run setting, each carrying a numeric code, a short name and a display
 * description.
 */
public enum PrerunSettingType {
  BUILT_IN_SETTING(0, "bis", "Built-in"),
  USER_DEFINE_SETTING(1, "uds", "User Defined");

  private int code;

  private String name;

  private String description;

  PrerunSettingType(int value, String name, String description) {
    this.code = value;

    this.name = name;

    this.description = description;
  }

  public int getCode() {
    return code;
  }

  /**
   * Returns the short name, such as "bis", not the constant's name.
   */
  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Looks up a kind by numeric code; any code that matches neither kind falls back to
   * BUILT_IN_SETTING, so 1 gives USER_DEFINE_SETTING and 7 gives BUILT_IN_SETTING.
   */
  public static PrerunSettingType valueOf(int value) {
    PrerunSettingType[] values = PrerunSettingType.values();
    for (PrerunSettingType type : values) {
      if (type.code == value) {
        return type;
      }
    }
    return BUILT_IN_SETTING;
  }

  /**
   * Builds a new array on each call, in declaration order: Built-in, then User Defined.
   */
  public static String[] getPrerunSettingTypes() {
    String[] prerunSettingTypes =
        new String[] {BUILT_IN_SETTING.getDescription(), USER_DEFINE_SETTING.getDescription()};
    return prerunSettingTypes;
  }

}
