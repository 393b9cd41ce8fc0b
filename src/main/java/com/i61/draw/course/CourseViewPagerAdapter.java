/*
 * Shows a list of a user's courses as cards in a RecyclerView and sends each card's button clicks
 * to a ViewPagerClickListener. Each bind resets the card, then picks which buttons show from the
 * course state, curriculum type, join flag and the study-room and advisor-room flags. For a live
 * course that began less than ten minutes ago and has not been joined, a once-a-second ticker
 * counts down the time left to enter. These tickers live in a map keyed by layout position, and
 * the lifecycle passed to setData stops them. Binding and clicks also send analytics and CMS
 * events. The listener must be set before any click, because the screen-choice prompt and the
 * preview path call it without a null check.
 */
package com.i61.draw.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.i61.cms.CmsManager;
import com.i61.cms.data.CmsContent;
import com.i61.cms.util.CmsUtil;
import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.coursetable.CourseState;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CalendarUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.ListCompareUtil;
import com.i61.module.base.util.ServerTimeChecker;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one list, one listener and one CMS content for all cards, so setData and the setters
 * change every card at its next bind.
 */
public class CourseViewPagerAdapter extends RecyclerView.Adapter<CourseViewPagerAdapter.ViewHolder> {

    /**
     * Held by reference and may be null; getItemCount then reports zero cards.
     */
    private List<CourseInfoResponse.UserCourseInfo> mDataSet;
    private Context mContext;
    private ViewPagerClickListener viewPagerClickListener;
    /**
     * Used only to decide whether the small prepare button shows; it stays 0 until setServiceTime
     * is called, so every begin time counts as later.
     */
    private long serviceTime = 0;
    /**
     * When null, the show_page parameter is sent empty and both CMS events are skipped.
     */
    private CmsContent cmsContent;

    /**
     * 未显示过分屏选择时通知显示并返回 true，否则返回 false
     */
    private boolean isShowScreenChoose(CourseInfoResponse.UserCourseInfo userCourseInfo, int type) {
        // Read only here: the prompt goes to the listener each time this flag is still 0, so the
        // flag must change elsewhere for the prompt to stop. From the call sites, type 2 comes
        // from entering a room and type 1 from preview.
        int isShowScreenChose = SharedPreferencesUtil.getInstance().getInt("isShowScreenChose", 0);
        if (isShowScreenChose == 0) {
            // Not null-checked, so a click with no listener set fails here.
            viewPagerClickListener.onScreenChoose(userCourseInfo, type);
            return true;
        }
        return false;
    }

    private Lifecycle mLifecycle = null;
    /**
     * One ticker per adapter position; a new ticker for a position replaces the old entry, and
     * entries stay in the map after disposal.
     */
    private Map<Integer, Disposable> countDownTaskMap;

    /**
     * Example: a course began at 10:00:00 and the server clock reads 10:03:20, so differ is 200000
     * ms, under the 600000 ms window, and the countdown is shown. Outside that window this does
     * nothing, and the view keeps the visibility the caller gave it.
     */
    private void startDownTask(TextView mCourseCountdown, long beginTimestamp, int position) {
        if (beginTimestamp <= 0) {
            return;
        }
        long differ = ServerTimeChecker.getServerTimeStamp() - beginTimestamp;
        if (differ > 0 && differ < TimeUnit.MINUTES.toMillis(10)) {
            mCourseCountdown.setVisibility(View.VISIBLE);
            // Disposes a ticker still running for this position, so a rebind of the same position
            // never leaves two tickers writing to views.
            Disposable countDownTask = countDownTaskMap.get(position);
            if (countDownTask != null && !countDownTask.isDisposed()) {
                countDownTask.dispose();
                countDownTask = null;
            }
            if (countDownTask != null && !countDownTask.isDisposed()) {
                return;
            }
            // interval emits its first tick only after one second, so the text is first set one
            // second after the view shows. observeOn moves each tick to the main thread, where the
            // TextView may be touched.
            countDownTask = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {

                            // Worked out again from the server clock on each tick rather than
                            // counted down, so a late tick never drifts from the clock.
                            long differ = ServerTimeChecker.getServerTimeStamp() - beginTimestamp;
                            if (differ > 0 && differ < TimeUnit.MINUTES.toMillis(10)) {
                                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                                // The remaining milliseconds are formatted as a time of day: in
                                // the example, 600000 - 200000 = 400000 ms prints as 06:40.
                                String dateStr = format.format(new Date(TimeUnit.MINUTES.toMillis(10) - differ));
                                mCourseCountdown.setText(dateStr + "后无法进入课堂");
                            } else {
                                // Once the window passes, the ticker ends itself and hides the
                                // countdown.
                                stopDownTask(position);
                                mCourseCountdown.setVisibility(View.GONE);
                            }
                        }
                    });
            countDownTaskMap.put(position, countDownTask);

        }
    }

    /**
     * Disposes every ticker but leaves the map entries; startDownTask overwrites them later.
     */
    private void stopDownAllTask() {
        for (Disposable countDownTask : countDownTaskMap.values()) {
            if (countDownTask != null && !countDownTask.isDisposed()) {
                countDownTask.dispose();
            }
        }
    }

    private void stopDownTask(int position) {
        Disposable countDownTask = countDownTaskMap.get(position);
        if (countDownTask != null && !countDownTask.isDisposed()) {
            countDownTask.dispose();
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mNameView;
        private final TextView mDateView;
        private final TextView mPrepareView;
        private final TextView mAppointmentInfoView;
        private final TextView mGotoView;
        private final TextView mConnectAdvisor;
        private final TextView mSelfStudy;
        private final TextView mCourseCountdown;
        /**
         * This holder's own ticker, taken from the map just after it is started, so a rebind can
         * stop it.
         */
        private Disposable countDownTask;

        private ViewHolder(View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.tv_home_page_course_name);
            mDateView = itemView.findViewById(R.id.tv_home_page_course_date);
            mPrepareView = itemView.findViewById(R.id.tv_home_page_course_prepare);
            mAppointmentInfoView = itemView.findViewById(R.id.tv_home_page_course_appointment_info);
            mGotoView = itemView.findViewById(R.id.tv_home_page_course_goto);
            mConnectAdvisor = itemView.findViewById(R.id.tv_connect_advisor);
            mSelfStudy = itemView.findViewById(R.id.tv_self_study);
            mCourseCountdown = itemView.findViewById(R.id.tv_course_countdown);
        }

        /**
         * Resets the card, applies the course state, lets the two room flags hide the normal
         * buttons, and then sends the exposure events for whatever stays visible.
         */
        public void onBindView(final CourseInfoResponse.UserCourseInfo userCourseInfo) {
            // The ticker this holder started for its previous course, so a recycled holder stops
            // its own ticker and not the one another holder now runs for that position.
            Disposable task = countDownTask;
            if (task != null && !task.isDisposed()) {
                task.dispose();
            }
            mDateView.setText(userCourseInfo.getCourseDateTime());
            mNameView.setText(userCourseInfo.getCourseName());
            CourseState courseState = userCourseInfo.getCourseState();
            if (courseState != null)
                mGotoView.setText(courseState.getStateName());
            // Holders are recycled, so these views are hidden first and only shown again by the
            // branches below.
            mPrepareView.setVisibility(View.GONE);
            mAppointmentInfoView.setVisibility(View.GONE);
            mCourseCountdown.setVisibility(View.GONE);
            // State 1 is the state that leads to entering the room on click; only it gets the
            // pulse and the countdown.
            if (courseState != null && courseState.getState() == 1) {
                // The small prepare button shows only when the course begins after serviceTime.
                if (userCourseInfo.getBeginTimestamp() > serviceTime) {
                    mAppointmentInfoView.setVisibility(View.GONE);
                    mPrepareView.setVisibility(View.VISIBLE);
                    mPrepareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            skip2Preview(userCourseInfo);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("class_list_type", "正常");
                            params.put("class_type", userCourseInfo.getCourseType());
                            params.put("class_name", userCourseInfo.getCourseName());
                            // This small button always sends 预习小, while the large button sends its
                            // own text with 预习 replaced by 预习大, so the two can be told apart.
                            params.put("class_btn_type", "预习小");
                            params.put("attend_class_time", CalendarUtil.timeStamp2Date(userCourseInfo.getBeginTimestamp(), "yyyy-MM-dd HH:mm"));
                            params.put("teacher_id", userCourseInfo.getTeacherId() + "");
                            params.put("show_page", cmsContent == null ? "" : cmsContent.getPageName());
                            params.put("button_name", mPrepareView.getText().toString());
                            StatisticManager.Companion.getInstance().trackEvent("main_my_class_list_click", params);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

                // Scales from 1 to 1.1 around the view's center over 350 ms and back, forever; the
                // else branch clears it so a recycled card stops pulsing.
                ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(350);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                mGotoView.startAnimation(animation);
                if ((userCourseInfo.getCurriculumType() == 1 || userCourseInfo.getCurriculumType() == 2) && !userCourseInfo.isHasJoinRoomFlag()) {
                    //判断时间
                    long nowTimestamp = ServerTimeChecker.getServerTimeStamp();
                    long beginTimestamp = userCourseInfo.getBeginTimestamp();
                    long differ = nowTimestamp - beginTimestamp;
                    if (differ > 0 && differ < TimeUnit.MINUTES.toMillis(10)) {
                        // The layout position is the map key; the ticker is then read back from
                        // the map for this holder.
                        startDownTask(mCourseCountdown, beginTimestamp, getLayoutPosition());
                        countDownTask = countDownTaskMap.get(getLayoutPosition());
                    }
                }
            } else {
                mGotoView.clearAnimation();
                // Cards of curriculum type 1 or 2 that are not in state 1 get the appointment
                // button instead.
                if (userCourseInfo.getCurriculumType() == 1 || userCourseInfo.getCurriculumType() == 2) {
                    mAppointmentInfoView.setVisibility(View.VISIBLE);
                    mAppointmentInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {

                            if (UserInfoManager.getInstance().getUserInfo() == null) {
                                // Only a toast; the page below still opens.
                                ToastUtils.show("出现异常，请重新登录操作哦!");
                            }
                            // Opens an in-app H5 page that gets the origin tag and the app channel
                            // as query values.
                            CommonWebInterfaceKt.launchNormalH5Page(mContext, String.format("https://static2.course-h5.example//live-h5-multi-page/courseAppointment/#/?originClient=%s&channel=%s", "course_card", MyApplicationLike.CHANNELNAME), "预约上课");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

            }
            mGotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A card with a null state takes none of the state branches below.
                    if (courseState != null && courseState.getState() == 1) {
                        // 开课超过10分钟且未进过教室时直接进教室，不做分屏选择
                        if ((userCourseInfo.getCurriculumType() == 1 || userCourseInfo.getCurriculumType() == 2) && !userCourseInfo.isHasJoinRoomFlag()) {
                            long differ = ServerTimeChecker.getServerTimeStamp() - userCourseInfo.getBeginTimestamp();
                            // Example: a course that began twelve minutes ago gives 720000 >
                            // 600000 ms, so the room opens straight away with no screen choice.
                            // This early return also skips the click event and the CMS event
                            // below.
                            if (differ > TimeUnit.MINUTES.toMillis(10)) {
                                if (viewPagerClickListener != null) {
                                    viewPagerClickListener.onJoinRoom(userCourseInfo);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                        }
                        // Disabled before the room or the screen-choice prompt opens.
                        CourseWareManager.getInstance().disable();
                        if (!isShowScreenChoose(userCourseInfo, 2)) {
                            if (viewPagerClickListener != null) {
                                viewPagerClickListener.onJoinRoom(userCourseInfo);
                            }
                        }

                    } else if (courseState != null && courseState.getState() == 4) {
                        // State 4 goes to preview, unless the screen-choice prompt is shown
                        // instead.
                        if (!isShowScreenChoose(userCourseInfo, 1)) {
                            skip2Preview(userCourseInfo);
                        }
                    } else if (courseState != null && courseState.getState() == 2) {
                        // State 2 opens the review page, built from the course's review URL, the
                        // access token, the device id and the schedule ids. Nothing happens
                        // without a listener or a logged-in user.
                        if (viewPagerClickListener != null) {
                            if (UserInfoManager.getInstance().getUserInfo() != null) {
                                String token = UserInfoManager.getInstance().getUserInfo().getAccessToken();
                                viewPagerClickListener.onDoHomeWork(userCourseInfo.getCourseAction().getCourseReviewUrl() + "?token=" + token
                                        + "&courseInfoId=" + userCourseInfo.getCourseInfoId()
                                        + "&deviceId=" + DeviceIdUtil.getDeviceId()
                                        + "&roomUserScheduleId=" + userCourseInfo.getRoomUserScheduleId(), userCourseInfo);
                            }
                        }
                    }

                    // Sent for every click that reaches here, including state values that matched
                    // no branch above.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("class_list_type", "正常");
                    params.put("class_type", userCourseInfo.getCourseType());
                    params.put("class_name", userCourseInfo.getCourseName());
                    params.put("class_btn_type", mGotoView.getText().toString().replace("预习", "预习大"));
                    params.put("attend_class_time", CalendarUtil.timeStamp2Date(userCourseInfo.getBeginTimestamp(), "yyyy-MM-dd HH:mm"));
                    params.put("teacher_id", userCourseInfo.getTeacherId() + "");
                    params.put("show_page", cmsContent == null ? "" : cmsContent.getPageName());
                    params.put("button_name", mGotoView.getText().toString());
                    StatisticManager.Companion.getInstance().trackEvent("main_my_class_list_click", params);

                    if (cmsContent != null) {
                        Map<String, String> mars = CmsUtil.Companion.getMarsData(cmsContent);
                        mars.put("content_title", userCourseInfo.getCourseName());
                        CmsManager.Companion.trackEvent("cms_module_click", mars);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Study-room cards show only the self-study button.
            if (userCourseInfo.isStudyRoomFlag()) {
                mSelfStudy.setVisibility(View.VISIBLE);
                mConnectAdvisor.setVisibility(View.GONE);
                mAppointmentInfoView.setVisibility(View.GONE);
                mGotoView.setVisibility(View.GONE);
                mPrepareView.setVisibility(View.GONE);
            } else {
                mSelfStudy.setVisibility(View.GONE);
            }

            // Checked after the study-room flag, so a card with both flags shows only the advisor
            // button.
            if (userCourseInfo.isCcRoomFlag()) {
                mConnectAdvisor.setVisibility(View.VISIBLE);
                mAppointmentInfoView.setVisibility(View.GONE);
                mGotoView.setVisibility(View.GONE);
                mPrepareView.setVisibility(View.GONE);
                mSelfStudy.setVisibility(View.GONE);
            } else {
                mConnectAdvisor.setVisibility(View.GONE);
            }

            // Same path as entering a room from state 1, minus the ten-minute shortcut.
            mConnectAdvisor.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CourseWareManager.getInstance().disable();
                    if (!isShowScreenChoose(userCourseInfo, 2)) {
                        if (viewPagerClickListener != null) {
                            viewPagerClickListener.onJoinRoom(userCourseInfo);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            mSelfStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CourseWareManager.getInstance().disable();
                    if (!isShowScreenChoose(userCourseInfo, 2)) {
                        if (viewPagerClickListener != null) {
                            viewPagerClickListener.onJoinRoom(userCourseInfo);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The tag holds the course id, so code that finds this item view can tell which course
            // it shows.
            itemView.setTag(userCourseInfo.getCourseInfoId());

            // Exposure is sent on every bind, so recycling and notifyDataSetChanged send it again
            // for the same course.
            HashMap<String, String> params = new HashMap<>();
            params.put("class_list_type", "正常");
            params.put("class_type", userCourseInfo.getCourseType());
            params.put("class_name", userCourseInfo.getCourseName());
            params.put("attend_class_time", CalendarUtil.timeStamp2Date(userCourseInfo.getBeginTimestamp(), "yyyy-MM-dd HH:mm"));
            params.put("teacher_id", userCourseInfo.getTeacherId() + "");
            params.put("show_page", cmsContent == null ? "" : cmsContent.getPageName());
            // Visible button texts are joined with commas in a fixed order: advisor, self-study,
            // appointment, prepare, go.
            List<String> visibleText = new ArrayList<>();
            if (mConnectAdvisor.getVisibility() == View.VISIBLE) {
                visibleText.add(mConnectAdvisor.getText().toString());
            }
            if (mSelfStudy.getVisibility() == View.VISIBLE) {
                visibleText.add(mSelfStudy.getText().toString());
            }

            if (mAppointmentInfoView.getVisibility() == View.VISIBLE) {
                visibleText.add(mAppointmentInfoView.getText().toString());
            }
            if (mPrepareView.getVisibility() == View.VISIBLE) {
                visibleText.add(mPrepareView.getText().toString());
            }
            if (mGotoView.getVisibility() == View.VISIBLE) {
                visibleText.add(mGotoView.getText().toString());
            }
            params.put("button_name", ListCompareUtil.listToString(visibleText, ","));
            StatisticManager.Companion.getInstance().trackEvent("main_my_class_list_exposure", params);

            if (cmsContent != null) {
                Map<String, String> mars = CmsUtil.Companion.getMarsData(cmsContent);
                mars.put("content_title", userCourseInfo.getCourseName());
                CmsManager.Companion.trackEvent("cms_module_exposure", mars);
            }
        }
    }

    /**
     * Does nothing when there is no user info; otherwise it builds the preview URL from the
     * course's preview URL, the token, the course id and the device id, and hands it to the
     * listener without a null check.
     */
    public void skip2Preview(CourseInfoResponse.UserCourseInfo userCourseInfo) {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            String token = UserInfoManager.getInstance().getUserInfo().getAccessToken();
            viewPagerClickListener.onPrepare(userCourseInfo.getCourseAction().getCoursePreviewUrl() + "?token=" + token
                    + "&courseInfoId=" + userCourseInfo.getCourseInfoId()
                    + "&deviceId=" + DeviceIdUtil.getDeviceId(), userCourseInfo);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context and not attached, because RecyclerView adds the item
        // view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_page_course_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBindView(mDataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public CourseViewPagerAdapter(Context context) {
        this.mContext = context;
        // The ticker map must exist before any bind, because startDownTask reads it without a null
        // check.
        this.countDownTaskMap = new HashMap<>();
    }

    /**
     * Each call with a lifecycle adds a new observer. Pause, stop and destroy all stop every
     * ticker, and the observer removes itself on destroy. A ticker that is stopped is not started
     * again until its card is bound again.
     */
    public void setData(CmsContent cmsContent, List<CourseInfoResponse.UserCourseInfo> userCourseInfos, Lifecycle lifecycle) {
        this.cmsContent = cmsContent;
        this.mLifecycle = lifecycle;
        this.mDataSet = userCourseInfos;
        if (this.mLifecycle != null) {
            this.mLifecycle.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
                void onDestroy() {
                    stopDownAllTask();
                    // Removes itself from the lifecycle passed to this call.
                    lifecycle.removeObserver(this);
                }

                @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                void onPause() {
                    stopDownAllTask();
                }

                @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                void onStop() {
                    stopDownAllTask();
                }
            });
        }
        // Rebinds every card, which restarts tickers and sends exposure events again.
        notifyDataSetChanged();
    }

    public void setServiceTime(long serviceTime) {
        // A zero server time is replaced by the device clock. The new value only counts at the
        // next bind, since this method does not notify.
        if (serviceTime == 0) {
            serviceTime = System.currentTimeMillis();
        }
        this.serviceTime = serviceTime;
    }

    /**
     * Carries the card actions out of the adapter; the URLs it receives already hold the token and
     * the ids.
     */
    public interface ViewPagerClickListener {

        void onPrepare(String url, CourseInfoResponse.UserCourseInfo userCourseInfo);

        void onDoHomeWork(String url, CourseInfoResponse.UserCourseInfo userCourseInfo);

        void onJoinRoom(CourseInfoResponse.UserCourseInfo userCourseInfo);

        void onScreenChoose(CourseInfoResponse.UserCourseInfo userCourseInfo, int type);

    }

    /**
     * May be null for the room and homework paths, but the screen-choice prompt and preview need
     * it set.
     */
    public void setViewPagerClickListener(ViewPagerClickListener viewPagerClickListener) {
        this.viewPagerClickListener = viewPagerClickListener;
    }
}
