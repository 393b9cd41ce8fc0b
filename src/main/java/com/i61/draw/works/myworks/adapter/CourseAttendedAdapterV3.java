/*
 * Shows a mixed list of attended courses, time dividers and a works-entrance row, and sends taps
 * on a course row to a homework screen chosen by that course's homework status. The constructor
 * maps item types to layouts and installs the row and child click handlers. convert dispatches
 * each item by its runtime class: course rows go to convertCourse, dividers to convertTimeDivider,
 * and the entrance row posts an unread-report flag on the live event bus. dealClick picks a
 * destination from needCommitHomework and homeworkStatus, records statistics, then clears the
 * row's draw-coin tip. Binding and clicks share shareImgUrl, stageReportEntranceClicked and the
 * notify and drawCoin flags on each course bean, and every change is redrawn through
 * notifyDataSetChanged.
 */
package com.i61.draw.works.myworks.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity;
import com.i61.draw.common.entity.course.CourseAttendedResponse;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.draw.common.util.FloatWidgetUtil;
import com.i61.draw.common.util.WxShareUtils;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.WebModel;
import com.i61.draw.live.R;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.ReviewFinished;
import com.i61.module.base.database.entity.ReviewFinishedDao;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.ClickUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.widget.RoundImageView2;
import com.i61.module.base.widget.dialog.InteractiveDialog;
import com.i61.module.log.LogUtil;
import com.i61.module_learn.main.LearnMainFragment;
import com.i61.statistics.StatisticManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;

public class CourseAttendedAdapterV3 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * External row listener, called after the adapter's own dealClick handling; when it is null
     * only the internal handling runs.
     */
    BaseQuickAdapter.OnItemClickListener mItemClickListener;
    private String shareImgUrl;
    /**
     * Set on the first tap of the stage report entrance and never reset in this class; from then
     * on convert always posts false for the unread-report flag.
     */
    public boolean stageReportEntranceClicked;

    public CourseAttendedAdapterV3(@Nullable List<MultiItemEntity> data) {
        super(data);
        // Course beans get this layout only if their getItemType returns 1, because the multi-item
        // base adapter looks layouts up by item type.
        addItemType(1, R.layout.item_course_attended_v3);
        addItemType(CourseDividerItem.Type, R.layout.course_time_divider_item_layout);
        addItemType(WorksEntranceItem.Type, R.layout.attended_course_works_entrance_item_v2);
        // Course rows are handled by dealClick first, and then the external listener receives
        // every row click, including clicks on dividers and the entrance row.
        setOnItemClickListener((adapter, view, position) -> {
            if (mData.get(position) instanceof CourseAttendedResponse.DataBean) {
                dealClick((CourseAttendedResponse.DataBean) mData.get(position));
            }

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(CourseAttendedAdapterV3.this,view,position);
            }});

        // Fires only for the two child views registered in onCreateViewHolder, and the item is
        // re-checked because those views are registered on holders of every type.
        setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity item = mData.get(position);
            switch (view.getId()) {
                case R.id.stage_report_entrance:
                    // The flag is set before the type check, so a tap on this view counts as
                    // clicked even if the row is not a WorksEntranceItem.
                    stageReportEntranceClicked = true;
                    if (item instanceof WorksEntranceItem) {
                        TCAgentUtil.log(mContext, "B04-查看点评页", "B0404-点击阶段报告入口");
                        LogUtil.i(TAG, "B04-查看点评页, B0404-点击阶段报告入口");
                        WxShareUtils.WxShareInfoModel wxShareInfoModel = new WxShareUtils.WxShareInfoModel();
                        wxShareInfoModel.setUserName("YOUR_MINI_PROGRAM_ID");
                        wxShareInfoModel.setMiniProgramType(0);
                        // The mini program path carries the current user's uid as its query, so
                        // the opened page lists that user's summaries.
                        String path = String.format("pages/summaryList/list?userId=%s", UserInfoManager.getInstance().getUserInfo().getUid());
                        wxShareInfoModel.setPath(path);
                        WxShareUtils.INSTANCE.jump2MiniProgram(wxShareInfoModel, null);
                    }
                    break;
                case R.id.works_entrance:
                    if (item instanceof WorksEntranceItem) {
                        StatisticManager.Companion.getInstance(mContext).trackClickButtonEvent("learn_center_homework_course_click", "点击作品集");
                        TCAgentUtil.log(mContext, "B04-查看点评页", "B0402-点击作品集入口");
                        LogUtil.i(TAG, "B04-查看点评页, B0402-点击作品集入口");
                        // Common web parameters are appended first and the origin-client tag
                        // second, and the resulting URL opens in a plain H5 page with a fixed
                        // title.
                        String url = ResourceManagerAbsV1.Companion.appendOriginClientForWebUrl(
                                ResourceManagerAbsV1.Companion.appendParamsForWebUrl("https://student-collection.example/#/collectionSetup"), "zuopinjienter");
                        WebModel webModel = new WebModel(url, "星星作品集");

                        CommonWebInterfaceKt.launchNormalH5Page(mContext, webModel);
                    }
                    break;
            }
        });
    }

    /**
     * Binds one course row: texts and cover first, then the homework button label, the tip icons,
     * and finally the button colors, all from needCommitHomework and homeworkStatus.
     */
    private void convertCourse(BaseViewHolder helper, CourseAttendedResponse.DataBean item) {
        helper.setText(R.id.tv_begintime, item.beginTimeStr);
        helper.setText(R.id.tv_courseType, item.getCourseType());
        helper.setText(R.id.tv_courseName, item.getCourseName());

        RequestOptions requestOptions = new RequestOptions()
                .error(com.i61.cms.R.drawable.pic_loading);
        // If the cover fails to load, the pic_loading drawable is shown in its place.
        Glide.with(mContext).load(item.getNewCourseCoverImg()).apply(requestOptions).into((RoundImageView2) helper.getView(R.id.imv_course_cover));

        // The hand icon is hidden first because view holders are recycled, and only status 1
        // (submitted) shows it again below.
        helper.setVisible(R.id.iv_homework_summit_hand, false);
        // The tip image is reloaded only when a share URL has been set; otherwise the view keeps
        // whatever drawable it already had.
        if (!TextUtils.isEmpty(shareImgUrl)) {
            RequestBuilder requestBuilder = Glide.with(mContext).load(shareImgUrl)
                    .error(R.drawable.ic_record_growth);
            requestBuilder.into((ImageView) helper.getView(R.id.iv_tips_homework_commit));
        }

        // The tip's baseline visibility follows drawCoinFlag, and the status switch below may
        // override it, for example status 2 with notify set hides it.
        if (item.isDrawCoinFlag()) {
            helper.setVisible(R.id.iv_tips_homework_commit, true);
        } else {
            helper.setVisible(R.id.iv_tips_homework_commit, false);
        }

        // The string "0" means the course has no homework to submit; any other value, including
        // null, goes to the status switch, which needs a non-null course record.
        if ("0".equals(item.getNeedCommitHomework())) {
            helper.setText(R.id.btn_func_homework, "课程回顾");
        } else {
            switch (item.getCourseRecord().getHomeworkStatus()) {
                case 0://未提交
                    helper.setText(R.id.btn_func_homework, "提交作品");

                    if (item.isDrawCoinFlag()) {
                        helper.setVisible(R.id.iv_tips_homework_commit, true);
                    }
                    break;
                case 1://已提交
                    helper.setText(R.id.btn_func_homework, "已提交");
                    helper.setVisible(R.id.iv_homework_summit_hand, true);
                    break;
                case 2://已点评
                    helper.setText(R.id.btn_func_homework, "查看点评");
                    if (item.isNotify()) {
                        helper.setVisible(R.id.iv_tips_homework_commit, false);
                        // 10000002 falls through to 10000001, so both log the type1 exposure and
                        // any other code logs nothing; the exposure is logged again on every bind
                        // of this row.
                        switch (item.getNotifyType()) {
                            case 10000002:

                            case 10000001: // 专业点评
                                trackArtworkEvent("artwork_model_exposure", "type1：专业点评+1");
                                break;
                            case 10000003: // 5星画作
                                trackArtworkEvent("artwork_model_exposure", "type2：5星画作+1");
                                break;
                            default:
                                break;
                        }

                    }
                    break;
                // Statuses without a case here leave the button text as the layout or a previous
                // bind set it.
                case 5://点评驳回
                    helper.setText(R.id.btn_func_homework, "重新提交");
                    break;
                case 6://点评中
                    helper.setText(R.id.btn_func_homework, "点评中");
                    break;
            }
        }


        // Colors: no homework and reviewed (2) get white text on blue; not submitted (0) and any
        // unlisted status get white on red; reviewing (6) and submitted (1) get grey text on grey.
        if ("0".equals(item.getNeedCommitHomework())) {
            helper.setTextColor(R.id.btn_func_homework, Color.parseColor("#FFFFFFFF"));
            helper.setBackgroundRes(R.id.btn_func_homework,R.drawable.bg_blue1_c_15);
        } else {
            if (item.getCourseRecord().getHomeworkStatus() == 0) {
                helper.setTextColor(R.id.btn_func_homework, Color.parseColor("#FFFFFFFF"));
                helper.setBackgroundRes(R.id.btn_func_homework,R.drawable.bg_red_c_15);
            } else if (item.getCourseRecord().getHomeworkStatus() == 6) {
                helper.setTextColor(R.id.btn_func_homework, Color.parseColor("#FFB2B2B2"));
                helper.setBackgroundRes(R.id.btn_func_homework,R.drawable.bg_grtey1_c_15);
            } else if (item.getCourseRecord().getHomeworkStatus() == 2) {
                helper.setTextColor(R.id.btn_func_homework, Color.parseColor("#FFFFFFFF"));
                helper.setBackgroundRes(R.id.btn_func_homework,R.drawable.bg_blue1_c_15);
            } else if (item.getCourseRecord().getHomeworkStatus() == 1) {
                helper.setTextColor(R.id.btn_func_homework, Color.parseColor("#FFB2B2B2"));
                helper.setBackgroundRes(R.id.btn_func_homework,R.drawable.bg_grtey1_c_15);
            } else {
                helper.setTextColor(R.id.btn_func_homework, Color.parseColor("#FFFFFFFF"));
                helper.setBackgroundRes(R.id.btn_func_homework,R.drawable.bg_red_c_15);
            }

        }

    }

    /**
     * Divider rows show only their tip text.
     */
    private void convertTimeDivider(BaseViewHolder helper, CourseDividerItem item) {
        helper.setText(R.id.time_tips, item.timeTips);
    }


    /**
     * Routes a course-row tap. No homework opens the review H5 page; otherwise the status picks
     * the upload screen, the comment page, or the reviewing screen. Every path except the
     * fast-click return in status 6 ends by clearing the draw-coin tip and redrawing.
     */
    private void dealClick(CourseAttendedResponse.DataBean courseRecord) {
        // Built once and passed to every destination except the comment page, which receives a
        // freshly built copy.
        CourseIntentData courseData = getCourseIntentData(courseRecord);
        if ("0".equals(courseRecord.getNeedCommitHomework())) {
            String url = getHomeWorkUrl(courseRecord);
            // The review page is opened in mode 3 with the URL built by getHomeWorkUrl.
            CommonWebInterfaceKt.launchHomeworkH5Page(mContext,url, 3, courseData);
        } else {
            switch (courseRecord.getCourseRecord().getHomeworkStatus()) {
                case 0://未提交
                    buryingPoint("提交作品icon", "是", courseRecord.getCourseName());
                    // Status 0 opens the upload screen in non-upload mode.
                    Intent intent = CourseHomeWorkUploadActivity.getWorkIntent(mContext, courseRecord.getRoomUserScheduleId(), courseRecord.getCourseInfoId(), courseRecord.getCourseName(), courseRecord.getUserTableCourseScheduleId());
                    intent.putExtra("intent_is_upload", false);
                    intent.putExtra("intent_course_data", courseData);
                    intent.putExtra("before_page", "作品提交主页");
                    // isZhumu shows a notice dialog and blocks the navigation for older platform-1
                    // courses.
                    if (!isZhumu(courseRecord.getLivePlatform(), courseRecord.getBeginTimestamp())) {
                        mContext.startActivity(intent);
                    }
                    break;
                // Submitted (1) and rejected (5) share one path that opens the upload screen in
                // upload mode.
                case 1://已提交
                case 5://点评驳回
                    buryingPoint("重新提交icon", "是", courseRecord.getCourseName());
                    Intent intent2 = CourseHomeWorkUploadActivity.getWorkIntent(mContext, courseRecord.getRoomUserScheduleId(), courseRecord.getCourseInfoId(), courseRecord.getCourseName(), courseRecord.getUserTableCourseScheduleId());
                    intent2.putExtra("intent_is_upload", true);
                    intent2.putExtra("intent_course_data", courseData);
                    intent2.putExtra("before_page", "作品提交主页");
                    if (!isZhumu(courseRecord.getLivePlatform(), courseRecord.getBeginTimestamp())) {
                        mContext.startActivity(intent2);
                    }
                    break;
                case 2://已点评
                    // Uses the same notify-type mapping as convertCourse, but logs a click event
                    // instead of an exposure.
                    if (courseRecord.isNotify()) {
                        switch (courseRecord.getNotifyType()) {
                            case 10000002:

                            case 10000001: // 专业点评
                                trackArtworkEvent("artwork_model_click", "type1：专业点评+1");
                                break;
                            case 10000003: // 5星画作
                                trackArtworkEvent("artwork_model_click", "type2：5星画作+1");
                                break;
                        }

                    }
                    // 已点评
                    buryingPoint("查看点评icon", "是", courseRecord.getCourseName());
                    // Clearing notify and redrawing stops the next bind from hiding the tip and
                    // from logging the exposure again.
                    courseRecord.setNotify(false);
                    notifyDataSetChanged();
                    // A ReviewFinished row keyed by roomUserScheduleId decides the flag. For id 42
                    // on the first tap no row exists, so one is inserted and false is passed; on a
                    // later tap the row is found and true is passed. An id of 0 or any database
                    // error gives false.
                    boolean isFirstView;
                    try {
                        if (courseRecord.getRoomUserScheduleId() != 0) {
                            List<ReviewFinished> list = GreenDaoOrmDataBase.getInstance().getDaoSession().
                                    queryBuilder(ReviewFinished.class).where(ReviewFinishedDao.Properties.RoomScheduleId.eq(courseRecord.getRoomUserScheduleId())).list();
                            if (list == null || list.size() == 0) {
                                GreenDaoOrmDataBase.getInstance().insert(new ReviewFinished(courseRecord.getRoomUserScheduleId()));
                                isFirstView = false;
                            } else {
                                isFirstView = true;
                            }
                        } else {
                            isFirstView = false;
                        }
                    } catch (Exception e) {
                        isFirstView = false;
                        e.printStackTrace();
                    }
                    // The comment URL appends the homework id, device id and access token to the
                    // course action's new comment URL.
                    String url_review = courseRecord.getCourseAction().getNewCommentUrl() + "?homeworkId=" + courseRecord.getRoomUserScheduleId() + "&deviceId=" + DeviceIdUtil.getDeviceId() + "&Authorization=" + UserInfoManager.getInstance().getUserInfo().getAccessToken();
                    CommonWebInterfaceKt.launchHomeworkCommentH5Page(mContext, url_review, courseRecord.getRoomUserScheduleId(), isFirstView, getCourseIntentData(courseRecord));

                    StatisticManager.Companion.getInstance(mContext).trackClickButtonEvent("learn_center_homework_course_click", "查看点评");
                    break;
                case 6://点评中
                    // This is the only status with a fast-click guard, and returning here also
                    // skips clearing the draw-coin tip; unlike statuses 0, 1 and 5 it has no
                    // isZhumu check.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // 点评中
                    buryingPoint("点评中icon", "是", courseRecord.getCourseName());
                    Intent intent6 = CourseHomeWorkUploadActivity.getWorkIntent(mContext, courseRecord.getRoomUserScheduleId(), courseRecord.getCourseInfoId(), courseRecord.getCourseName(), courseRecord.getUserTableCourseScheduleId());
                    intent6.putExtra("intent_is_upload", true);
                    intent6.putExtra("intent_course_data", courseData);
                    intent6.putExtra("intent_is_comment", true);
                    intent6.putExtra("before_page", "作品提交主页");
                    mContext.startActivity(intent6);
                    break;
            }
        }

        // 点击后去除提示
        courseRecord.setDrawCoinFlag(false);
        // The draw-coin tip is cleared whatever the status, and the redraw makes the row hide it.
        notifyDataSetChanged();
    }

    /**
     * Copies the course id, name and schedule id into the intent payload, and takes the detail URL
     * from FloatWidgetUtil.
     */
    private CourseIntentData getCourseIntentData(CourseAttendedResponse.DataBean courseRecord) {
        CourseIntentData courseData = new CourseIntentData();
        courseData.setCourseDetailUrl(FloatWidgetUtil.getFloatIconUrl(courseRecord));
        courseData.setCourseInfoId(courseRecord.getCourseInfoId());
        courseData.setCourseName(courseRecord.getCourseName());
        courseData.setRoomUserScheduleId(courseRecord.roomUserScheduleId);
        return courseData;
    }

    /**
     * Sends one event with a single tips_type parameter carrying the notification label.
     */
    private void trackArtworkEvent(String event, String text) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("tips_type", text);
        StatisticManager.Companion.getInstance().trackEvent(event, params);
    }

    /**
     * Click event for the homework page, with a fixed current page and an empty previous page.
     */
    private void buryingPoint(String button_name, String is_coin, String course_name) {
        HashMap<String, String> paramMaps = new HashMap<>();
        paramMaps.put("icon_name", button_name);
        paramMaps.put("before_page", "");
        paramMaps.put("now_page", "作品提交主页");
        paramMaps.put("is_coin", is_coin);
        paramMaps.put("course_name", course_name);
        StatisticManager.Companion.getInstance().trackEvent("painting_homepage_click", paramMaps);
    }

    /**
     * Empties the backing list when there is one and always redraws, so the view is refreshed even
     * if mData is null.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Produces the base review URL followed by
     * ?token=…&courseInfoId=…&deviceId=…&roomUserScheduleId=…, in that order.
     */
    String getHomeWorkUrl(CourseAttendedResponse.DataBean item) {

        return item.getCourseAction().getCourseReviewUrl() + "?token=" + UserInfoManager.getInstance().getUserInfo().getAccessToken()
                + "&courseInfoId=" + item.getCourseInfoId()
                + "&deviceId=" + DeviceIdUtil.getDeviceId()
                + "&roomUserScheduleId=" + item.getRoomUserScheduleId();
    }

    /**
     * Counts every row the base adapter reports, dividers and the entrance row included, not just
     * courses.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Returns true and shows a notice only when both conditions hold: platform 1 and a begin time
     * strictly before the fixed cutoff. A begin time equal to the cutoff returns false, and so
     * does any other platform.
     */
    boolean isZhumu(int livePlatform, long beginTimestamp) {
        long PALMTREE_OFFLINE_TIMESTAMP;
        PALMTREE_OFFLINE_TIMESTAMP = 1543593600000L;
        if (livePlatform == 1 && beginTimestamp < PALMTREE_OFFLINE_TIMESTAMP) {
            // The dialog has no cancel button, and confirm only dismisses it; the caller has
            // already been told to skip navigation.
            InteractiveDialog.builder(mContext, com.i61.cms.R.style.PopupDialog)
                    .setCancel(false, "")
                    .setConfirm(true, "我知道了")
                    .setContent("本节课的作品需要发送给班主任哦\n用本软件上课的才可以在这里提交哦")
                    .setContentTextSize(13)
                    .setTitle(false, null)
                    .setListener((dialog, isConfirm) -> {
                        if (isConfirm) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return true;
        }

        return false;
    }

    public void setMyItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Redraws every row so that visible course rows reload the tip image from the new URL.
     */
    public void setShareImg(String courseExtraImg) {
        shareImgUrl = courseExtraImg;
        notifyDataSetChanged();
    }

    /**
     * Marks the first course whose schedule id matches as submitted (status 1) and redraws; later
     * matches are not touched, and if nothing matches nothing changes.
     */
    public void updateItem(long roomUserScheduleId) {
        for (int i=0;i<mData.size();i++) {
            if (mData.get(i) instanceof CourseAttendedResponse.DataBean) {
                CourseAttendedResponse.DataBean dataBean = (CourseAttendedResponse.DataBean) mData.get(i);
                if (roomUserScheduleId == dataBean.getRoomUserScheduleId()) {
                    CourseAttendedResponse.DataBean.CourseRecord record = dataBean.getCourseRecord();
                    record.setHomeworkStatus(1);
                    dataBean.setCourseRecord(record);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Dispatches by runtime class rather than item type, so an item of any other class binds
     * nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof CourseAttendedResponse.DataBean) {
            convertCourse(helper, (CourseAttendedResponse.DataBean) item);
        } else if (item instanceof CourseDividerItem) {
            convertTimeDivider(helper, (CourseDividerItem) item);
        } else if (item instanceof WorksEntranceItem) {
            // The entrance row posts true only while the stage report entrance has not been tapped
            // and the item has an unread report; it posts again each time the row is bound.
            LiveEventBus.get(LearnMainFragment.Companion.getHAS_REPORT_NEW())
                    .post(!stageReportEntranceClicked && ((WorksEntranceItem) item).haveNoReadReport);
        }
    }

    /**
     * Both entrance child views are registered on every holder regardless of view type, which is
     * why the child handler checks the item type itself.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        vh.addOnClickListener(R.id.works_entrance);
        vh.addOnClickListener(R.id.stage_report_entrance);
        return vh;
    }
}
