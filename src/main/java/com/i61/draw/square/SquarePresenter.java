/*
 * Turns view actions into single RxJava requests and routes their results back to the view. Five
 * requests go through the SquareModel built in the constructor. The others create services
 * directly from NetWorkManager: the HTTP instance for draw money, posters and popup config, and
 * the snapshot instance for snapshots. Most chains are bound to the view's lifecycle and pass
 * through a shared request transformer. The loading indicator is shared view state: addDrawMoney
 * and getPaintPopupConfig show it, and several success, failure and completion paths hide it, so
 * the view must sometimes hide it itself.
 */
package com.i61.draw.square;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.entity.course.ActivitySquareResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.NewLikeNotifyResponse;
import com.i61.draw.common.network.CmsCommonSubscribe;
import com.i61.draw.common.web.entity.AddDrawMoneyDatabean;
import com.i61.draw.common.web.service.CommonWebService;
import com.i61.draw.common.web.utils.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.CommonService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.PaintPopupConfig;
import com.i61.module.base.network.entity.ReqGeneratePosterData;
import com.i61.module.base.network.entity.ReqSnapShot;
import com.i61.module.base.network.entity.RspGeneratePosterData;
import com.i61.module.base.network.entity.RspSnapShot;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.SnapShotRxRequestUtil;
import com.i61.module.log.LogUtil;

public final class SquarePresenter extends BasePresenter<SquareContract.Model, SquareContract.View> implements SquareContract.Presenter {

    private final String TAG = "SquarePresenter";

    public SquarePresenter(SquareContract.View view) {
        super(view);
        // mModel and mView are inherited fields, and every request that goes through the model
        // depends on this assignment.
        mModel = new SquareModel();
    }


    /**
     * 运营页面
     */
    @Override
    public void getCmsPageResource(String pageCode) {
        // Not bound to the view lifecycle, only composed with the common transformer. pageCode is
        // captured by both log lines so that failures can be traced per page.
        mModel.getCmsPageResource(pageCode)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CmsCommonSubscribe<CmsResponse>() {
                    @Override
                    public void onSuccess(CmsResponse cmsResponse) {
                        LogUtil.i(TAG, "pageCode:" + pageCode + ",getCmsPageResource:onSuccess");
                        mView.refreshCmsData(cmsResponse);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error(TAG, "pageCode:" + pageCode + ",getCmsPageResource:onFailed" + msg);
                        // Null tells the view that no CMS content arrived, rather than leaving it
                        // waiting.
                        mView.refreshCmsData(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void getNewLikeNotify() {
        // Bound to the view lifecycle, so the subscription is disposed when the view ends.
        mModel.getNewLikeNotify().compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<NewLikeNotifyResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error(TAG, "code:" + code + " msg:" + msg);
                        if (mView != null)
                            mView.onNewLikeNotify(null);
                    }

                    @Override
                    public void onSuccess(NewLikeNotifyResponse response) {
                        // A null response with no failure leaves the view uncalled, unlike
                        // onFailed, which still sends null.
                        if (mView != null && response != null) {
                            LogUtil.i(TAG, "NewLikeNotifyResponse = " + response.toString());
                            mView.onNewLikeNotify(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getActivitySquare() {
        // Success and failure go to separate view callbacks, and both are skipped when the view is
        // already gone.
        mModel.getActivitySquare().compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<ActivitySquareResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null)
                            mView.onActivitySquareFail(msg);
                    }

                    @Override
                    public void onSuccess(ActivitySquareResponse response) {
                        if (mView != null)
                            mView.onActivitySquareSuccess(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 领取画币
     *
     * @param drawMoneyId
     * @param activeId
     */
    @Override
    public void addDrawMoney(long drawMoneyId, long activeId) {
        // Loading is hidden in addCoinResult, or directly on failure or a null bean.
        mView.showLoading();
        // Uses the subscriber type from the web utils package, not the network one used elsewhere.
        // The device id is sent as the third argument.
        NetWorkManager.getHttpInstance().create(CommonWebService.class)
                .addDrawMoney(drawMoneyId, activeId, DeviceIdUtil.getDeviceId()).compose(CommonRxRequestUtil.getCommonRequest())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<AddDrawMoneyDatabean>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        LogUtil.error(TAG, "获取画币失败:code:" + code + " msg:" + msg);
                        ToastUtils.show("获取画币失败");
                    }

                    @Override
                    public void onSuccess(AddDrawMoneyDatabean mDataBean) {
                        // A null bean hides loading but shows no toast, so the user gets no
                        // message.
                        if (mDataBean == null) {
                            mView.hideLoading();
                            return;
                        }
                        // The bean's data is read as an int flag and handed to addCoinResult
                        // together with the server message.
                        addCoinResult(mDataBean.getData(),mDataBean.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Always hides loading first. Flag 1 opens the share success dialog. Any other flag shows the
     * server message, or a fixed fallback text when it is empty. For example, flag 0 with msg ""
     * shows the fallback.
     */
    public void addCoinResult(int flag,String msg) {
        mView.hideLoading();
        if (flag == 1) {
            mView.showShareSuccessDialog();
        } else {
            if (TextUtils.isEmpty(msg)){
                ToastUtils.show("画币获取失败");
            }else {
                ToastUtils.show(msg);
            }
        }
    }

    @Override
    public void eventUpload(String eventType, String type) {
        // Fire-and-forget: every callback is empty, so neither the result nor a failure reaches
        // the view.
        mModel.eventUpload(eventType, type).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<BaseResponse>() {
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

    @Override
    public void getPopConfig(String courseId) {
        // Failures are silent, and only a response whose code is 200 reaches the view.
        mModel.getCoursePopConfig(courseId).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<CoursePopResponse>() {
                    @Override
                    public void onSuccess(CoursePopResponse coursePopResponse) {
                        LogUtil.i(TAG,"onSuccess: CoursePopResponse = " +coursePopResponse);
                        if (coursePopResponse.getCode() == 200 && mView != null) {
                            mView.onGetPopConfig(coursePopResponse);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getSnapShot(int width, int height, String url) {
        // The request carries the viewport size and the page URL to render.
        ReqSnapShot reqSnapShot = new ReqSnapShot();
        reqSnapShot.setViewportWidth(width);
        reqSnapShot.setViewportHeight(height);
        reqSnapShot.setUrl(url);
        // Uses the snapshot network instance and its own transformer instead of the common one.
        NetWorkManager.getSnapShotInstance().create(CommonService.class)
                .getSnapShot(reqSnapShot)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(SnapShotRxRequestUtil.getCommonRequest())
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<RspSnapShot>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error("getSnapShot onFailed", msg);
                    }

                    @Override
                    public void onSuccess(RspSnapShot rspSnapShot) {
                        // Only snapshots with a non-empty base64 payload are forwarded. Empty ones
                        // are dropped without telling the view.
                        if (rspSnapShot != null && !StringUtils.isEmpty(rspSnapShot.getData().getBase64())) {
                            mView.onSnapShot(rspSnapShot);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden only here, since the failure path just logs. This
                        // method does not show loading itself.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getGeneratePosterData(ReqGeneratePosterData data) {
        // Failure hides loading. On success the view receives the data and is left to hide
        // loading.
        NetWorkManager.getHttpInstance().create(CommonService.class)
                .getGeneratePosterData(data)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<RspGeneratePosterData>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        LogUtil.error("getGeneratePosterData onFailed", msg);
                    }

                    @Override
                    public void onSuccess(RspGeneratePosterData data) {
                        if (data != null) {
                            mView.onGeneratePosterData(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取画板弹窗配置
     */
    @Override
    public void getPaintPopupConfig(String userId,String type,String code) {
        // Loading shown here is hidden on failure or an empty payload; otherwise the view must hide it.
        mView.showLoading();
        NetWorkManager.getHttpInstance().create(CommonService.class)
                .getPaintPopupConfig(userId,type,code)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new com.i61.draw.common.network.CommonSubscribe<PaintPopupConfig>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        LogUtil.error("getPaintPopupConfig onFailed", msg);
                    }

                    @Override
                    public void onSuccess(PaintPopupConfig data) {
                        // Requires a non-null, non-empty data payload.
                        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                            mView.onPaintPopupConfig(data);
                        } else {
                            // With nothing passed to the view, loading must be hidden here, or it
                            // stays visible.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
