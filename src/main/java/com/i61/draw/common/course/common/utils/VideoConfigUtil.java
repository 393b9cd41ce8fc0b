/*
 * Builds a live video encoder configuration, always fixed to landscape, from a resolution level, a
 * frame rate and a bitrate.
 */
package com.i61.draw.common.course.common.utils;

import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;

public class VideoConfigUtil {
    public static LiveVideoEncoderConfiguration createConfiguration(int resolution, int fps, int bitrate) {
        // Stays null unless fps exactly equals the value of one FRAME_RATE constant, and that null
        // is passed on to the configuration.
        LiveVideoEncoderConfiguration.FRAME_RATE frameRate = null;
        for (LiveVideoEncoderConfiguration.FRAME_RATE rate : LiveVideoEncoderConfiguration.FRAME_RATE.values()) {
            if (rate.getValue() == fps) {
                frameRate = rate;
                break;
            }
        }
        final LiveVideoEncoderConfiguration.VideoDimensions videoDimensions;
        // Levels 1 to 4 choose increasing sizes; any other value, such as 0 or 5, falls through to
        // 640x480.
        switch (resolution) {
            case 1:
                videoDimensions = LiveVideoEncoderConfiguration.VD_160x120;
                break;
            case 2:
                videoDimensions = LiveVideoEncoderConfiguration.VD_240x180;
                break;
            case 3:
                videoDimensions = LiveVideoEncoderConfiguration.VD_320x240;
                break;
            case 4:
                videoDimensions = LiveVideoEncoderConfiguration.VD_480x360;
                break;
            default:
                videoDimensions = LiveVideoEncoderConfiguration.VD_640x480;
                break;
        }

        // The bitrate is passed on unchanged.
        return new LiveVideoEncoderConfiguration(videoDimensions, frameRate, bitrate,
                LiveVideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
    }
}
