package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.FileUtil;

import java.io.File;

/**
 * The Class ResultScreenshot.
 *
 */
public class ResultScreenshot {

  /** The screenshot name. */
  private final String screenshotName;

  /** The screenshot path. */
  private final String screenshotFolder;

  /** The moment. */
  private final int moment;

  /** The x. */
  private final int x;

  /** The y. */
  private final int y;

  /** The width. */
  private final double width;

  /** The height. */
  private final double height;

  /** The Thumbnail name. */
  private String thumbnailName;

  /**
   * Drawn images and thumbnails go in a temp subfolder, while the original stays directly in
   * screenshotFolder.
   */
  private String screenshotTempFolder;

  /** The fullThumbnail path. */
  private String fullThumbnailPath;

  /** The fullScreenshot path. */
  private String fullScreenshotPath;



  /**
   * The Class Builder.
   */
  public static class Builder {

    /** The screenshot name. */
    private String screenshotName;

    /** The screenshotFolder path. */
    private String screenshotFolder;

    /** The moment. */
    private int moment;

    /** The x. */
    private int x;

    /** The y. */
    private int y;

    /** The width. */
    private double width;

    /** The height. */
    private double height;

    /** The Thumbnail name. */
    private String thumbnailName;

    /**
     * Screenshot name.
     *
     * @param value the value
     * @return the builder
     */
    public Builder screenshotName(String value) {
      screenshotName = value;
      // The thumbnail name is derived from the screenshot name, e.g. a.jpg gives thumb_a.jpg.
      thumbnailName = "thumb_" + screenshotName;
      return this;
    }


    /**
     * Moment.
     *
     * @param value the value
     * @return the builder
     */
    public Builder moment(int value) {
      moment = value;
      return this;
    }

    /**
     * X.
     *
     * @param value the value
     * @return the builder
     */
    public Builder x(int value) {
      x = value;
      return this;
    }

    /**
     * Y.
     *
     * @param value the value
     * @return the builder
     */
    public Builder y(int value) {
      y = value;
      return this;
    }

    /**
     * Width.
     *
     * @param value the value
     * @return the builder
     */
    public Builder width(double value) {
      width = value;
      return this;
    }

    /**
     * Height.
     *
     * @param value the value
     * @return the builder
     */
    public Builder height(double value) {
      height = value;
      return this;
    }

    /**
     * Set screenshot folder used for builder
     * 
     * @param value The screenshot folder
     * @return the builder
     */
    public Builder screenshotFolder(String value) {
      screenshotFolder = value;
      return this;
    }

    /**
     * Builds the result screenshot.
     *
     * @return the result screenshot
     */
    public ResultScreenshot build() {
      return new ResultScreenshot(this);
    }

  }


  /**
   * Instantiates a new result screenshot.
   *
   * @param builder the builder
   */
  private ResultScreenshot(Builder builder) {
    screenshotName = builder.screenshotName;
    moment = builder.moment;
    x = builder.x;
    y = builder.y;
    width = builder.width;
    height = builder.height;
    thumbnailName = builder.thumbnailName;
    screenshotFolder = builder.screenshotFolder;
    // All paths are fixed here; e.g. folder out and name a.jpg give out/temp/a.jpg and
    // out/temp/thumb_a.jpg, with the platform separator.
    screenshotTempFolder = screenshotFolder + File.separator + "temp";
    fullScreenshotPath = screenshotTempFolder + File.separator + screenshotName;
    fullThumbnailPath = screenshotTempFolder + File.separator + thumbnailName;
  }

  /**
   * @return the screenshotName
   */
  public String getScreenshotName() {
    return screenshotName;
  }

  /**
   * Gets the moment.
   *
   * @return the moment
   */
  public int getMoment() {
    return moment;
  }

  /**
   * Gets the x.
   *
   * @return the x
   */
  public int getX() {
    return x;
  }

  /**
   * Gets the y.
   *
   * @return the y
   */
  public int getY() {
    return y;
  }

  /**
   * Gets the width.
   *
   * @return the width
   */
  public double getWidth() {
    return width;
  }

  /**
   * Gets the height.
   *
   * @return the height
   */
  public double getHeight() {
    return height;
  }

  /**
   * @return the thumbnailName
   */
  public String getThumbnailName() {
    return thumbnailName;
  }

  /**
   * Set the thumbnail name
   * 
   * @param thumbnailName
   */
  public void setThumbnailName(String thumbnailName) {
    // Only the name changes; getFullThumbnailPath keeps the path built from the name at
    // construction.
    this.thumbnailName = thumbnailName;
  }


  /**
   * @return the screenshotFolder
   */
  public String getScreenshotFolder() {
    return screenshotFolder;
  }


  /**
   * Gets the full screenshot path with default.
   *
   * @param defaultImagePath the default image path
   * @return the full screenshot path with default
   */
  public String getFullScreenshotPathWithDefault(String defaultImagePath) {
    String screenshotPath = fullScreenshotPath;
    // Falls back to noimage.png in the given folder when the drawn image does not exist.
    if (!FileUtil.checkExistFile(screenshotPath)) {
      screenshotPath = getDefaultImage(defaultImagePath);
    }
    return screenshotPath;
  }


  /**
   * <p>
   * Is need to process image or no?
   * </p>
   * 
   * @return false if position and size are all zero, otherwise true
   */
  public boolean isNeedToProcess() {
    // Exact zero tests on the doubles; any non-zero position or size means there is a highlight to
    // draw.
    if (this.getX() == 0 && this.getY() == 0 && this.getWidth() == 0 && this.getHeight() == 0) {
      return false;
    }
    return true;
  }

  /**
   * Gets the full thumbnail path with default.
   *
   * @return the full thuml path with default
   */
  public String getFullThumbnailPathWithDefault(String defaultImagePath) {
    String thumnalImage = fullThumbnailPath;
    if (!FileUtil.checkExistFile(thumnalImage)) {
      thumnalImage = getDefaultImage(defaultImagePath);
    }
    return thumnalImage;
  }

  /**
   * Gets the default image.
   *
   * @param defaultImagePath the default image path
   * @return the default image
   */
  private String getDefaultImage(String defaultImagePath) {
    // The path is returned whether or not the file exists.
    File tmpImage = new File(defaultImagePath, "noimage.png");
    if (!tmpImage.exists()) {

    }
    return tmpImage.getAbsolutePath();
  }

  /**
   * Gets the full original screenshot path.
   *
   * @return the full original screenshot path
   */
  public String getFullOriginalScreenshotPath() {
    // The source image, outside the temp folder.
    return screenshotFolder + File.separator + screenshotName;
  }

  /**
   * Get Temp folder
   *
   * @return the screenshotFolder
   */
  public String getScreenshotTempFolder() {
    return screenshotTempFolder;
  }


  /**
   * Gets the fullthumbnailPath.
   *
   * @return the fullthumbnailPath
   */
  public String getFullThumbnailPath() {
    return fullThumbnailPath;
  }

  /**
   * Gets the fullscreenshotPath.
   *
   * @return the fullscreenshotPath
   */
  public String getFullScreenshotPath() {
    return fullScreenshotPath;
  }

  /**
   * <p>
   * This function will clean up all generated file
   * </p>
   * <dl>
   * <dt>Attention!</dt>
   * <dd>Please notice that <strong>original</strong> screenshot will be delete if
   * <strong>isReferred</strong> flag <em>false</em></dd>
   * </dl>
   */
  public void cleanUp(boolean isReferred) {
    // A referred screenshot is left untouched. Otherwise the drawn, original and thumbnail files
    // are deleted, and a failed delete is ignored.
    if (!isReferred) {
      File[] files = new File[]{new File(this.getFullScreenshotPath()),
          new File(this.getFullOriginalScreenshotPath()), new File(this.getFullThumbnailPath())};
      for (File file : files) {
        if (file.exists()) {
          file.delete();
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    // Two screenshots are equal when their names match, whatever their position, size or folder.
    ResultScreenshot image = (ResultScreenshot) obj;
    return this.getScreenshotName().equals(image.getScreenshotName());
  }

  /**
   * Gets the highlight infor.
   *
   * @return the highlight infor
   */
  public String getHighlightInfor() {
    // Tab-separated as moment, x, y, width, height, with width and height printed as doubles, e.g.
    // 1\t10\t20\t30.0\t40.0.
    return getMoment() + "\t" + getX() + "\t" + getY() + "\t" + getWidth() + "\t" + getHeight();
  }
}
