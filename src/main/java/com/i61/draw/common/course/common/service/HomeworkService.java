/*
 * Retrofit declarations for homework: fetching a homework, its status and share flag, submitting
 * it, getting share tips, and moving files through object storage. uploadFileToAliOss takes a
 * complete URL through @Url and sends the body with PUT, so its target is not tied to the base
 * URL.
 */
package com.i61.draw.common.course.common.service;

import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.draw.common.course.common.entity.IntResponse;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.entity.oss.AliOssMultiFilePathResponseData;
import com.i61.module.base.entity.oss.OssHomeworkSwitchBean;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeworkService {
    @GET("/v1/student/getHomework")
    Flowable<CourseHomeResponse> getHomework(@Query("roomUserScheduleId") long roomUserScheduleId,@Query("deviceId") String deviceId);

    @Multipart
    @POST("/v1/student/uploadHomework2")
    Flowable<BaseResponse> uploadHomework(@Part("roomUserScheduleId") long roomUserScheduleId,
                                                  @Part("title") String title,
                                                  @Part("description") String description,
                                                  @Part("oldPictureIdList") String oldPictureIdList,
                                                  @Part("oldAudioIdList") String oldAudioIdList,
                                                  @Part("pictureList") String pictureList,
                                                  @Part("audioList") String audioList,
                                                  @Part("deviceId") String deviceId);


    /**
     * Both this call and getHomeworkShareFlag parse their replies into IntResponse.
     */
    @GET("/v1/student/getHomeworkStatus")
    Flowable<IntResponse> getHomeworkStatus(@Query("roomUserScheduleId") long roomUserScheduleId);

    @GET("/v1/student/dm/getHomeworkShareFlag")
    Flowable<IntResponse> getHomeworkShareFlag(@Query("roomUserScheduleId") long roomUserScheduleId,@Query("userId") long userId);

    /**
     * This path has no leading '/', so Retrofit resolves it under the base URL's own path instead
     * of the host root like the others.
     */
    @GET("v1/student/dm/resource/studyPage")
    Flowable<ShareTipsResponse> getShareTips(@Query("reqSource") int reqSource);


    /**
     * Retrofit sends one fileNames form field per list element, repeating the name each time.
     */
    @FormUrlEncoded
    @POST("/file/homeworkResourceUploadUrl")
    Flowable<AliOssMultiFilePathResponseData> getHomeWorkMultiOssUrl(@Field("fileNames") List<String> fileNames);

    /**
     * 上传文件到Oss
     * @param url
     * @param requestBody
     * @return
     */
    @PUT
    Flowable<ResponseBody> uploadFileToAliOss(@Url String url, @Body RequestBody requestBody);

    /**
     * 查询是否存在Oss配置
     *
     * @return
     */
    @GET("/v1/student/getUploadHomeworkOssStsSwitch")
    Flowable<OssHomeworkSwitchBean> getHomeworkOssSwitch();



}
