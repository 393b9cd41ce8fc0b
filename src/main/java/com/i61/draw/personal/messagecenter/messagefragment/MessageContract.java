/*
 * Declares the MVP contract for one message list. The View triggers Presenter calls, the Presenter
 * pulls data from the Model's Flowable network calls, and the results come back through View
 * callbacks. A full reload arrives in refreshMessages and an appended page in updateMessages.
 * Marking a message read ends in updateReadStatus, and homework lookups end in onGetHomeworkStatus
 * with the same click context that was passed in.
 */
package com.i61.draw.personal.messagecenter.messagefragment;

import com.i61.draw.common.entity.IntResponse;
import com.i61.draw.common.entity.course.SingleHomeworkInfo;
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface MessageContract {
    /**
     * Each method returns a Flowable for one backend request. In MessageModel the page size is
     * fixed and the cursor values are sent as strings.
     */
    interface Model extends IModel {
        /**
         * 获取消息列表
         * @param page
         * @param type
         * @param latestMessageId
         * @param latestMessageInformTime
         * @param onlyUnRead
         * @return
         */
        Flowable<MessageResponse> getMessages(int page, int type, String latestMessageId, String latestMessageInformTime, boolean onlyUnRead);

        /**
         * 标记消息为已读
         * @param msgId
         * @return
         */
        Flowable<IntResponse> finishReadMessage(long msgId);

        /**
         * 完成上课准备
         * @param scheduleId
         * @param schedulePrepareType
         * @return
         */
        Flowable<BaseResponse> finishPrepare(long scheduleId, int schedulePrepareType);

        /**
         * 获取作业和课程评价
         * @param lessonId 课程ID
         * @return
         */
        Flowable<SingleHomeworkInfoResponse> getSingleHomeworkInfo(long lessonId);

    }


    /**
     * Callbacks drive the list state. MessageFragment adds a leading header row on a non-empty
     * refresh and adds placeholder rows for empty or null results.
     */
    interface View extends BaseView {

        /**
         * 刷新整个列表
         * @param dataList
         */
        void refreshMessages(List<MessageResponse.DataBean> dataList);

        /**
         * 加载下一页数据
         * @param dataList
         */
        void updateMessages(List<MessageResponse.DataBean> dataList);

        /**
         * 标记已读后更新列表
         * @param position
         */
        void updateReadStatus(int position);

        /**
         *  更新课程评价
         * @param id
         */
        void updateMessageInfo(long id);

        /**
         * MessageFragment ignores the int, reads the detail of data as homework detail, and passes
         * the trailing long into the upload intent as the user-table course schedule id.
         */
        void onGetHomeworkStatus(SingleHomeworkInfo info, int clickType, MessageResponse.DataBean data, String msgName, long l);
    }

    /**
     * The latestMessageId and latestMessageInformTime arguments form a cursor taken from the last
     * item shown. A fresh load passes -1 and null, and onlyUnRead limits results to unread
     * messages.
     */
    interface Presenter extends IPresenter {
        /**
         * 刷新列表
         * @param msgType
         * @param latestMessageId
         * @param latestMessageInformTime
         * @param onlyUnRead
         */
        void refreshMessage(int msgType, long latestMessageId,
                            String latestMessageInformTime,
                            boolean onlyUnRead);

        /**
         * 加载下一页
         * @param lastPage
         * @param msgType
         * @param latestMessageId
         * @param latestMessageInformTime
         * @param onlyUnRead
         */
        void updateMessage(int lastPage,
                           int msgType,
                           long latestMessageId,
                           String latestMessageInformTime,
                           boolean onlyUnRead);

        /**
         * 标记消息为已读
         * @param msgId
         * @param position
         */
        void markMessage(long msgId, int position);

        /**
         * 完成上课准备
         * @param id
         * @param clickType
         */
        void finishPrepare(long id, int clickType);

        /**
         * 获取作业信息
         * @param lessonId 课程ID
         * @param clickType
         */
        void getSingleHomeworkInfo(long lessonId, int clickType, MessageResponse.DataBean data, String msgName);

        /**
         * Takes the same click context as getSingleHomeworkInfo, so the result can be forwarded to
         * the View's onGetHomeworkStatus together with the schedule id it resolves.
         */
        void getUserTableCourseScheduleId(SingleHomeworkInfo info, int clickType, MessageResponse.DataBean data, String msgName);
    }
}
