package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.core.constant.screentshot.ImageEnum;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.service.media.VideoEncoderService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * The Class ScreenshotProcessing.
 *
 */
public class ScreenshotProcessing {

  /** The video encoder service. */
  private VideoEncoderService videoEncoderService = null;

  /** The screenshot service. */
  private ImageService screenshotService = null;

  /** The thumbnail service. */
  private ImageService thumbnailService = null;

  /** The decode thread. */
  private Thread decodeThread = null;

  /** The result id. */
  private String resultId = "";

  /** The screen shot folder. */
  private String screenShotFolder = "";

  /** The output path. */
  private String outputPath = "";

  /** The screen shotlst. */
  private List<ResultScreenshot> screenShotlst = new ArrayList<>();

  /** The Constant MAXINFO_PROCESSIMAGE. */
  private final int MAXINFO_PROCESSIMAGE = 7;

  /**
   * Instantiates a new screenshot processing.
   *
   * @param resultId the result id
   * @param screenShotFolder the screen shot folder
   * @param outputPath the output path
   */
  public ScreenshotProcessing(String resultId, String screenShotFolder, String outputPath) {
    // The factory returns new service instances on each call, so executors and pending futures are
    // not shared between results.
    screenshotService = ImageServiceFactory.getInstance().getService(ImageEnum.SCREENSHOT.getValue());
    thumbnailService = ImageServiceFactory.getInstance().getService(ImageEnum.THUMBNAIL.getValue());
    this.resultId = resultId;
    this.screenShotFolder = screenShotFolder;
    this.outputPath = outputPath;
  }

  /**
   * Unzip image folder.
   *
   * @throws Exception the exception
   */
  public void unzipImageFolder() throws Exception {
    File screenshotFolder = new File(screenShotFolder);
    File[] listMovies = FileUtil.getListFileByExt(screenshotFolder, ".mp4");
    // Without an .mp4 no decoding starts, and the encoder and decodeThread stay null.
    if (ArrayUtils.isEmpty(listMovies)) {
      return;
    }
    videoEncoderService = new VideoEncoderService(screenShotFolder, outputPath);
    // Both services share one encoder, so drawing can wait on the frames it decodes.
    thumbnailService.setVideoEncoderService(videoEncoderService);
    screenshotService.setVideoEncoderService(videoEncoderService);
    // Decoding runs on its own thread, which waitProcessDone joins.
    decodeThread = videoEncoderService.startAsynDecodingFolder(BaseConfig.getLIBFolderPath());
  }

  /**
   * Process image.
   *
   * @throws Exception the exception
   */
  public void processImage() throws Exception {
    // Only the screenshot service draws here; the thumbnail service gets the encoder but is not
    // run.
    screenshotService.processImage(screenShotlst);
  }

  /**
   * Gets the result id.
   *
   * @return the result id
   */
  public String getResultId() {
    return resultId;
  }

  /**
   * Wait process done.
   *
   * @return true, if successful
   */
  public boolean waitProcessDone() {
    // Drawing tasks are awaited first, then the decode thread.
    screenshotService.waitForProcessorCompleted();
    try {
      decodeThread.join();
    } catch (InterruptedException e) {
      LoggerUtils.getLogger(getClass()).error("waitProcessDone", e);
    }
    // Always true; failures are only logged.
    return true;
  }

  /**
   * Checks if is need to process image.
   *
   * @return true, if is need to process image
   */
  public boolean isNeedToProcessImage() {
    File screenShotFolder = new File(this.screenShotFolder);
    File[] listMappingFiles = FileUtil.getListFileByExt(screenShotFolder, ".map");
    File[] lstVideo = FileUtil.getListFileByExt(screenShotFolder, ".mp4");

    if (listMappingFiles == null || lstVideo == null) {
      return false;
    }

    // Both a .map file and an .mp4 file are required.
    if (listMappingFiles.length <= 0 || lstVideo.length <= 0) {
      return false;
    }
    File videoFile = lstVideo[0];
    // Skipped when a map with the first video's base name exists and is newer than that video.
    File mapFile = new File(screenShotFolder, FileUtil.getFileNameWithoutExtension(videoFile) + ".map");
    if (mapFile.exists() && videoFile.lastModified() < mapFile.lastModified()) {
      return false;
    }
    return true;
  }

  /**
   * Read screenshot map.
   *
   * @return true, if successful
   * @throws Exception the exception
   */
  public boolean readScreenshotMap() throws Exception {
    File mapFolder = new File(screenShotFolder);
    File[] listMappingFiles = FileUtil.getListFileByExt(mapFolder, ".map");
    if (listMappingFiles == null) {
      return false;
    }
    for (File mapFile : listMappingFiles) {
      try (BufferedReader reader =
          new BufferedReader(new InputStreamReader(new FileInputStream(mapFile), "UTF-8"))) {

        String line = "";
        while ((line = reader.readLine()) != null) {
          String[] split = line.split("\t");
          // Lines with fewer than 7 tab-separated fields are skipped, and field 1 is never read. A
          // non-numeric field throws out of this method, leaving the screenshots read so far in
          // the list.
          if (split.length < MAXINFO_PROCESSIMAGE) {
            continue;
          }
          String originalFilename = split[0];
          int moment = Integer.parseInt(split[2]);
          int x = Integer.parseInt(split[3]);
          int y = Integer.parseInt(split[4]);
          double width = Double.parseDouble(split[5]);
          double height = Double.parseDouble(split[6]);
          // e.g. a.jpg\tx\t4\t10\t20\t30\t40 gives moment 4, x 10, y 20, width 30.0, height 40.0.
          // Screenshots point at outputPath, so the original image is looked for there, not in the
          // source folder.
          ResultScreenshot screenshot = new ResultScreenshot.Builder().screenshotName(originalFilename)
              .screenshotFolder(outputPath).moment(moment).x(x).y(y).width(width).height(height).build();
          screenShotlst.add(screenshot);
        }
      }
    }
    return true;
  }

  /**
   * Copy data to screen shot folder.
   */
  public void copyDataToScreenShotFolder() throws Exception {
    File tempFolder = new File(outputPath, "temp");
    File outputFolder = new File(outputPath);
    // Copies the temp folder's files up into outputPath, then deletes temp.
    FileUtil.copyFolderFiles(tempFolder, outputFolder);
    FileUtil.deleteDir(tempFolder);
  }
}
