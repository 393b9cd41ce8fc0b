/*
 * Binds message-center entries to recycler rows: each entry's type picks both a row layout and a
 * holder, and holder callbacks become read-status events for the host. Read handling runs through
 * dealMessageReadStatus, which checks the entry's hasRead flag and tells the listener either to
 * call the read interface and recolor, or only to recolor. Web rows report reads on display
 * through onRead, deduplicated by message id, and send a push tracking point on click. The host
 * then calls updateItemRead, updateAllItemRead or updateItemAppraise to change the shared list in
 * place and refresh the affected rows.
 */
package com.i61.draw.personal.messagecenter.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.util.push.push_point.PushBuriedPointPresenter;
import com.i61.draw.live.R;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.base.adapter.BaseRecyclerViewAdapter;
import com.i61.module.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAdapter extends BaseRecyclerViewAdapter<MessageResponse.DataBean> {

    private String TAG = "MessageCenterAdapter";
    /**
     * This is the same list the caller passed in, so every mutator here also changes the caller's
     * list.
     */
    private List<MessageResponse.DataBean> data = null;

    /**
     * View-type codes are equal to DataBean.getType(), because getItemViewType returns the type
     * directly; any other value falls to the default branches below.
     */
    public static final int TIP = -1;//小、直播预约
    public static final int CLASS_REMIND = 1;//上课提醒
    public static final int WORK_REMIND = 2;
    public static final int WORK_APPRAISE = 3;//作业提醒、作业点评
    public static final int REUPLOAD_MESSAGE = 5;//重新上传提醒
    public static final int WEBVIEW_MESSAGE = 7;//作业通知、团队课
    public static final int EXCELLENT_WORK = 9;//优秀作业
    public static final int PREVIEW_REMIND = 10;//试听课前提醒
    public static final int CLASS_END_REMIND = 11;//课后提醒
    public static final int EMPTY_MESSAGE = 100;//暂无消息
    public static final int NETWORK_PROBLEM = 110;//网络异常

    /**
     * Created lazily on the first onRead, and ids are never removed, so a web row scrolled back
     * into view is not reported twice.
     */
    private ArrayList<Long> messageIdList;//处理消息列表中重复读操作
    private OnAdapterClickHolderListener listener;
    private OnAdapterClickHolderOtherListener onClickOtherListener;
    //消息名称(业务线)
    private String mMsgName;
    /**
     * These click codes go to OnAdapterClickHolderListener and are chosen by dealMessageReadStatus
     * from whether the entry is already read.
     */
    public static final int CLICK_ACCESSINTERFACE_AND_CHANGECOLOR = 1;//重新上传、已上传、作业点评、全部已读
    public static final int CLICK_CHANGECOLOR = 2;//作业通知、试听课前提醒、团队课

    /**
     * This shared instance is reused by the type 5 branch of updateItemAppraise.
     */
    private Gson gson = new Gson();

    public MessageCenterAdapter(List<MessageResponse.DataBean> data) {
        super(data);
        this.data = data;
        // The tracking presenter is created once per adapter and used only when a web row is
        // clicked.
        mPushBuriedPointPresenter = new PushBuriedPointPresenter();
    }

    /**
     * 设置业务线
     */
    public void setMsgName(String msgName) {
        // Set this before rows are created, because getHolder passes the current String to each
        // new course or web holder; reassigning it later cannot reach holders already built.
        mMsgName = msgName;
    }

    public void addItem(MessageResponse.DataBean data) {
        this.data.add(data);
        // Notifies a single insertion at the new last index, so only that row is bound rather than
        // the whole list.
        notifyItemInserted(this.data.size() - 1);
    }

    public void addAll(List<MessageResponse.DataBean> data) {
        // Kept entries are inserted one at a time, so n input entries produce up to n separate
        // insert notifications.
        for (MessageResponse.DataBean itemData : data) {
            // type 4 messages are not shown in the list
            if (itemData.getType() != 4) {
                addItem(itemData);
            }
        }
    }

    public void clearAll() {
        this.data.clear();
        // Uses a full refresh because every position has been removed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null entry falls back to WORK_REMIND, which maps to the course layout
        // and the course holder.
        if (null != data && null != data.get(position)) {
            return data.get(position).getType();
        } else {
            return WORK_REMIND;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        int res;
        // For example, types 1, 2, 3, 5, 9, 10 and 11 share the course layout, while type 7 and
        // any unlisted type such as 6 reach default and get the web layout.
        switch (viewType) {
            case TIP:
                res = R.layout.item_message_tip;
                break;
            case WORK_REMIND:
            case CLASS_REMIND:
            case WORK_APPRAISE:
            case REUPLOAD_MESSAGE:
            case EXCELLENT_WORK:
            case CLASS_END_REMIND:
            case PREVIEW_REMIND:
                res = R.layout.item_message_center_course;
                break;
            case EMPTY_MESSAGE:
                res = R.layout.item_message_empty_notify;
                break;
            case NETWORK_PROBLEM:
                res = R.layout.item_message_net_notify;
                break;
            default:
                res = R.layout.item_message_center_web;

                break;
        }
        return res;
    }

    @Override
    public BaseHolder getHolder(View view, int viewType) {
        BaseHolder holder;
        // Course holders register two callbacks: a read/click callback routed to
        // dealMessageReadStatus, and an other-click callback forwarded unchanged to
        // onClickOtherListener.
        switch (viewType) {
            case CLASS_REMIND:
            case REUPLOAD_MESSAGE:
            case WORK_REMIND:
            case WORK_APPRAISE:
                holder = new MessageCourseHolder(view, mMsgName);
                ((MessageCourseHolder) holder).setListener((long messageId, int position) -> {
                    dealMessageReadStatus(messageId, position);
                });
                ((MessageCourseHolder) holder).setHolderClickOtherListener((messageId, position, click, actionType) -> {
                    onClickOtherListener.onClickListener(messageId, position, click, actionType);
                });
                break;
            case TIP:
                holder = new MessageTipHolder(view);
                break;
            case EMPTY_MESSAGE:
                holder = new MessageEmptyHolder(view);
                break;
            case NETWORK_PROBLEM:
                holder = new MessageNetworkProblemHolder(view);
                // A tap anywhere on the network-error row asks the host to refresh, and does
                // nothing when no listener is set.
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onClickHolderForRefresh();
                });
                break;
            // Java matches case labels regardless of their order, so this default still catches
            // every type not listed elsewhere and gives it a course holder, while WEBVIEW_MESSAGE
            // below it is matched by its own label.
            case EXCELLENT_WORK:
            case PREVIEW_REMIND:
            case CLASS_END_REMIND:
            default:
                holder = new MessageCourseHolder(view, mMsgName);
                ((MessageCourseHolder) holder).setListener((long messageId, int position) -> {
                    dealMessageReadStatus(messageId, position);
                });
                ((MessageCourseHolder) holder).setHolderClickOtherListener((messageId, position, click, actionType) -> {
                    onClickOtherListener.onClickListener(messageId, position, click, actionType);
                });
                break;
            case WEBVIEW_MESSAGE:
                holder = new MessageWebHolder(view, mMsgName);
                ((MessageWebHolder) holder).setListener(new MessageWebHolder.onHolderClickListener() {

                    @Override
                    public void onClick(long messageId, int position, MessageResponse.DetailBean4 bean) {
                        if (bean != null) {
                            // The tracking point is sent only when the holder supplies a detail
                            // bean; the read handling below runs either way.
                            mPushBuriedPointPresenter.sendPushMsgType2BuriedPoint(bean.getMessageTemplateId(), "2");
                        }
                        dealMessageReadStatus(messageId, position);
                    }

                    @Override
                    public void onRead(long messageId, int position) {
                        if (null == messageIdList) {
                            messageIdList = new ArrayList<>();
                        }
                        // An id already seen returns early, so each id reaches
                        // dealMessageReadStatus at most once through onRead; onClick has no such
                        // check.
                        if (messageIdList.contains(messageId)) {
                            return;
                        }
                        messageIdList.add(messageId);
                        LogUtil.i(TAG, "messageId=--" + messageId);
                        dealMessageReadStatus(messageId, position);
                    }

                });
                break;
        }
        return holder;
    }

    /**
     * Does nothing unless a listener is set and position indexes a non-null entry. For example, an
     * unread entry at position 3 yields clickType 1 so the host can call the read interface; after
     * updateItemRead(3) sets hasRead, a later click yields 2, which only recolors.
     */
    private void dealMessageReadStatus(long messageId, int position) {
        if (null != data && data.size() > position && data.get(position) != null && listener != null) {
            if (data.get(position).isHasRead()) {
                listener.onClickListener(messageId, position, CLICK_CHANGECOLOR);
//                * 1  已读、点击接口替换、内容点击改色
//                * 2  已读、内容点击改色
            } else {
                listener.onClickListener(messageId, position, CLICK_ACCESSINTERFACE_AND_CHANGECOLOR);
            }
        }
    }

    /**
     * Marks one entry read and redraws only that row. An out-of-range position throws inside the
     * try and is only printed, so the list is left as it was.
     */
    public void updateItemRead(int position) {

        try {
            data.get(position).setHasRead(true);
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list returns without notifying; otherwise every entry is marked read and all rows
     * are rebound at once.
     */
    public void updateAllItemRead() {
        if (data.isEmpty()) return;
        for (MessageResponse.DataBean datum : data) {
            datum.setHasRead(true);
        }
        notifyDataSetChanged();
    }

    public void updateItemAppraise(long scheduleId) {
        // Detail is held as a loose object, so types 2 and 5 round-trip it through Gson JSON to
        // read it as DetailBean2. On a schedule-id match, the entry gets the new DetailBean2 with
        // hasFinishHomework set and the whole list refreshes. The loop keeps going, so every match
        // is updated. Type 1 rows are redrawn on every call, whatever their schedule.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 2) {
                Gson gson = new Gson();
                String json = gson.toJson(data.get(i).getDetail());
                MessageResponse.DetailBean2 body = gson.fromJson(json, MessageResponse.DetailBean2.class);
                if (body.getRoomUserScheduleId() == scheduleId) {
                    body.setHasFinishHomework(true);
                    data.get(i).setDetail(body);
                    notifyDataSetChanged();
                }
            } else if (data.get(i).getType() == 1) {
                notifyItemChanged(i);
            } else if (data.get(i).getType() == 5) {
                Gson gson = this.gson;
                String json = gson.toJson(data.get(i).getDetail());
                MessageResponse.DetailBean2 body = gson.fromJson(json, MessageResponse.DetailBean2.class);
                if (body.getRoomUserScheduleId() == scheduleId) {
                    body.setHasFinishHomework(true);
                    data.get(i).setDetail(body);
                    notifyDataSetChanged();
                }
            }
        }
    }

    public boolean isEmpty() {
        // A null list counts as empty as well.
        if (null == data || data.size() == 0) {
            return true;
        }
        return false;
    }

    public List<MessageResponse.DataBean> getData() {
        // Returns the live list, not a copy, so edits made through it bypass the notify calls that
        // this adapter's own mutators make.
        return data;
    }

    public void setListener(OnAdapterClickHolderListener listener) {
        this.listener = listener;
    }

    /**
     * onClickListener receives one of the two CLICK_ constants, and onClickHolderForRefresh fires
     * from the network-error row.
     */
    public interface OnAdapterClickHolderListener {
        void onClickListener(long messageId, int position, int clickType);

        void onClickHolderForRefresh();
    }

    public void setOnClickOtherListener(OnAdapterClickHolderOtherListener listener) {
        this.onClickOtherListener = listener;
    }

    /**
     * Called only from the other-click callback of course holders, with the arguments passed
     * through exactly as the holder gave them.
     */
    public interface OnAdapterClickHolderOtherListener {
        void onClickListener(long messageId, int position, MessageResponse.DataBean data, String userId);

    }

    /**
     * 消息埋点
     */
    private PushBuriedPointPresenter mPushBuriedPointPresenter;

    /**
     * 截取文字
     */
    public static String getString(String text, int length) {
        // Truncates to a display width in which chars from U+4E00 to U+9FA5 count 2, other chars
        // count 1, and the budget is length × 2. For example, getString("abcdefg", 3) has budget
        // 6: it keeps a to f (count 6), drops g (count 7) and appends "...", returning
        // "abcdef...". "abc" with length 3 comes back unchanged with no suffix.
        try {
            int currentCount = 0;
            String content = "";
            int realLength = length * 2;
            // Counting goes on past the budget even though no later char can fit, because the
            // final count is what decides whether the suffix is added.
            for (int i = 0; i < text.length(); i++) {
                char temp = text.charAt(i);

                if (temp >= 0x4E00 && temp <= 0x9FA5)
                    currentCount += 2;
                else
                    currentCount += 1;

                if (currentCount <= realLength) {
                    content += temp;
                }
            }
            if (currentCount > realLength) {
                content += "...";
            }
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the loop throws; for example, a null text fails on length() and null
        // is returned as given.
        return text;
    }
}
