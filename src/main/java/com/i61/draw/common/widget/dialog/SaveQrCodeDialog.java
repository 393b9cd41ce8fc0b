/*
 * Shows a QR code image from a StringResponse.Url with a fixed two-line prompt and lets the user
 * save it to the shared Pictures folder. The save button, and one choice in the follow-up dialog,
 * both run onClickSaveCode. That method requests storage permission when the context is an
 * Activity and draws the QR ImageView into a bitmap. saveBitmapToGallery then writes the bitmap as
 * a JPEG, has the media scanner index it, and passes the QR info's path and app id to
 * jump2WXLaunchMiniProgram. Tapping X first opens an UrgeStayHaveImgDialog, and analytics events
 * are sent on show, on close and on each choice.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.cms.R;
import com.i61.draw.common.entity.StringResponse;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class SaveQrCodeDialog extends Dialog {
    private static final String TAG = "SaveQrCodeDialog";
    private StringResponse.Url qrCodeInfo;
    public SaveQrCodeDialog(@NonNull Context context, StringResponse.Url qr) {
        super(context,R.style.PopupDialog);
        // Kept so that saveBitmapToGallery can read the path and app id after the file is written.
        qrCodeInfo = qr;

        setContentView(com.i61.draw.live.R.layout.save_qr_code_dialog);
        setCanceledOnTouchOutside(false);

        //qr code
        ImageView imageView = findViewById(com.i61.draw.live.R.id.qr_code);
        // Loaded asynchronously into the view that createBitmap later draws into the saved file.
        Glide.with(context).load(qr.getUrl()).into(imageView);

        View gpFist = findViewById(com.i61.draw.live.R.id.gp_first_content);
        // The first content block is hidden, so only the second one is shown.
        gpFist.setVisibility(View.GONE);

        TextView textView = findViewById(com.i61.draw.live.R.id.tv_second_content);
        String content = "添加助教老师微信\n安排上课时间";

        textView.setText(content);


        //save qr code
        findViewById(com.i61.draw.live.R.id.dialog_reservation_success_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses without waiting for the permission result, which arrives later through
                // the callback in onClickSaveCode.
                onClickSaveCode(context);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(com.i61.draw.live.R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TCAgentUtil.log2(getContext(), "B060506-点击X");
                LogUtil.i(TAG, "B060506-点击X");
                StatisticManager.Companion.getInstance().trackClickButtonEvent("frame_appointment_receive_buttonclick","关闭");


                // X does not close the dialog at once. A second dialog asks the user to confirm,
                // and this dialog is dismissed only from that dialog's listener.
                UrgeStayHaveImgDialog.builder(context, R.style.PopupDialog)
                        .setSubTitle("保存二维码并添加老师微信可更快获得课程信息哦，确认离开嘛？")
                        .setIsCanceledOnTouchOutside(false)
                        .setListener(new UrgeStayHaveImgDialog.OnClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean onlyCloseDialog) {
                                // onlyCloseDialog true records one choice and saves the code,
                                // while false records the other choice. In both cases both dialogs
                                // close.
                                if(onlyCloseDialog){
                                    reportClickEvent("打开微信添加");
                                    onClickSaveCode(context);
                                } else {
                                    reportClickEvent("残忍离开");
                                }
                                dialog.dismiss();
                                dismiss();
                            }
                        }).show();

                // The exposure event is reported right after the follow-up dialog is shown.
                reportExposureEvent();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        TCAgentUtil.log2(context, "B060504-展示领取成功弹窗");
        LogUtil.i(TAG, "B060504-展示领取成功弹窗");
    }

    /**
     * Sends QRcode_save_click with the chosen label under the button_name property.
     */
    private void trackClickEvent(String buttonName) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("button_name", buttonName);
        StatisticManager.Companion.getInstance().trackEvent("QRcode_save_click", properties);
    }

    private void trackExposureEvent() {
        StatisticManager.Companion.getInstance().trackEvent("QRcode_save_exposure");
    }
    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap; a width or height
     * of zero makes Bitmap.createBitmap throw.
     */
    Bitmap createBitmap(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);

        return returnedBitmap;
    }

    void onClickSaveCode(Context context)
    {
        // The permission request needs an Activity; with any other context nothing is requested or
        // saved.
        if (context instanceof Activity) {
            XXPermissions.with(((Activity)context))
                    .permission(PictureSelectorExtKt.getReadWritePermissions())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            // Saves only when every requested permission was granted; a partial
                            // grant does nothing.
                            if (all) {
                                View targetView = findViewById(com.i61.draw.live.R.id.qr_code);
                                Bitmap b=createBitmap(targetView);
                                saveBitmapToGallery(b);
                                TCAgentUtil.log2(getContext(), "B060505-点击保存二维码");
                                LogUtil.i(TAG, "B060505-点击保存二维码");
                            }
                        }
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // never means the user refused permanently, so after the toast the
                            // library opens the permission settings screen; otherwise only the
                            // toast is shown.
                            if (never) {
                                ToastUtils.show("请先授予存储权限");
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                ToastUtils.show("请先授予存储权限");
                            }
                        }
                    });
        }
    }
    void saveBitmapToGallery(Bitmap bitmap) {
        // A random UUID file name keeps each save from overwriting an earlier one.
        String fname = UUID.randomUUID().toString() + ".jpg";

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fname);
        FileOutputStream outputStream=null;
        try {
            outputStream = new FileOutputStream(file);
            // Writes JPEG at quality 90 and flushes only if compress reports success. The media
            // scan and the jump still run either way.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream))
                outputStream.flush();
            MediaScannerConnection.scanFile(getContext(), new String[]{file.getPath()}, null, null);
            // Runs only when no IOException was thrown before it, so it follows a successfully
            // opened and written stream.
            ResourceManagerAbsV1.Companion.jump2WXLaunchMiniProgram(qrCodeInfo.getPath(), qrCodeInfo.getAppId());



        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // The stream is null when FileOutputStream failed to open; errors from close are
            // printed and otherwise ignored.
            if(outputStream!=null)
            {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards to trackClickEvent, which sends the name under button_name.
     */
    private void reportClickEvent(String name) {
        trackClickEvent(name);
    }

    private void reportExposureEvent() {
        trackExposureEvent();
    }
}
