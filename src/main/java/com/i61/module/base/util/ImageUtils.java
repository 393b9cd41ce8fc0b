/*
 * Shrinks bitmaps for upload by re-encoding them as JPEG and decoding them at a coarser sample
 * size, and forwards file saving to utilcode.
 */
package com.i61.module.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for pictures that are uploaded.
 */
public class ImageUtils {

    /**
     * The bitmap shrunk by a power-of-two sample size until it fits in maxWidth x maxHeight,
     * passing through a JPEG of the given quality.
     */
    public static Bitmap compressBySampleSize(Bitmap src, int maxWidth, int maxHeight, int quality) {
        int sample = 1;
        // Doubles the sample size until both sides fit; for example, 4000x3000 into 1080x1080
        // gives 4, which is 1000x750.
        while (src.getWidth() / sample > maxWidth || src.getHeight() / sample > maxHeight) {
            sample *= 2;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes the full-size bitmap first, so the JPEG quality loss happens before the sampled
        // decode, and any transparency is dropped.
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        byte[] bytes = out.toByteArray();
        // The decoded bitmap is a new object; the source bitmap is left as it was.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return com.blankj.utilcode.util.ImageUtils.save(src, filePath, format);
    }
}
