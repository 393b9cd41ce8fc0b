/*
 * Loads the picture at the given path, turns a camera shot by its orientation, crops it to the
 * frame's ratio and shows it. Confirm writes the crop as a JPEG in the cache folder and returns it
 * inside a CropImage.ActivityResult, so callers that read the image cropper's result extra can
 * handle it the same way. An unreadable picture or the cancel button ends with RESULT_CANCELED.
 */
package com.i61.draw.common.course.homeworkupload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.R;
import com.i61.draw.common.live.utlis.BitmapUtil;
import com.i61.module.log.LogUtil;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 作品裁剪：按拍照框的宽高比裁出图片中间部分，确认后以 203 返回裁剪后的文件
 */
public class PhotoCropActivity extends AppCompatActivity {
    private static final String TAG = "PhotoCropActivity";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_IS_CAMERA = "is_camera";
    private static final String EXTRA_HEIGHT = "height";
    private static final String EXTRA_WIDTH = "width";
    private static final String EXTRA_ORIENTATION = "orientation";

    private Bitmap croppedBitmap;
    private String sourcePath;

    /**
     * Packs the extras that onCreate reads back; the parameters come in the order height then
     * width, unlike cropToRatio.
     */
    public static Intent getCropIntent(Context context, String path, boolean isCamera, int height, int width, int orientation) {
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_IS_CAMERA, isCamera);
        intent.putExtra(EXTRA_HEIGHT, height);
        intent.putExtra(EXTRA_WIDTH, width);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_crop);
        Intent intent = getIntent();
        sourcePath = intent.getStringExtra(EXTRA_PATH);
        // decodeFile returns null for a missing or undecodable file, and a null path is treated
        // the same, so each case ends the screen below.
        Bitmap source = sourcePath == null ? null : BitmapFactory.decodeFile(sourcePath);
        if (source == null) {
            ToastUtils.show("图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (intent.getBooleanExtra(EXTRA_IS_CAMERA, false)) {
            // Only camera shots are rotated, by the orientation extra, which is 0 when absent.
            source = BitmapUtil.rotateBitmap(source, intent.getIntExtra(EXTRA_ORIENTATION, 0));
        }
        croppedBitmap = cropToRatio(source, intent.getIntExtra(EXTRA_WIDTH, 0), intent.getIntExtra(EXTRA_HEIGHT, 0));
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(croppedBitmap);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.crop_confirm).setOnClickListener(v -> confirm());
    }

    /**
     * The largest centred part of the bitmap with the frame's width:height ratio (the whole
     * bitmap when the frame has no size).
     */
    static Bitmap cropToRatio(Bitmap source, int frameWidth, int frameHeight) {
        // A width or height extra that is missing arrives as 0 and keeps the full picture.
        if (frameWidth <= 0 || frameHeight <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Full width is tried first; long math keeps width times frameHeight from overflowing int.
        int cropHeight = (int) ((long) width * frameHeight / frameWidth);
        // E.g. a 4000x3000 picture with a 1:1 frame gives cropHeight 4000 > 3000, so the crop
        // becomes 3000x3000 at x=500, y=0; with a 4:3 frame the whole 4000x3000 is kept.
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * frameWidth / frameHeight);
        }
        // The offsets centre the crop; integer halving puts an odd leftover pixel on the right or
        // bottom.
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private void confirm() {
        // The timestamped name keeps a repeated confirm from overwriting an earlier crop file.
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG at quality 95 of 100.
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException e) {
            // On a write error the screen stays open, so the user can confirm again or cancel.
            LogUtil.error(TAG, "save crop failed: " + e.getMessage());
            ToastUtils.show("图片裁剪失败");
            return;
        }
        Intent data = new Intent();
        // The original URI points to the untouched source path and the result URI to the new crop
        // file.
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(Uri.fromFile(new File(sourcePath)), Uri.fromFile(out)));
        setResult(RESULT_OK, data);
        finish();
    }
}
