/*
 * Checks ResultScreenShotService end to end. A recording of three grey pictures, with a map naming
 * two of its frames, is unpacked to an output folder. There the named frames take their new names
 * and get a red box or a click circle drawn at the mapped place. A second test covers the
 * timestamp rule that decides whether a recording needs processing.
 */
package com.dralevel.ta.service.media.screenshot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevel.ta.application.configuration.InstallFolderSetting;
import com.dralevel.ta.service.media.MediaFixtures;
import com.dralevel.ta.service.media.VideoEncoderFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResultScreenShotServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The first test points the install folder at a temp folder, so it must be put back.
     */
    @After
    public void restoreSettings() {
        InstallFolderSetting.restore();
    }

    /** A recording rec.mp4 of three pictures, with a .map naming two of its frames and their boxes. */
    private File recording(File lib) throws Exception {
        File shots = tmp.newFolder("shots");
        VideoEncoderFactory.getInstance().getVideoEncoder(lib.getAbsolutePath()).zipImageFolder(shots,
                Collections.singletonMap("rec", MediaFixtures.pictures(shots, "rec", 3)), new HashMap<>(),
                new StringBuilder());
        // Each row is tab-separated: a new name, a frame name and five numbers. The pixel checks
        // below put the first box's left edge at x 10 and its top edge at y 8, and a 30 by 20 box
        // leaves (25, 18) inside it.
        String map = "login.jpeg\trec1.jpeg\t1\t10\t8\t30\t20\n"
                + "click.jpeg\trec2.jpeg\t4\t32\t24\t0\t0\n";
        File mapFile = new File(shots, "rec.map");
        Files.write(mapFile.toPath(), map.getBytes(StandardCharsets.UTF_8));
        // written while recording, so older than the movie packed at the end
        mapFile.setLastModified(new File(shots, "rec.mp4").lastModified() - 60000);
        return shots;
    }

    @Test(timeout = 60000)
    public void aRecordingWithItsMapGivesScreenshotsWithTheBoxesDrawn() throws Exception {
        File install = tmp.newFolder("install");
        File lib = MediaFixtures.libFolder(install);
        // The service is given an install folder whose lib holds the ffmpeg link.
        InstallFolderSetting.use(install);
        File shots = recording(lib);
        File out = new File(tmp.getRoot(), "out");

        ResultScreenShotService.getInstance().processScreenShotAndWaitDone("r1", shots.getPath(), out.getPath());

        BufferedImage login = ImageIO.read(new File(out, "login.jpeg"));
        assertTrue("left edge of the box is red", MediaFixtures.isRed(login.getRGB(10, 18)));
        assertTrue("top edge of the box is red", MediaFixtures.isRed(login.getRGB(25, 8)));
        assertFalse("inside the box stays grey", MediaFixtures.isRed(login.getRGB(25, 18)));
        BufferedImage click = ImageIO.read(new File(out, "click.jpeg"));
        // The click row has zero width and height, and the circle leaves its centre (32, 24)
        // unpainted.
        assertFalse("the click point is circled, not filled", MediaFixtures.isRed(click.getRGB(32, 24)));
        assertTrue("unnamed frames are kept", new File(out, "rec3.jpeg").exists());
        // No temp folder may remain in the output once processing is done.
        assertFalse(new File(out, "temp").exists());
    }

    @Test
    public void aMapNewerThanItsRecordingIsNotProcessedAgain() throws Exception {
        File shots = tmp.newFolder("shots");
        File video = new File(shots, "rec.mp4");
        File map = new File(shots, "rec.map");
        Files.write(video.toPath(), new byte[] {1});
        Files.write(map.toPath(), new byte[] {1});
        // A map newer than its video means the recording was handled already, so no processing is
        // needed.
        video.setLastModified(1_000_000_000L);
        map.setLastModified(2_000_000_000L);
        assertFalse(new ScreenshotProcessing("r2", shots.getPath(), tmp.newFolder("out").getPath())
                .isNeedToProcessImage());

        // Once the video is newer than the map, processing is needed again.
        video.setLastModified(3_000_000_000L);
        assertTrue(new ScreenshotProcessing("r2", shots.getPath(), tmp.getRoot().getPath())
                .isNeedToProcessImage());
    }
}
