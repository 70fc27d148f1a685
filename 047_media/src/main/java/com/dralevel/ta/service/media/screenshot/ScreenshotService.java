/*
 * Queues one ScreenshotProcessor for each screenshot whose source image is available and whose
 * marked copy does not yet exist in the temp folder. It uses the executor and Future list
 * inherited from ImageService, and waitForProcessorCompleted there is the matching wait.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.FileUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The Class ScreenshotService.
 *
 */
public class ScreenshotService extends ImageService {

  /*
   * (non-Javadoc)
   * 
   * @see com.dralevel.ta.service.media.screenshot.ImageService#processImage(java.util.List)
   */
  @Override
  public void processImage(List<ResultScreenshot> screenshots) {
    if (screenshots == null || screenshots.isEmpty()) {
      return;
    }

    screenshots.parallelStream().forEach((screenshot) -> {
      // A source counts as available when the video encoder, if set, confirms it for this folder
      // and name, or when the original file already exists.
      if ((videoEncoderService != null && videoEncoderService
          .checkAndWaitScreenshot(screenshot.getScreenshotFolder(), screenshot.getScreenshotName()))
          || FileUtil.checkExistFile(screenshot.getFullOriginalScreenshotPath())) {
        File drawingImage = new File(screenshot.getFullScreenshotPath());
        if (!drawingImage.exists()) {
          // the stream runs in parallel, so executor creation and list updates must be serialized
          synchronized (this) {
            // An executor shut down by an earlier wait is replaced with a new pool of
            // calculateNumberOfThreads threads, which is two here.
            if (executor == null || executor.isShutdown()) {
              int numberOfThreads = calculateNumberOfThreads();
              executor = Executors.newFixedThreadPool(numberOfThreads);
            }
            ScreenshotProcessor screenshotProcessor = new ScreenshotProcessor(screenshot);
            Future<Boolean> future = executor.submit(screenshotProcessor);
            processors.add(future);
          }
        }
      }
    });
  }


}
