/*
 * Chooses which ffmpeg wrapper to build. Linux machines that OSUtils reports as having an older
 * kernel get FFmpegOlderImpl, which runs ffmpeg with libPath added to LD_LIBRARY_PATH, and every
 * other system gets FFmpegImpl. A single factory instance is shared through a lazily loaded holder
 * class.
 */
package com.dralevel.ta.service.media;

import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.logging.LoggerUtils;

public class VideoEncoderFactory {

    /**
     * The JVM initialises the holder only on the first getInstance call, and class initialisation
     * happens once, so no explicit locking is needed.
     */
    private static class VideoEncoderFactoryHolder {
        private static final VideoEncoderFactory INSTANCE = new VideoEncoderFactory();
    }

    public static VideoEncoderFactory getInstance() {
        return VideoEncoderFactoryHolder.INSTANCE;
    }

    public IVideoEncoder getVideoEncoder(String libPath) {
        try {
            VideoEncoderEnum type = getVideoEncoderType();
            switch (type) {
                case FFmpeg:
                    return new FFmpegImpl(libPath);
                case FFmpegOlder:
                    return new FFmpegOlderImpl(libPath);
                default:
                    break;
            }
        } catch (Exception e) {
            LoggerUtils.getLogger("VideoEncoderFactory").error("getVideoEncoder", e);
        }

        // Reached when detection throws or the enum gains an unhandled value, so callers receive
        // null.
        return null;
    }

    /**
     * Supported Video Encoder Enum
     */
    public enum VideoEncoderEnum {
        FFmpeg,
        FFmpegOlder
    }

    public static VideoEncoderEnum getVideoEncoderType() {
        if (OSUtils.isLinux() && OSUtils.isLinuxOlderKernel()) {
            return VideoEncoderEnum.FFmpegOlder;
        }

        return VideoEncoderEnum.FFmpeg;
    }

}
