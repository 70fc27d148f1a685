/*
 * Builds one screenshot's thumbnail as an executor task. It gets the moment's drawing service,
 * takes the marked image, scales it and writes it as a JPG into a temp folder under the screenshot
 * folder. Any exception is logged and reported as a false result.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.ImageUtils;
import com.dralevel.ta.logging.LoggerUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class ThumbnailProcessor implements IResultChildTask {

    private ResultScreenshot Screenshot;

    public ThumbnailProcessor(ResultScreenshot Screenshot) {
        this.Screenshot = Screenshot;
    }

    @Override
    public Boolean call() throws Exception {
        boolean isSuccess = true;

        try {
            // Does no work, and still returns true, when the thumbnail already exists.
            if (!FileUtil.checkExistFile(Screenshot.getFullThumbnailPath())) {
                String tempFolder = Screenshot.getScreenshotFolder() + File.separator + "temp";
                File tmpFolder = new File(tempFolder);
                if (!tmpFolder.exists()) {
                    tmpFolder.mkdir();
                }

                BufferedImage thumbnailImage = null;

                ShapeService shapeService = ShapeServiceFactory.getInstance().getService(Screenshot);
                // If the factory returned null, this call throws, and the generic catch below
                // turns that into false.
                thumbnailImage = shapeService.drawOnTop();

                if (thumbnailImage != null) {
                    // Fits the drawn image into 187 by 150 pixels; a null drawing writes nothing
                    // and still counts as success.
                    thumbnailImage = ImageUtils.scaleImage(thumbnailImage, 187, 150, 1);

                    String thumbnailPath = tempFolder + File.separator + Screenshot.getThumbnailName();
                    ImageUtils.writeImage(thumbnailImage, "JPG", new File(thumbnailPath));

                }
            }
        } catch (IOException e) {
            LoggerUtils.getLogger(getClass()).error("Caused by", e);
            isSuccess = false;
        } catch (Exception e) {
            LoggerUtils.getLogger(getClass()).error("Caused by", e);
            isSuccess = false;
        }

        return isSuccess;
    }

    @Override
    public String getTaskId() {
        if (Screenshot != null) {
            // The task id is the screenshot name, or empty when no screenshot was given.
            return Screenshot.getScreenshotName();
        } else {
            return "";
        }
    }
}
