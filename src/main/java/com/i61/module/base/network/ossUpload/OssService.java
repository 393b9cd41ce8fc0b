/*
 * Retrofit endpoints that fetch upload settings by type, PUT file bytes to any absolute URL, and
 * fetch a single-file upload target by file name and path.
 */
package com.i61.module.base.network.ossUpload;

import com.i61.module.base.entity.oss.AliOssSingleFilePathResponseData;
import com.i61.module.base.entity.oss.OssInitDataBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OssService {

    @GET("/file/getUploadResourceSts")
    Flowable<OssInitDataBean> getOssInitData(@Query("type") int type);


    @PUT
    Flowable<ResponseBody> uploadFileToAliOss(@Url String url, @Body RequestBody body);


    @GET("/file/commonUrl")
    Flowable<AliOssSingleFilePathResponseData> getOssDataCommon(@Query("fileName") String fileName,@Query("path") String path);

}
