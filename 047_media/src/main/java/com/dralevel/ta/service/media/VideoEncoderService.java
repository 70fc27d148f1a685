/*
 * Decodes the .mp4 screenshot movies in one folder into images in another on a background thread,
 * and lets other threads wait for a given screenshot to appear. The volatile isCompleted flag is
 * shared between the decoding thread and waiters. It is cleared when decoding starts and set again
 * when it ends, so waiting only blocks while startAsynDecodingFolder's thread is running.
 */
package com.dralevel.ta.service.media;

import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;

public class VideoEncoderService {

    private final Logger logger = LoggerUtils.getLogger(getClass());

    private String screenshotFolder;
    private String outputFolder;

    private volatile boolean isCompleted;

    public VideoEncoderService(String screenshotFolder, String outputFolder) {
        // Starts out true, so checkAndWaitScreenshot performs a single existence check when no
        // decoding has been started.
        isCompleted = true;
        this.screenshotFolder = screenshotFolder;
        this.outputFolder = outputFolder;
    }

    public Thread startAsynDecodingFolder(final String libPath) {
        // Cleared before the thread starts, so a waiter called right after this method already
        // sees decoding in progress.
        isCompleted = false;

        Thread decodeThread = new Thread("Video Encoder") {
            @Override
            public void run() {
                startDecodingFolder(libPath);
                // Set even after an early return or a logged exception, because
                // startDecodingFolder catches exceptions, which lets waiters stop polling.
                isCompleted = true;
            }
        };

        decodeThread.start();

        return decodeThread;
    }

    /**
     * Start Decoding Folder.
     */
    private void startDecodingFolder(String libPath) {
        File folder = new File(screenshotFolder);
        File[] listMovies = FileUtil.getListFileByExt(folder, ".mp4");

        // With no movies present, no encoder is created.
        if (listMovies == null || listMovies.length == 0) {
            return;
        }

        StringBuilder errMsg = new StringBuilder();

        try {
            IVideoEncoder imgUtil = VideoEncoderFactory.getInstance().getVideoEncoder(libPath);
            imgUtil.unzipMovieFolder(folder, new File(outputFolder), errMsg);
        } catch (Exception e) {
            logger.error("startDecodingFolder", e);
        }
    }

    /**
     * Check and Wait for the screen-shot.
     *
     * @param screenShotFolder screen-shot folder
     * @param screenShotName   screen shot Name
     * @return true if screen-shot is existed.
     */
    public boolean checkAndWaitScreenshot(String screenShotFolder, String screenShotName) {
        File screenShotFile = new File(screenShotFolder, screenShotName);

        // Polls every 20 ms until the file appears or decoding ends.
        do {
            if (screenShotFile.exists()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        } while (!isCompleted);

        // A final check catches a file that appeared between the last poll and the end of decoding
        // or an interrupt.
        return screenShotFile.exists();
    }
}
