/*
 * Builds the network calls for the recorded-course screen. Each method creates a CourseService
 * through createService, calls the matching endpoint, and applies the shared transformer from
 * CommonRxRequestUtil before returning the Flowable to the presenter.
 */
package com.i61.draw.personal.courseRecord;

import com.i61.draw.common.entity.course.CourseRecordListBean;
import com.i61.draw.common.entity.course.CourseRecordTypeBean;
import com.i61.draw.common.network.service.CourseService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.util.CommonRxRequestUtil;

import io.reactivex.Flowable;

public class CourseRecordModel extends BaseModel<CourseRecordContract.Presenter> implements CourseRecordContract.Model {
    @Override
    public Flowable<CourseRecordTypeBean> getCourseType() {
        return createService(CourseService.class).getCourseType()
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CourseRecordListBean> getCourseRecordList(String courseType, int page, int size) {
        return createService(CourseService.class).getCourseRecordList(courseType, page, size)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    /**
     * The model holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
