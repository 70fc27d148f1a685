/*
 * Pairs each platform with a display label and the lower-case value a controller sends. Both are
 * fixed per constant and are only read through their getters.
 */
package com.dralevel.ta.execution.model.controlleranddevice;

/**
 * Platform of a device as the controller reports it in its "device platform" setting.
 */
public enum DeviceType {
  ANDROID("Android", "android"), IOS("iOS", "ios");

  private final String name;

  private final String description;

  DeviceType(String name, String description) {
    this.name = name;
    this.description = description;
  }

  /** Label used in "Android Devices (n connected)". */
  public String getName() {
    return name;
  }

  /** Value the controller sends for this platform (compared ignoring case). */
  public String getDescription() {
    return description;
  }
}
