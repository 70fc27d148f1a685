/*
 * Builds the inputs the media tests share: JPEG pictures of known size and shade, an executable
 * ffmpeg found by scanning PATH, a lib folder that links to that ffmpeg, and a colour check for
 * drawn marks.
 */
package com.dralevel.ta.service.media;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Inputs for the media tests: plain grey pictures, and a lib folder whose "ffmpeg" links to the
 * ffmpeg found on PATH (as an install's lib folder does).
 */
public final class MediaFixtures {

    private MediaFixtures() {
    }

    public static File ffmpegOnPath() {
        // Takes the first executable named ffmpeg in PATH order and throws if none is found.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File candidate = new File(dir, "ffmpeg");
            if (candidate.canExecute()) {
                return candidate;
            }
        }
        throw new IllegalStateException("ffmpeg is not on PATH (.ci/run installs it)");
    }

    public static File libFolder(File parent) throws IOException {
        File lib = new File(parent, "lib");
        lib.mkdirs();
        // Throws if lib/ffmpeg already exists, so call this once per parent folder.
        Files.createSymbolicLink(new File(lib, "ffmpeg").toPath(), ffmpegOnPath().toPath());
        return lib;
    }

    /** Writes prefix1.jpeg .. prefixN.jpeg, 64x48, each a different shade of grey. */
    public static List<File> pictures(File folder, String prefix, int count) throws IOException {
        List<File> files = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            // The shade is 90 plus 20 per index: picture 1 is 110 and picture 3 is 150. A count
            // above 8 reaches 270, and Color throws.
            g.setColor(new Color(90 + 20 * i, 90 + 20 * i, 90 + 20 * i));
            g.fillRect(0, 0, 64, 48);
            g.dispose();
            File file = new File(folder, prefix + i + ".jpeg");
            ImageIO.write(image, "jpg", file);
            files.add(file);
        }
        return files;
    }

    public static boolean isRed(int rgb) {
        Color c = new Color(rgb);
        // The wide margins allow for JPEG colour shifts. A pure grey never counts as red, because
        // its green and blue would have to be under 110 while its red is over 160.
        return c.getRed() > 160 && c.getGreen() < 110 && c.getBlue() < 110;
    }
}
