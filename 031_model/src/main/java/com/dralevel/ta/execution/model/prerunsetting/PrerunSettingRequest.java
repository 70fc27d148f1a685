/*
 * Carries one setting through JAXB and the application. The no-argument constructor and the field
 * defaults let unmarshalling fill only the elements that are present. Equality and hashing use the
 * name alone, so a set keeps at most one request per name.
 */
package com.dralevel.ta.execution.model.prerunsetting;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One pre-run (startup) setting: name, value, description and whether it is a built-in or a
 * user-defined setting. Bound by field, written as a &lt;prerunSetting&gt; of PrerunSettingRequestList.
 * Two requests are equal when their names are.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PrerunSettingRequest implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Defaults to empty text, so an unfilled request still marshals every element, and an absent
   * element unmarshals as empty.
   */
  @XmlElement(name = "name")
  private String name = "";

  @XmlElement(name = "value")
  private String value = "";

  @XmlElement(name = "description")
  private String description = "";

  @XmlElement(name = "type")
  private PrerunSettingType type = PrerunSettingType.USER_DEFINE_SETTING;

  public PrerunSettingRequest() {
    super();
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * The getter and setter are named differently; with field access, JAXB binds the field and
   * ignores both.
   */
  public PrerunSettingType getPrerunSettingType() {
    return type;
  }

  public void setType(PrerunSettingType type) {
    this.type = type;
  }

  @Override
  public boolean equals(Object obj) {
    // A null name compares as the text "null".
    return obj instanceof PrerunSettingRequest
        && String.valueOf(name).equals(String.valueOf(((PrerunSettingRequest) obj).name));
  }

  @Override
  public int hashCode() {
    return String.valueOf(name).hashCode();
  }
}
