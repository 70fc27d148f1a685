package com.dralevel.ta.checkpicture.ui.components.tab;

import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPModel;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * The Class TACPFlashingComparatorTab compares the expected picture and the current picture by flashing them alternately.
 */
public class TACPFlashingComparatorTab extends TACPImageComparatorTab {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 8874799389273776785L;

    /**
     * Display thread for flash pictures.
     */
    private FlashingThread displayThread = null;

    /**
     * Perform comparator pictures between current-sized and expected picture.
     */
    @Override
    public void updateUI(CPModel model) {
        try {
            // Cleared directly because setIcon ignores a null icon.
            lblPicture.setIcon(null);

            // first stop the flashing
            stopFlash();
            setImages(model);
            if (validateImages()) {
                startFlash();
            }
        } catch (Exception e) {
            LoggerUtils.getLogger("TACPFlashingComparatorTab").error("updateUI(CPModel)", e);
        }
    }

    /**
     * The Class FlashingThread.
     */
    class FlashingThread extends Thread {
        ImageIcon img1 = null;
        ImageIcon img2 = null;

        /** The allow flash. */
        public boolean allowRunFlash = false;

        /*
         * (non-Javadoc)
         * @see java.lang.Thread#run()
         */
        public void run() {
            Thread.currentThread().setName("TACPFlashingComparatorTab");
            boolean isOdd = true;
            // Both images are loaded once when the thread starts. Later changes to currentImage or
            // baselineImage do not reach this thread.
            reloadImages();
            // Swaps between the current and baseline picture every 500 ms. The label is set on the
            // event thread, and not once stopFlash has run, so a later updateUI keeps its picture.
            while (allowRunFlash) {
                final ImageIcon img = isOdd ? img1 : img2;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (allowRunFlash) {
                            setIcon(img);
                        }
                    }
                });
                isOdd = !isOdd;

                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    stopFlash();
                    e.printStackTrace();
                }

            }
            img1 = null;
            img2 = null;
        }

        /**
         * Reload images.
         */
        public void reloadImages() {
            img1 = currentImage != null ? new ImageIcon(currentImage.getAbsolutePath()) : null;
            img2 = baselineImage != null ? new ImageIcon(baselineImage.getAbsolutePath()) : null;
        }
    }

    /**
     * Start flashing comparator between expected picture and current picture.
     * 
     * @throws Exception
     *             the exception
     */
    protected void startFlash() throws Exception {
        displayThread = new FlashingThread();
        displayThread.allowRunFlash = true;
        displayThread.start();
    }

    /**
     * Stop flash.
     */
    protected synchronized void stopFlash() {
        if (displayThread != null) {
            // Only clears the flag. The thread ends by itself after its current sleep, and this
            // method does not wait for it.
            displayThread.allowRunFlash = false;
        }
    }
}
