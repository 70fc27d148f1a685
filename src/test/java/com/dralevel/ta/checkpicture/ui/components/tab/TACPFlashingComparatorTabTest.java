/*
 * Checks that TACPFlashingComparatorTab sets its label's icon only on the Swing event thread while
 * flashing between the current and baseline pictures. A JLabel subclass put in lblPicture records
 * the thread of each non-null icon.
 */
package com.dralevel.ta.checkpicture.ui.components.tab;

import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The flashing tab swaps the current and baseline pictures; no window is shown. */
public class TACPFlashingComparatorTabTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void thePicturesAreSwappedOnTheEventThread() throws Exception {
        File picture = tmp.newFile("current.png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Synchronized because icons may be set from a thread other than the test's.
        final List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<Boolean>());
        TACPFlashingComparatorTab tab = new TACPFlashingComparatorTab();
        tab.lblPicture = new JLabel() {
            @Override
            public void setIcon(Icon icon) {
                if (icon != null) {
                    onEventThread.add(SwingUtilities.isEventDispatchThread());
                }
                super.setIcon(icon);
            }
        };
        tab.currentImage = picture;
        tab.setBaselineImage(picture);
        tab.startFlash();
        // 1.2 seconds lets at least one swap happen.
        Thread.sleep(1200);
        tab.stopFlash();
        // Returns once the events queued before it have run, so every queued swap is recorded
        // before the asserts.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // An empty list would mean no swap happened at all.
        assertFalse(onEventThread.isEmpty());
        assertFalse(onEventThread.contains(false));
    }
}
