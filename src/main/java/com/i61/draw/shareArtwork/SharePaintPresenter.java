/*
 * Drives sharing of a framed painting. userHomeworkShareLog logs the share and stamps its start
 * time, and addDrawMoney later claims coins for the span from that stamp to now. Promote text and
 * share tips are fetched and handed to the view, while promote logging ignores its result. The
 * start time is the only state shared between calls, and it stays 0 if addDrawMoney runs before
 * any share log.
 */
package com.i61.draw.shareArtwork;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.commonWeb.AddDrawMoneyDatabean;
import com.i61.draw.common.web.entity.PaintPromoteDatabean;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.umeng.Platform;
import com.i61.draw.common.web.share.SharePlatform;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DrawFrameSourceRecorder;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.log.LogUtil;

public class SharePaintPresenter extends BasePresenter<SharePaintContract.Model, SharePaintContract.View> implements SharePaintContract.Presenter {

    /**
     * The same origin code is sent with both the share log and the coin request.
     */
    private static final String ORIGIN_UNIQUE_CODE_PAINTING_FRAMED = "painting_framed";
    /**
     * Set by userHomeworkShareLog and read by addDrawMoney as the start of the share.
     */
    private long mPaintShareStartTime;
    private final String TAG;

    public SharePaintPresenter(SharePaintContract.View view) {
        super(view);
        TAG = "SharePaintPresenter";
        mModel = new SharePaintModel();
    }

    @Override
    public void addDrawMoney(Platform platform, long userId, long roomUserScheduleId, long userHomeworkId) {
        // The count limit is turned on only when the current QR code source is one of these three
        // values. Any other source, or none, sends false.
        boolean needCountLimit = "app_jgq".equals(DrawFrameSourceRecorder.getCurQrCodeSource()) ||
                "homework_dobber".equals(DrawFrameSourceRecorder.getCurQrCodeSource()) ||
                "homework_money".equals(DrawFrameSourceRecorder.getCurQrCodeSource());
        // The platform is mapped to the server's type value, and the share span runs from the
        // stored start time to the current time.
        mModel.addDrawMoneyShareCountLimit(SharePlatform.getSharePlatformType(platform), ORIGIN_UNIQUE_CODE_PAINTING_FRAMED,
                userId, roomUserScheduleId, userHomeworkId, mPaintShareStartTime, System.currentTimeMillis(), needCountLimit)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<AddDrawMoneyDatabean>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure clears the sharing flag and logs the code and message. The
                        // toast shows the server message, or a fixed fallback if that message is
                        // empty.
                        mView.setIsShareing(false);

                        LogUtil.error("SharePaintPresenter", "获取画币失败:" + "code:" + code + " msg:" + msg);

                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        } else {
                            ToastUtils.show("获取画币失败");
                        }
                    }

                    @Override
                    public void onSuccess(AddDrawMoneyDatabean data) {

                        // A success reaches the view only when the reply carries data, and the
                        // sharing flag is not touched on this path.
                        if (mView != null && data.getData() != null) {
                            mView.onAddDrawMoneyResult(data.getData().getAddDrawMoneyResCode(), data.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getPaintPromote() {
        // The model already applies the common transformer to this request, so only lifecycle
        // binding is added here. A failure sends null so the view can fall back to its default
        // text.
        mModel.getPromoteText().compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new CommonSubscribe<PaintPromoteDatabean>() {
            @Override
            public void onFailed(int code, String msg) {
                if (mView != null) {
                    mView.updatePromoteText(null);
                }
            }

            @Override
            public void onSuccess(PaintPromoteDatabean data) {

                if (mView != null) {
                    mView.updatePromoteText(data);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void getShareTips() {
        // The model does not apply the common transformer to this request, so it is added here
        // before lifecycle binding.
        mModel.getShareTips().compose(CommonRxRequestUtil.getCommonRequest())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new CommonSubscribe<ShareTipsResponse>() {
            @Override
            public void onFailed(int code, String msg) {
                mView.getShareTipsFail();
            }

            @Override
            public void onSuccess(ShareTipsResponse data) {

                if (mView != null && data.getData() != null) {
                    // Only the draw-frame part of the tips reaches the view, and a reply with no
                    // data is ignored.
                    mView.setShareTips(data.getData().getDrawFrame());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a promote text event whose callbacks do nothing, so the view never hears back.
     */
    @Override
    public void logPaintPromote(int promotionTextId, int type) {
        mModel.logPromoteText(promotionTextId, type).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new CommonSubscribe<BaseResponse>() {
            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseResponse data) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void userHomeworkShareLog(Platform platform, long userHomeworkId) {
        // The start time is stamped before the request is sent and is kept whether the log
        // succeeds or fails.
        mPaintShareStartTime = System.currentTimeMillis();
        mModel.userHomeworkShareLog(SharePlatform.getSharePlatformType(platform), ORIGIN_UNIQUE_CODE_PAINTING_FRAMED, userHomeworkId)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
