/*
 * Shows the message list for one message type taken from the fragment arguments. It loads pages
 * through MessagePresenter, always passing the unread-only switch stored in MMKV. A refresh
 * replaces the list and puts a header item in front, or shows an empty or null placeholder row;
 * load-more appends pages keyed by the last item's id and time. Row taps come back through adapter
 * callbacks and lead to marking a message read, finishing class preparation, or fetching homework
 * status and opening the upload or comment page. EventBus events, a flag checked in onResume and a
 * pending id applied in onPageResume keep the rows in step with changes made on other pages.
 */
package com.i61.draw.personal.messagecenter.messagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity;
import com.i61.draw.common.entity.MsgReadAllEvent;
import com.i61.draw.common.entity.MsgReadByMsgIdEvent;
import com.i61.draw.common.entity.course.SingleHomeworkInfo;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.router.AppRouter;
import com.i61.draw.common.util.FloatWidgetUtil;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.draw.personal.messagecenter.adapter.MessageCenterAdapter;
import com.i61.module.base.base.BaseFragment;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.dlsaturn.utils.DLSaturnGsonUtils;
import com.i61.statistics.StatisticManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 消息列表
 */

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {

    /**
     * Argument keys read in initData; the type defaults to 1 when absent.
     */
    public static String MSG_NAME = "msg_name";
    public static String MSG_TYPE = "msg_type";
    private MessageCenterAdapter adapter;
    /**
     * The next page to request. It is set to 2 after a non-empty refresh (page 1 is loaded) and
     * increases on every load-more request whatever the result.
     */
    private int currentPage = 1;
    /**
     * Long.MIN_VALUE means no appraise update is pending; any other value is a message id still
     * waiting to be applied on resume.
     */
    private long refreshId = Long.MIN_VALUE;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mMessageList;
    private int msgType = 1;
    private int currentClickType;//当前点击的什么动作，1：上课；2:作业；5：评价；
    private String msgName;
    /**
     * Set when a paper-homework upload link is tapped, so that returning to this page reloads the
     * list. It is cleared by the next refreshMessages callback.
     */
    private boolean needRefreshMsg = false;

    @Override
    protected void initData() {
        // Uses adapter, so initView must already have built it. getArguments() must be non-null.
        msgType = getArguments().getInt(MSG_TYPE, 1);
        msgName = getArguments().getString(MSG_NAME);
        adapter.setMsgName(msgName);
        // The presenter is created here, so the listeners set in initView that call mPresenter
        // work only after initData has run.
        mPresenter = new MessagePresenter(this);
        refreshMsg();
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    protected void initView() {
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            List<MessageResponse.DataBean> data = adapter.getData();
            if (data != null && !data.isEmpty()) {
                MessageResponse.DataBean dataBean = data.get(data.size() - 1);
                // currentPage++ sends the current value and then increments it: after a refresh it
                // requests page 2 and leaves 3. An empty list sends no request.
                mPresenter.updateMessage(currentPage++, msgType, dataBean.getMessageId(),
                        dataBean.getMessageTime() + "",
                        MmkvUtil.INSTANCE.getMessageUnReadBtn());
            }
        });
        // Pull-to-refresh uses the same fresh cursor (-1, null) as refreshMsg.
        refreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.refreshMessage(msgType, -1, null, MmkvUtil.INSTANCE.getMessageUnReadBtn()));
        // Load-more stays off until a refresh returns a non-empty list.
        refreshLayout.setEnableLoadMore(false);

        mMessageList = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getLifecycleActivity());
        mMessageList.setLayoutManager(linearLayoutManager);
        adapter = new MessageCenterAdapter(new ArrayList<>());
        adapter.setListener(new MessageCenterAdapter.OnAdapterClickHolderListener() {
            @Override
            public void onClickHolderForRefresh() {
                refreshMsg();
            }


            @Override
            public void onClickListener(long msgId, int position, int type) {
                // Type 1 marks the message on the server and lowers the parent's unread count.
                // Type 2 only updates the row locally.
                if (type == 1) {
                    mPresenter.markMessage(msgId, position);
                    if (reduceUnReadMsgCountListener != null) {
                        reduceUnReadMsgCountListener.onReduceUnReadMsgCount(msgId);
                    }
                } else if (type == 2) {
                    updateReadStatus(position);
                }
            }

        });
        // Click types: 1 finishes class preparation, 2 and 5 fetch homework status, and 11 is the
        // paper-homework upload button. Any other value does nothing.
        adapter.setOnClickOtherListener((lessonId, clickType, data, msgName) -> {
            switch (clickType) {
                case 1:
                    mPresenter.finishPrepare(lessonId, clickType);//完成上课准备
                    break;
                case 2:
                case 5:
                    currentClickType = clickType;
                    mPresenter.getSingleHomeworkInfo(lessonId, clickType, data, msgName);//显示作业
                    break;
                case 11://点击纸质作业"前往上传作业"按钮
                    // Only upload-homework router links set the reload flag; the jump itself is
                    // not started here.
                    if (data.getCommonJumpLink().contains(AppRouter.RouterLinkPrefix.sUploadHomeWork)) {
                        needRefreshMsg = true;
                    }
                    break;
                default:
                    break;
            }
        });
        mMessageList.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the @Subscribe methods
        // active for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetHomeworkStatus(SingleHomeworkInfo singleHomeworkInfo, int position, MessageResponse.DataBean data, String msgName, long userTableCourseScheduleId) {
        if(singleHomeworkInfo==null) return;
        // The detail is re-parsed as homework detail by a JSON round trip; when that yields null,
        // nothing opens.
        MessageResponse.DetailBean2  homeworkData = DLSaturnGsonUtils.fromJson(DLSaturnGsonUtils.toJson(data.getDetail()),MessageResponse.DetailBean2.class);
        if(homeworkData == null){
            return;
        }
        // Status 1 opens the upload page in view mode and statuses 2 and 3 open it in upload mode,
        // with status 3 also setting the comment flag in getIntent. Status 4 opens the comment H5
        // page. Any other status does nothing.
        switch (singleHomeworkInfo.getStatus()) {
            case 1:
                Intent intent =getIntent(singleHomeworkInfo,homeworkData,userTableCourseScheduleId);
                intent.putExtra("intent_is_upload",false);
                startActivity(intent);
                StatisticManager.Companion.getInstance().trackMessageClick(msgName, data.getMessageTime(), "", data.getTitle(), homeworkData.getCourseName());
                break;
            case 2:
            case 3:
                intent =getIntent(singleHomeworkInfo,homeworkData,userTableCourseScheduleId);
                intent.putExtra("intent_is_upload", true);
                startActivity(intent);
                StatisticManager.Companion.getInstance().trackMessageClick(msgName, data.getMessageTime(), "", data.getTitle(), homeworkData.getCourseName());
                break;
            case 4://批改完成显示评价
                // 跳转到作业评论
                String commentUrl =TextUtils.isEmpty(homeworkData.getNewCommentUrl()) ? "https://app.paintclass.example" + homeworkData.getUrl() : homeworkData.getNewCommentUrl();
                // The homework id, the device id and the current access token are added as query
                // parameters.
                String commentUrlLaunch = commentUrl + "?homeworkId=" + homeworkData.getRoomUserScheduleId()
                        + "&deviceId=" + DeviceIdUtil.getDeviceId() + "&Authorization="+ UserInfoManager.getInstance().getUserInfo().getAccessToken();
                CommonWebInterfaceKt.launchHomeworkCommentH5Page(mActivity, commentUrlLaunch,
                        homeworkData.getRoomUserScheduleId(), data.isHasRead(),getCourseIntentData(homeworkData) );
                // The statistic records newCommentUrl or the bare relative url, not the launched
                // URL with its parameters.
                String url = TextUtils.isEmpty(homeworkData.getNewCommentUrl()) ? homeworkData.getUrl() : homeworkData.getNewCommentUrl();;
                StatisticManager.Companion.getInstance().trackMessageClick(msgName, data.getMessageTime(), url, data.getTitle(), homeworkData.getCourseName());
                break;
        }
    }

    /**
     * Collects the course fields passed both to the comment page and in the upload intent.
     */
    private CourseIntentData getCourseIntentData(MessageResponse.DetailBean2 homeworkData) {
        CourseIntentData intentData = new CourseIntentData();
        intentData.setCourseDetailUrl(FloatWidgetUtil.getFloatIconUrl(homeworkData));
        intentData.setCourseInfoId(homeworkData.getCourseInfoId());
        intentData.setCourseName(homeworkData.getCourseName());
        intentData.setRoomUserScheduleId(homeworkData.getRoomUserScheduleId());
        return intentData;
    }

    @NotNull
    private Intent getIntent(SingleHomeworkInfo singleHomeworkInfo, MessageResponse.DetailBean2 homeworkData, long userTableCourseScheduleId) {
        Intent intent= CourseHomeWorkUploadActivity.getWorkIntent(mActivity,homeworkData.getRoomUserScheduleId(),homeworkData.getCourseInfoId(),homeworkData.getCourseName());
        // The comment flag is true only for status 3.
        intent.putExtra("intent_is_comment",singleHomeworkInfo.getStatus()==3);
        intent.putExtra("intent_course_data",getCourseIntentData(homeworkData));
        intent.putExtra("before_page","站内消息页面");
        intent.putExtra("intent_user_table_course_schedule_id",userTableCourseScheduleId);
        return intent;
    }

    @Subscribe
    public void onMessageReadByMsgId(MsgReadByMsgIdEvent event) {
        List<MessageResponse.DataBean> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            MessageResponse.DataBean dataBean = data.get(i);
            // Matches on getId() and updates every row that matches, not just the first one.
            if (dataBean.getId() == event.getMsgId()) {
                adapter.updateItemRead(i);
            }
        }
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // The update is posted to the RecyclerView so it runs on a later UI pass. The id is
        // cleared only when the posted task runs.
        if (refreshId != Long.MIN_VALUE) {
            mMessageList.post(() -> {
                adapter.updateItemAppraise(refreshId);
                refreshId = Long.MIN_VALUE;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume until a refreshMessages callback clears the flag.
        if(needRefreshMsg){
            refreshMsg();
        }
    }

    @Override
    public void refreshMessages(List<MessageResponse.DataBean> dataList) {
        // The flag is cleared first, even when the views are not ready.
        needRefreshMsg = false;
        if (adapter == null || refreshLayout == null) return;
        if (dataList != null && dataList.size() > 0) {
            // The caller's list is changed in place: a type -1 header goes in at index 0, so a
            // page of 10 messages becomes 11 adapter items.
            adapter.clearAll();

            MessageResponse.DataBean finishHolder = new MessageResponse.DataBean();
            finishHolder.setType(-1);
            dataList.add(0, finishHolder);
            adapter.addAll(dataList);

            currentPage = 2;
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.finishRefresh(true);
        } else if (dataList != null && dataList.size() == 0) {
            // Type 100 marks an empty result. Load-more is turned off, but pull-to-refresh stays
            // on.
            currentPage = 1;
            adapter.clearAll();
            if (adapter.isEmpty()) {
                MessageResponse.DataBean emptyHolder = new MessageResponse.DataBean();
                emptyHolder.setType(100);
                adapter.addItem(emptyHolder);
            }
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.finishRefreshWithNoMoreData();
        } else if (dataList == null) {
            // Existing rows are kept and the type 110 row is added only when the list is empty.
            // Pull-to-refresh is also turned off, so only refreshMsg calls can reload until a
            // later non-empty result turns it back on.
            currentPage = 1;
            if (adapter.isEmpty()) {
                MessageResponse.DataBean emptyHolder = new MessageResponse.DataBean();
                emptyHolder.setType(110);
                adapter.addItem(emptyHolder);
            }
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.finishRefreshWithNoMoreData();
        }
    }

    /**
     * Lets the host lower its unread badge when a message is marked read from this list.
     */
    public interface ReduceUnReadMsgCountListener {
        void onReduceUnReadMsgCount(long msgId);
    }

    ReduceUnReadMsgCountListener reduceUnReadMsgCountListener;

    public void setReduceUnReadMsgCountListener(ReduceUnReadMsgCountListener reduceUnReadMsgCountListener) {
        this.reduceUnReadMsgCountListener = reduceUnReadMsgCountListener;
    }

    @Override
    public void updateMessageInfo(long id) {
        // Only records the id; the row update happens on the next onPageResume.
        refreshId = id;
    }

    @Override
    public void updateMessages(List<MessageResponse.DataBean> dataList) {
        if (adapter == null || refreshLayout == null) return;
        // A null or empty page ends load-more with the no-more-data state.
        if (dataList != null && dataList.size() > 0) {
            if (adapter != null) {
                adapter.addAll(dataList);
            }
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void updateReadStatus(int position) {
        adapter.updateItemRead(position);
    }

    @Subscribe
    public void refreshMsg(MsgReadAllEvent event) {//全部已读事件
        refreshMsg();
    }

    private void refreshMsg() {
        // Loads from the start (cursor -1, null) using the stored unread-only switch.
        mPresenter.refreshMessage(msgType, -1, null, MmkvUtil.INSTANCE.getMessageUnReadBtn());
    }
}
