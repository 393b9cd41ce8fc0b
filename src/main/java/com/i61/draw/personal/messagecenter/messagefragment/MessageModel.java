/*
 * Implements the message contract's network calls. Each method gets a service from
 * BaseModel.createService, calls one endpoint and applies the shared transformer from
 * CommonRxRequestUtil, so callers receive a ready Flowable. Only getMessages builds a JSON body.
 * The other calls pass ids directly, two of them together with the device id. The presenter
 * reference is set in the constructor and dropped in onDestroy.
 */
package com.i61.draw.personal.messagecenter.messagefragment;

import com.i61.draw.common.entity.IntResponse;
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.network.service.CourseService;
import com.i61.draw.common.network.service.MessageService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.app.GsonUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class MessageModel extends BaseModel<MessageContract.Presenter> implements MessageContract.Model {
    private UserInfoManager mManager;
    public MessageModel(MessageContract.Presenter presenter) {
        this.mPresenter = presenter;
        mManager = UserInfoManager.getInstance();
    }

    @Override
    public Flowable<MessageResponse> getMessages(int page, int type, String latestMessageId, String latestMessageInformTime, boolean onlyUnRead) {
        // The parameters go into a map that is serialized as a JSON request body. The size is
        // fixed at the string "10", and a null cursor is put in as a null value.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size","10");
        param.put("type", type);
        param.put("latestMessageId", latestMessageId);
        param.put("latestMessageInformTime", latestMessageInformTime);
        param.put("onlyUnRead", onlyUnRead);
        return createService(MessageService.class).getMessages(GsonUtil.createJsonRequestBody(param)).compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<IntResponse> finishReadMessage(long msgId) {
        // The read mark sends the device id together with the message id.
        return BaseModel.createService(MessageService.class).setMessageRead(DeviceIdUtil.getDeviceId(), msgId).compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<BaseResponse> finishPrepare(long scheduleId, int schedulePrepareType) {
        return BaseModel.createService(CourseService.class).finishPrepare(scheduleId, DeviceIdUtil.getDeviceId()).compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<SingleHomeworkInfoResponse> getSingleHomeworkInfo(long lessonId) {
        // The lesson id is sent as its decimal string.
        return BaseModel.createService(CourseService.class).getSingleHomeworkInfo(lessonId+"").compose(CommonRxRequestUtil.getCommonRequest());
    }


    @Override
    public void onDestroy() {
        // Dropping the presenter reference ends the link between the model and the presenter once
        // the screen is destroyed.
        mPresenter = null;
    }
}
