package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.constant.screentshot.ImageEnum;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class ImageServiceFactory.
 *
 */
public class ImageServiceFactory {

  /**
   * The Class ImageServiceFactoryholder.
   */
  private static class ImageServiceFactoryHolder {
    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private final static ImageServiceFactory INSTANCE = new ImageServiceFactory();
  }

  /** The services. */
  private Map<String, Class<? extends ImageService>> services = new HashMap<>();

  /**
   * Gets the single instance of ImageServiceFactory.
   *
   * @return single instance of ImageServiceFactory
   */
  public static ImageServiceFactory getInstance() {
    return ImageServiceFactoryHolder.INSTANCE;
  }

  /**
   * Instantiates a new image service factory.
   */
  public ImageServiceFactory() {
    services.put(ImageEnum.THUMBNAIL.getValue(), ThumbnailService.class);
    services.put(ImageEnum.SCREENSHOT.getValue(), ScreenshotService.class);
  }

  /**
   * Gets the service.
   *
   * @param name the name
   * @return the service
   */
  public ImageService getService(String name) {
    ImageService service = null;
    try {
      // Each call builds a new instance through the no-arg constructor. An unknown name gives null
      // from the map, so the call fails, is logged, and null is returned.
      service = services.get(name).newInstance();
    } catch (Exception ex) {
      LoggerUtils.getLogger("ImageServiceFactory").error("Caused by", ex);
    }
    return service;
  }
}
