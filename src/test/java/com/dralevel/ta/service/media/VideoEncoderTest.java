/*
 * Checks the video encoder against the ffmpeg on PATH. Pictures grouped under a name are packed
 * into name.mp4 and unpacked into frames named name1, name2 and so on. A name.map file renames
 * frames when they are unpacked, and a lib folder without ffmpeg makes packing fail.
 */
package com.dralevel.ta.service.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VideoEncoderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 60000)
    public void picturesArePackedIntoAnMp4AndUnpackedAgain() throws Exception {
        File lib = MediaFixtures.libFolder(tmp.getRoot());
        File shots = tmp.newFolder("shots");
        List<File> pictures = MediaFixtures.pictures(shots, "clip", 3);
        Map<String, List<File>> parts = Collections.singletonMap("clip", pictures);
        // Collects the encoder's error text, which the assertions print when a step fails.
        StringBuilder err = new StringBuilder();

        IVideoEncoder encoder = VideoEncoderFactory.getInstance().getVideoEncoder(lib.getAbsolutePath());
        assertNotNull(encoder);
        // The map key clip becomes the movie clip.mp4 in the same folder as the pictures.
        assertTrue(err.toString(), encoder.zipImageFolder(shots, parts, new HashMap<>(), err));
        File movie = new File(shots, "clip.mp4");
        assertTrue(movie.length() > 0);
        assertFalse("pictures are deleted once packed", pictures.get(0).exists());

        File out = tmp.newFolder("out");
        assertTrue(err.toString(), encoder.unzipMovieFolder(shots, out, err));
        // Each of the three unpacked frames keeps the 64 by 48 size of its picture.
        for (int i = 1; i <= 3; i++) {
            BufferedImage frame = ImageIO.read(new File(out, "clip" + i + ".jpeg"));
            assertEquals(64, frame.getWidth());
            assertEquals(48, frame.getHeight());
        }
    }

    @Test(timeout = 60000)
    public void unpackedFramesTakeTheirMappedNamesOnlyInsideTheOutputFolder() throws Exception {
        File lib = MediaFixtures.libFolder(tmp.getRoot());
        File shots = tmp.newFolder("shots");
        IVideoEncoder encoder = VideoEncoderFactory.getInstance().getVideoEncoder(lib.getAbsolutePath());
        encoder.zipImageFolder(shots, Collections.singletonMap("clip", MediaFixtures.pictures(shots, "clip", 2)),
                new HashMap<>(), null);
        // The map, written after packing, holds a plain rename, a name that leads out of the
        // folder, and a row with no tab.
        java.nio.file.Files.write(new File(shots, "clip.map").toPath(),
                "login.jpeg\tclip1.jpeg\n../escaped.jpeg\tclip2.jpeg\nshort line\n".getBytes("UTF-8"));

        File out = tmp.newFolder("out");
        assertTrue(encoder.unzipMovieFolder(shots, out, null));
        assertTrue(new File(out, "login.jpeg").exists());
        // The row naming ../escaped.jpeg is not used, so frame 2 keeps its own name, and the short
        // line is passed over without failing the unpack.
        assertTrue("a name outside the output folder is not used", new File(out, "clip2.jpeg").exists());
        assertFalse(new File(tmp.getRoot(), "escaped.jpeg").exists());
    }

    @Test(timeout = 60000)
    public void aMissingFfmpegFailsWithItsMessage() throws Exception {
        File shots = tmp.newFolder("shots");
        List<File> pictures = MediaFixtures.pictures(shots, "clip", 2);
        StringBuilder err = new StringBuilder();
        // With an empty folder as lib, no ffmpeg is found.
        IVideoEncoder encoder = VideoEncoderFactory.getInstance()
                .getVideoEncoder(tmp.newFolder("emptylib").getAbsolutePath());

        // Packing returns false, leaves the pictures in place and writes a message that mentions
        // ffmpeg.
        assertFalse(encoder.zipImageFolder(shots, Collections.singletonMap("clip", pictures), new HashMap<>(), err));
        assertTrue("pictures stay when packing fails", pictures.get(0).exists());
        assertTrue(err.toString(), err.toString().contains("ffmpeg"));
    }
}
