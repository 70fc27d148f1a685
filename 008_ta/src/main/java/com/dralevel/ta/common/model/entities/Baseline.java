/*
 * Declares an Entity tied to local files: a picture File and a data File. It also offers a string
 * fetched from the DB, a CRC match check, a local checksum and a storeData write.
 */
package com.dralevel.ta.common.model.entities;

import java.io.File;

public interface Baseline extends Entity {

    String getFileFromDB();

    boolean crcMatch();

    @SuppressWarnings("unused")
    String getLocalChecksum();

    File getPictureFile();

    File getDataFile();

    String storeData(String filename, String data);
}
