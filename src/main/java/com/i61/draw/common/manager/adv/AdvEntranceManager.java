/*
 * Schedules and fetches pop-up ads for app entrances. entranceAdv cancels any pending request and
 * waits a per-entrance delay with an RxJava timer. Then requestPopAd fetches the ad for that
 * entrance on an IO thread and handles the reply on the main thread. The ad is shown only if the
 * current activity is still alive and the right screen or tab for that entrance is in front. In
 * that case the bean is loaded into the AdvManagerV1 singleton and its next dialog is shown. The
 * static sDisposable holds the one pending delay, and register links homework-upload and
 * live-finish events to entrances.
 */
package com.i61.draw.common.manager.adv;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.i61.draw.cms.ConfigCenter;
import com.i61.draw.common.entity.adv.PopAdvertisementDtoBean;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.AdvService;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.personal.messagecenter.MessageCenterActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.log.LogUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public final class AdvEntranceManager {

    /**
     * Entrance type codes. Each one is sent with the request and picks the delay, the screen check
     * and the dialog's tracking label.
     */
    public static final int ENTRANCE_TYPE_COURSE_PAGE = 0;//进入课程页
    public static final int ENTRANCE_TYPE_HOME_WORK = 1;//提交作业成功
    public static final int ENTRANCE_TYPE_CLASS_OVER = 2;//上课后
    public static final int ENTRANCE_TYPE_STUDY_CENTER = 3;//进入学习中心页
    public static final int ENTRANCE_TYPE_ACTIVITY_CENTER = 4;//进入活动广场页
    public static final int ENTRANCE_TYPE_MINE_CENTER = 5;//我的页面
    public static final int ENTRANCE_TYPE_EXTEND = 6;//扩展
    public static final int ENTRANCE_ACTIVITY_MORE = 7;//集中活动入口

    /**
     * Subscription of the delay started by entranceAdv, or null when none is pending. Because the
     * field is static, there is one pending delay per process.
     */
    private static Disposable sDisposable;

    private static void advPopAd(final int entranceType) {
        // Errors are only logged. No disposable is kept for this network call, so cancelAdv stops
        // only the delay and cannot stop a request that has already been sent.
        NetWorkManager.getHttpInstance().create(AdvService.class)
                .advPopAd(entranceType)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<CoursePopResponse>() {
                    @Override
                    public void onFailed(int errCode, String error) {
                        LogUtil.error("getAdvPopAd", error);
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void onSuccess(CoursePopResponse coursePopResponse) {
                        CoursePopResponse.DataBean data = coursePopResponse.getData();
                        // Returns without showing anything when the reply has no data or no ad
                        // bean.
                        if (data == null) return;
                        PopAdvertisementDtoBean resultBean = data.getPopAdvertisementDtos();
                        if (resultBean == null) return;
                        // The foreground activity is checked when the reply arrives, not when the
                        // request was made, because the delay plus the request can take up to 30
                        // seconds or more.
                        Activity activity = ActivityManager.getCurrentActivity();
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        boolean showPop = false;
                        // Entrance types with no case here leave showPop false, so their reply is
                        // dropped.
                        switch (entranceType) {
                            case ENTRANCE_TYPE_HOME_WORK:
                                // For homework, the ad shows on the message center screen, or on
                                // the main screen when the home or study tab is current.
                                if (activity instanceof MessageCenterActivity) {
                                    showPop = true;
                                }
                                if (activity instanceof CourseMainActivity) {
                                    if (((CourseMainActivity) activity).getCurrentTab().equals(ConfigCenter.TAB_HOME)
                                            || ((CourseMainActivity) activity).getCurrentTab().equals(ConfigCenter.TAB_STUDY)) {
                                        showPop = true;
                                    }
                                }
                                break;
                            case ENTRANCE_TYPE_CLASS_OVER:
                                // For class-over, any main screen qualifies, whatever tab is
                                // current.
                                if (activity instanceof CourseMainActivity) {
                                    showPop = true;
                                }
                                break;
                            case ENTRANCE_TYPE_STUDY_CENTER:
                                if (activity instanceof CourseMainActivity) {
                                    // For the study center, showUploadHomeWorkPop must be false
                                    // and the study tab must be current.
                                    if (!((CourseMainActivity) activity).showUploadHomeWorkPop
                                            && ((CourseMainActivity) activity)
                                            .getCurrentTab().equals(ConfigCenter.TAB_STUDY)) {
                                        showPop = true;
                                    }
                                }
                                break;
                            case ENTRANCE_TYPE_ACTIVITY_CENTER:
                                if (activity instanceof CourseMainActivity) {
                                    if (((CourseMainActivity) activity).getCurrentTab().equals(ConfigCenter.TAB_SQUARE)) {
                                        showPop = true;
                                    }
                                }
                                break;
                            case ENTRANCE_TYPE_MINE_CENTER:
                                if (activity instanceof CourseMainActivity) {
                                    if (((CourseMainActivity) activity).getCurrentTab().equals(ConfigCenter.TAB_MINE)) {
                                        showPop = true;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        if (!showPop) return;
                        // Loads the bean into the manager, tagged with the entrance type, then
                        // asks the manager to show its next dialog.
                        AdvManagerV1.Companion.getInstance().loadAdv(activity, resultBean,
                                entranceType);
                        AdvManagerV1.Companion.getInstance().showNextDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void cancelAdv() {
        // Disposing stops a pending delay before its request fires. After completion or an error
        // the field is already null, so the call then does nothing.
        if (sDisposable != null && !sDisposable.isDisposed()) {
            sDisposable.dispose();
            sDisposable = null;
        }
    }

    public static void entranceAdv(int entrance) {
        final long showDelayMills;
        // Delays are 0 ms for the course page and for any type not listed, 2000 ms for homework
        // and class-over, and 30000 ms for the study, activity and mine centers. For example,
        // entranceAdv(3) waits 30 s and then requests entrance 3.
        switch (entrance) {
            default:
            case ENTRANCE_TYPE_COURSE_PAGE:
                //首页入口
                showDelayMills = 0L;
                break;

            case ENTRANCE_TYPE_HOME_WORK:
            case ENTRANCE_TYPE_CLASS_OVER:
                showDelayMills = 2000L;
                break;
            case ENTRANCE_TYPE_STUDY_CENTER:
            case ENTRANCE_TYPE_ACTIVITY_CENTER:
            case ENTRANCE_TYPE_MINE_CENTER:
                showDelayMills = 30000L;
                break;
        }
        entranceAdv(entrance, showDelayMills);
    }

    public static void register(LifecycleOwner lifecycleOwner) {
        // The observers follow the owner's lifecycle. A homework upload success starts entrance 1,
        // and a live finish starts entrance 2, each after 2000 ms.
        LiveEventBus.get("course_homework_upload_success", String.class).observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                entranceAdv(ENTRANCE_TYPE_HOME_WORK);
            }
        });
        LiveEventBus.get("finish_live", String.class).observe(lifecycleOwner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                entranceAdv(ENTRANCE_TYPE_CLASS_OVER);
            }
        });
    }

    public static void entranceAdv(int entrance, long showDelayMills) {
        // Each call replaces any pending delay, so when calls come in quick succession only the
        // last one sends a request. delay runs on RxJava's computation scheduler, so onNext, and
        // with it the start of the request, runs off the main thread.
        cancelAdv();
        Observable.just(entrance)
                .delay(showDelayMills, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs synchronously inside subscribe, so the disposable is
                        // stored before the delay can end.
                        setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer entrance) {
                        requestPopAd(entrance);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clears the field, so a later cancelAdv has nothing to dispose.
                        setDisposable(null);
                    }

                    @Override
                    public void onComplete() {
                        setDisposable(null);
                    }
                });
    }

    /**
     * Package-visible setter, used by the delay observer in entranceAdv.
     */
    static void setDisposable(Disposable disposable) {
        sDisposable = disposable;
    }

    /**
     * Link between the end of the delay and the network call.
     */
    static void requestPopAd(int entrance) {
        advPopAd(entrance);
    }
}
