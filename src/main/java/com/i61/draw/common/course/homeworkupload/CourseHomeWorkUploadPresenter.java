/*
 * Turns each view request into a model or CommonService call, ties it to the view's lifecycle and
 * routes success or failure to a matching view method. Homework upload takes three calls:
 * uploadFileToOss asks for signed OSS data by file name, uploadFiles PUTs each file's bytes to its
 * signed URL, and uploadHomeWork submits the homework record with the resulting links. Other calls
 * fetch the homework status, the OSS switch, share flags, tips and config, poster data, and an
 * earlier submission. Upload and status failures reach the view; failures of most side lookups are
 * only logged.
 */
package com.i61.draw.common.course.homeworkupload;

import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.draw.common.course.common.entity.IntResponse;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.entity.oss.AliOssMultiFilePathResponseData;
import com.i61.module.base.entity.oss.OssDataResponseDataBean;
import com.i61.module.base.entity.oss.OssHomeworkSwitchBean;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.CommonService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.module.base.network.entity.ReqGeneratePosterData;
import com.i61.module.base.network.entity.RspGeneratePosterData;
import com.i61.module.base.network.entity.RspUserTableCourseScheduleId;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.FileUtils;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 作业上传：作业状态、OSS 上传地址、文件上传（PUT 到 OSS 签名地址）与作业提交
 */
public class CourseHomeWorkUploadPresenter extends BasePresenter<CourseHomeWorkUploadContract.Model, CourseHomeWorkUploadContract.View>
        implements CourseHomeWorkUploadContract.Presenter {
    /**
     * Log tag used by the failure logs below.
     */
    private final String TAG = "HomeWorkUploadPresenter";

    public CourseHomeWorkUploadPresenter(CourseHomeWorkUploadContract.View view) {
        super(view);
        mModel = new CourseHomeWorkUploadModel();
    }

    @Override
    public void getHomeworkStatus(long id) {
        // Every request here composes RxLifecycleUtils.bindToLifecycle(mView) before subscribing,
        // so the subscription follows the view's lifecycle.
        mModel.getHomeworkStatus(id)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<IntResponse>() {
                    @Override
                    public void onSuccess(IntResponse data) {
                        // The int status goes straight to the view; on failure the loading
                        // indicator is hidden and the server message shown, while on success
                        // hiding it is left to updateHomeworkStatus.
                        mView.updateHomeworkStatus(data.getData());
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        mView.hideLoading();
                        mView.showMessage(err);
                    }

                    // Nothing happens at completion here or in the other callbacks; every outcome
                    // is handled in onSuccess or onFailed.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getHomeworkOssSwitch() {
        mModel.getHomeworkOssSwitch()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<OssHomeworkSwitchBean>() {
                    @Override
                    public void onSuccess(OssHomeworkSwitchBean data) {
                        mView.onHomeworkOssSwitchSuccess(data.getData());
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        // A failed switch lookup is only logged, and the view gets no callback for
                        // it.
                        LogUtil.error(TAG, "getHomeworkOssSwitch: " + err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks for the OSS upload data of the files, by file name.
     */
    @Override
    public void uploadFileToOss(List<String> filePaths) {
        // Only the names from FileUtils.getFileName are sent, in the same order as filePaths.
        List<String> fileNames = new ArrayList<>();
        for (String path : filePaths) {
            fileNames.add(FileUtils.getFileName(path));
        }
        mModel.getSubmittedMultiFileUrl(fileNames)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<AliOssMultiFilePathResponseData>() {
                    @Override
                    public void onSuccess(AliOssMultiFilePathResponseData data) {
                        mView.onGetOssData(data);
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        // This failure uses the same onUploadFileFailed as a failed PUT or a
                        // failed submit, so the view has one failure path for every upload step.
                        mView.onUploadFileFailed(err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * PUTs each local file to its signed URL; every finished file is reported by its local path.
     * With nothing to send the view is told at once, so the homework is still submitted.
     */
    @Override
    public void uploadFiles(List<String> fileUrls, List<OssDataResponseDataBean> ossDataResponseDataBeans, List<String> pathList) {
        if (pathList == null || pathList.isEmpty()) {
            // An empty path and a null bean mark this case, so onUploadFileSuccess must accept a
            // null bean.
            mView.onUploadFileSuccess("", null);
            return;
        }
        // The three lists are matched by index: entry i of fileUrls and of
        // ossDataResponseDataBeans belongs to pathList entry i, so both must be at least as long
        // as pathList; a shorter one throws IndexOutOfBoundsException partway through, after the
        // earlier uploads have started.
        for (int i = 0; i < pathList.size(); i++) {
            final String localPath = pathList.get(i);
            final OssDataResponseDataBean bean = ossDataResponseDataBeans.get(i);
            // The body holds the file's bytes in memory, typed with the content type the OSS data
            // gave for this file.
            RequestBody body = RequestBody.create(MediaType.parse(bean.getContentType()), FileUtils.getFile2byte(localPath));
            // All uploads are started at once and can finish in any order; the view is told once
            // per file, in completion order, and no all-done call is made here.
            mModel.uploadFile(fileUrls.get(i), body)
                    .compose(RxLifecycleUtils.bindToLifecycle(mView))
                    .subscribe(new CommonSubscribe<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody data) {
                            mView.onUploadFileSuccess(localPath, bean);
                        }

                        @Override
                        public void onFailed(int code, String err) {
                            // Each failed file reports on its own, so one batch can bring several
                            // failure calls to the view.
                            mView.onUploadFileFailed(err);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void uploadHomeWork(long currentHomeworkId, String id, String uploadContent, List<String> imageUrls, List<String> videoUrls,
                               List<HashMap<String, String>> images, List<HashMap<String, Object>> attachments) {
        // Submits the homework record with the text, the uploaded links and the image and
        // attachment maps; any failure goes to the same upload failure callback.
        mModel.uploadHomeWork(currentHomeworkId, id, uploadContent, imageUrls, videoUrls, images, attachments)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Success only triggers showSuccess; the response body is not read.
                        mView.showSuccess();
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        mView.onUploadFileFailed(err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getHomeworkShareFlag(long courseId, long scheduleId) {
        mModel.getHomeworkShareFlag(courseId, scheduleId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<IntResponse>() {
                    @Override
                    public void onSuccess(IntResponse data) {
                        mView.onGetHomeworkShareFlagSuccess(data.getData());
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        LogUtil.error(TAG, "getHomeworkShareFlag: " + err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getUserTableCourseScheduleId(long userTableId) {
        // This call goes to CommonService directly rather than through mModel, and composes
        // CommonRxRequestUtil.getCommonRequest() after the lifecycle binding.
        NetWorkManager.getHttpInstance().create(CommonService.class)
                .getUserTableCourseScheduleId(userTableId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<RspUserTableCourseScheduleId>() {
                    @Override
                    public void onSuccess(RspUserTableCourseScheduleId data) {
                        // A success without data is still reported to the view as a failure, with
                        // the server's msg.
                        if (data.getData() != null) {
                            mView.onUserTableCourseScheduleIdSucceed(data.getData().getUserTableCourseScheduleId());
                        } else {
                            mView.onUserTableCourseScheduleIdFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        mView.onUserTableCourseScheduleIdFailed(err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getShareTips() {
        mModel.getShareTips()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<ShareTipsResponse>() {
                    @Override
                    public void onSuccess(ShareTipsResponse data) {
                        // A success without data is dropped silently, so the view only hears of
                        // tips that exist.
                        if (data.getData() != null) {
                            mView.onGetShareTipsSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        LogUtil.error(TAG, "getShareTips: " + err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getGeneratePosterData(ReqGeneratePosterData reqGeneratePosterData) {
        mModel.getGeneratePosterData(reqGeneratePosterData)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<RspGeneratePosterData>() {
                    @Override
                    public void onSuccess(RspGeneratePosterData data) {
                        // The poster result is only logged; nothing from this call reaches the
                        // view.
                        LogUtil.i(TAG, "getGeneratePosterData: " + data);
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        LogUtil.error(TAG, "getGeneratePosterData: " + err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getPaintShareConfig(int scene) {
        // The request arguments are fixed; scene only comes back to the view with the answer, so
        // the view can tell which request the config answers.
        NetWorkManager.getHttpInstance().create(CommonService.class)
                .getPaintShareConfig("1", "painting_share_profile", "1")
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<PaintShareConfig>() {
                    @Override
                    public void onSuccess(PaintShareConfig data) {
                        mView.onPaintShareConfig(data, scene);
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        LogUtil.error(TAG, "getPaintShareConfig: " + err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getOldHomework(long currentHomeworkId) {
        // Loads the homework already submitted for this id; empty data shows nothing and a failure
        // shows the message.
        mModel.getSubmittedHomework(currentHomeworkId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<CourseHomeResponse>() {
                    @Override
                    public void onSuccess(CourseHomeResponse data) {
                        if (data.getData() != null) {
                            mView.showSubmittedHomework(data.getData());
                        }
                    }

                    @Override
                    public void onFailed(int code, String err) {
                        mView.showMessage(err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
