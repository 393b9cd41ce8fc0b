/*
 * Stand-in for Agora RTC 3.x's VideoEncoderConfiguration (encoder settings of the local stream). Not served.
 */
package io.agora.rtc.video;

/**
 * Fields start null or zero here, unlike Agora, whose constructor sets defaults.
 */
public class VideoEncoderConfiguration {

    public VideoDimensions dimensions;
    public int frameRate;
    public int minFrameRate;
    public int bitrate;
    public int minBitrate;
    public ORIENTATION_MODE orientationMode;
    public int degradationPrefer;
    public int mirrorMode;

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }
}
