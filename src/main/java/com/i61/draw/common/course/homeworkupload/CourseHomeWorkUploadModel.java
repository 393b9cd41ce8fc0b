/*
 * Implements the upload screen's Model by turning each call into a HomeworkService or
 * CommonService request. Every method returns a Flowable with
 * CommonRxRequestUtil.getCommonRequest() applied, so all requests share the same Rx request
 * handling. Most calls go through BaseModel.createService. The exception is uploadFile, which uses
 * a streaming NetWorkManager instance. uploadHomeWork first turns its lists into JSON with Gson.
 * getSubmittedHomework and uploadHomeWork also send the device id from DeviceIdUtil. No state is
 * kept between calls, and onDestroy has nothing to free.
 */
package com.i61.draw.common.course.homeworkupload;

import com.google.gson.Gson;
import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.draw.common.course.common.entity.IntResponse;
import com.i61.draw.common.course.common.service.HomeworkService;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.entity.oss.AliOssMultiFilePathResponseData;
import com.i61.module.base.entity.oss.OssHomeworkSwitchBean;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.CommonService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.ReqGeneratePosterData;
import com.i61.module.base.network.entity.RspGeneratePosterData;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class CourseHomeWorkUploadModel extends BaseModel<CourseHomeWorkUploadContract.Presenter> implements CourseHomeWorkUploadContract.Model {
    @Override
    public Flowable<AliOssMultiFilePathResponseData> getSubmittedMultiFileUrl(List<String> filePaths) {
        // Sends the local paths unchanged in a single request and returns the server's answer.
        return createService(HomeworkService.class).getHomeWorkMultiOssUrl(filePaths)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CourseHomeResponse> getSubmittedHomework(long id) {
        // The device id from DeviceIdUtil is sent with the homework id.
        return createService(HomeworkService.class).getHomework(id,DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<IntResponse> getHomeworkStatus(long id) {
        return createService(HomeworkService.class).getHomeworkStatus(id)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<OssHomeworkSwitchBean> getHomeworkOssSwitch() {
        return createService(HomeworkService.class).getHomeworkOssSwitch()
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<ResponseBody> uploadFile(String url, RequestBody requestBody) {
        // upload progress is ignored
        return NetWorkManager.getStreamInstance(progress -> {
        }).create(HomeworkService.class).uploadFileToAliOss(url,requestBody)
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<BaseResponse> uploadHomeWork(long homeworkId, String title,
                                                 String content,
                                                 List<String> imageUrls,
                                                 List<String> videoUrls,
                                                 List<HashMap<String, String>> images,
                                                 List<HashMap<String, Object>> attachments) {
        Gson gson = new Gson();
        String jsonImgUrls = gson.toJson(imageUrls);
        String jsonVideoUrls = gson.toJson(videoUrls);
        String jsonImg = gson.toJson(images);
        // Attachment values are Objects, so Gson writes each one using its runtime type; a nested
        // map becomes a nested JSON object.
        String jsonAtt = gson.toJson(attachments);

        // The JSON strings go in the same order as the arguments, followed by the device id.
        return createService(HomeworkService.class).uploadHomework(homeworkId,title,content,jsonImgUrls,jsonVideoUrls,jsonImg,jsonAtt, DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<IntResponse> getHomeworkShareFlag(long courseId, long scheduleId) {
        return createService(HomeworkService.class).getHomeworkShareFlag(courseId, scheduleId)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<ShareTipsResponse> getShareTips() {
        // The constant 2 is passed unchanged to HomeworkService.getShareTips.
        return createService(HomeworkService.class).getShareTips(2)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<RspGeneratePosterData> getGeneratePosterData(ReqGeneratePosterData reqGeneratePosterData) {
        // Unlike the other calls, this one goes through CommonService, not HomeworkService.
        return BaseModel.createService(CommonService.class).getGeneratePosterData(reqGeneratePosterData)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {

    }

}
