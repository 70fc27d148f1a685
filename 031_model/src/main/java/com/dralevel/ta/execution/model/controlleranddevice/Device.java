/*
 * Models one reported device with its name, id, selected and busy flags, platform and owning
 * controller. The controller link is filled by Controller.setDevices. The platform stays null
 * until setDeviceType is called, so such a device is left out of both platform lists. Sorting goes
 * by name, while equality and hashing go by id.
 */
package com.dralevel.ta.execution.model.controlleranddevice;

import java.io.Serializable;

/**
 * A device attached to a controller, identified by its id.
 */
public class Device implements Serializable, Comparable<Device> {

  private static final long serialVersionUID = 1L;

  private String deviceName;

  private String deviceId;

  private boolean selected = false;

  private boolean busy = false;

  private DeviceType deviceType = null;

  private Controller controller = null;

  public Device(String deviceName, String deviceId) {
    this.deviceName = deviceName;
    this.deviceId = deviceId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isBusy() {
    return busy;
  }

  public void setBusy(boolean busy) {
    this.busy = busy;
  }

  public DeviceType getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(DeviceType deviceType) {
    this.deviceType = deviceType;
  }

  public Controller getController() {
    return controller;
  }

  public void setController(Controller controller) {
    this.controller = controller;
  }

  @Override
  public int compareTo(Device other) {
    // Compares names ignoring case. String.valueOf turns a null name into the text "null", so it
    // sorts as that word instead of throwing.
    return String.valueOf(deviceName).compareToIgnoreCase(String.valueOf(other.deviceName));
  }

  @Override
  public boolean equals(Object obj) {
    // A null id also becomes "null", so two devices without an id count as equal.
    return obj instanceof Device && String.valueOf(deviceId).equals(String.valueOf(((Device) obj).deviceId));
  }

  @Override
  public int hashCode() {
    return String.valueOf(deviceId).hashCode();
  }

  @Override
  public String toString() {
    return deviceName + " (" + deviceId + ")";
  }
}
