// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): a shared image, from a file
// or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public static final int FILE_IMAGE = 1;
    public static final int BITMAP_IMAGE = 2;

    private final int mStyle;
    private final File mFile;
    private final Bitmap mBitmap;

    public UMImage(Context context, File file) {
        super(file == null ? null : file.getAbsolutePath());
        mStyle = FILE_IMAGE;
        mFile = file;
        mBitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        mStyle = BITMAP_IMAGE;
        mFile = null;
        mBitmap = bitmap;
    }

    public int getImageStyle() {
        return mStyle;
    }

    public Bitmap asBitmap() {
        if (mBitmap != null) {
            return mBitmap;
        }
        return mFile != null && mFile.isFile() ? BitmapFactory.decodeFile(mFile.getAbsolutePath()) : null;
    }
}
