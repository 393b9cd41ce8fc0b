/*
 * Declares the MVP roles for the replay list: the presenter asks for a page, the model returns it
 * as a Flowable, and the view gets either the parsed bean or an error message.
 */
package com.i61.draw.personal.courselookback;

import com.i61.draw.common.entity.course.CourseLookBackBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;

import io.reactivex.Flowable;

public interface CourseLookBackContract {

    interface View extends BaseView {

        void onGetCoursesSuccess(CourseLookBackBean courseLookBackBean);

        void onGetCoursesFail(String message);
    }

    interface Model extends IModel {
        /**
         * size is passed as a string.
         */
        Flowable<CourseLookBackBean> getCourseLookBacks(int page, String size);
    }

    interface Presenter extends IPresenter {
        void getCourseLookBacks(int page, String size);
    }
}
