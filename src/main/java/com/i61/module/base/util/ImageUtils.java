package com.i61.module.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap down-sampling and saving.
 */
public class ImageUtils {

    /**
     * Re-decodes src (encoded at quality) with the power-of-two sample size that fits it into
     * maxWidth x maxHeight.
     */
    public static Bitmap compressBySampleSize(Bitmap src, int maxWidth, int maxHeight, int quality) {
        if (src == null) {
            return null;
        }
        int sampleSize = 1;
        while (src.getWidth() / sampleSize > maxWidth || src.getHeight() / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        if (sampleSize == 1) {
            return src;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return result != null ? result : src;
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return com.blankj.utilcode.util.ImageUtils.save(src, filePath, format);
    }
}
