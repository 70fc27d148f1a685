/*
 * Queues a thumbnail task for each screenshot whose original file exists and whose thumbnail does
 * not. The tasks share the inherited executor, and each Future goes into the inherited processors
 * list.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.FileUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThumbnailService extends ImageService {

    @Override
    public void processImage(List<ResultScreenshot> screenshots) {
        for (ResultScreenshot image : screenshots) {
            // When a video encoder service is set, it checks and waits on this screenshot before
            // the original file's existence is tested.
            if (videoEncoderService != null) {
                videoEncoderService.checkAndWaitScreenshot(image.getScreenshotFolder(),
                        image.getScreenshotName());
            }
            if (FileUtil.checkExistFile(image.getFullOriginalScreenshotPath())) {

                File drawingImage = new File(image.getFullThumbnailPath());
                if (!drawingImage.exists()) {
                    // The pool is created lazily, and created again after a shutdown, sized by
                    // calculateNumberOfThreads.
                    if (executor == null || executor.isShutdown()) {
                        int numberOfThreads = calculateNumberOfThreads();
                        executor = Executors.newFixedThreadPool(numberOfThreads);
                    }

                    ThumbnailProcessor thumbnailProcessor = new ThumbnailProcessor(image);
                    Future<Boolean> future = executor.submit(thumbnailProcessor);
                    processors.add(future);
                }
            }
        }
    }
}
