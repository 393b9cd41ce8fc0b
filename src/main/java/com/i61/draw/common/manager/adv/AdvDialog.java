/*
 * Shows one pop-up ad image, loaded by Glide, in a full-screen dialog that the back key and
 * outside touches cannot close, with an optional close button. onCreate inflates the layout and
 * sets this dialog as the click listener on both views. onStart marks the manager as showing and
 * reports the ad as shown, and dismiss clears the showing flag. A click on the image goes to the
 * optional IAdvDialog delegate and to the manager, closes the dialog and is tracked. A click on
 * close dismisses the dialog, calls the delegate's onDismiss and is tracked.
 */
package com.i61.draw.common.manager.adv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.cms.R;
import com.i61.draw.common.entity.adv.PopAdvertisementDtoBean;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.util.UiUtils;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.TimeUnit;

public class AdvDialog extends Dialog implements IAdvDialog {
    private static final String TAG = "AdvDialog";

    private View mCloseView;
    private ImageView mImageView;
    private Context mContext;
    private AdvManagerV1 mAdvManagerV1;
    private final PopAdvertisementDtoBean mBean;
    private final IAdvDialog mAdvDialog;
    private final String mAdSource;
    private final int mIndex;

    /**
     * from is an AdvEntranceManager entrance type that picks the tracking label, and index is
     * passed on as the position in click tracking. The context must be an Activity, because
     * calculateHeightAndWidth casts it to one.
     */
    public AdvDialog(AdvManagerV1 manager, @androidx.annotation.NonNull Context context, PopAdvertisementDtoBean bean, IAdvDialog advDialog,
                     int from,
                     int index) {
        super(context, R.style.AdvDialog);
        mContext = context;
        mAdvManagerV1 = manager;
        mAdvDialog = advDialog;
        mBean = bean;
        mIndex = index;
        // Entrance types with no case of their own, such as ENTRANCE_TYPE_EXTEND (6), get the same
        // label as the course-page entrance.
        switch (from) {
            case AdvEntranceManager.ENTRANCE_TYPE_COURSE_PAGE:
                mAdSource = "进入首页弹窗";
                break;
            case AdvEntranceManager.ENTRANCE_TYPE_HOME_WORK:
                mAdSource = "提交作业后弹窗";
                break;
            case AdvEntranceManager.ENTRANCE_TYPE_CLASS_OVER:
                mAdSource = "上课后弹窗";
                break;
            case AdvEntranceManager.ENTRANCE_TYPE_STUDY_CENTER:
                mAdSource = "进入学习中心弹窗";
                break;
            case AdvEntranceManager.ENTRANCE_TYPE_ACTIVITY_CENTER:
                mAdSource = "进入活动广场弹窗";
                break;
            case AdvEntranceManager.ENTRANCE_TYPE_MINE_CENTER:
                mAdSource = "进入我的页面弹窗";
                break;
            default:
                mAdSource = "进入首页弹窗";
                break;
        }
    }

    /**
     * Shows the close button only when showCloseButton equals 1 and hides it for any other value,
     * then starts loading the ad image into mImageView.
     */
    private void calculateHeightAndWidth() {
        mCloseView.setVisibility(mBean.getShowCloseButton() == 1 ?
                View.VISIBLE : View.GONE);
        String encodeUrl = mBean.getImage();
        LogUtil.debug(TAG, "encodeUrl = " + encodeUrl);
        // The loading image shows while the fetch runs. The failed image shows for a null URL
        // (fallback) or for a load error. The 30-second timeout is passed to Glide in
        // milliseconds, as 30000.
        RequestOptions requestOptions =
                new RequestOptions()
                        .placeholder(com.i61.draw.live.R.mipmap.adv_loading)
                        .fallback(com.i61.draw.live.R.mipmap.adv_load_failed)
                        .error(com.i61.draw.live.R.mipmap.adv_load_failed)
                        .timeout((int) TimeUnit.SECONDS.toMillis(30));

        // The load is skipped for a destroyed activity, because Glide.with rejects one.
        if (!ActivityManager.isDestroy((Activity) mContext)) {
            Glide.with(mContext)
                    .load(encodeUrl)
                    .apply(requestOptions)
                    .into(mImageView);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both click paths close the dialog through here, so either path clears the manager's
        // showing flag.
        mAdvManagerV1.setShowing(false);
    }

    public String getContentId() {
        // Returns null when no bean was supplied.
        if (mBean != null) {
            return mBean.getContentId();
        }
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // On the image path the order is: delegate click, manager advClicked, dismiss, then
        // tracking. The delegate's onDismiss is not called on this path.
        if (v == mImageView) {
            if (mAdvDialog != null) {
                mAdvDialog.onClick(v);
            }
            mAdvManagerV1.advClicked(mBean);

            dismiss();
            StatisticManager.Companion.getInstance().trackOperationClick(
                    "弹框",
                    mAdSource,
                    mBean.getContentName(),
                    mBean.getJumpUrl(),
                    "广告封面",
                    mIndex
            );
        } else if (v == mCloseView) {
            // The dialog is dismissed first, so the showing flag is already false when the
            // delegate's onDismiss asks the manager for the next dialog, as it does in
            // AdvClickHandler and in this class.
            dismiss();
            if (mAdvDialog != null) {
                mAdvDialog.onDismiss();
            }

            StatisticManager.Companion.getInstance().trackOperationClick(
                    "弹框",
                    mAdSource,
                    mBean.getContentName(),
                    mBean.getJumpUrl(),
                    "关闭icon",
                    mIndex
            );
        }
        // Sensors Data click hook. It runs for every clicked view, including one that matches
        // neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.adv_dialog_layout);
        // With both set, the user can leave only through the image or the close button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mCloseView = findViewById(com.i61.draw.live.R.id.close_btn);
        mImageView = findViewById(com.i61.draw.live.R.id.img_adv);
        mCloseView.setOnClickListener(this);
        mImageView.setOnClickListener(this);

        // Must run after both findViewById calls, since it uses mCloseView and mImageView.
        calculateHeightAndWidth();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the manager as showing and reports this bean as shown, then stretches the window
        // to the full screen width and height.
        mAdvManagerV1.setShowing(true);
        mAdvManagerV1.advShowed(mBean);
        Window window = this.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UiUtils.getScreenWidth();
        params.height = UiUtils.getScreenHeight();
        window.setAttributes(params);
    }

    @Override
    public boolean onDismiss() {
        // Returns the manager's showNextDialog result, which IAdvDialog reads as whether the next
        // dialog should start.
        return AdvNextHelper.showNextDialog2(this);
    }
}
