/*
 * Holds one controller's connection data, a selection flag, an optional desired-capabilities file
 * and the devices it reported, and links each device back to itself when the list is set. Devices
 * are filtered on demand into new lists, either by their own selected flag or by platform through
 * one private helper. Equality and hashing follow getIpKey, not the host name or the shown
 * address.
 */
package com.dralevel.ta.execution.model.controlleranddevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A controller (host name, address and port) and the devices it reported. Two controllers are the
 * same when their address and port ("ip:port", {@link #getIpKey()}) are.
 */
public class Controller implements Serializable {

  private static final long serialVersionUID = 1L;

  private String hostName;

  private String ipAddress;

  /**
   * Starts equal to ipAddress and feeds only toString, so changing it alters the label but never
   * equality.
   */
  private String viewIpAddress;

  private int port;

  private boolean selected = false;

  private DesiredCapabilitiesFile dcFile = null;

  private List<Device> devices = new ArrayList<>();

  public Controller(String hostName, String ipAddress, int port) {
    this.hostName = hostName;
    this.ipAddress = ipAddress;
    this.viewIpAddress = ipAddress;
    this.port = port;
  }

  public String getHostName() {
    return hostName;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public String getViewIpAddress() {
    return viewIpAddress;
  }

  public void setViewIpAddress(String viewIpAddress) {
    this.viewIpAddress = viewIpAddress;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  /** "ip:port", the key of the service's controller map. */
  public String getIpKey() {
    return ipAddress + ":" + port;
  }

  /** "hostName:port", the form the saved selection strings use. */
  public String getHostKey() {
    return hostName + ":" + port;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public DesiredCapabilitiesFile getDCFile() {
    return dcFile;
  }

  public void setDCFile(DesiredCapabilitiesFile dcFile) {
    this.dcFile = dcFile;
  }

  /**
   * Returns the held list itself, so adding or removing through it changes this controller's
   * devices.
   */
  public List<Device> getAllDevice() {
    return devices;
  }

  public void setDevices(List<Device> devices) {
    // A null list is replaced by an empty one. The given list is kept as it is, and each device is
    // pointed back at this controller.
    this.devices = devices == null ? new ArrayList<>() : devices;
    for (Device device : this.devices) {
      device.setController(this);
    }
  }

  public void removeAllDevices() {
    devices.clear();
  }

  public List<Device> getSelectedDevices() {
    List<Device> result = new ArrayList<>();
    for (Device device : devices) {
      if (device.isSelected()) {
        result.add(device);
      }
    }
    return result;
  }

  public List<Device> getAndroidDevices() {
    return getDevices(DeviceType.ANDROID);
  }

  public List<Device> getIOSDevices() {
    return getDevices(DeviceType.IOS);
  }

  private List<Device> getDevices(DeviceType type) {
    List<Device> result = new ArrayList<>();
    for (Device device : devices) {
      if (device.getDeviceType() == type) {
        result.add(device);
      }
    }
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    // The key is built from ipAddress and port, so setIpAddress or setPort changes equality and
    // hash; they must not be called while the controller is a hash key.
    return obj instanceof Controller && getIpKey().equals(((Controller) obj).getIpKey());
  }

  @Override
  public int hashCode() {
    return getIpKey().hashCode();
  }

  @Override
  public String toString() {
    return hostName + " (" + viewIpAddress + ":" + port + ")";
  }
}
