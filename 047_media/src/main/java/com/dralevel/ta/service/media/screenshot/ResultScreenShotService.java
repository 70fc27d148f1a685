/*
 * Keeps screenshot post-processing jobs in one shared instance, keyed by result id in a plain
 * HashMap. processScreenShotAndWaitDone is the entry point. When there is no non-empty .mp4, it
 * only copies the screenshot folder to the output. Otherwise, if the output looks stale, it clears
 * the output and registers a ScreenshotProcessing job. It then starts decoding, reads the map,
 * queues the image work, waits for it, copies the temp results up and drops the job.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

/**
 * The Class ResultScreenShotService.
 *
 */
public class ResultScreenShotService {

  /** The Constant logger. */
  private static final Logger logger = LoggerUtils.getLogger(ResultScreenShotService.class);

  /**
   * The Class ResultConvertingServiceHolder.
   */
  private static class ResultConvertingServiceHolder {

    private static ResultScreenShotService INSTANCE = new ResultScreenShotService();
  }

  /** The screen shot results. */
  Map<String, ScreenshotProcessing> screenShotResults = new HashMap<>();

  /**
   * Gets the instance.
   *
   * @return the instance
   */
  public static ResultScreenShotService getInstance() {
    return ResultConvertingServiceHolder.INSTANCE;
  }

  /**
   * Adds the screenshot service.
   *
   * @param resultId the result id
   * @param screenshotFolder the screenshot folder
   * @param outputPath the output path
   */
  public void addScreenshotService(String resultId, String screenshotFolder, String outputPath) {
    // If a job is already registered for this id, it is kept and the new folder and output
    // arguments are ignored.
    ScreenshotProcessing screenshotService = screenShotResults.get(resultId);
    if (screenshotService != null) {
      return;
    }
    screenshotService = new ScreenshotProcessing(resultId, screenshotFolder, outputPath);
    // A job that reports nothing to process is never stored, so later process and wait calls for
    // this id return at once.
    if (screenshotService.isNeedToProcessImage()) {
      screenShotResults.put(resultId, screenshotService);
    }
  }

  /**
   * Process screen shot.
   *
   * @param resultId the result id
   */
  public void processScreenShot(String resultId) {
    ScreenshotProcessing resultScreenShotService = screenShotResults.get(resultId);
    if (resultScreenShotService == null) {
      return;
    }
    try {
      // The order matters: unzip wires the video encoder into the image services and starts
      // decoding, readScreenshotMap fills the list, and processImage then consumes that list.
      resultScreenShotService.unzipImageFolder();
      resultScreenShotService.readScreenshotMap();
      resultScreenShotService.processImage();
    } catch (Exception e) {
      logger.error("Can not process image", e);
    }
  }

  /**
   * Wait process image done.
   *
   * @param resultId the result id
   * @return true, if successful
   */
  public boolean waitProcessImageDone(String resultId) {
    // The result is true on every path; a copy failure is only logged.
    boolean isDone = false;
    ScreenshotProcessing resultScreenShotService = screenShotResults.get(resultId);
    if (resultScreenShotService == null) {
      isDone = true;
    } else {
      // Waits for the image tasks and the decoding thread before the temp files are copied up,
      // then removes the job so the id can be registered again.
      resultScreenShotService.waitProcessDone();
      try {
        resultScreenShotService.copyDataToScreenShotFolder();
      } catch (Exception e) {
        logger.error("Can not copy data", e);
      }
      screenShotResults.remove(resultId);
      isDone = true;
    }
    return isDone;
  }

  /**
   * Process screen shot and wait done.
   *
   * @param resultId the result id
   * @param screenshotPath the screenshot path
   * @param outputPath the output path
   * @throws Exception the exception
   */
  public void processScreenShotAndWaitDone(String resultId, String screenshotPath, String outputPath)
      throws Exception {

    // With no non-empty .mp4 there is nothing to decode, so the output is rebuilt as a plain copy
    // of the screenshot folder.
    if (!validVideo(screenshotPath)) {
      File outputFolder = new File(outputPath);
      FileUtil.deleteDir(outputFolder);
      outputFolder.mkdirs();
      FileUtil.copyFolderFiles(new File(screenshotPath), outputFolder);
    } else if (needProcessScreenshot(screenshotPath, outputPath)) {
      File outputFolder = new File(outputPath);
      FileUtil.deleteDir(outputFolder);
      outputFolder.mkdirs();
      // The job may still not be stored if isNeedToProcessImage declines it; in that case the next
      // two calls return at once.
      addScreenshotService(resultId, screenshotPath, outputPath);
      processScreenShot(resultId);
      waitProcessImageDone(resultId);
    }


  }

  /**
   * Returns true only if at least one .mp4 in the folder has a length above zero; no file, or only
   * empty files, gives false.
   */
  private boolean validVideo(String screenshotPath) {
    File screenShotFolder = new File(screenshotPath);
    File[] lstVideo = FileUtil.getListFileByExt(screenShotFolder, ".mp4");
    if (ArrayUtils.isEmpty(lstVideo)) {
      return false;
    }
    for (File video : lstVideo) {
      if (video.length() > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * A missing source folder means no work, and a missing output folder means work is needed.
   */
  private boolean needProcessScreenshot(String screenshotPath, String outputPath) {
    File screenshotFolder = new File(screenshotPath);
    File outputFolder = new File(outputPath);

    if (!screenshotFolder.exists()) {
      return false;
    }

    if (screenshotFolder.exists() && !outputFolder.exists()) {
      return true;
    }

    File[] maps = FileUtil.getListFileByExt(screenshotFolder, ".map");
    File[] imgs = FileUtil.getListFileByExt(outputFolder, ".jpeg");
    if (ArrayUtils.isEmpty(maps)) {
      return true;
    }

    // Otherwise work is needed when there is no .map file, no .jpeg in the output, or the first
    // listed .map is newer than the first listed .jpeg. For example, a map modified at 2000 ms
    // against an image modified at 1000 ms triggers reprocessing.
    return ArrayUtils.isEmpty(imgs) || maps[0].lastModified() > imgs[0].lastModified();
  }

}
