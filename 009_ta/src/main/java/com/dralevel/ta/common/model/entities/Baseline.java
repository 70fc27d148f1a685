package com.dralevel.ta.common.model.entities;

import java.io.File;

/**
 * The Baseline interface. All classes used to interact with baseline should
 * implement this interface
 */
public interface Baseline extends Entity {

	/**
	 * Read metadata of baseline object, from metadata to baseline object there
	 * is no data.
	 */
	public String getFileFromDB();

	/**
	 * To check if the current file and the file in db are the same.
	 */
	public boolean crcMatch();

	/**
	 * To get the crc code of the baseline file in local location.
	 */
	public String getLocalChecksum();

	/**
	 * Get file baseline from DB or File system
	 */
	File getPictureFile();

	/**
	 * get data file.
	 */
	File getDataFile();

	/**
	 * Store file of baseline to DB
	 */
	String storeData(String filedId, String name);

	/**
	 * Read data content to be used for comparing baseline data.
	 *
	 * @return The buffer of this baseline data.
	 */
	StringBuilder getDataContent();

	/**
	 * Get name of data file.
	 */
	String getDataFileName();

}
