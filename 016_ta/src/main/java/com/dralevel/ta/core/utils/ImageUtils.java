/*
 * Uses ImageIO and Java2D for file and Base64 input and output, scaling, and drawing marks.
 * readImage turns an unreadable file into an IOException. Both write paths pass the image through
 * forFormat first, so a JPEG never receives an alpha channel. The two draw methods read a fresh
 * image from the path, draw a 2-pixel outline on it and return it; they leave the file unchanged.
 */
package com.dralevel.ta.core.utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Reading, writing, scaling and marking images.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The image in file; an IOException when it cannot be read as an image. */
    public static BufferedImage readImage(File file) throws IOException {
        BufferedImage image = ImageIO.read(file);
        // ImageIO.read returns null rather than throwing when no installed reader recognises the
        // file, so that case is turned into an exception here.
        if (image == null) {
            throw new IOException("Not an image: " + file);
        }
        return image;
    }

    /** Writes image in format ("JPG", "PNG", ...); JPG gets the image without its alpha channel. */
    public static void writeImage(BufferedImage image, String format, File file) throws IOException {
        // ImageIO.write returns false when it has no writer for the format name, for example an
        // unknown name such as "xyz".
        if (!ImageIO.write(forFormat(image, format), format, file)) {
            throw new IOException("No writer for format " + format);
        }
    }

    /** image scaled to width x height; hints as for Image.getScaledInstance (e.g. Image.SCALE_DEFAULT). */
    public static BufferedImage scaleImage(BufferedImage image, int width, int height, int hints) {
        Image scaled = image.getScaledInstance(width, height, hints);
        // The target is opaque RGB, so the alpha channel is dropped and any transparent area ends
        // up over the new image's initial black pixels.
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(scaled, 0, 0, null);
        g.dispose();
        return result;
    }

    /** The image at path with a circle of the given radius drawn around the point x, y. */
    public static BufferedImage drawCircleOnTop(String path, int x, int y, int radius, Color color) throws IOException {
        BufferedImage image = readImage(new File(path));
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.setStroke(new BasicStroke(2));
        // drawOval takes the top-left corner and the size of the bounding box, so a centre of
        // 50,40 with radius 10 gives a 20 by 20 box at 40,30.
        g.drawOval(x - radius, y - radius, 2 * radius, 2 * radius);
        g.dispose();
        return image;
    }

    /** The image at path with the outline of the box x, y, width, height drawn on it. */
    public static BufferedImage drawRectangleOnTop(String path, int x, int y, double width, double height, Color color)
            throws IOException {
        BufferedImage image = readImage(new File(path));
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.setStroke(new BasicStroke(2));
        // The fractional size is rounded to whole pixels: a width of 10.6 draws 11 pixels wide and
        // 10.4 draws 10.
        g.drawRect(x, y, (int) Math.round(width), (int) Math.round(height));
        g.dispose();
        return image;
    }

    /** The image encoded in format, as Base64 text. */
    public static String encodeToString(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(forFormat(image, format), format, out)) {
            throw new IOException("No writer for format " + format);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static BufferedImage forFormat(BufferedImage image, String format) {
        // "jpg" and "jpeg" are matched in any case. Every other format, and any image without
        // alpha, passes through as the same object.
        boolean jpeg = "jpg".equalsIgnoreCase(format) || "jpeg".equalsIgnoreCase(format);
        if (!jpeg || !image.getColorModel().hasAlpha()) {
            return image;
        }
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        // The image is painted over white, so its transparent pixels come out white instead of the
        // black of a fresh RGB image.
        g.drawImage(image, 0, 0, Color.WHITE, null);
        g.dispose();
        return rgb;
    }
}
