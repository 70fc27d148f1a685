package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.constant.screentshot.EXPORTSCREENSHOTMODE;
import com.dralevel.ta.core.utils.ImageUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.service.media.VideoEncoderService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The Class ImageService.
 *
 */
public abstract class ImageService {

  /** The processors. */
  protected List<Future<Boolean>> processors = null;

  /**
   * Created by subclasses when work is first submitted, so it stays null until then;
   * waitForProcessorCompleted shuts it down.
   */
  protected ExecutorService executor = null;

  /**
   * Gets the processors.
   *
   * @return the processors
   */
  public List<Future<Boolean>> getProcessors() {
    return processors;
  }

  /**
   * Gets the executor.
   *
   * @return the executor
   */
  public ExecutorService getExecutor() {
    return executor;
  }

  /**
   * Instantiates a new image service.
   */
  public ImageService() {
    super();
    processors = new ArrayList<>();
  }

  protected VideoEncoderService videoEncoderService = null;

  public void setVideoEncoderService(VideoEncoderService encoderService) {
    videoEncoderService = encoderService;
  }

  public VideoEncoderService getVideoEncoderService() {
    return videoEncoderService;
  }

  /**
   * Process image.
   * 
   * @param screenshots the screenshots
   */
  public abstract void processImage(List<ResultScreenshot> screenshots);

  /**
   * Encode image.
   *
   * @param imagePath the image path
   * @return the string
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public String encodeImage(String imagePath) throws IOException {
    BufferedImage bufferedImage = ImageUtils.readImage(new File(imagePath));
    // The image is always re-encoded as JPG, whatever format the source file has.
    return ImageUtils.encodeToString(bufferedImage, "JPG");
  }

  /**
   * Wait for processor completed.
   */
  public void waitForProcessorCompleted() {
    // Waits on each task in submission order; a failed task is logged and does not stop the wait
    // for the rest.
    for (Future<Boolean> future : processors) {
      try {
        future.get();
      } catch (Exception ex) {
        LoggerUtils.getLogger("Result").error("Caused by", ex);
      }
    }
    if (executor != null) {
      try {
        // Shutdown lets queued tasks finish but refuses new ones, so the next batch needs a new
        // executor, which ScreenshotService makes when it sees isShutdown.
        executor.shutdown();
      } catch (Exception ex) {
        LoggerUtils.getLogger("ImageService").error("Caused by", ex);
      }
    }
    // Cleared so the next batch starts with no finished futures left over.
    processors.clear();
  }

  /**
   * Calculate number of threads.
   * 
   * @return the number of threads
   */
  public int calculateNumberOfThreads() {
    return 2;
  }

  /**
   * Has processor.
   */
  public boolean hasProcessor(int exportScreenshotMode) {
    // True only when the mode comes after NOSCREENSHOT in enum order and a task is pending;
    // reordering that enum changes this test.
    return exportScreenshotMode > EXPORTSCREENSHOTMODE.NOSCREENSHOT.ordinal() && !processors.isEmpty();
  }
}
