/*
 * Declares the MVP contract for the class-schedule screen: the view receives CMS page data and
 * pop-up configuration, the model supplies both as Flowable streams keyed by a page code, and the
 * presenter has one request method for each.
 */
package com.i61.draw.classschedule;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;

import io.reactivex.Flowable;

public interface ClassScheduleContract {
    interface View extends BaseView {
        void refreshCmsData(CmsResponse cmsResponse);
        void onGetPopConfig(CoursePopResponse coursePopResponse);
    }
    interface Model extends IModel {
        Flowable<CmsBaseResponse<CmsResponse>> getCmsPageResource(String pageCode);
        Flowable<CoursePopResponse> getCoursePopConfig(String pageCode);
    }
    interface Presenter extends IPresenter {
        void getCmsPageResource(String pageCode);
        void getPopConfig(String pageCode);
    }
}
