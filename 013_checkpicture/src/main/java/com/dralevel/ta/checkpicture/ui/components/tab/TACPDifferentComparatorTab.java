/*
 * Shows where the current and baseline pictures differ. updateUI loads both files through
 * setImages, checks that they exist, and then XORs their red, green and blue values pixel by pixel
 * over the larger width and height. Pixels that match stay transparent, and pixels that differ
 * show the XOR colour. Any exception is logged, and the label keeps the cleared picture.
 */
package com.dralevel.ta.checkpicture.ui.components.tab;

import com.dralevel.ta.core.utils.ImageUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPModel;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class TACPDifferentComparatorTab extends TACPImageComparatorTab {
	private static final long serialVersionUID = 3495980826079759885L;

	/**
	 * Perform XOR two pictures. Pictures will be current sized and expected picture.
	 */
	@Override
	public void updateUI(CPModel model) {
		try {
			// The label is cleared directly because setIcon ignores null, and a failed check would
			// otherwise leave the previous picture showing.
			lblPicture.setIcon(null);
			setImages(model);

			if (validateImages()) {
				xorImages();
			}

		} catch (Exception e) {
			LoggerUtils.getLogger("TACPDifferentComparatorTab").error("updateUI(CPModel model)", e);
		}

	}

	/**
	 * Xor images.
	 * 
	 * @throws Exception
	 */

	protected void xorImages() throws Exception {

		if (currentImage == null || baselineImage == null) {
			// setIcon ignores null, so the label keeps the picture that updateUI already cleared.
			setIcon(null);
			return;
		}

		BufferedImage fgImage1 = ImageUtils.readImage(currentImage);
		BufferedImage fgImage2 = ImageUtils.readImage(baselineImage);

		int w1 = fgImage1.getWidth();
		int w2 = fgImage2.getWidth();
		int h1 = fgImage1.getHeight();
		int h2 = fgImage2.getHeight();

		// For pictures of 800x600 and 1024x768 the result is 1024x768, and pixels outside the
		// smaller picture are read as 0.
		int maxWidth = w1 > w2 ? w1 : w2;
		int maxHeight = h1 > h2 ? h1 : h2;
		// A new ARGB image starts with every pixel at zero, which is fully transparent.
		BufferedImage XORImage = new BufferedImage(maxWidth, maxHeight, BufferedImage.TYPE_INT_ARGB);

		for (int x = 0; x < maxWidth; x++) {
			for (int y = 0; y < maxHeight; y++) {

				int rgbValue1 = 0;
				if (x < w1 && y < h1) {
					rgbValue1 = fgImage1.getRGB(x, y);
				}
				int rgbValue2 = 0;
				if (x < w2 && y < h2) {
					rgbValue2 = fgImage2.getRGB(x, y);
				}

				// new Color(int) drops the alpha byte, so only the RGB channels are compared.
				Color c1 = new Color(rgbValue1);
				Color c2 = new Color(rgbValue2);
				// Colours (200,100,50) and (200,100,60) give (0,0,14), because 50 XOR 60 is 14,
				// and that pixel is written.
				Color c = new Color(c1.getRed() ^ c2.getRed(), c1.getGreen() ^ c2.getGreen(), c1.getBlue() ^ c2.getBlue());
				// Black means the channels are equal, so the pixel stays transparent.
				if (!c.equals(Color.BLACK)) {
					XORImage.setRGB(x, y, c.getRGB());
				}
			}
		}
		setIcon(new ImageIcon(Toolkit.getDefaultToolkit().createImage(XORImage.getSource())));
	}

}
