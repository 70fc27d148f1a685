/*
 * Serializable holder for the result of adding a controller: a list of controllers, a status
 * message and an optional controller/device configuration. All three are set through the
 * constructors or setters and read back unchanged; none of the methods copy or check what they are
 * given.
 */
package com.dralevel.ta.execution.model.controlleranddevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddingNewControllerInfo implements Serializable {

  private static final long serialVersionUID = 6130086556972577930L;

  private List<Controller> controllers;

  private String message;

  private ControllerDeviceConfigInfo config;

  /**
   * Starts with an empty mutable list and an empty message so callers can add to and print them
   * without null checks; the configuration stays null until it is set.
   */
  public AddingNewControllerInfo() {

    controllers = new ArrayList<Controller>();

    message = "";

    config = null;

  }

  /**
   * The list is kept by reference, so later changes made by the caller show through here; the
   * configuration is left null.
   */
  public AddingNewControllerInfo(List<Controller> controllers, String message) {

    this.controllers = controllers;

    this.message = message;

    this.config = null;
  }

  public AddingNewControllerInfo(List<Controller> controllers,
      ControllerDeviceConfigInfo config,
      String message) {

    this.controllers = controllers;

    this.message = message;

    this.config = config;
  }

  public List<Controller> getControllers() {
    return controllers;
  }

  public void setControllers(List<Controller> controllers) {
    this.controllers = controllers;
  }

  /**
   * Returns null unless the three-argument constructor or setControllerConfig supplied a value.
   */
  public ControllerDeviceConfigInfo getControllerConfig() {
    return config;
  }

  public void setControllerConfig(ControllerDeviceConfigInfo config) {
    this.config = config;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

}
