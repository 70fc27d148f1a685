/*
 * Serializable bundle of settings for controller and device handling: a debug flag, six
 * BaseConfigInfo entries and a parent Swing window. Most setters return this, so a caller can
 * build one in a single chain, for example new
 * ControllerDeviceConfigInfo().setDebugMode(true).setLabManagerHost(host).setLabManagerPort(port).
 * Every BaseConfigInfo field starts out null and the debug flag starts out false.
 */
package com.dralevel.ta.execution.model.controlleranddevice;

import com.dralevel.ta.model.BaseConfigInfo;

import java.io.Serializable;

import javax.swing.JFrame;

public class ControllerDeviceConfigInfo implements Serializable {

  private static final long serialVersionUID = -6322192227800960449L;

  /**
   * Off by default; only setDebugMode changes it.
   */
  private boolean debugMode = false;

  private BaseConfigInfo executeMulti;

  private BaseConfigInfo executeSelectedMulti;

  private BaseConfigInfo allController;

  private BaseConfigInfo labManagerHost;

  private BaseConfigInfo labManagerPort;

  private BaseConfigInfo desiredCapabilitiesFiles;

  /**
   * The window is kept by reference and serialized along with the other fields.
   */
  private JFrame parent;

  public boolean isDebugMode() {
    return debugMode;
  }

  /**
   * Returns this rather than void so calls can be chained.
   */
  public ControllerDeviceConfigInfo setDebugMode(boolean debugMode) {
    this.debugMode = debugMode;

    return this;
  }

  public BaseConfigInfo getExecuteMulti() {
    return executeMulti;
  }

  public ControllerDeviceConfigInfo setExecuteMulti(BaseConfigInfo executeMultiValue) {
    this.executeMulti = executeMultiValue;

    return this;
  }

  public BaseConfigInfo getDesiredCapabilitiesFiles() {
    return desiredCapabilitiesFiles;
  }

  public ControllerDeviceConfigInfo setDesiredCapabilitiesFiles(
      BaseConfigInfo desiredCapabilitiesFilesValue) {
    this.desiredCapabilitiesFiles = desiredCapabilitiesFilesValue;

    return this;
  }

  public BaseConfigInfo getExecuteSelectedMulti() {
    return executeSelectedMulti;
  }

  public ControllerDeviceConfigInfo setExecuteSelectedMulti(
      BaseConfigInfo executeSelectedMultiValue) {
    this.executeSelectedMulti = executeSelectedMultiValue;

    return this;
  }

  public BaseConfigInfo getAllController() {
    return allController;
  }

  public ControllerDeviceConfigInfo setAllController(BaseConfigInfo allControllerValue) {
    this.allController = allControllerValue;

    return this;
  }

  public BaseConfigInfo getLabManagerHost() {
    return labManagerHost;
  }

  public ControllerDeviceConfigInfo setLabManagerHost(BaseConfigInfo labManagerHostValue) {
    this.labManagerHost = labManagerHostValue;

    return this;
  }

  public BaseConfigInfo getLabManagerPort() {
    return labManagerPort;
  }

  public ControllerDeviceConfigInfo setLabManagerPort(BaseConfigInfo labManagerPortValue) {
    this.labManagerPort = labManagerPortValue;

    return this;
  }

  /**
   * Unlike the other setters this one returns void, so it has to be called on its own rather than
   * inside a chain.
   */
  public void setParent(JFrame parent) {

    this.parent = parent;
  }

  public JFrame getParent() {

    return this.parent;

  }
}
