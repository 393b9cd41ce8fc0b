/*
 * Shows a rating prompt that can't be cancelled and has three choices. Good opens a chooser for
 * the store's market page. Suggest opens an H5 feedback page built from user id, device id and
 * access token. Later does nothing more. Every click logs the trigger event, the choice type and
 * the exposure time, then dismisses the dialog.
 */
package com.i61.draw.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.draw.common.web.utils.OtherLogUtil;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;

public final class GuideStoreDialog extends Dialog implements View.OnClickListener {

    /**
     * Set through setTriggerEvent before show. GuideStoreStrategy passes 1, 2 or 3.
     */
    private int mTriggerEvent;
    /**
     * Stays 0 until show runs, and is then sent with the click log.
     */
    private long mExposureTime;
    private Context mContext;

    public GuideStoreDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.grade_dialog_layout);
        // Back and outside touches don't close the dialog, so only the three buttons dismiss it.
        setCancelable(false);
        findViewById(com.i61.draw.live.R.id.ll_grade_good).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.tv_grade_suggest).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.tv_grade_later).setOnClickListener(this);
    }

    public GuideStoreDialog setTriggerEvent(int triggerEvent) {
        mTriggerEvent = triggerEvent;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for any unmatched view id and is still logged.
        int type = 0;
        switch (v.getId()) {
            case com.i61.draw.live.R.id.ll_grade_good:
                String mPackageName = mContext.getPackageName();
                Intent localIntent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + mPackageName));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(Intent.createChooser(localIntent,
                        "应用打分"));
                type = 1;
                break;
            case com.i61.draw.live.R.id.tv_grade_later:
                type = 3;
                break;
            case com.i61.draw.live.R.id.tv_grade_suggest:
                // The query carries the user id, device id and access token. The parameter name
                // plaform is sent exactly as written.
                String url = String.format("%s?plaform=Android&userId=%s&deviceId=%s&token=%s",
                        "https://static.app.example/live-h5/#/classSuggestion",
                        UserInfoManager.getInstance().getUserInfo().getUid(),
                        DeviceIdUtil.getDeviceId(),
                        UserInfoManager.getInstance().getUserInfo().getAccessToken());
                CommonWebInterfaceKt.launchNormalH5Page(mContext,url,"意见反馈");
                type = 2;
                break;
            default:
                break;
        }
        // Runs after every branch, before dismissal, so each close is logged once.
        OtherLogUtil.appEvaluationLogController(mTriggerEvent,type,mExposureTime);
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show, so the time marks when the dialog actually appeared.
        mExposureTime = System.currentTimeMillis();
    }
}
