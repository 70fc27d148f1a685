/*
 * Runs on a pool thread to draw the highlight shape for one screenshot and save the marked image
 * as a JPG in the temp subfolder of the screenshot's folder. The shape class comes from
 * ShapeServiceFactory for this screenshot. The result is true unless drawing or writing throws,
 * and the screenshot name serves as the task id.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.ImageUtils;
import com.dralevel.ta.logging.LoggerUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The Class ScreenshotProcessor.
 *
 */
public class ScreenshotProcessor implements Callable<Boolean>, IResultChildTask {

  /** The screenshot. */
  private ResultScreenshot screenshot;

  /**
   * Instantiates a new screenshot processor
   * 
   * @param screenshot The result screenshot
   */
  public ScreenshotProcessor(ResultScreenshot screenshot) {
    this.screenshot = screenshot;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.util.concurrent.Callable#call()
   */
  @Override
  public Boolean call() throws Exception {
    boolean isSuccess = true;
    try {
      // This is the same path as ResultScreenshot's temp folder, so the file lands at
      // getFullScreenshotPath, which ScreenshotService checks to skip finished work.
      String tempFolder = screenshot.getScreenshotFolder() + File.separator + "temp";
      File tmpFolder = new File(tempFolder);
      if (!tmpFolder.exists()) {
        tmpFolder.mkdir();
      }
      BufferedImage bufferedImage = null;
      ShapeService shapeService = ShapeServiceFactory.getInstance().getService(screenshot);
      bufferedImage = shapeService.drawOnTop();
      // A null image writes nothing but still counts as success.
      if (bufferedImage != null) {
        String circleImage = tempFolder + File.separator + screenshot.getScreenshotName();
        ImageUtils.writeImage(bufferedImage, "JPG", new File(circleImage));
      }
    } catch (IOException e) {
      isSuccess = false;
      LoggerUtils.getLogger(getClass()).error("Caused by", e);
    } catch (Exception e) {
      isSuccess = false;
      LoggerUtils.getLogger(getClass()).error("Caused by", e);
    }
    return isSuccess;
  }

  /**
   * Gets the screenshot.
   *
   * @return the screenshot
   */
  public ResultScreenshot getScreenshot() {
    return screenshot;
  }

  /**
   * Sets the screenshot.
   *
   * @param screenshot the new screenshot
   */
  public void setScreenshot(ResultScreenshot screenshot) {
    this.screenshot = screenshot;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dralevel.ta.service.media.screenshot.IResultChildTask#getTaskId()
   */
  @Override
  public String getTaskId() {
    if (screenshot != null) {
      return screenshot.getScreenshotName();
    }
    // With no screenshot the id is blank, and ResultChildTaskManager does not submit a task with a
    // blank id.
    return "";
  }
}
