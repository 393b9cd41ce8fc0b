/*
 * Circle-crops bitmaps for Glide and gives every instance the same identity. Because of this,
 * Glide's memory and disk caches treat all uses as one transformation and reuse each other's
 * results.
 */
package com.i61.module.base.util.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Cuts images to a circle (avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * Feeds equals, hashCode and the disk cache key; changing it means earlier cached circles no
     * longer match.
     */
    private static final String ID = "com.i61.module.base.util.glide.GlideCircleTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop centres a circle whose diameter is the smaller of outWidth and outHeight, and
        // draws it into a bitmap taken from the pool.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are interchangeable because the class has no settings.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
