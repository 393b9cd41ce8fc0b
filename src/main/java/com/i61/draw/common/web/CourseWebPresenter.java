/*
 * Serves a course web screen by sending network requests, through service interfaces or the model,
 * and passing the results to callbacks on the view. Each request is bound to the view's lifecycle,
 * and most also pass through a shared request transformer. getShareData is the most involved path.
 * It zips three requests into one ShareArtworkData kept in the shareArtworkData field, then chains
 * a QR-code request onto that object and delivers the finished object on the main thread. The
 * frame request creates the field object that the zip function then fills, so it must emit before
 * the zip combines its sources.
 */
package com.i61.draw.common.web;

import com.blankj.utilcode.util.StringUtils;
import com.i61.draw.common.web.entity.PaintFrameData;
import com.i61.draw.common.web.entity.PaintInfoResponse;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.web.entity.ShareArtworkData;
import com.i61.draw.common.web.entity.ShareFlagDatabean;
import com.i61.draw.common.web.entity.ShowHomeWorkShareDialogResponse;
import com.i61.draw.common.web.entity.UserHomeworkMessage;
import com.i61.draw.common.web.entity.UserPaintData;
import com.i61.draw.common.web.service.CommonWebService;
import com.i61.draw.common.web.utils.CommonSubscribe;
import com.i61.module.base.network.CommonService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.PaintPopupConfig;
import com.i61.module.base.network.entity.ReqGeneratePosterData;
import com.i61.module.base.network.entity.ReqSnapShot;
import com.i61.module.base.network.entity.RspGeneratePosterData;
import com.i61.module.base.network.entity.RspSnapShot;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DrawFrameSourceRecorder;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.SnapShotRxRequestUtil;
import com.i61.module.log.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class CourseWebPresenter extends CommonWebPresenter<CourseWebContract.Model, CourseWebContract.View> implements CourseWebContract.Presenter {

    /**
     * Replaced with a new instance in the frame-request step of each getShareData call and then
     * filled in place by the later steps, so the object passed to onShareData is this same field
     * instance.
     */
    ShareArtworkData shareArtworkData;

    public static final int FROM_STATIC_BUTTON = 1;
    public static final int FROM_FLOAT_BUTTON = 2;

    public static final int TYPE_ROOMSCHEDULED_ID = 2;

    /**
     * The model is given this presenter and must be set here, before any method that calls mModel
     * can run.
     */
    public CourseWebPresenter(CourseWebContract.View iView) {
        super(iView);
        mModel = new CourseWebModel(this);
    }

    @Override
    public void getGeneratePosterData(ReqGeneratePosterData req) {
        // Only a non-null success reaches the view. A failure hides the loading indicator and logs
        // the message. A null success produces no view callback at all.
        NetWorkManager.getHttpInstance()
                .create(CommonService.class)
                .getGeneratePosterData(req)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<RspGeneratePosterData>() {

                    @Override
                    public void onSuccess(RspGeneratePosterData rspGeneratePosterData) {
                        if (rspGeneratePosterData != null) {
                            mView.onGeneratePosterData(rspGeneratePosterData);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onFailed(int errorCode, String msg) {
                        mView.hideLoading();
                        LogUtil.error("getGeneratePosterData onFailed", msg);

                    }
                });
    }

    @Override
    public void getPaintPopupConfig() {
        // The loading indicator shown here is hidden on failure or when there is nothing to show;
        // otherwise success leaves hiding to the view.
        mView.showLoading();
        // All three query arguments are fixed constants, so this method needs no input.
        NetWorkManager.getHttpInstance()
                .create(CommonService.class)
                .getPaintPopupConfig("1","paint_popup_poster","1")
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<PaintPopupConfig>() {

                    @Override
                    public void onSuccess(PaintPopupConfig paintPopupConfig) {
                        // A null or empty list is treated as nothing to show.
                        if (paintPopupConfig != null && paintPopupConfig.getData() != null && !paintPopupConfig.getData().isEmpty() ) {
                            mView.onPaintPopupConfig(paintPopupConfig);
                        } else {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onFailed(int errorCode, String msg) {
                        mView.hideLoading();
                        LogUtil.error("getPaintPopupConfig onFailed", msg);

                    }
                });
    }

    @Override
    public void getUserIndexFlag() {
        // A null body and a failed request both show the same fixed message. On success the view
        // receives only the inner data of the response.
        mModel.getUserIndexFlag()
                .compose(RxLifecycleUtils.<ShareFlagDatabean>bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<ShareFlagDatabean>() {
                    @Override
                    public void onSuccess(ShareFlagDatabean databean) {
                        if (databean == null) {
                            mView.showMessage("获取用户分享状态出错");
                            return;
                        }
                        mView.onUserFlagSuccess(databean.getData());
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        mView.showMessage("获取用户分享状态出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getShareData(long courseRecordId, int type) {
        // The try block only catches exceptions thrown while the chains are built. Errors emitted
        // later reach onFailed instead, and both paths report null to the view.
        try {
            // The user's paint message for this record and type is the second source of the zip
            // below.
            Flowable<UserPaintData> shareFlowable = NetWorkManager.getHttpInstance()
                    .create(CommonWebService.class)
                    .getUserPaintMessage(courseRecordId, type)
                    .compose(CommonRxRequestUtil.<UserPaintData>getCommonRequest())
                    .compose(RxLifecycleUtils.<UserPaintData>bindToLifecycle(mView));

            // doOnNext stores the frame data in a fresh field object, and map then emits that
            // field object in place of the frame data.
            Flowable<ShareArtworkData> paintFlowable = NetWorkManager.getHttpInstance().create(CommonWebService.class).getPaintFrameMessage()
                    .compose(CommonRxRequestUtil.<PaintFrameData>getCommonRequest())
                    .compose(RxLifecycleUtils.<PaintFrameData>bindToLifecycle(mView))
                    .doOnNext(new Consumer<PaintFrameData>() {
                        @Override
                        public void accept(PaintFrameData paintFrameData) throws Exception {
                            shareArtworkData = new ShareArtworkData();
                            shareArtworkData.setPaintFrameData(paintFrameData);
                        }
                    }).map(new Function<PaintFrameData, ShareArtworkData>() {
                        @Override
                        public ShareArtworkData apply(@NonNull PaintFrameData paintFrameData) throws Exception {
                            return shareArtworkData;
                        }
                    });

            // zip waits for one item from each of the three requests before running the combiner.
            // If any one of them fails, for example the no-frame homework request, the zip fails
            // and the subscriber's onFailed reports null.
            Flowable<ShareArtworkData> userFlowable = Flowable.zip(NetWorkManager.getHttpInstance().create(CommonWebService.class).getNoFrameHomework(courseRecordId)
                    .compose(CommonRxRequestUtil.<UserHomeworkMessage>getCommonRequest())
                    .compose(RxLifecycleUtils.<UserHomeworkMessage>bindToLifecycle(mView)),
                    shareFlowable, paintFlowable, (message, userPaintData, paintFrameData) -> {
                        shareArtworkData.setUserPaintData(userPaintData);
                        // The course name is first taken from the paint data's title; the homework
                        // message can overwrite it further down.
                        if (null != userPaintData.getData() && null != userPaintData.getData().getNoFrameImageDTO()) {
                            shareArtworkData.setCourseName(userPaintData.getData().getNoFrameImageDTO().getTitle());
                        }
                        // The homework id set here is the one the QR-code request sends later.
                        shareArtworkData.setHomeworkId(shareArtworkData.getUserPaintData().getData().getNoFrameImageDTO().getUserHomeworkId());
                        shareArtworkData.setType(type);

                        // An empty frame list leaves the frame id unset.
                        if (null != shareArtworkData.getPaintFrameData().getData() && !shareArtworkData.getPaintFrameData().getData().isEmpty() && null != shareArtworkData.getPaintFrameData().getData().get(0)) {
                            shareArtworkData.setFrameId(shareArtworkData.getPaintFrameData().getData().get(0).getId());
                        }

                        // The source URL is the host of the teacher's beautified image followed by
                        // its path, joined with no separator: host H and path P give HP.
                        if (null != message && null != message.getData()) {
                            if (null != message.getData() && null != message.getData().getTeacherCommentDTO()
                                    && null != message.getData().getTeacherCommentDTO().getBeautifiedImage()) {
                                shareArtworkData.setSourceUrl(message.getData().getTeacherCommentDTO()
                                        .getBeautifiedImage().getUrlHost() + message.getData()
                                        .getTeacherCommentDTO().getBeautifiedImage().getUrlPath());
                            }

                            // When the homework message has data, its course name takes precedence
                            // over the title set earlier.
                            shareArtworkData.setCourseName(message.getData().getCourseName());
                        }

                        return shareArtworkData;
                    });

            // The second stage runs after the zip. The QR request is chained with flatMap,
            // throttleFirst(5 s) passes the first result and drops any that arrive within the next
            // five seconds, work is subscribed on the io scheduler, and callbacks run on the main
            // thread.
            userFlowable
                    .flatMap(new Function<ShareArtworkData, Publisher<PosterCodeData>>() {
                        @Override
                        public Publisher<PosterCodeData> apply(ShareArtworkData shareArtworkData) throws Exception {
                            PaintFrameData paintFrameData = shareArtworkData.getPaintFrameData();
                            // Integer.MIN_VALUE is sent as the frame id when the frame list is
                            // null, empty or starts with a null element.
                            int frameId = Integer.MIN_VALUE;
                            if (paintFrameData != null && paintFrameData.getData() != null && !paintFrameData.getData().isEmpty() && paintFrameData.getData().get(0) != null) {
                                frameId = paintFrameData.getData().get(0).getId();
                            }

                            // The QR source is read from DrawFrameSourceRecorder at the moment
                            // this request is built.
                            return NetWorkManager.getHttpInstance().create(CommonWebService.class)
                                    .getQrCodeMessage(frameId, shareArtworkData.getHomeworkId(), DrawFrameSourceRecorder.getCurQrCodeSource())
                                    .compose(CommonRxRequestUtil.<PosterCodeData>getCommonRequest())
                                    .compose(RxLifecycleUtils.<PosterCodeData>bindToLifecycle(mView));
                        }
                    }).map(new Function<PosterCodeData, ShareArtworkData>() {
                        @Override
                        public ShareArtworkData apply(PosterCodeData posterCodeData) throws Exception {
                            // Attaches the QR data to the same field object and emits it as the
                            // final result.
                            shareArtworkData.setQrData(posterCodeData);
                            return shareArtworkData;
                        }
                    }).throttleFirst(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscribe<ShareArtworkData>() {
                        @Override
                        public void onSuccess(ShareArtworkData shareArtworkData) {
                            // mView is checked for null before each callback in this chain.
                            if (null != mView) {
                                mView.onShareData(shareArtworkData);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }


                        @Override
                        public void onFailed(int errorCode, String msg) {
                            if (null != mView) {
                                // A failure at any stage is reported as null, so the view receives
                                // one outcome either way.
                                mView.onShareData(null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

            if (null != mView) {
                mView.onShareData(null);
            }
        }
    }

    @Override
    public void getSurpriseDialog(String courseRecordId) {
        // Only the inner data of the response reaches the view, and a failure is dropped without
        // any callback.
        mModel.getPaintInfoData(courseRecordId)
                .compose(RxLifecycleUtils.<PaintInfoResponse>bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<PaintInfoResponse>() {
                    @Override
                    public void onSuccess(PaintInfoResponse data) {
                        if (null != mView) {
                            mView.onNeedShowPaintInfoDialog(data.getData());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkShowShareDialog(String courseRecordId) {
        // Only the show flag reaches the view, and a failure produces no callback.
        mModel.checkShowShareDialog(courseRecordId)
                .compose(RxLifecycleUtils.<ShowHomeWorkShareDialogResponse>bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<ShowHomeWorkShareDialogResponse>() {
                    @Override
                    public void onSuccess(ShowHomeWorkShareDialogResponse data) {
                        if (null != mView) {
                            mView.onNeedShowShareDialog(data.isShow());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSnapShot(int surfaceWidth, int surfaceHeight, String url) {
        // The snapshot request is sized to the caller's surface. It goes through the separate
        // snapshot HTTP instance and its own request transformer.
        ReqSnapShot snapShotRequest = new ReqSnapShot();
        snapShotRequest.setViewportWidth(surfaceWidth);
        snapShotRequest.setViewportHeight(surfaceHeight);
        snapShotRequest.setUrl(url);

        NetWorkManager.getSnapShotInstance()
                .create(CommonService.class)
                .getSnapShot(snapShotRequest)
                .compose(RxLifecycleUtils.<RspSnapShot>bindToLifecycle(mView))
                .compose(SnapShotRxRequestUtil.<RspSnapShot>getCommonRequest())
                .subscribe(new CommonSubscribe<RspSnapShot>() {

                    @Override
                    public void onSuccess(RspSnapShot rspSnapShot) {
                        // Only a response with non-empty base64 data is passed to the view; an
                        // empty image gives no callback.
                        if (rspSnapShot != null && !StringUtils.isEmpty(rspSnapShot.getData().getBase64())) {
                            mView.onSnapShot(rspSnapShot);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The loading indicator is hidden on completion, whether or not onSuccess
                        // passed data on; onFailed only logs.
                        mView.hideLoading();
                    }


                    @Override
                    public void onFailed(int errorCode, String msg) {
                        LogUtil.error("getSnapShot onFailed", msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class cleanup.
        super.onDestroy();
    }
}
