package com.dralevel.ta.service.media;

import com.dralevel.ta.core.utils.RuntimeUtil;

import java.io.File;
import java.util.Map;

/**
 * Same pipeline for older Linux kernels. Its templates have no quality or -y options, and ffmpeg
 * runs with LD_LIBRARY_PATH extended by libPath.
 */
public class FFmpegOlderImpl extends FFmpegImpl {

    /**
     * These shadow the parent's private fields. The parent reads templates only through the
     * overridden getters.
     */
    private String encodeCmd = "%s -f image2 -i %s %s";
    private String decodeCmd = "%s -i %s -map 0 -f image2 %s";

    public FFmpegOlderImpl(String libPath) {
        super(libPath);
    }

    /**
     * Get encode command. Overwrite for other implementation.
     *
     * @return encode command
     */
    @Override
    protected String getEncodeCmd() {
        return encodeCmd;
    }

    /**
     * Get decode command. Overwrite for other implementation.
     *
     * @return decode command
     */
    @Override
    protected String getDecodeCmd() {
        return decodeCmd;
    }

    @Override
    protected boolean processUnzipMovieFile(String outputFolder, File movieFile, String uniqueID, StringBuilder errMsg) {
        String[] command = buildUnzipCommand(movieFile.getAbsolutePath(), outputFolder, uniqueID);
        String[] env = buildEnvironment();
        return RuntimeUtil.process(command, env, null, errMsg);
    }

    @Override
    protected boolean processZipImageFolder(String inputFolder, String outputMovie, String uniqueID, StringBuilder errMsg) {
        String[] command = buildZipCommand(inputFolder, outputMovie, uniqueID);
        String[] env = buildEnvironment();
        return RuntimeUtil.process(command, env, null, errMsg);
    }

    /**
     * Build Environment Variables.
     *
     * @return String array of environment.
     */
    public String[] buildEnvironment() {
        // Copies the whole process environment, one "KEY=value" entry per variable. libPath is
        // appended when LD_LIBRARY_PATH already exists; otherwise it is added set to libPath.
        String env = "";
        Map<String, String> envs = System.getenv();
        boolean hasLibraryPath = envs.containsKey("LD_LIBRARY_PATH");
        int size = hasLibraryPath ? envs.size() : envs.size() + 1;

        String[] result = new String[size];

        int count = 0;

        for (Map.Entry<String, String> entry : envs.entrySet()) {
            if ("LD_LIBRARY_PATH".equals(entry.getKey())) {
                String libraryPath = System.getenv("LD_LIBRARY_PATH");
                // For example "/usr/lib" with libPath "/opt/ff" becomes "/usr/lib:/opt/ff".
                libraryPath += ":" + libPath;
                env = entry.getKey() + "=" + libraryPath;
            } else {
                env = entry.getKey() + "=" + entry.getValue();
            }

            result[count] = env;

            count++;
        }

        if (!hasLibraryPath) {
            result[count] = "LD_LIBRARY_PATH=" + libPath;
        }

        return result;
    }
}
