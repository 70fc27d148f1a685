package com.dralevel.ta.service.media.screenshot;

import java.awt.image.BufferedImage;

/**
 * The Class ShapeService.
 *
 */
public abstract class ShapeService {

  /** The screenshot to draw on. */
  protected ResultScreenshot screenshot;

  /**
   * Draw on top.
   *
   * @return the buffered image
   * @throws Exception the exception
   */
  public abstract BufferedImage drawOnTop() throws Exception;

  /**
   * Initialize.
   *
   * @param screenshot the screenshot
   */
  public void initialize(ResultScreenshot screenshot) {
    // drawOnTop reads this field, so it must be set first.
    this.screenshot = screenshot;
  }
}
