/*
 * Loads a picture's width, height and checksum from a key=value info file, and treats two pictures
 * as equal when all three values match. The constructor reads the file once, line by line.
 * toString writes the same keys back in an ini layout with [header] and [data] sections.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;

/**
 * 
 * <p>
 * Title: Class PictureMetaData.
 * </p>
 * <p>
 * Description: This class defines Picture's metadata information (height,
 * width, checksum)
 * </p>
 */
public class PictureMetaData implements Serializable {

	private static final long serialVersionUID = 8424828193235075447L;
	private int width;
	private int height;
	private String checkSum;
	private File infoFile = null;
	
	/**
	 * A null or missing file leaves width and height at 0 and the checksum null.
	 */
	public PictureMetaData(File infoFile) throws Exception {
		this.infoFile = infoFile;
		if (this.infoFile != null && this.infoFile.exists()) {
			try (BufferedReader br = new BufferedReader(new FileReader(this.infoFile))) {
				String str = null;
				while ((str = br.readLine()) != null) {
					// Keys match by line prefix and the value is everything after the first "=",
					// so "width=640" gives 640. A non-numeric value throws NumberFormatException
					// to the caller.
					if (str.startsWith(PictureCheckConst.ini_width)) {
						String tempStr = str.substring(str.indexOf(PictureCheckConst.ini_equal) + 1);
						this.width = Integer.parseInt(tempStr);
					} else if (str.startsWith(PictureCheckConst.ini_height)) {
						String tempStr = str.substring(str.indexOf(PictureCheckConst.ini_equal) + 1);
						this.height = Integer.parseInt(tempStr);
					} else if (str.startsWith(PictureCheckConst.ini_checksum)) {
						// A checksum line without "=" has indexOf return -1, so the whole line
						// becomes the checksum.
						this.checkSum = str.substring(str.indexOf(PictureCheckConst.ini_equal) + 1);
					}
				}
			} catch (Exception e) {
				throw e;
			}
		}
	}

	@Override
	public boolean equals(Object obj) {

		// Metadata without a checksum matches nothing, so a picture whose data is missing never passes.
		if (obj instanceof PictureMetaData) {
			PictureMetaData md = (PictureMetaData) obj;
			return this.height == md.height && this.width == md.width
					&& this.checkSum != null && this.checkSum.equals(md.checkSum);
		}

		// Objects of any other type fall back to identity comparison.
		return super.equals(obj);

	}

	public File getInfoFile() {
		return infoFile;
	}

	public void setInfoFile(File infoFile) {
		this.infoFile = infoFile;
	}

	public String getCRC() {
		return this.checkSum;
	}

	@Override
	public String toString() {
		// With width 640, height 480 and checksum "ab12", the lines read "width=640", "height=480"
		// and "checksum=ab12".
		return String.format("[header]\n" 
				+ "%s%s%d\n" 
				+ "%s%s%d\n" 
				+ "[data]\n"
				+ "%s%s%s\n", 
				PictureCheckConst.ini_width, PictureCheckConst.ini_equal, width,
				PictureCheckConst.ini_height, PictureCheckConst.ini_equal, height, 
				PictureCheckConst.ini_checksum, PictureCheckConst.ini_equal, checkSum);
	}
}
