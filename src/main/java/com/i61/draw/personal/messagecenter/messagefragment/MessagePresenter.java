/*
 * Drives the message list screen. It asks the model for message pages, read marks and homework
 * info, and pushes each result to the view through mView. The constructor subscribes to
 * course-data refresh events on RxEventBus and turns each event's payload into a message id for
 * the view; onDestroy releases that subscription through the same CompositeDisposable. Opening a
 * homework message is a two-step chain: getSingleHomeworkInfo fetches the homework, then
 * getUserTableCourseScheduleId resolves a schedule id from the message detail before calling
 * onGetHomeworkStatus. The isRequesting flag spans both steps, so a second tap while the chain
 * runs only shows a toast.
 */
package com.i61.draw.personal.messagecenter.messagefragment;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.IntResponse;
import com.i61.draw.common.entity.course.SingleHomeworkInfo;
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.event.message.CourseDataRefreshMessage;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.CommonService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RspUserTableCourseScheduleId;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.dlsaturn.utils.DLSaturnGsonUtils;
import com.i61.module.log.LogUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class MessagePresenter extends BasePresenter<MessageContract.Model, MessageContract.View> implements
        MessageContract.Presenter {
    /**
     * Holds the event-bus subscription made in the constructor so that onDestroy can release it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set when the homework chain starts and cleared by every ending of
     * getUserTableCourseScheduleId and by a failed homework fetch. While it is true,
     * getSingleHomeworkInfo refuses new requests.
     */
    private boolean isRequesting;

    Consumer<CourseDataRefreshMessage> subscriber = new Consumer<CourseDataRefreshMessage>() {
        @Override
        public void accept(CourseDataRefreshMessage courseDataRefreshMessage) throws Exception {
            // The payload is cast to long, which unboxes it as a Long, so publishers of this event
            // must post a Long message id.
            final long messageId = (long)courseDataRefreshMessage.getMessageData();
            mView.updateMessageInfo(messageId);
        }
    };

    public MessagePresenter(MessageContract.View view) {
        super(view);
        mModel = new MessageModel(this);
        // The subscription lasts for the presenter's whole life; events reach subscriber until
        // onDestroy unbinds the composite.
        mCompositeDisposable.add(
                RxEventBus.getInstance().toFlowable(CourseDataRefreshMessage.class)
                        .subscribe(subscriber));

    }

    private final String TAG = "MessagePresenter";

    @Override
    public void finishPrepare(long messageId, int scheduleId) {
        // The outcome is not reported: all three callbacks are empty, so the view hears nothing on
        // success or failure.
        mModel.finishPrepare(messageId, scheduleId).subscribe(new CommonSubscribe<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void getSingleHomeworkInfo(long messageId, int type, MessageResponse.DataBean item, String mMsgName) {
        // Rejects the call while an earlier chain is still running, so one tap cannot start two
        // overlapping lookups.
        if(isRequesting){
            ToastUtils.show("正在获取数据,请稍等!");
            return ;
        }
        isRequesting = true;

        mModel.getSingleHomeworkInfo(messageId).subscribe(new CommonSubscribe<SingleHomeworkInfoResponse>() {
            @Override
            public void onSuccess(SingleHomeworkInfoResponse response) {
                if(response!=null){
                    // Passes the homework data on to the second step together with the original
                    // message arguments, which are forwarded unchanged to the view.
                    getUserTableCourseScheduleId(response.getData(), type, item, mMsgName);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Clearing the flag on failure lets the user tap again to retry.
                ToastUtils.show("服务器开小差,请重试!");
                isRequesting = false;

            }
        });
    }

    @Override
    public void getUserTableCourseScheduleId(SingleHomeworkInfo singleHomeworkInfo, int type, MessageResponse.DataBean item, String mMsgName) {
        // Without a message detail there is no room schedule id to look up, so the view gets
        // schedule id 0 at once and the chain ends here.
        if(item == null || item.getDetail() == null){
            mView.onGetHomeworkStatus(singleHomeworkInfo, type, item, mMsgName,
                    0);
            isRequesting = false;

            return;
        }

        // Serializes the detail to JSON and parses it back as DetailBean2, so its room-user
        // schedule id can be read whatever object type getDetail returns.
        MessageResponse.DetailBean2 data = DLSaturnGsonUtils.fromJson(DLSaturnGsonUtils.toJson(item.getDetail()),MessageResponse.DetailBean2.class);
        // The request is bound to the view's lifecycle and passed through the shared request
        // transformer before subscribing.
        NetWorkManager.getHttpInstance().create(CommonService.class)
                .getUserTableCourseScheduleId(data.getRoomUserScheduleId())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<RspUserTableCourseScheduleId>() {
                    @Override
                    public void onSuccess(RspUserTableCourseScheduleId response) {
                        // When the server returns no data the view is not called and only a log
                        // line is written, but the flag below is still cleared.
                        if(response.getData()!=null){
                            mView.onGetHomeworkStatus(singleHomeworkInfo, type, item, mMsgName,
                                    response.getData().getUserTableCourseScheduleId());
                        }
                        else{
                            LogUtil.i(TAG, "UserTableCourseScheduleId == null");
                        }
                        isRequesting = false;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // A failed lookup falls back to schedule id 0, the same value used when
                        // the detail is missing.
                        mView.onGetHomeworkStatus(singleHomeworkInfo,type, item, mMsgName, 0);
                        isRequesting = false;
                    }
                });

    }

    @Override
    public void markMessage(long id, int position) {
        // The read status at position is updated whether the server call succeeds or fails; on
        // failure the error text is shown as well.
        mModel.finishReadMessage(id).subscribe(new CommonSubscribe<IntResponse>() {
            @Override
            public void onSuccess(IntResponse response) {
                mView.updateReadStatus(position);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mView.showMessage(errorMsg);
                mView.updateReadStatus(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxEventBus.getInstance().rxBusUnbund(mCompositeDisposable);
    }

    @Override
    public void refreshMessage(int pageSize, long typeId, String date,boolean isUnread) {
        mView.showLoading();
        // Always asks for page 1. A typeId of -1 is sent as an empty string, and any other value
        // as its decimal text, e.g. 7 becomes "7".
        mModel.getMessages(1, pageSize,(typeId==-1?"":typeId+""),date,isUnread)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<MessageResponse>() {
                    @Override
                    public void onSuccess(MessageResponse response) {
                        // hideLoading runs on success, completion and failure, so the loading
                        // state closes however the request ends, possibly more than once.
                        mView.refreshMessages(response.getData());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        mView.showMessage(errorMsg);
                        // Passing null on failure means refreshMessages must accept a null list.
                        mView.refreshMessages(null);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void updateMessage(int direction,int pageSize, long typeId, String date,boolean isUnread) {
        // Same query as refreshMessage, except the caller's direction takes the place of the fixed
        // page 1.
        mModel.getMessages(direction, pageSize,typeId==-1?"":typeId+"",date,isUnread)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<MessageResponse>() {
                            @Override
                            public void onSuccess(MessageResponse messageResponse) {
                                // An empty list, or a list whose first entry is null, shows a "no
                                // more data" toast, but the list is still handed to
                                // updateMessages.
                                if(messageResponse.getData().size()==0||messageResponse.getData().get(0)==null){
                                    mView.showMessage("没有更多数据了");
                                }
                                mView.updateMessages(messageResponse.getData());

                            }

                                   @Override
                                   public void onComplete() {

                                   }

                                   @Override
                                   public void onFailed(int errorCode, String errorMsg) {
                                       mView.showMessage(errorMsg);
                                       // The view receives null on failure, so updateMessages must
                                       // accept it.
                                       mView.updateMessages(null);
                                   }
                               }
                );
    }
}
