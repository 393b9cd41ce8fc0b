/*
 * Drives the liked-artwork share screen by turning each presenter call into one network request
 * and passing the result to the bound view. Every request is bound to the view's lifecycle and
 * sent through a shared request transformer before it is subscribed. Snapshots use a separate
 * snapshot client and transformer. The view is the only shared state: three of the requests show
 * loading first, and the indicator is hidden in completion or failure handlers, or through
 * addCoinResult for the reward request.
 */
package com.i61.draw.shareArtwork.likeThePainting

import com.blankj.utilcode.util.StringUtils
import com.hjq.toast.ToastUtils
import com.i61.draw.common.entity.ReqLiekPaint
import com.i61.draw.common.entity.share.LikePaintResponse
import com.i61.draw.common.network.service.SharePaintService
import com.i61.draw.common.web.entity.AddDrawMoneyDatabean
import com.i61.draw.common.web.service.CommonWebService
import com.i61.draw.common.web.utils.CommonSubscribe
import com.i61.module.base.mvp.BasePresenter
import com.i61.module.base.mvp.IModel
import com.i61.module.base.network.CommonService
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.network.entity.ReqGeneratePosterData
import com.i61.module.base.network.entity.ReqSnapShot
import com.i61.module.base.network.entity.RspGeneratePosterData
import com.i61.module.base.network.entity.RspSnapShot
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.RxLifecycleUtils
import com.i61.module.base.util.SnapShotRxRequestUtil
import com.i61.module.log.LogUtil

/**
 * desc   : 点赞作品管理类
 */
class  LikeThePaintingPresenter(rootview: LikeThePaintingContract.View) : BasePresenter<IModel, LikeThePaintingContract.View>(rootview), LikeThePaintingContract.Presenter {

    private val TAG = "LikeThePaintingPresenter"

    /**
     * Shows loading here and hides it in onComplete. On success only the inner data of the
     * response reaches the view; on failure the code and message are logged.
     */
    override fun getLikePaintList(page: Int, roomUserScheduleId: Int, size: Int) {
        mView.showLoading()
        var reqLiekPaint = ReqLiekPaint()
        reqLiekPaint.page =page
        reqLiekPaint.roomUserScheduleId = roomUserScheduleId
        reqLiekPaint.size = size
        NetWorkManager.getHttpInstance().create(SharePaintService::class.java)
            .getLikePaintData(reqLiekPaint)
           . compose(RxLifecycleUtils.bindToLifecycle(mView))
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe(object :com.i61.draw.common.network.CommonSubscribe<LikePaintResponse>(){
                // A null response skips the view callback, so the view gets neither the success
                // nor the failure call.
                override fun onSuccess(data: LikePaintResponse?) {
                     if( mView != null && data != null){
                         LogUtil.i(TAG,data.toString())
                         mView.getLikePainListSuccess(data.data)
                     }
                }

                override fun onFailed(code: Int, msg: String) {
                    LogUtil.error(TAG,"code: " + code +" , msg: " + msg)
                     if(mView != null){
                         mView.getLikePainListFail()
                     }
                }

                override fun onComplete() {
                    mView.hideLoading()
                }

            })
    }

    /**
     * Posts the poster request, which may be null, to the common service; only a non-null result
     * reaches the view.
     */
    override fun getGeneratePosterData(reqGeneratePosterData: ReqGeneratePosterData?) {
        mView.showLoading()
        NetWorkManager.getHttpInstance().create(CommonService::class.java)
            .getGeneratePosterData(reqGeneratePosterData)
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe(object : CommonSubscribe<RspGeneratePosterData?>() {
                override fun onSuccess(data: RspGeneratePosterData?) {
                    if (data != null) {
                        mView.onGeneratePosterData(data)
                    }
                }

                // On failure this hides the loading indicator shown at the start and logs only the
                // message.
                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    LogUtil.error("getGeneratePosterData onFailed", msg)
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Builds a snapshot request from the viewport size and page url and sends it through the
     * snapshot client. No loading indicator is shown here, yet onComplete hides one.
     */
    override fun getSnapShot(viewportWidth: Int, viewportHeight: Int, url: String?) {
        val reqSnapShot = ReqSnapShot()
        reqSnapShot.viewportWidth = viewportWidth
        reqSnapShot.viewportHeight = viewportHeight
        reqSnapShot.url = url

        NetWorkManager.getSnapShotInstance().create(CommonService::class.java).getSnapShot(reqSnapShot)
            .compose<RspSnapShot>(RxLifecycleUtils.bindToLifecycle(mView))
            .compose<RspSnapShot>(SnapShotRxRequestUtil.getCommonRequest())
            .subscribe(object : com.i61.draw.common.network.CommonSubscribe<RspSnapShot>() {
                // The view is told only when the response and its base64 image are both present; a
                // null or empty base64 string is dropped without any callback.
                override fun onSuccess(data: RspSnapShot?) {
                    if (data != null) {
                        if (!StringUtils.isEmpty(data.data.base64)) {
                            mView.onSnapShot(data)
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    LogUtil.error("getSnapShot onFailed", msg)

                }

                override fun onComplete() {
                    mView.hideLoading()
                }
            })
    }

    /**
     * Requests the reward for this user and schedule along with the device id. Here the lifecycle
     * binding is applied after the request transformer, the reverse order of the other calls.
     */
    override fun addDrawMoney(userId: Long, roomUserScheduleId: Long) {
        mView.showLoading()

        NetWorkManager.getHttpInstance().create(CommonWebService::class.java)
            .addDrawMoney(userId, roomUserScheduleId, DeviceIdUtil.getDeviceId())
            .compose(CommonRxRequestUtil.getCommonRequest())
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .subscribe(object : CommonSubscribe<AddDrawMoneyDatabean>() {
               // Hands the response status and message to addCoinResult, which also hides the
               // loading indicator.
               override fun onSuccess(data: AddDrawMoneyDatabean) {
                    addCoinResult(data.getData(), data.getMsg());
                }

                // On failure loading is hidden here, since addCoinResult is not called.
                override fun onFailed(code: Int, msg: String) {
                    mView.hideLoading()
                    LogUtil.error(TAG,"获取画币失败:code:" + code +" msg:" + msg)
                    ToastUtils.show("获取画币失败");
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Status 1 opens the share-success dialog. Any other status shows the server message, or a
     * fixed fallback text when the message is null or empty; for example, status 0 with msg ""
     * shows the fallback.
     */
    public fun  addCoinResult( status: Int,  msg: String?) {
        mView.hideLoading()
        if (status == 1) {
            mView.showShareSuccessDialog()
        } else {
            ToastUtils.show(if (msg != null && msg.length != 0) msg else "画币获取失败")
        }
    }
}
