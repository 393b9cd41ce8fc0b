/*
 * A full-screen guide dialog that advertises the works collection with a looping Lottie animation
 * and a MotionLayout transition. The constructor builds the views and starts the animation.
 * Showing the dialog records a timestamp, logs an exposure event and runs the transition to its
 * end state. Tapping the album view or the motion layout logs a click and opens the collection web
 * page, then dismisses the dialog. The close button instead logs how many whole seconds the dialog
 * stayed visible.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.i61.cms.R;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.WebModel;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CheckCommentWorksEntranceGuideDialog extends Dialog {
    private String TAG = "CheckCommentWorksEntranceGuideDialog";
    LottieAnimationView planeGifView;

    /**
     * Set when the dialog is shown and read on close to compute the time the dialog stayed on
     * screen.
     */
    long showTimeStamp;

    public CheckCommentWorksEntranceGuideDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        initView();

        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showTimeStamp = System.currentTimeMillis();
                TCAgentUtil.log(getContext(), "B02-查看点评页", "B0202-展示交互动画");
                LogUtil.i(TAG, "B02-查看点评页,B0202-展示交互动画");
                // motionLayout is assigned in initView, which runs in the constructor before this
                // listener can fire.
                motionLayout.transitionToEnd();
            }
        });
    }

    private void initView() {
        setContentView(com.i61.draw.live.R.layout.check_comment_share_guide_dialog);
        planeGifView = findViewById(com.i61.draw.live.R.id.plane_gif);
        // The Lottie JSON loads its frame images from this assets folder and loops until the
        // dialog goes away.
        planeGifView.setImageAssetsFolder("images_plane");
        planeGifView.loop(true);
        planeGifView.setAnimation("plane.json");
        planeGifView.playAnimation();
        findViewById(com.i61.draw.live.R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                jumpToWorksCollection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        motionLayout = findViewById(com.i61.draw.live.R.id.motion_layout);
        motionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                jumpToWorksCollection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(com.i61.draw.live.R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Integer division gives whole seconds, so 4500 ms since showing is logged as "4".
                TCAgentUtil.log(getContext(), "B0202-展示交互动画", "B020202-点击x", "standing_time", String.valueOf((System.currentTimeMillis() - showTimeStamp) / 1000));
                LogUtil.i(TAG, "B0202-展示交互动画,B020202-点击x, standing_time:" + (System.currentTimeMillis() - showTimeStamp) / 1000);
                CheckCommentWorksEntranceGuideDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 跳转到画册
     */
    private void jumpToWorksCollection(){
        TCAgentUtil.log(getContext(), "B0202-展示交互动画", "B020201-点击“画册”");
        LogUtil.i(TAG, "B0202-展示交互动画,B020201-点击“画册”");
        // Shared query parameters are appended first, then the origin tag identifies this entrance
        // to the page.
        String url = ResourceManagerAbsV1.Companion.appendParamsForWebUrl("https://student-collection.example/#/collectionSetup");
        //作品集入口的来源标识
        url = ResourceManagerAbsV1.Companion.appendOriginClientForWebUrl(url, "zuopinjienter");
        WebModel webModel = new WebModel(url, "彩虹作品集");
        CommonWebInterfaceKt.launchNormalH5Page(getContext(), webModel);
        // The dialog closes after the page is launched, for both the album and motion layout taps.
        CheckCommentWorksEntranceGuideDialog.this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // The window is sized to the screen's full width and height on every start.
        params.width = UiUtils.getScreenWidth();
        params.height = UiUtils.getScreenHeight();
        window.setAttributes(params);
    }


    MotionLayout motionLayout;
}
