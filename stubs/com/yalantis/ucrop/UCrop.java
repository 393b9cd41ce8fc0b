/*
 * Stand-in for the uCrop fork that PictureSelector uses (io.github.lucksiege:ucrop, not served).
 * It has no crop screen: start() cuts the centre of the source image to the options' aspect ratio,
 * writes it to the destination and hands the result to the fragment as the crop screen would.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * Opens no crop screen: crops synchronously and calls the fragment's onActivityResult itself,
     * where uCrop starts its crop activity for a result.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float ratio = options.aspectRatioX > 0 && options.aspectRatioY > 0
                    ? options.aspectRatioX / options.aspectRatioY : (float) w / h;
            // For a 1000x600 source at ratio 1, cw = 600 and ch = 600, cut from x = 200, y = 0.
            int cw = Math.min(w, Math.round(h * ratio));
            int ch = Math.min(h, Math.round(cw / ratio));
            Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            data.putExtra(EXTRA_OUTPUT_URI, destination)
                    .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cw)
                    .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, ch);
        } catch (Exception e) {
            // 96 is uCrop's RESULT_ERROR.
            resultCode = 96;
            data.putExtra(EXTRA_ERROR, e);
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /** Settings of the crop screen; this stand-in uses the aspect ratio. */
    public static class Options {
        float aspectRatioX;
        float aspectRatioY;

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        /**
         * These setters ignore their argument here; uCrop passes them to its crop screen.
         */
        public void setShowCropFrame(boolean show) {
        }

        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
