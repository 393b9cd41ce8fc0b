/*
 * Declares the HTTP endpoints the app uses for CMS page resources, remote config lookups, and
 * popup ads with their show and click reporting. Retrofit turns the annotations into requests:
 * POST calls send the caller-built RequestBody as the body, and GET calls put their arguments into
 * query parameters. Every call yields an RxJava Flowable that callers subscribe to for the parsed
 * response.
 */
package com.i61.draw.common.network.service

import com.i61.cms.data.CmsResponse
import com.i61.draw.common.entity.H5ConfigData
import com.i61.draw.common.entity.cms.CmsBaseResponse
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.module.base.entity.ThirdUrlFilterData
import com.i61.module.base.network.entity.BaseResponse
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The two config GETs hit the same path with the same three query names and differ only in the
 * model the response is parsed into, so the type and keys values passed in decide which config
 * comes back.
 */
interface CmsService {

    //主页推荐位
    @POST("/class-api/v1/student/homePageResourceV2")
    fun getCmsHomePageResource(@Body body: RequestBody?): Flowable<CmsBaseResponse<CmsResponse>>

    //外链域名配置
    @GET("/class-api/v1/common/config")
    fun getThirdUrlFilter(
        @Query("type") type: String?,
        @Query("keys") keys: String?,
        @Query("version") version: String?
    ): Flowable<ThirdUrlFilterData>

    //H5缓存配置
    @GET("/class-api/v1/common/config")
    fun getH5CacheConfig(
        @Query("type") type: String?,
        @Query("keys") keys: String?,
        @Query("version") version: String?
    ): Flowable<H5ConfigData>

    //获取首页弹窗图片信息
    @POST("/v1/student/popWindow/v4")
    fun getPopConfig(@Body body: RequestBody?): Flowable<CoursePopResponse>

    //访客弹窗信息
    @POST("/v1/student/visitor/adPopWindowV2")
    fun getVisitorPopConfig(@Body body: RequestBody?): Flowable<CoursePopResponse>

    //广告弹窗上报 -展示
    @POST("/v1/student/reportedPopData")
    fun advPopShowed(
        @Query("contentId") userId: String,
        @Query("deviceId") contentId: String?
    ): Flowable<BaseResponse>

    //广告弹窗上报 -点击
    @POST("/v1/student/reportedClickData")
    fun advPopClicked(
        @Query("contentId") userId: String,
        @Query("deviceId") contentId: String?
    ): Flowable<BaseResponse>

    //cms公共资源接口
    @POST("/class-api/v1/student/pageResource")
    fun getCmsPageResource(@Body body: RequestBody?): Flowable<CmsBaseResponse<CmsResponse?>>
}
