/*
 * Before joining, fetches the session's painting tool list from the server and, when confirmation
 * is still due, shows a dialog where the student confirms they have the tools. handleRequest
 * stores the request in fields and starts the fetch. Every outcome of the fetch ends in
 * joinRoomOrNextHandler, either directly or through a dialog callback, so the chain resumes on the
 * main thread once the response arrives. The student's answer is also sent back as status "2"
 * (ready) or "1" (unready) in an upload whose result is ignored.
 */
package com.i61.draw.common.course.coursetable.joinroomhandler;

import android.content.Context;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.course.common.entity.DrawToolsResponse;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.common.service.DrawToolsService;
import com.i61.draw.common.course.coursetable.dialog.DrawToolsConfirmDialog;
import com.i61.draw.common.course.coursetable.dialog.DrawToolsUnreadyDialog;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 画具确认处理器
 */
public class DrawToolsConfirmHandler extends Handler {
    public DrawToolsConfirmHandler(HandlerCallback handlerCallback) {
        super(handlerCallback);
    }

    /**
     * Status strings sent by uploadDrawToolsStatus: "1" when some tools are missing, "2" when all
     * are ready.
     */
    public static String DrawToolsStatusUnready = "1";
    public static String DrawToolsStatusReady = "2";

    /**
     * Set by handleRequest and read by the network and dialog callbacks after it returns.
     */
    CourseInfoResponse.UserCourseInfo courseInfo;
    SupplySdkBean supplySdkBean;
    Context context;

    /**
     * Forwards the stored request to the next handler, or, at the end of the chain, asks the
     * callback to join the room.
     */
    private void joinRoomOrNextHandler() {
        if (getNextHandler() != null) {
            getNextHandler().handleRequest(context, courseInfo, supplySdkBean);
        } else if (handlerCallback != null) {
            handlerCallback.onJoinRoom(courseInfo);
        }
    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread, where
     * the dialogs must be created.
     */
    void getDrawTools(int roomUserScheduleId) {
        NetWorkManager.getHttpInstance()
                .create(DrawToolsService.class)
                .getDrawTools(roomUserScheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<DrawToolsResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(DrawToolsResponse drawToolsResponse) {
                        // The dialog appears only when data exists, it is not yet confirmed, at
                        // least one tool is listed, and more than three minutes (180000 ms) remain
                        // before class by server time. For example, a begin time of 1,000,000 with
                        // server time 700,000 leaves 300,000 ms, so the dialog shows; server time
                        // 900,000 leaves 100,000 ms, and the student joins directly.
                        if (drawToolsResponse.getData() != null &&
                                !drawToolsResponse.getData().isConfirm() &&
                                drawToolsResponse.getData().getPaintTools() != null &&
                                drawToolsResponse.getData().getPaintTools().size() > 0 &&
                                (courseInfo.getBeginTimestamp() - drawToolsResponse.getData().getServerTime()) > TimeUnit.MINUTES.toMillis(3)) {
                            LogUtil.info("course_interact", "画具确认弹窗");
                            new DrawToolsConfirmDialog(context)
                                    .setDrawTools(drawToolsResponse.getData().getPaintTools())
                                    .setDrawToolsListener(new DrawToolsConfirmDialog.DrawToolsListener() {
                                        @Override
                                        public void onAllReadyDrawTools() {
                                            // The upload is started but not awaited, so joining
                                            // proceeds at once.
                                            uploadDrawToolsStatus(courseInfo.getRoomUserScheduleId(), DrawToolsStatusReady);
                                            joinRoomOrNextHandler();
                                        }

                                        @Override
                                        public void onUnReadyDrawTools(List<DrawToolsResponse.DrawToolsData.DrawTool> unReadyDrawTools) {
                                            // Missing tools open a second dialog, and joining
                                            // waits for its join callback, while the unready
                                            // status is uploaded right away.
                                            new DrawToolsUnreadyDialog(context)
                                                    .setUnReadyDrawTools(unReadyDrawTools)
                                                    .setJoinRoomCallback(view -> joinRoomOrNextHandler())
                                                    .show();
                                            uploadDrawToolsStatus(courseInfo.getRoomUserScheduleId(), DrawToolsStatusUnready);
                                        }
                                    })
                                    .show();
                        } else {
                            // Already confirmed, no tools listed, or class starting within three
                            // minutes: no confirmation is asked.
                            joinRoomOrNextHandler();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error("course_interact", "getDrawTools fail, code:" + code + ",msg:" + msg);
                        // A failed fetch does not block the class; the student continues as if no
                        // confirmation were needed.
                        joinRoomOrNextHandler();
                    }
                });
    }

    @Override
    public void handleRequest(Context context, CourseInfoResponse.UserCourseInfo data, SupplySdkBean supplySdkBean) {
        courseInfo = data;
        this.context = context;
        this.supplySdkBean = supplySdkBean;
        getDrawTools(data.getRoomUserScheduleId());
    }

    /**
     * Results and errors are both ignored, so this call never affects whether the student joins.
     */
    void uploadDrawToolsStatus(int roomUserScheduleId, String status) {
        NetWorkManager.getHttpInstance()
                .create(DrawToolsService.class)
                .uploadDrawToolsStatus(roomUserScheduleId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }
}
