/*
 * Drives the in-class rest and class-end reminder overlay from socket event lists. handleRestInfo
 * walks each event, skips any event type already recorded for the room, sets the overlay views for
 * that event, and passes its resources to handleCommon. handleCommon sends photo and time
 * resources to changePhoto and voice resources to playAudio. changePhoto either shows an event
 * image and schedules it to hide after the resource's remaining seconds, or shows the rest
 * background and starts a per-second countdown. The object keeps at most one pending hide and one
 * countdown in shared fields; starting either one cancels the previous one, and release cancels
 * both.
 */
package com.i61.draw.common.course.classroom.helper

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.toast.ToastUtils
import com.i61.draw.common.course.R
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager
import com.i61.draw.common.course.common.utils.MmkvCourseUtil
import com.i61.draw.common.socket.entity.biz.ClassingResourceInfo
import com.i61.draw.common.socket.entity.biz.ClassingRestInfo
import com.i61.draw.common.socket.entity.biz.IntentClassingData
import com.i61.draw.common.socket.entity.biz.ResourceTypeEnum
import com.i61.draw.common.socket.entity.biz.TypeEventEnum
import com.i61.module.log.LogUtil
import com.i61.module.base.util.DateUtil
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * Because this is a singleton, the two disposables and the counter are shared by every caller.
 */
object ClassRestHelper {

    private val TAG = "ClassRestHelper"
    /**
     * Pending hide of the event image; changePhoto cancels and replaces it each time it shows a
     * new photo.
     */
    private var delayDisposable: Disposable? = null
    /**
     * Running rest countdown; it is cancelled when a new countdown starts, when it reaches zero,
     * or in release.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Seconds left in the countdown; each tick writes the label first and then decrements, so a
     * finished run leaves it at -1.
     */
    internal var countDownTimeSeconds: Int = 0

    private fun playAudio(context: Context, audio: Int) {
        // An audio id of 0 means there is nothing to play.
        if (audio == 0) {
            return
        }
        MediaRecorderOrPlayManager.getInstance().playRecord(context, audio)
    }


    /**
     * 根据socket服务器返回的多少素材处理强提醒 (目前是放在一个list里面,因为课中的素材会很多,预留出来)
     */
    private fun handleCommon(
        mContext: Context,
        resourceInfos: ArrayList<ClassingResourceInfo>?,
        audio: Int,
        cmdType: Int,
        imgV_ClassOut1: ImageView,
        imgV_ClassOut3: ImageView,
        tv_timeRest: TextView,
        classOutView: View,
        isNeedDismiss: Boolean
    ) {
        // A null list does nothing; resources are handled in list order, so a list with both a
        // photo and a time resource shows both.
        if (resourceInfos != null) {
            for (resourceInfo in resourceInfos) {
                val resourceType = resourceInfo.resourceType

                if (resourceType == ResourceTypeEnum.TYPE_PHOTO.type) {
                    // The image depends on the event; getIntentData returns null for events that
                    // have no image, and the photo is then skipped.
                    val intentClassingData = getIntentData(resourceInfo, cmdType)
                    if (intentClassingData != null)
                        changePhoto(
                            mContext,
                            intentClassingData,
                            imgV_ClassOut1,
                            imgV_ClassOut3,
                            tv_timeRest,
                            classOutView,
                            isNeedDismiss
                        )
                } else if (resourceType == ResourceTypeEnum.TYPE_TIME.type) {
                    // Time resources need no image, so 0 is passed; changePhoto reads only their
                    // remaining time.
                    val intentClassingData = IntentClassingData(
                        resourceInfo,
                        0,
                        false
                    )
                    changePhoto(
                        mContext,
                        intentClassingData,
                        imgV_ClassOut1,
                        imgV_ClassOut3,
                        tv_timeRest,
                        classOutView,
                        isNeedDismiss
                    )
                } else if (resourceType == ResourceTypeEnum.TYPE_VOICE.type) {
                    // The sound plays only if the event carries a voice resource; handleRestInfo
                    // picks the audio id for each event.
                    playAudio(mContext, audio)
                } else if (resourceType == ResourceTypeEnum.TYPE_DIALOG.type) {

                }
            }
        }
    }

    private fun getIntentData(
        resourceInfo: ClassingResourceInfo,
        cmdType: Int
    ): IntentClassingData? {
        // Maps the event type to the drawable shown for a photo resource; common and pre-rest
        // events fall through to null.
        if (TypeEventEnum.TYPE_COMMON.type == cmdType) {
            return null
        } else if (TypeEventEnum.TYPE_START_REST.type == cmdType) {
            return IntentClassingData(resourceInfo, R.drawable.img_class_out_first, false)
        } else if (TypeEventEnum.TYPE_REST_END.type == cmdType) {
            return IntentClassingData(resourceInfo, R.mipmap.img_classin, true)
        } else if (TypeEventEnum.TYPE_CLASS_END.type == cmdType) {
            return IntentClassingData(resourceInfo, R.mipmap.img_class_out, true)
        } else if (TypeEventEnum.TYPE_REST_PRE.type == cmdType) {
        } else if (TypeEventEnum.TYPE_CLASS_PRE.type == cmdType) {
            return IntentClassingData(resourceInfo, R.mipmap.img_timeup, false)
        }
        return null

    }

    /**
     * 强提醒 对于素材的多种图片的分发处理
     */
    private fun changePhoto(
        context: Context,
        classingData: IntentClassingData,
        bg_ClassOut: ImageView,
        imgV_ClassOut3: ImageView,
        tv_timeRest: TextView,
        classOutView: View,
        isNeedDismiss: Boolean
    ) {
        val resourceInfo = classingData.classingResourceInfo
        val resourceType = classingData.classingResourceInfo.resourceType
        // Photo: shows the event image in the second image view, then hides it after
        // resourceRemainTime seconds.
        if (resourceType == ResourceTypeEnum.TYPE_PHOTO.type) {
            imgV_ClassOut3.visibility = View.VISIBLE
            Glide.with(context).load(classingData.photoRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgV_ClassOut3)
            // Cancelling the previous delay stops an older event's timer from hiding the newer
            // image early.
            if (delayDisposable != null) {
                delayDisposable?.dispose()
            }
            delayDisposable =
                Observable.just(1)
                    .delay(resourceInfo.resourceRemainTime.toLong(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // When the delay ends, callers passing true (rest end, class end) remove
                        // the whole overlay; callers passing false keep it and remove only the
                        // image.
                        if (isNeedDismiss) {
                            classOutView.visibility = View.GONE
                        } else {
                            classOutView.visibility = View.VISIBLE
                        }
                        imgV_ClassOut3.visibility = View.GONE

                    }

        } else if (resourceType == ResourceTypeEnum.TYPE_TIME.type) {
            // Time: shows the rest background in the first image view and counts down
            // resourceRemainTime seconds on the label.
            bg_ClassOut.visibility = View.VISIBLE
            Glide.with(context).load(R.drawable.img_resttime).into(bg_ClassOut)
            val startRest = resourceInfo.resourceRemainTime
            startCountDown(
                startRest, tv_timeRest, bg_ClassOut, imgV_ClassOut3, classOutView
            )

        }
    }


    /**
     * 页面销毁停止计时
     */
    @JvmStatic
    fun release() {
        // countDownTimeSeconds is left as is; startCountDown sets it again before the next run.
        delayDisposable?.dispose()
        countDownDisposable?.dispose()
    }


    /**
     * Entry point for a socket rest message; it changes view visibility directly, so it has to run
     * on the main thread.
     */
    @JvmStatic
    fun handleRestInfo(
        context: Context,
        restDatas: ArrayList<ClassingRestInfo>,
        roomId: Long,
        imgBg: ImageView,
        imgRing: ImageView,
        tvTime: TextView,
        restRootView: View
    ) {
        // An empty list does nothing.
        val isEmpty = restDatas.isEmpty()  //socket服务器的返回
        if (!isEmpty) {
            var cmdType: Int
            for (classingRestInfos in restDatas) {
                cmdType = classingRestInfos.eventType
                val classingResourceInfos = classingRestInfos.classMiddleResourceDtos

                // Each event type is handled once per room: the first copy is recorded, and later
                // copies are reported with a toast and skipped.
                val socketCmdStatus = MmkvCourseUtil.getSokcetCmdStatus(roomId, cmdType)
                if (socketCmdStatus) {
                    ToastUtils.show("重复收到-----" + roomId + "-type--" + cmdType + "-")
                    continue
                }
                // The event is recorded before dispatch, so a common event, or one whose resources
                // show nothing, still counts as handled.
                MmkvCourseUtil.saveSokcetCmdStatus(roomId, cmdType)
                if (TypeEventEnum.TYPE_COMMON.type == cmdType) {
                    continue
                } else if (TypeEventEnum.TYPE_START_REST.type == cmdType) {
                    //开始休息
                    imgBg.visibility = View.GONE
                    tvTime.visibility = View.GONE
                    // Start rest hides the background and timer label before showing the overlay;
                    // a time resource turns them back on.
                    restRootView.visibility = View.VISIBLE
                    handleCommon(
                        context,
                        classingResourceInfos,
                        R.raw.class_ring,
                        cmdType,
                        imgBg,
                        imgRing,
                        tvTime,
                        restRootView,
                        false
                    )


                } else if (TypeEventEnum.TYPE_REST_END.type == cmdType) {
                    //休息结束
                    handleCommon(
                        context,
                        classingResourceInfos,
                        R.raw.class_ring,
                        cmdType,
                        imgBg,
                        imgRing,
                        tvTime,
                        restRootView,
                        true
                    )
                } else if (TypeEventEnum.TYPE_CLASS_END.type == cmdType) {
                    //下课
                    imgBg.visibility = View.GONE
                    tvTime.visibility = View.GONE
                    restRootView.visibility = View.VISIBLE
                    // Class end, like rest end, passes true, so the overlay is removed once the
                    // image delay runs out.
                    handleCommon(
                        context,
                        classingResourceInfos,
                        R.raw.class_ring,
                        cmdType,
                        imgBg,
                        imgRing,
                        tvTime,
                        restRootView,
                        true
                    )
                } else if (TypeEventEnum.TYPE_REST_PRE.type == cmdType) {
                    //休息前提醒
                } else if (TypeEventEnum.TYPE_CLASS_PRE.type == cmdType) {
                    //上课前提醒
                    handleCommon(
                        context,
                        classingResourceInfos,
                        R.raw.pre_alert,
                        cmdType,
                        imgBg,
                        imgRing,
                        tvTime,
                        restRootView,
                        false
                    )

                }

            }
        }
    }


    /**
     * 休息倒计时，每秒刷新剩余时间，结束后隐藏强提醒视图
     */
    private fun startCountDown(
        resourceRemainTime: Int,
        tv_timeRest: TextView,
        bg_ClassOut: ImageView,
        imgV_ClassOut3:  ImageView,
        classOutView: View) {
        // Only one countdown runs at a time; a new time resource restarts it from its own value.
        if (countDownDisposable != null) {
            countDownDisposable!!.dispose()
        }
        countDownTimeSeconds = resourceRemainTime
        LogUtil.i(TAG,  "countDownTimeSeconds--" + resourceRemainTime)
        tv_timeRest.visibility = View.VISIBLE
        // interval(0, 1) ticks at once and then every second. With 3 seconds left, the label is
        // set for 3, 2, 1 and 0, and on the fourth tick, about 3 seconds in, every overlay view is
        // hidden.
        countDownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The label is written before the check, so the last tick still shows zero.
                tv_timeRest.text = DateUtil.getMinuteBySeconds(countDownTimeSeconds)
                if (countDownTimeSeconds <= 0) {
                    // Disposing here ends the ticks; the decrement below still runs once more,
                    // which leaves the counter at -1.
                    countDownDisposable?.dispose()
                    tv_timeRest.visibility = View.GONE
                    bg_ClassOut.visibility = View.GONE
                    imgV_ClassOut3.visibility = View.GONE
                    classOutView.visibility = View.GONE
                }
                countDownTimeSeconds--
            }
    }

}
