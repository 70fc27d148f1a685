/*
 * Lists six named moments, each with an explicit integer code and a display label.
 */
package com.dralevel.ta.service.media.screenshot;

public enum MomentEnum {
  BEFORE_MATCH_WINDOW(1, "Before Match Window"), AFTER_MATCH_WINDOW(2, "After Match Window"), AFTER_MATCH_CONTROL(3,
      "After Match Control"), BEFORE_CLICK(4, "Before Click"), BEFORE_TYPE(5, "Before Type"), END_OF_ACTION(6,
          "End Of Action");

  /**
   * Codes run from 1 to 6, so they differ from ordinal(), which starts at 0; BEFORE_CLICK has code
   * 4 but ordinal 3.
   */
  private int value;
  private String description;

  MomentEnum(int value, String description) {
    this.value = value;
    this.description = description;
  }

  /**
   * @return the value
   */
  public int getValue() {
    return value;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }
}
