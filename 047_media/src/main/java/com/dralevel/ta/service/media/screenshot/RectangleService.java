/*
 * Returns a copy of the screenshot's original image with a red rectangle drawn from its recorded
 * x, y, width and height.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.ImageUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * The Class RectangleService.
 *
 */
public class RectangleService extends ShapeService {

  /*
   * (non-Javadoc)
   * 
   * @see com.dralevel.ta.service.media.screenshot.ShapeService#drawOnTop()
   */
  @Override
  public BufferedImage drawOnTop() throws Exception {
    // Width and height are doubles parsed from the map file, and they are passed to the drawing
    // helper unchanged.
    return ImageUtils.drawRectangleOnTop(screenshot.getFullOriginalScreenshotPath(), screenshot.getX(),
        screenshot.getY(), screenshot.getWidth(), screenshot.getHeight(), Color.RED);
  }

}
