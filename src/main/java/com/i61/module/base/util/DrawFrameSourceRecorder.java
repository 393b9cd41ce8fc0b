/*
 * Holds one static value for the whole app: it starts empty, the last setter wins, and access is
 * not synchronized.
 */
package com.i61.module.base.util;

/**
 * Remembers where the user entered the painting-frame (poster) flow, for the QR code and the
 * analytics of the share that follows.
 */
public class DrawFrameSourceRecorder {
    private static String curQrCodeSource = "";

    public static String getCurQrCodeSource() {
        return curQrCodeSource;
    }

    public static void setCurQrCodeSource(String source) {
        curQrCodeSource = source;
    }
}
