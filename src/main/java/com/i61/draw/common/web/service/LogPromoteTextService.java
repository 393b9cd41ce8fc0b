/*
 * Retrofit endpoints for painting copywriter texts: one GET fetches them all, and the other logs
 * an operation on one text by its id and operation type.
 */
package com.i61.draw.common.web.service;

import com.i61.draw.common.web.entity.PaintPromoteDatabean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LogPromoteTextService {

    @GET("/v1/student/addCopyWriterOperLog")
    Flowable<PaintPromoteDatabean> logPaintPromote(@Query("copyWriterId") int copyWriterId, @Query("operType") int operType);

    @GET("/v1/student/getAllPaintCopyWriter")
    Flowable<PaintPromoteDatabean> getPaintPromote();
}
