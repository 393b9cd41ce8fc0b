/*
 * Builds the replay request from CourseService and applies the shared request transformer from
 * CommonRxRequestUtil; the model keeps no state, so onDestroy has nothing to release.
 */
package com.i61.draw.personal.courselookback;

import com.i61.draw.common.entity.course.CourseLookBackBean;
import com.i61.draw.common.network.service.CourseService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.util.CommonRxRequestUtil;

import io.reactivex.Flowable;

public class CourseLookBackModel extends BaseModel<CourseLookBackContract.Presenter> implements CourseLookBackContract.Model {
    @Override
    public Flowable<CourseLookBackBean> getCourseLookBacks(int page, String size) {
        // page and size reach the service unchanged.
        return createService(CourseService.class).getCourseLookBacks(page,size)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {

    }
}
