/*
 * Shows a popup with a QR code and two buttons, and logs each tap to analytics and the app log.
 * The save button asks for the read/write storage permissions. Once every one of them is granted,
 * it draws the QR code view into a bitmap with createBitmap and passes it to saveBitmapToGallery.
 * That method writes a JPEG into the public Pictures folder, asks the media scanner to index it,
 * and then opens the success dialog. The close button only dismisses the popup.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.cms.R;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.i61.module.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class VisitorSaveQrCodeDialog extends Dialog {

    /**
     * Log tag shared by both click handlers; it holds the simple class name.
     */
    private String TAG=VisitorSaveQrCodeDialog.class.getSimpleName();

    public VisitorSaveQrCodeDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);

        setContentView(com.i61.draw.live.R.layout.visitor_save_qr_code_dialog);

        findViewById(com.i61.draw.live.R.id.dialog_reservation_success_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the save tap as an analytics event with the device id attached, and
                // writes the same text to the app log.
                TCAgentUtil.log(getContext(),"B0601-点击体验课报名入口","B060101-点击立即保存","device_id", DeviceIdUtil.getDeviceId());
                LogUtil.i(TAG,"B0601-点击体验课报名入口,B060101-点击立即保存,device_id:"+DeviceIdUtil.getDeviceId());
                // A permission request needs an Activity, so if the dialog was built with any
                // other context the tap saves nothing.
                if (context instanceof Activity){
                    XXPermissions.with((Activity) context)
                            .permission(PictureSelectorExtKt.getReadWritePermissions())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted, so a partial grant does not save anything.
                                    if (all) {
                                        saveBitmapToGallery(createBitmap(findViewById(com.i61.draw.live.R.id.qr_code)));
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    ToastUtils.show("请先授予存储权限");
                                    // When never is true, the user is sent to the system
                                    // permission settings page for the denied permissions.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });
                }

                // Runs on every tap, whether or not the context is an Activity, and is not tied to
                // the permission callbacks.
                dismiss();
            }
        });

        findViewById(com.i61.draw.live.R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TCAgentUtil.log(getContext(),"B0601-点击体验课报名入口","B060102-点击x","device_id", DeviceIdUtil.getDeviceId());
                LogUtil.i(TAG,"B0601-点击体验课报名入口,B060102-点击x,device_id:"+DeviceIdUtil.getDeviceId());
                dismiss();
            }
        });
    }



    // 生成Bitmap对象
    Bitmap createBitmap(View view) {
        // Uses the view's current laid-out size, so the view must already be measured;
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    // 保存Bitmap到相册的方法
    void saveBitmapToGallery(Bitmap bitmap) {
        // 生成一个唯一的文件名
        String filename = UUID.randomUUID().toString()+".jpg";
        // 获取相册目录
        File directory = null;
        // The file sits directly in the public Pictures directory, and the random UUID name keeps
        // each save from overwriting an earlier one.
        directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), filename);

        FileOutputStream fileOutputStream = null;
        try {
            directory.createNewFile();
            fileOutputStream = new FileOutputStream(directory);
            // Quality 90 on a 0–100 scale; JPEG has no alpha channel, so any transparent pixels
            // from the ARGB_8888 bitmap are lost.
            boolean compressResult = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            if (compressResult) {
                fileOutputStream.flush();
            }
            // Asks the media scanner to index the new file so gallery apps can list it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getContext(),
                    new String[]{
                            directory.getAbsolutePath()},
                    new String[]{"image/jpeg"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // Reached only when no IOException was thrown earlier, whatever compress returned.
            new VisitorSaveQrCodeSuccessDialog(getContext()).show();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream stays null if createNewFile or the FileOutputStream constructor threw, so
            // there is nothing to close in that case.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
