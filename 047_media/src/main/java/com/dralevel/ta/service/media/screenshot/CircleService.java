/*
 * Returns a copy of the screenshot's original image with a red circle drawn at its recorded x and
 * y, using size argument 15; initialize must have set the screenshot first.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.ImageUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * The Class CircleService.
 *
 */
public class CircleService extends ShapeService {

  /*
   * (non-Javadoc)
   * 
   * @see com.dralevel.ta.service.media.screenshot.ShapeService#drawOnTop()
   */
  @Override
  public BufferedImage drawOnTop() throws Exception {
    // Reads the original file in the screenshot folder; the caller writes the marked result to the
    // temp subfolder.
    return ImageUtils.drawCircleOnTop(screenshot.getFullOriginalScreenshotPath(), screenshot.getX(),
        screenshot.getY(), 15, Color.RED);
  }

}
