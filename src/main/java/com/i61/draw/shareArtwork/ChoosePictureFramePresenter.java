/*
 * Backs the frame-sharing screen with three requests: QR code data for a chosen frame, the share
 * count limit, and a homework frame share report. The current QR source in DrawFrameSourceRecorder
 * is the state they share. It decides whether the limit check runs, and it is sent along with the
 * QR request. Results reach the view through its callbacks. Failures of the limit check and of the
 * share report produce no callback.
 */
package com.i61.draw.shareArtwork;

import android.util.Log;

import com.i61.draw.common.entity.FrameListDatabean;
import com.i61.draw.common.entity.ShareCountLimitResponse;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.ShareArtworkService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DrawFrameSourceRecorder;
import com.i61.module.base.util.RxLifecycleUtils;

public class ChoosePictureFramePresenter extends BasePresenter<ShareArtworkContract.Model, ChoosePictureFrameContract.View> implements ChoosePictureFrameContract.Presenter {
    private final String TAG = "ChoosePictureFramePresenter";


    public ChoosePictureFramePresenter(ChoosePictureFrameContract.View mView) {
        super(mView);
        // The model is created here instead of being passed in, so each presenter gets its own
        // ShareArtworkModel.
        mModel = new ShareArtworkModel();
    }

    @Override
    public void checkShareCountLimit() {
        // Only these three sources send the request; for any other source, including null, nothing
        // is sent and the view gets no callback.
        if ("app_jgq".equals(DrawFrameSourceRecorder.getCurQrCodeSource()) ||
                "homework_dobber".equals(DrawFrameSourceRecorder.getCurQrCodeSource()) ||
                "homework_money".equals(DrawFrameSourceRecorder.getCurQrCodeSource())) {
            NetWorkManager.getHttpInstance().create(ShareArtworkService.class)
                    .checkShareCountLimit()
                    .compose(RxLifecycleUtils.bindToLifecycle(mView))
                    .compose(CommonRxRequestUtil.getCommonRequest())
                    .subscribe(new CommonSubscribe<ShareCountLimitResponse>() {
                        @Override
                        public void onSuccess(ShareCountLimitResponse data) {
                            if (mView != null) {
                                // Only the data string of the response reaches the view.
                                mView.onCheckShareCountLimit(data.getData());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        // On failure the view gets no callback.
                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
        }
    }

    @Override
    public void getQrCode(int paintMaterialId, long homeworkId, FrameListDatabean frameBean) {
        Log.d(TAG, "getQrCode: paintMaterialId:" + paintMaterialId + "  homeworkId" + homeworkId + " QrCodeSourceRecorder.getCurQrCodeSource()" + DrawFrameSourceRecorder.getCurQrCodeSource());
        mView.showLoading();

        // This chain uses the model's observable as returned, without the common request
        // transformer that the limit check applies.
        mModel.getQrCodeMessage(paintMaterialId, homeworkId, DrawFrameSourceRecorder.getCurQrCodeSource())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<PosterCodeData>() {
                    @Override
                    public void onFailed(int code, String msg) {

                        if (mView != null) {
                            // The error text is built as code:message; for example, code 500 with
                            // msg timeout gives 500:timeout.
                            mView.onGetQrFail(code + ":" + msg);
                        }
                    }

                    @Override
                    public void onSuccess(PosterCodeData posterCodeData) {
                        Log.d(TAG, "getQrCode onSuccess: QrCodeData = " + posterCodeData);
                        if (mView != null) {
                            // A delivered response can still fail: any code other than 200 is
                            // reported through onGetQrFail in the same code:message form, and the
                            // success callback is skipped.
                            if (posterCodeData.getCode() != 200) {
                                mView.onGetQrFail(posterCodeData.getCode() + ":" + posterCodeData.getMsg());
                                return;
                            }
                            mView.onGetQrCodeSuccesss(posterCodeData, frameBean);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveHomeworkFrameShare(String resId, long homeworkId, int isHomeworkShare) {
        // No loading indicator, no lifecycle binding and three empty callbacks, so the view never
        // learns the outcome of this report.
        mModel.saveHomeworkFrameShare(resId, homeworkId, isHomeworkShare)
                .subscribe(new CommonSubscribe<BaseResponse>() {


                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
