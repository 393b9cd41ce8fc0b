/*
 * Holds the encoder settings as public fields that callers set directly and the RTC engines read.
 * The constructors fill only size, frame rate, bitrate and orientation. Frame rate arrives as a
 * FRAME_RATE constant but is stored as a plain int. VideoDimensions compares by value, so two
 * instances of the same size are equal.
 */
package com.i61.draw.common.live.entity;

/**
 * Video encoder settings handed to the RTC engines: size, frame rate, bitrate and orientation.
 */
public class LiveVideoEncoderConfiguration {

    /**
     * Preset sizes, width first. They are shared static instances with public fields, so a change
     * to the width or height of one is seen by every configuration that holds it.
     */
    public static final VideoDimensions VD_120x120 = new VideoDimensions(120, 120);
    public static final VideoDimensions VD_160x120 = new VideoDimensions(160, 120);
    public static final VideoDimensions VD_240x180 = new VideoDimensions(240, 180);
    public static final VideoDimensions VD_320x180 = new VideoDimensions(320, 180);
    public static final VideoDimensions VD_320x240 = new VideoDimensions(320, 240);
    public static final VideoDimensions VD_480x360 = new VideoDimensions(480, 360);
    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);
    public static final VideoDimensions VD_480x480 = new VideoDimensions(480, 480);
    public static final VideoDimensions VD_640x480 = new VideoDimensions(640, 480);
    public static final VideoDimensions VD_960x720 = new VideoDimensions(960, 720);
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    /** Bitrate -1: let the engine pick a bitrate that fits the size and frame rate. */
    public static final int COMPATIBLE_BITRATE = -1;

    public VideoDimensions dimensions;
    public int frameRate;
    /**
     * minFrameRate and minBitrate start at -1 and neither constructor touches them, so they stay
     * -1 unless a caller assigns them.
     */
    public int minFrameRate = -1;
    public int bitrate;
    public int minBitrate = -1;
    public ORIENTATION_MODE orientationMode;
    /** 0 keeps quality, 1 keeps the frame rate, 2 balances both when the network is poor. */
    public int degradationPrefer;
    /** 0 auto, 1 mirrored, 2 not mirrored. */
    public int mirrorMode;

    public LiveVideoEncoderConfiguration() {
        // The defaults are 640x360, 15 fps, an engine-chosen bitrate and adaptive orientation.
        // degradationPrefer and mirrorMode keep their int default of 0.
        this(VD_640x360, FRAME_RATE.FRAME_RATE_FPS_15, COMPATIBLE_BITRATE, ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
    }

    /**
     * A null frame rate keeps the engine's default of 15 fps.
     */
    public LiveVideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        // Only the number is kept: FRAME_RATE_FPS_24 stores 24.
        this.frameRate = frameRate == null ? FRAME_RATE.FRAME_RATE_FPS_15.getValue() : frameRate.getValue();
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    @Override
    public String toString() {
        return "LiveVideoEncoderConfiguration{dimensions=" + dimensions + ", frameRate=" + frameRate
                + ", minFrameRate=" + minFrameRate + ", bitrate=" + bitrate + ", minBitrate=" + minBitrate
                + ", orientationMode=" + orientationMode + ", degradationPrefer=" + degradationPrefer
                + ", mirrorMode=" + mirrorMode + '}';
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VideoDimensions)) return false;
            VideoDimensions that = (VideoDimensions) o;
            return width == that.width && height == that.height;
        }

        @Override
        public int hashCode() {
            // Built from the same two fields that equals compares, so equal sizes hash alike. For
            // example, 640x360 gives 31*640+360 = 20200.
            return 31 * width + height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    /**
     * Limits the frame rates a constructor accepts to these values. getValue is the fps number
     * that ends up in frameRate.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_1(1),
        FRAME_RATE_FPS_7(7),
        FRAME_RATE_FPS_10(10),
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24),
        FRAME_RATE_FPS_30(30),
        FRAME_RATE_FPS_60(60);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }
}
