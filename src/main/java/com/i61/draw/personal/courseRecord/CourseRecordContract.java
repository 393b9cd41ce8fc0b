/*
 * Defines the three roles of the recorded-course screen. The Model returns Flowables for the
 * course types and for one page of courses, the Presenter triggers those requests, and the View
 * receives each result through a success or failure callback.
 */
package com.i61.draw.personal.courseRecord;

import com.i61.draw.common.entity.course.CourseRecordListBean;
import com.i61.draw.common.entity.course.CourseRecordTypeBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;

import io.reactivex.Flowable;

public interface CourseRecordContract {

    interface View extends BaseView {

        /**课程类别*/
        void onTypeSuccess(CourseRecordTypeBean entity);
        /**
         * Receives the error text of a failed request, or a fixed message when the response was
         * null.
         */
        void onTypeFail(String msg);

        //录播课程
        void onCourseListSuccess(CourseRecordListBean entity);
        void onCourseListFail(String msg);
    }

    interface Model extends IModel {
        //课程类别
        Flowable<CourseRecordTypeBean> getCourseType();

        //录播课程
        Flowable<CourseRecordListBean> getCourseRecordList(String courseType, int page, int size);


    }

    /**
     * Implementations report results through the View callbacks rather than through return values.
     */
    interface Presenter extends IPresenter {
        //课程类别
        void getCourseType();
        //录播课程
        void getCourseRecordList(String courseType, int page, int size);
    }
}
