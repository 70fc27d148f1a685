/*
 * Packs numbered JPEG screenshots into MP4 movies, and unpacks such movies back into JPEG images,
 * by running an ffmpeg executable found under libPath. Encoding loops over parts keyed by a unique
 * ID. For each part it fills a space-separated command template, runs it through
 * RuntimeUtil.process, and then either deletes that part's images or, on failure, renames them
 * back using filenameMaps. Decoding runs one ffmpeg call per .mp4 in the movie folder, then
 * applies any tab-separated .map files to restore the original image names inside the output
 * folder. Subclasses can replace the templates and the process calls through the protected
 * methods.
 */
package com.dralevel.ta.service.media;

import com.dralevel.ta.core.utils.CollectionUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.RuntimeUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FFmpegImpl implements IVideoEncoder {

    private final Logger LOG = LoggerUtils.getLogger(getClass());

    /**
     * The same extension serves two purposes: it filters the folder's images before encoding, and
     * it forms the ffmpeg input pattern in buildZipCommand.
     */
    private String defaultInputImgExt = ".jpeg";
    private static String defaultOutputImgExt = ".jpeg";
    private static String defaultOutputMoviveExt = ".mp4";
    private static String defaultMappingFileExt = ".map";

    /**
     * Templates are split on single spaces into an argument array before the placeholders are
     * filled, so a substituted path that contains spaces still stays one argument.
     */
    private String encodeCmd = "%s -f image2 -i %s -q 10 -y %s";
    private String decodeCmd = "%s -i %s -map 0 -f image2 -q:v 4 -y %s";

    private String ffmpegFile;
    String libPath;

    public FFmpegImpl(String libPath) {
        this.libPath = libPath;
        // Becomes the first placeholder value, the program to run, in both the encode and decode
        // commands.
        this.ffmpegFile = libPath + File.separator + "ffmpeg";
    }

    /**
     * Get encode command. Overwrite for other implementation.
     *
     * @return encode command
     */
    protected String getEncodeCmd() {
        return encodeCmd;
    }

    /**
     * Get decode command. Overwrite for other implementation.
     *
     * @return decode command
     */
    protected String getDecodeCmd() {
        return decodeCmd;
    }

    /**
     * Rollback image folder.
     *
     * @param imageFolder  input folder
     * @param filenameMaps map object
     */
    private void rollbackImageFolder(File imageFolder, Map<String, String> filenameMaps) {
        // Used when encoding throws an exception: every file in the folder whose current name
        // yields a key from CollectionUtils.getKeyByValue is renamed to that key. Files that yield
        // null keep their names.
        if (imageFolder == null || !imageFolder.isDirectory()) {
            return;
        }

        File[] listFiles = imageFolder.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return;
        }

        try {
            for (File file : listFiles) {
                String orignialName = CollectionUtils.getKeyByValue(filenameMaps, file.getName());

                if (orignialName != null) {
                    file.renameTo(new File(imageFolder, orignialName));
                }
            }
        } catch (Exception e) {
            LOG.error("rollbackImageFolder", e);
        }
    }

    /**
     * Rollback images.
     *
     * @param copyFolder   input folder
     * @param listFiles    list of files
     * @param filenameMaps map object
     */
    private void rollbackImages(File copyFolder, List<File> listFiles, Map<String, String> filenameMaps) {
        // Used when one part fails to encode. Only that part's files are renamed, into copyFolder.
        // Parts that were already encoded have had their images deleted, so they are not restored.
        if (listFiles == null || listFiles.size() == 0) {
            return;
        }

        try {
            //rollback
            for (File file : listFiles) {
                String orignialName = CollectionUtils.getKeyByValue(filenameMaps, file.getName());

                if (orignialName != null) {
                    file.renameTo(new File(copyFolder, orignialName));
                }
            }
        } catch (Exception e) {
            LOG.error("rollbackImages", e);
        }
    }

    @Override
    public boolean zipImageFolder(File imageFolder, Map<String, List<File>> parts, Map<String, String> filenameMaps, StringBuilder errMsg) throws Exception {
        // A null builder is replaced by a local one, so in that case the caller never sees the
        // messages.
        if (errMsg == null) {
            errMsg = new StringBuilder();
        }

        //validate
        if (imageFolder == null || !imageFolder.exists() || !imageFolder.isDirectory()) {
            throw new IllegalArgumentException("image folder is not exist or not directory.");
        }

        File[] listImageFiles = FileUtil.getListFileByExt(imageFolder, defaultInputImgExt);

        // When the folder holds no .jpeg images, the method returns success without running ffmpeg
        // for any part.
        if (listImageFiles == null || listImageFiles.length == 0) {
            return true;
        }

        String currentFolderPath = imageFolder.getAbsolutePath();

        try {
            // For folder /tmp/s and key "abc", ffmpeg reads /tmp/s/abc%d.jpeg and writes
            // /tmp/s/abc.mp4 next to the images.
            for (Map.Entry<String, List<File>> entry : parts.entrySet()) {
                String uniqueID = entry.getKey();
                String outputMovieFilePath = new File(currentFolderPath, uniqueID + defaultOutputMoviveExt).getAbsolutePath();
                if (processZipImageFolder(currentFolderPath, outputMovieFilePath, uniqueID, errMsg)) {
                    // Source images are removed only after their movie was produced. A failure
                    // stops the loop, so later parts are neither encoded nor rolled back.
                    deleteScreenshotFilesAfterEncoding(imageFolder, entry.getValue());
                } else {
                    rollbackImages(imageFolder, entry.getValue(), filenameMaps);
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            // An exception can come from any part, so the whole folder is renamed back rather than
            // a single part.
            rollbackImageFolder(imageFolder, filenameMaps);
            errMsg.append(e.toString());
            LOG.error("zipImageFolder", e);
            return false;
        }
    }

    /**
     * Delete screenshot files.
     *
     * @param imageFolder root folder
     * @param files       list of returned files
     */
    private void deleteScreenshotFilesAfterEncoding(File imageFolder, List<File> files) {
        // Each file is removed through FileUtil.deleteFile. The folder argument is not needed to
        // locate them because the files carry their own paths.
        for (File file : files) {
            FileUtil.deleteFile(file);
        }
    }

    /**
     * Process zip image folder.
     *
     * @param inputFolder input folder
     * @param outputMovie output file
     * @param uniqueID    uniqueId
     * @param errMsg      error message
     * @return true if success
     */
    protected boolean processZipImageFolder(String inputFolder, String outputMovie, String uniqueID, StringBuilder errMsg) {
        String[] command = buildZipCommand(inputFolder, outputMovie, uniqueID);

        // The boolean that RuntimeUtil.process returns is the success flag. Any output it reports
        // is appended to errMsg.
        return RuntimeUtil.process(command, errMsg);
    }

    /**
     * Format command with parameters.
     *
     * @param command - module command
     * @param paras   list of parameter
     * @return formatted command
     */
    private String[] formatCommand(String[] command, String... paras) {
        // Replaces array elements exactly equal to "%s", left to right, and changes the passed
        // array in place. For the encode template, the tokens at positions 0, 4 and 8 take the
        // three values. Extra values are ignored, and placeholders left over once the values run
        // out stay literal.
        if (paras == null || paras.length == 0) {
            return command;
        }

        int index = 0;

        for (int j = 0; j < command.length; j++) {
            if (command[j].equals("%s")) {
                command[j] = paras[index];

                index++;

                if (index >= paras.length) {
                    break;
                }
            }
        }

        return command;
    }

    /**
     * Build zip command. Overwrite for other implementation.
     *
     * @param inputFolder input folder
     * @param outputFile  output file
     * @param uniqueID    uniqueid
     * @return encode command
     */
    protected String[] buildZipCommand(String inputFolder, String outputFile, String uniqueID) {
        String inputFormat = inputFolder;

        // The separator is added only when missing, so "/tmp/s" and "/tmp/s/" both give
        // "/tmp/s/abc%d.jpeg".
        if (!inputFormat.endsWith(File.separator)) {
            inputFormat += File.separator;
        }

        // "%d" is ffmpeg's sequence-number pattern, so the input is abc1.jpeg, abc2.jpeg and so
        // on, matched per unique ID.
        inputFormat += uniqueID + "%d" + defaultInputImgExt;

        //bin - cmdLine
        String[] command = getEncodeCmd().split(" ");
        return formatCommand(command, ffmpegFile, inputFormat, outputFile);
    }

    /**
     * Build unzip command line. Overwrite for other implementation.
     *
     * @param videoFile    source video file
     * @param outputFolder output folder
     * @param uniqueID     unique id
     * @return decode command
     */
    protected String[] buildUnzipCommand(String videoFile, String outputFolder, String uniqueID) {
        String outputFormat = outputFolder;

        if (!outputFormat.endsWith(File.separator)) {
            outputFormat += File.separator;
        }

        // Decoded frames are written as uniqueID followed by a running number, which is the name
        // form that .map files refer to.
        outputFormat += uniqueID + "%d" + defaultOutputImgExt;

        //bin - cmdLine
        String[] command = getDecodeCmd().split(" ");
        return formatCommand(command, ffmpegFile, videoFile, outputFormat);
    }

    @Override
    public boolean unzipMovieFolder(File movieFolder, File outputFolder, StringBuilder errMsg) throws Exception {
        // A missing movie folder counts as success with nothing to decode, and it is checked
        // before errMsg is set up.
        if (movieFolder == null || !movieFolder.exists() || !movieFolder.isDirectory()) {
            return true;
        }

        if (errMsg == null) {
            errMsg = new StringBuilder();
        }

        //get list movie
        File[] listMovies = FileUtil.getListFileByExt(movieFolder, defaultOutputMoviveExt);

        for (File movieFile : listMovies) {
            // The movie's base name becomes the unique ID, so abc.mp4 yields abc1.jpeg, abc2.jpeg
            // and so on.
            String uniqueID = FileUtil.getFileNameWithoutExtension(movieFile);
            if (!processUnzipMovieFile(outputFolder.getAbsolutePath(), movieFile, uniqueID, errMsg)) {
                // The first failing movie ends the method, so later movies and all .map renames
                // are skipped.
                LOG.error("unzipMovieFolder: {}", errMsg.toString());
                return false;
            }
        }

        // rename files if have mapping file
        File[] listMappingFiles = FileUtil.getListFileByExt(movieFolder, defaultMappingFileExt);
        for (File mapFile : listMappingFiles) {
            String mapContent = FileUtil.readFileAsString(mapFile);
            // Each line holds the original name, a tab, then the current name. For example,
            // "login.jpeg\tabc3.jpeg" renames outputFolder/abc3.jpeg to login.jpeg. Lines with
            // fewer than two fields or a blank field are skipped.
            String[] lines = mapContent.split("\n");
            for (String line : lines) {
                String[] split = line.split("\t");
                if (split.length < 2) {
                    continue;
                }
                String currentFilename = split[1];
                String originalFilename = split[0];
                if (StringUtils.isBlank(currentFilename) || StringUtils.isBlank(originalFilename)) {
                    continue;
                }
                File currentFile = new File(outputFolder, currentFilename);
                File originalFile = new File(outputFolder, originalFilename);
                // Both names come from file content, so a rename happens only when both resolve
                // inside the output folder. This rejects names such as "../x".
                if (!isInsideFolder(outputFolder, currentFile) || !isInsideFolder(outputFolder, originalFile)) {
                    continue;
                }
                // Absent files are skipped quietly. The boolean from renameTo is not checked.
                if (currentFile.exists()) {
                    currentFile.renameTo(originalFile);
                }
            }
        }

        return true;
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links. The trailing separator keeps "/out"
        // from matching "/output/x", and it also means the folder itself is not counted as inside.
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Process unzip movie file to screen-shot files.
     *
     * @param outputFolder output folder
     * @param movieFile    input movie file
     * @param uniqueID     uniqueID
     * @param errMsg       error message
     * @return true if success
     */
    protected boolean processUnzipMovieFile(String outputFolder, File movieFile, String uniqueID, StringBuilder errMsg) {
        String[] command = buildUnzipCommand(movieFile.getAbsolutePath(), outputFolder, uniqueID);

        return RuntimeUtil.process(command, errMsg);
    }

}
