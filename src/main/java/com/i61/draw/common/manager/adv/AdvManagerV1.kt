/*
 * Queues popup advert dialogs and shows them one at a time. It also records and reports when an
 * advert is shown or clicked. loadAdv builds a dialog and pushes it onto a stack, and
 * showNextDialog pops and shows it. The isShowing flag, set through setShowing, blocks
 * showNextDialog while an advert is showing. Content ids written to AdvShowedRecord by advShowed
 * stop the same content from being queued or shown again.
 */
package com.i61.draw.common.manager.adv

import android.app.Dialog
import android.content.Context
import android.view.View

import com.i61.cms.CmsManager
import com.i61.draw.cms.util.CmsAIUtil
import com.i61.draw.common.entity.adv.PopAdvertisementDtoBean
import com.i61.draw.common.manager.ResourceManagerAbsV1
import com.i61.draw.common.network.service.CmsService
import com.i61.draw.common.router.AppRouter
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.DrawFrameSourceRecorder
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager

import io.reactivex.schedulers.Schedulers

import java.util.Stack

/**
 * 广告管理类
 */
class AdvManagerV1 : ResourceManagerAbsV1(){
    /**
     * Because this is a stack, the most recently loaded advert is the first one shown.
     */
    private val advStack = Stack<Dialog>().apply {
        clear()
    }

    /**
     * While this is true, showNextDialog returns at once without popping anything; only setShowing
     * changes it.
     */
    private var isShowing = false

    private val TAG = "AdvManagerV1"

    companion object {
        /**
         * 单例
         */
        @Volatile
        private var mInstance:AdvManagerV1? = null

        /**
         * The single instance is created on the first call and returned on every later call.
         */
        public fun getInstance():AdvManagerV1?{
            if(mInstance == null){
                mInstance =
                    AdvManagerV1()
            }
            return mInstance
        }

        /**
         * A click on an advert: its jump url is routed (with the child lock asked for first when the
         * advert requires parent verification).
         */
        @JvmStatic
        fun onAdvBeanClick(manager: AdvManagerV1, advBean: PopAdvertisementDtoBean?, view: View?) {
            LogUtil.debug("AdvManagerV1", "advDialog: advBean = ${advBean}")
            // Nothing happens when the bean is null or its jump url is null or empty.
            if(advBean != null &&
                    !advBean.jumpUrl.isNullOrEmpty()){ // 此处添加业务逻辑,需要在广告点击后产生的动作

                if(AppRouter.RouterLinkPrefix.sSelectHomeWorkPicture == advBean.jumpUrl){
                    DrawFrameSourceRecorder.setCurQrCodeSource("ad_window")
                    // 首页广告弹框点击
                    StatisticManager.getInstance()?.trackArtWorkFrameClick("4")
                }
                var mJumpUrl = advBean.jumpUrl
                if(mJumpUrl != null){ //加上是否需要parent的参数
                    if(advBean.requireParentVerify == 1 && !mJumpUrl.contains("needChildLock")){
                        mJumpUrl = StringBuilder().append(mJumpUrl)
                                .append(if(mJumpUrl.contains("?")) "&" else "?")
                                .toString() + "needChildLock=1"
                    }
                    AppRouter.get().handle(mJumpUrl)
                }

            }
        }
    }



    /**
     * 加载广告弹窗
     */
    fun loadAdv(context : Context, advBean: PopAdvertisementDtoBean? , entranceType:Int){

        // Content already in the shown record is skipped before any dialog is built.
        if(AdvShowedRecord.getInstance().showedList.contains(advBean?.contentId)){
            return
        }

        LogUtil.i(TAG,"loadAdv: 加载广告弹窗")
        if(advBean != null){
            val dialog =
                AdvDialog(this,
                    context, advBean,
                    AdvClickHandler(this, advBean), entranceType, 0)

            // The dialog is only queued here; it appears when showNextDialog pops it.
            advStack.push(dialog)

            if(AppRouter.RouterLinkPrefix.sSelectHomeWorkPicture == advBean.jumpUrl){
                StatisticManager.getInstance()?.trackArtWorkFrameExposure("4")
            }
        }


    }

    /**
     * 上报已经被点击
     */
    fun advClicked(advBean: PopAdvertisementDtoBean){
        LogUtil.debug(TAG, "advClicked: ")
        // The click is sent as a tracking event and as a server report. The report's result or
        // error is only logged.
        CmsManager.trackEvent("cms_module_click", CmsAIUtil.getAdDialogMarsData(advBean))
        createService(CmsService::class.java)
            .advPopClicked(advBean.contentId, DeviceIdUtil.getDeviceId())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe( {
                LogUtil.debug(TAG, "advClicked: ${it}")
            },{
                LogUtil.error(TAG, "advClicked: e = ${it.message}")
            })
    }

    /**
     * 上报已经被展示
     */
    fun advShowed(advBean: PopAdvertisementDtoBean){
        LogUtil.debug(TAG, "advShowed: ")
        // 弹框曝光本地记录
        AdvShowedRecord.getInstance().showedList.add(advBean.contentId)
        // 上报曝光事件
        CmsManager.trackEvent("cms_module_exposure", CmsAIUtil.getAdDialogMarsData(advBean))
        createService(CmsService::class.java)
            .advPopShowed(advBean.contentId, DeviceIdUtil.getDeviceId())
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe( {
                LogUtil.debug(TAG, "advShowed: ${it}")
            },{
                LogUtil.error(TAG, "advShowed: e = ${it.message}")
            })
    }

    public fun setShowing(isShowing : Boolean){
        this.isShowing = isShowing
    }

    public fun isShowing():Boolean{
        return  this.isShowing
    }
    /**
     * 显示完毕后强行return true,防止内层递归后栈回到下一层，防止下一个继续显示
     * 会导致本次广告未消失，而下一次广告就显示了
     */
    public fun showNextDialog():Boolean{
        LogUtil.debug(TAG, "showNextDialog: ")
        // Returning true while an advert is showing keeps callers from treating the queue as
        // empty.
        if(this.isShowing){ return true }
        if(!advStack.isEmpty()){
            try{
                // The dialog is popped before the shown-record check. A content that was already
                // shown is therefore dropped for good, and the recursion moves on to the next
                // dialog. A failed cast or show is logged, and the method still returns true.
                var advDialog = advStack.pop() as AdvDialog
                if(AdvShowedRecord.getInstance().showedList.contains(advDialog.contentId)){
                    // 广告已经被展示过
                    return showNextDialog()
                }
                advDialog.show()
            }catch (e: Exception){
                e.printStackTrace()
                LogUtil.error(TAG, "showNextDialog"+e.message)
            }
            return true
        }
        // Returns false only when the queue is empty and no advert is showing.
        return false
    }

    public fun clearAdvs(){
        advStack.clear()
    }

    /**
     * 释放资源
     */
    public fun release(){
        // Release only empties the queue; the isShowing flag keeps its value.
        clearAdvs()
    }


}
