package com.dralevel.ta.execution.model.controlleranddevice;

import java.io.Serializable;

/**
 * One desired capabilities file, given by name and path, optionally tied to a Controller and
 * marked selected or not.
 */
public class DesiredCapabilitiesFile implements Serializable {

  private static final long serialVersionUID = 1L;

  private String fileName = "";

  private String filePath = "";

  /**
   * Stays null until setController is called; the file is not selected until setSelected(true).
   */
  private Controller controller = null;

  /**
   * Indicator for the case DC file is selected.
   */
  private boolean isSelected = false;

  /**
   * The first argument becomes the file name returned by getDCFileName, even though it is called
   * deviceName.
   */
  public DesiredCapabilitiesFile(String deviceName, String path) {
    this.fileName = deviceName;
    this.filePath = path;
  }

  /**
   * @return the dcFilePath
   */
  public String getDCFilePath() {
    return filePath;
  }

  /**
   * @param path
   *        the dcFilePath to set
   */
  public void setDCFilePath(String path) {
    this.filePath = path;
  }

  /**
   * @return the dcFileName
   */
  public String getDCFileName() {
    return fileName;
  }

  /**
   * @param deviceName
   *        the dcFileName to set
   */
  public void setDCFileName(String deviceName) {
    this.fileName = deviceName;
  }

  /**
   * @return the isSelected
   */
  public boolean isSelected() {
    return isSelected;
  }

  /**
   * @param selected
   *        the isSelected to set
   */
  public void setSelected(boolean selected) {
    this.isSelected = selected;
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
