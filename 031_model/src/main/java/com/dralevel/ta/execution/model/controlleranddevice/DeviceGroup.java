package com.dralevel.ta.execution.model.controlleranddevice;

import java.io.Serializable;

/**
 * Devices of one DeviceType under a controller, with a count of how many are connected.
 */
public class DeviceGroup implements Serializable {

  private static final long serialVersionUID = -8738516442458738945L;

  private DeviceType deviceType = DeviceType.ANDROID;

  private int connectedDevice = 0;

  private Controller controller = null;

  /**
   * Constructor values replace the field defaults; a null deviceType makes toString throw
   * NullPointerException.
   */
  public DeviceGroup(DeviceType deviceType, int connectedDevice, Controller controller) {
    this.deviceType = deviceType;
    this.connectedDevice = connectedDevice;
    this.controller = controller;
  }

  /**
   * @return the deviceType
   */
  public DeviceType getDeviceType() {
    return deviceType;
  }

  /**
   * @param deviceType
   *        the deviceType to set
   */
  public void setDeviceType(DeviceType deviceType) {
    this.deviceType = deviceType;
  }

  /**
   * @return the connectedDevice
   */
  public int getConnectedDevice() {
    return connectedDevice;
  }

  /**
   * @param connectedDevice
   *        the connectedDevice to set
   */
  public void setConnectedDevice(int connectedDevice) {
    this.connectedDevice = connectedDevice;
  }

  /**
   * Append device type and connected device value to populate the label of the
   * device name.
   */
  @Override
  public String toString() {
    // If getName() returns "Android" and 3 devices are connected, the label is "Android Devices (3
    // connected)".
    return deviceType.getName() + " Devices " + "(" + connectedDevice + " connected)";
  }

  /**
   * @return controller
   */
  public Controller getController() {
    return controller;
  }

  /**
   * @param controller
   *        holds the controller
   */
  public void setController(Controller controller) {
    this.controller = controller;
  }
}
