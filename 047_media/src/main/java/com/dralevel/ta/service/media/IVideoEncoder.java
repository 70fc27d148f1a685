package com.dralevel.ta.service.media;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Interface that defines public functions of video encoder and decoder.
 *
 */
public interface IVideoEncoder {
    /**
     * Archive image folder into movie file.
     *
     * @param imageFolder  input folder
     * @param parts        screen-shot names
     * @param filenameMaps map that hold original and renamed files
     * @param errMsg       error message
     * @return true if success
     * @throws Exception file access exception
     */
    boolean zipImageFolder(File imageFolder, Map<String, List<File>> parts,
                           Map<String, String> filenameMaps, StringBuilder errMsg) throws Exception;

    /**
     * Extract movie folder into image files.
     *
     * @param movieFolder  input folder
     * @param outputFolder output folder
     * @param errMsg       error message
     * @return true if success
     * @throws Exception file access exception
     */
    boolean unzipMovieFolder(File movieFolder, File outputFolder, StringBuilder errMsg) throws Exception;
}
