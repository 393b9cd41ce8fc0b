/*
 * Defines the MVP contract for the homework upload screen. Model calls return RxJava Flowables
 * that wrap server requests: multi-file OSS URLs, submitted homework, homework status, the OSS
 * switch, raw file upload, homework submission, the share flag, share tips and poster data.
 * Presenter methods return void, so each result reaches the screen only through a View callback,
 * such as a status int, a boolean switch, OSS data, an upload URL or a failure message. Callers
 * must therefore wait for these callbacks rather than for return values.
 */
package com.i61.draw.common.course.homeworkupload;

import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.draw.common.course.common.entity.IntResponse;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.entity.oss.AliOssMultiFilePathResponseData;
import com.i61.module.base.entity.oss.OssDataResponseDataBean;
import com.i61.module.base.entity.oss.OssHomeworkSwitchBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.module.base.network.entity.ReqGeneratePosterData;
import com.i61.module.base.network.entity.RspGeneratePosterData;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface CourseHomeWorkUploadContract {
    interface View extends BaseView{
        /**
         * Loading variant that takes the path of the file being handled, on top of BaseView's
         * showLoading.
         */
        void showLoading(String filePath);

        void showSuccess();

        /**
         * Takes the DataBean of a CourseHomeResponse, the type Model.getSubmittedHomework emits.
         */
        void showSubmittedHomework(CourseHomeResponse.DataBean data);


        /**
         * Takes a plain int status, the same type that Model.getHomeworkStatus wraps in
         * IntResponse.
         */
        void updateHomeworkStatus(int status);

        void onHomeworkOssSwitchSuccess(boolean b);

        /**
         * Receives the AliOssMultiFilePathResponseData type that Model.getSubmittedMultiFileUrl
         * emits.
         */
        void onGetOssData(AliOssMultiFilePathResponseData aliOssMultiFilePathResponseData);

        /**
         * Gives the uploaded image URL together with the OSS data bean that went with it.
         */
        void onUploadFileSuccess(String imageUrl, OssDataResponseDataBean ossDataResponseDataBean);

        void onUploadFileFailed(String msg);

        void onGetHomeworkShareFlagSuccess(int response);

        /**
         * Success and failure callbacks paired with Presenter.getUserTableCourseScheduleId, one
         * for each outcome.
         */
        void onUserTableCourseScheduleIdSucceed(long scheduleId);
        void onUserTableCourseScheduleIdFailed(String msg);
        void onGetShareTipsSuccess(ShareTipsResponse shareTipsResponse);
        /**
         * The scene argument has the same int type as the one given to
         * Presenter.getPaintShareConfig.
         */
        void onPaintShareConfig(PaintShareConfig shareConfig,int scene);
    }

    interface Presenter extends IPresenter{
        void getHomeworkStatus(long id);

        void getHomeworkOssSwitch();

        /**
         * Takes local file paths; the result comes back through View callbacks, not a return
         * value.
         */
        void uploadFileToOss(List<String> filePaths);

        /**
         * The second String here is named id, while Model.uploadHomeWork names that slot title.
         */
        void uploadHomeWork(final long currentHomeworkId,
                            final String id,
                            final String uploadContent,
                            final List<String> imageUrls,
                            final List<String> videoUrls,
                            final List<HashMap<String,String>> images,
                            final List<HashMap<String,Object>> attachments);

        void getHomeworkShareFlag(long courseId,long scheduleId);
        void getUserTableCourseScheduleId(long userTableId);
        void getShareTips();
        void getGeneratePosterData(ReqGeneratePosterData reqGeneratePosterData);
        void getPaintShareConfig(int scene);
        void getOldHomework(long currentHomeworkId);



        /**
         * Takes three separate lists: URLs, OSS data beans and paths.
         */
        void uploadFiles(List<String> fileUrls, List<OssDataResponseDataBean> ossDataResponseDataBeans, List<String> pathList);
    }

    interface Model extends IModel{
        /**
         * Sends local file paths and gets back OSS upload data for them.
         */
        Flowable<AliOssMultiFilePathResponseData> getSubmittedMultiFileUrl(List<String> filePaths);

        Flowable<CourseHomeResponse> getSubmittedHomework(long id);

        Flowable<IntResponse> getHomeworkStatus(long id);

        Flowable<OssHomeworkSwitchBean> getHomeworkOssSwitch();

        /**
         * Sends a prepared request body to the given URL and returns the raw response body.
         */
        Flowable<ResponseBody> uploadFile(String url,RequestBody requestBody);

        /**
         * The four list arguments are sent as JSON strings, not as lists; see the model
         * implementation.
         */
        Flowable<BaseResponse> uploadHomeWork(final long homeworkId,
                                              final String title,
                                              final String content,
                                              final List<String> imageUrls,
                                              final List<String> videoUrls,
                                              final List<HashMap<String, String>> images,
                                              final List<HashMap<String, Object>> attachments);

        Flowable<IntResponse> getHomeworkShareFlag(long courseId,long scheduleId);
        Flowable<ShareTipsResponse> getShareTips();
        Flowable<RspGeneratePosterData> getGeneratePosterData(ReqGeneratePosterData reqGeneratePosterData);



    }
}
