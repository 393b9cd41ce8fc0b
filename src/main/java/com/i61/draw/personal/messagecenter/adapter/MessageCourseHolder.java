/*
 * Binds one course-related message to a list row: setData fills the shared header (sender, time,
 * title, body, unread badge), then showClassRemind picks a renderer by dataBean.getType(). Each
 * renderer turns the untyped detail payload into DetailBean1 or DetailBean2 by writing it to JSON
 * and parsing it back, fills the course card through setSth, and installs a click handler on
 * tv_check_detail. Click handlers report to the two optional listeners, then open a web page,
 * follow a route link or post an event, and send analytics. The listeners must be set before a
 * click, because the handlers read the fields when the click happens.
 */
package com.i61.draw.personal.messagecenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.entity.GoToGalleryEvent;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.router.AppRouter;
import com.i61.draw.common.util.FloatWidgetUtil;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.draw.personal.messagecenter.MessageCenterActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.event.message.CourseDataRefreshMessage;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.glide.GlideUtils;
import com.i61.module.base.widget.RoundImageView;
import com.i61.module.dlsaturn.utils.DLSaturnGsonUtils;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MessageCourseHolder extends BaseHolder<MessageResponse.DataBean> {

    private ConstraintLayout root_detail;
    private RoundImageView img_ava;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_desc;
    private ImageView img_course;
    private TextView tv_course_name;
    private TextView tv_course_type;
    private TextView tv_course_time;
    private TextView tv_check_detail;
    private TextView img_new;

    private Gson gson = new Gson();
    /**
     * Shared by setTime and setSth; formats epoch milliseconds in the device's default time zone
     * to the minute, so 0 in a UTC zone shows as 1970-01-01 00:00.
     */
    private SimpleDateFormat nor_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Told the message id and row index on every handled click, before any navigation, including
     * clicks on expired messages.
     */
    private onHolderClickListener listener;
    /**
     * Told the schedule id, message type, item and msgName for types 1, 2, 5, 10 and 11; it is the
     * only action taken for types 2 and 5.
     */
    private onHolderClickOtherlistener holderClickOtherListener;
    /**
     * Fixed per holder; passed to every analytics call and to holderClickOtherListener.
     */
    private String mMsgName;
    /**
     * Read by the click handlers when the click happens, not when they are built, so they report
     * the index from the most recent bind.
     */
    private int position;

    public MessageCourseHolder(View itemView,String msgName) {
        super(itemView);
        mMsgName = msgName;
        root_detail = (ConstraintLayout) itemView.findViewById(R.id.root_detail);
        img_ava = (RoundImageView) itemView.findViewById(R.id.img_ava);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        img_course = (ImageView) itemView.findViewById(R.id.img_course);
        tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
        tv_course_type = (TextView) itemView.findViewById(R.id.tv_course_type);
        tv_course_time = (TextView) itemView.findViewById(R.id.tv_course_time);
        tv_check_detail = (TextView) itemView.findViewById(R.id.tv_check_detail);
        img_new = (TextView) itemView.findViewById(R.id.img_new);
    }

    /**
     * Builds the course data that is handed to the homework comment page; the detail URL comes
     * from FloatWidgetUtil, which is given the whole detail bean.
     */
    private CourseIntentData getCourseIntentData(MessageResponse.DetailBean2 messageSession) {
        CourseIntentData courseIntentData = new CourseIntentData();
        courseIntentData.setCourseDetailUrl(FloatWidgetUtil.getFloatIconUrl(messageSession));
        courseIntentData.setCourseInfoId(messageSession.getCourseInfoId());
        courseIntentData.setCourseName(messageSession.getCourseName());
        courseIntentData.setRoomUserScheduleId(messageSession.roomUserScheduleId);
        return courseIntentData;
    }

    @Override
    public void setData(final MessageResponse.DataBean dataBean, int position) {
        // Stored before the null check, so even a null item updates the index that click handlers
        // report.
        this.position = position;
        if (dataBean == null) {
            return;
        }
        MessageResponse.FromUser fromUser = dataBean.getFromUser();
        // With no sender, the avatar and name views are not touched and keep whatever this view
        // showed last.
        if (null != fromUser) {
            GlideUtils.glideImage(mContext, img_ava, fromUser.getAvatarUrl(), R.mipmap.huaxiaoshuai);
            tv_name.setText(fromUser.getName());
        }

        setTime(tv_time, dataBean.getMessageTime());
        tv_title.setText(dataBean.getTitle());
        tv_desc.setText(dataBean.getMessage());
        // The badge shows only for unread messages.
        img_new.setVisibility(dataBean.isHasRead() ? View.GONE : View.VISIBLE);

        // Types without a case leave the course card and the tv_check_detail listener as the
        // previous bind set them.
        showClassRemind(dataBean);
    }

    private void setSth(final String picUrl, final String courseName, final String courseType, final long startTime) {
        GlideUtils.glideImage(mContext, img_course, picUrl);
        tv_course_name.setText(courseName);
        tv_course_type.setText(courseType);
        // startTime is epoch milliseconds, formatted like the message time.
        tv_course_time.setText(nor_sdf.format(new Date(startTime)));
    }

    private void setTime(final TextView tvTime, final long time) {
        tvTime.setText(nor_sdf.format(new Date(time)));
    }

    /**
     * 评价
     */
    private void showAppraise(final MessageResponse.DataBean dataBean) {
        // A null detail is written as the JSON literal null, which Gson parses back to null, so
        // the check below stops before the card or listener is touched.
        final MessageResponse.DetailBean2 detailBean2 = gson.fromJson(gson.toJson(dataBean.getDetail()), MessageResponse.DetailBean2.class);
        if (detailBean2 == null) {
            return;
        }
        setSth(detailBean2.getCoursePicUrl(),
                detailBean2.getCourseName(), detailBean2.getCourseType(), detailBean2.getCourseStartTime());

        // Unlike the other click handlers, this one never notifies holderClickOtherListener.
        tv_check_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (null != listener) {
                    listener.onClick(dataBean.getMessageId(), position);
                }
                // 拉起作业点评web页面
                String url = (TextUtils.isEmpty(detailBean2.getNewCommentUrl()) ? ("https://web.example" + detailBean2.getUrl()) : detailBean2.getNewCommentUrl()) + "?homeworkId=" + detailBean2.getRoomUserScheduleId()
						+ "&deviceId="+ DeviceIdUtil.getDeviceId()+"&Authorization="
						+ UserInfoManager.getInstance().getUserInfo().getAccessToken();

                // The url above uses newCommentUrl when it is non-empty, otherwise the fixed host
                // prefix plus getUrl(); it then gets homeworkId (the roomUserScheduleId), deviceId
                // and the access token as query parameters, e.g. getUrl() "/c" and id 7 give
                // prefix + "/c?homeworkId=7&deviceId=…".
                CommonWebInterfaceKt.launchHomeworkCommentH5Page(mContext, url, detailBean2.getRoomUserScheduleId(),dataBean.isHasRead(),getCourseIntentData(detailBean2));
                // Analytics gets the bare page address with no host prefix or query, so neither
                // the token nor the device id is sent.
                String url2 = TextUtils.isEmpty(detailBean2.getNewCommentUrl()) ? detailBean2.getUrl() : detailBean2.getNewCommentUrl();
                StatisticManager.Companion.getInstance().trackMessageClick(mMsgName,dataBean.getMessageTime(),url2,dataBean.getTitle(),detailBean2.getCourseName());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * 课程播报
     */
    private void showClass(final MessageResponse.DataBean dataBean, int type) {
        final MessageResponse.DetailBean1 detailBean1 = gson.fromJson(gson.toJson(dataBean.getDetail()), MessageResponse.DetailBean1.class);
        if (detailBean1 == null) {
            return;
        }
        setSth(detailBean1.getCoursePicUrl(),
                detailBean1.getCourseName(), detailBean1.getCourseType(), detailBean1.getCourseStartTime());
        // Sent on every bind of this row, not only on the first one.
        StatisticManager.Companion.getInstance().trackMessageView(mMsgName,dataBean.getMessageTime(),detailBean1.getCoursePreviewUrl(),dataBean.getTitle(),detailBean1.getCourseName());
        tv_check_detail.setOnClickListener(v -> {
            // Both listeners fire before the expiry check, so expired messages still reach them.
            if(null!=holderClickOtherListener){
                holderClickOtherListener.onClick(detailBean1.getRoomUserScheduleId(),type,dataBean,mMsgName);
            }
            if (null != listener) {
                listener.onClick(dataBean.getMessageId(),position);
            }
            // A schedule id of 0 counts as expired: a toast is shown and nothing else happens.
            if (detailBean1.getRoomUserScheduleId() == 0) {
                ToastUtils.show("消息已过期");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Asks course screens to reload, keyed by the message id, before the page opens.
            RxEventBus.getInstance().post(new CourseDataRefreshMessage<>("REFRESH_COURSE_DATA",dataBean.getId()));
            StatisticManager.Companion.getInstance().trackMessageClick(mMsgName,dataBean.getMessageTime(),detailBean1.getCoursePreviewUrl(),dataBean.getTitle(),detailBean1.getCourseName());
            // 拉起上课/课程详情web页面
            String url;
            long currentTime = System.currentTimeMillis();

            // Until the finish time, inclusive, the preview page is used; afterwards the review
            // page is used. For example, with a finish time of 1000 and a current time of 1000,
            // the preview branch is taken.
            if (currentTime <= detailBean1.getCourseFinishTime()) {
                //上课前/上课中
                if (!TextUtils.isEmpty(detailBean1.getCoursePreviewUrl())) {
                    //优先读取h5页面
                    url = detailBean1.getCoursePreviewUrl() + "?token=" + UserInfoManager.getInstance()
                            .getUserInfo().getAccessToken() + "&courseInfoId=" +
                            detailBean1.getCourseInfoId() + "&deviceId=" + DeviceIdUtil.getDeviceId();

                } else {
                    //其次读取课程详情页面
					url ="https://web.example" + detailBean1.getPreviewUrl() + "?courseInfoId=" +
							detailBean1.getCourseInfoId() + "&deviceId=" + DeviceIdUtil.getDeviceId()
							+ "&Authorization=" + UserInfoManager.getInstance().getUserInfo().getAccessToken();
                }

            } else {
                //下课后
                url = detailBean1.getCourseReviewUrl() + "?token=" + UserInfoManager.getInstance().getUserInfo()
                        .getAccessToken() + "&courseInfoId=" + detailBean1.getCourseInfoId() + "&"
                        + "deviceId=" + DeviceIdUtil.getDeviceId() + "&"
                        + "roomUserScheduleId=" + detailBean1.getRoomUserScheduleId();
            }
            if(TextUtils.isEmpty(url)){
                ToastUtils.show("数据异常,无法点击!");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // the query carries the access token, so only the part before it is logged
            int queryStart = url.indexOf('?');
            LogUtil.i("BaseHolder", "url--" + (queryStart >= 0 ? url.substring(0, queryStart) : url));
           // Opens the chosen page in the app's general web container under a fixed title.
           CommonWebInterfaceKt.launchNormalH5Page(mContext, url,"课程详情");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * 作业播报
     */
    private void showHomework(final MessageResponse.DataBean dataBean, int type) {
        final MessageResponse.DetailBean2 detailBean2 = gson.fromJson(gson.toJson(dataBean.getDetail()), MessageResponse.DetailBean2.class);
        if (detailBean2 == null) {
            return;
        }
        setSth(detailBean2.getCoursePicUrl(),
                detailBean2.getCourseName(), detailBean2.getCourseType(), detailBean2.getCourseStartTime());
        // Only the listeners act here; no page is opened by this holder.
        tv_check_detail.setOnClickListener(v -> {
            if(null!=holderClickOtherListener){
                holderClickOtherListener.onClick(detailBean2.getRoomUserScheduleId(),type,dataBean,mMsgName);
            }
            if (null != listener) {
                listener.onClick(dataBean.getMessageId(),position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * 重传播报
     */
    private void showReUpload(final MessageResponse.DataBean dataBean, int type) {
        final MessageResponse.DetailBean2 detailBean2 = gson.fromJson(gson.toJson(dataBean.getDetail()), MessageResponse.DetailBean2.class);
        if(detailBean2 == null){
            return;
        }
        setSth(detailBean2.getCoursePicUrl(),
                detailBean2.getCourseName(),detailBean2.getCourseType(),detailBean2.getCourseStartTime());
        // Same flow as the homework click: notify both listeners, then track the click.
        tv_check_detail.setOnClickListener(v -> {
            if(null!=holderClickOtherListener){
                holderClickOtherListener.onClick(detailBean2.getRoomUserScheduleId(),type,dataBean,mMsgName);
            }
            if(null!=listener){
                listener.onClick(dataBean.getMessageId(),position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * 优秀作品展播
     */
    private void showExcellent(final MessageResponse.DataBean dataBean) {
        // Serialized with DLSaturnGsonUtils instead of the holder's own Gson, then parsed with the
        // local instance.
        final MessageResponse.DetailBean2 detailBean2 = gson.fromJson(DLSaturnGsonUtils.toJson(dataBean.getDetail()), MessageResponse.DetailBean2.class);
        if (detailBean2 == null) {
            return;
        }
        setSth(detailBean2.getCoursePicUrl(),
                detailBean2.getCourseName(), detailBean2.getCourseType(), detailBean2.getCourseStartTime());

        tv_check_detail.setOnClickListener(v -> {
            if(null!=listener){
                listener.onClick(dataBean.getMessageId(),position);
            }
            // The gallery event is posted before MessageCenterActivity is closed, so a subscriber
            // can switch to the gallery while the message screen goes away.
            EventBus.getDefault().post(new GoToGalleryEvent());
            ActivityManager.getInstance(BaseApplicationLike.mApplication).killActivity(MessageCenterActivity.class);
            StatisticManager.Companion.getInstance().trackMessageClick(mMsgName,dataBean.getMessageTime(),detailBean2.getCourseReviewUrl(),dataBean.getTitle(),detailBean2.getCourseName());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The view is tracked after the listener is installed, on every bind.
        StatisticManager.Companion.getInstance().trackMessageView(mMsgName,dataBean.getMessageTime(),detailBean2.getCourseReviewUrl(),dataBean.getTitle(),detailBean2.getCourseName());
    }

    //普通消息跳转
    private void showCommon(final MessageResponse.DataBean dataBean, int type) {
        final MessageResponse.DetailBean1 detailBean1 = gson.fromJson(gson.toJson(dataBean.getDetail()), MessageResponse.DetailBean1.class);
        if (detailBean1 == null) {
            return;
        }
        setSth(detailBean1.getCoursePicUrl(),
                detailBean1.getCourseName(), detailBean1.getCourseType(), detailBean1.getCourseStartTime());
        tv_check_detail.setOnClickListener(v -> {
            if(null!=holderClickOtherListener){
                holderClickOtherListener.onClick(detailBean1.getRoomUserScheduleId(),type,dataBean,mMsgName);
            }
            if (null != listener) {
                listener.onClick(dataBean.getMessageId(),position);
            }
            // Expired messages are handled as in showClass: the listeners still fire, then a toast
            // is shown and the handler returns.
            if (detailBean1.getRoomUserScheduleId() == 0) {
                ToastUtils.show("消息已过期");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            RxEventBus.getInstance().post(new CourseDataRefreshMessage<>("REFRESH_COURSE_DATA", dataBean.getId()));
            // A route is followed only when the item opts in and carries a non-empty link;
            // otherwise the type, flag and link are logged as an error and nothing opens.
            if (dataBean.isUseCommonJump() && !TextUtils.isEmpty(dataBean.getCommonJumpLink())) {
                AppRouter.get().handle(dataBean.getCommonJumpLink());
            } else {
                LogUtil.error("BaseHolder", "消息跳转error，type:"+type+"useCommonJump："+dataBean.isUseCommonJump()+",route url:"+ dataBean.getCommonJumpLink());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * 上课提醒类型
     * 1 上课2 作业  3 评价
     */
    private void showClassRemind(final MessageResponse.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        int type = dataBean.getType();

        // Types 4, 6, 7, 8 and any above 11 reach default and set nothing; 10 and 11 share the
        // generic jump.
        switch (type) {
            case 1:
                // 1.课程播报
                showClass(dataBean,type);
                break;
            case 2:
                // 2.作业播报
                showHomework(dataBean, type);
                break;
            case 3:
                // 3.评价播报
                showAppraise(dataBean);
                break;
            case 5:
                //重传播报
                showReUpload(dataBean, type);
                break;
            case 9:
                // 9.优秀作品展播
                showExcellent(dataBean);
                break;
            case 10:
            case 11:
                showCommon(dataBean, type);//通用跳转
                break;
            default:
                break;
        }
    }


    /**
     * Replaces any earlier listener; null turns the callback off, since every handler checks for
     * null.
     */
    public void setListener(onHolderClickListener listener) {
        this.listener = listener;
    }
    public void setHolderClickOtherListener(onHolderClickOtherlistener listener) {
        this.holderClickOtherListener = listener;
    }

    /**
     * Gets the message id and the row index from the most recent bind.
     */
    public interface onHolderClickListener {
        void onClick(long messageId, int position);
    }
    /**
     * The id is the detail's roomUserScheduleId, and type is the raw message type that chose the
     * renderer.
     */
    public interface onHolderClickOtherlistener {
        void onClick(long id, int type ,MessageResponse.DataBean dataBean, String msgName);
    }
}
