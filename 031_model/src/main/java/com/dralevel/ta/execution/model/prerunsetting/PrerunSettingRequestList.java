/*
 * JAXB root type that wraps a list of PrerunSettingRequest objects so the whole list can be read
 * from or written to a single XML document.
 */
package com.dralevel.ta.execution.model.prerunsetting;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "prerunSettings")
@XmlAccessorType(XmlAccessType.FIELD)
public class PrerunSettingRequestList {
  /**
   * Each entry is written as a prerunSetting element inside the prerunSettings root; field access
   * means JAXB reads this field directly.
   */
  @XmlElement(name = "prerunSetting")
  private List<PrerunSettingRequest> prerunSettingRequestList = new ArrayList<>();

  public List<PrerunSettingRequest> getPrerunSettingRequestList() {
    return prerunSettingRequestList;
  }

  public void setPrerunSettingRequestList(List<PrerunSettingRequest> prerunSettingRequestList) {
    this.prerunSettingRequestList = prerunSettingRequestList;
  }


}
