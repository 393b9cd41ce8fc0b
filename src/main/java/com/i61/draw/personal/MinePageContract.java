/*
 * Declares the personal page's contract as three nested interfaces: a Model whose methods return
 * RxJava Flowable response streams, a Presenter with void counterparts taking the same request
 * arguments, and a View whose callbacks receive the results.
 */
package com.i61.draw.personal;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.course.common.entity.IntResponse;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.user.entity.UserInfoData;

import io.reactivex.Flowable;

public interface MinePageContract {
    interface Model extends IModel {
        //获取cms页面资源
        Flowable<CmsBaseResponse<CmsResponse>> getCmsPageResource(String tag);

        //获取userinfo
        Flowable<UserInfoResponse> getUserInfo();

        //获取作业是否完成
        Flowable<IntResponse> getHomeworkStatus(long classId);

        /**
         * Pop configuration is looked up by code; the Presenter's getPopConfig takes the same
         * code, and onGetPopConfig receives the whole response.
         */
        Flowable<CoursePopResponse> getCoursePopConfig(String popCode);

    }

    interface View extends BaseView {

        void updateUserInfo(UserInfoData userInfoData);

        /**
         * The status arrives as a plain int, and the class id here is a String, unlike the long
         * classId that the Model and Presenter take.
         */
        void updateHomeworkStatus(int homeworkStatus,String reviewClassId);

        void refreshCmsData(CmsResponse cmsResponse);

        void onGetPopConfig(CoursePopResponse coursePopResponse);
    }

    interface Presenter extends IPresenter {

        /**
         * 请求cms模板资源
         *
         * @param tag
         */
        void getCmsPageResource(String tag);

        //获取userinfo
        void getUserInfo();

        /**
         * 获取我的作业状态
         *
         * @param classId
         * @param userCode
         */
        void getHomeworkStatus(long classId, String userCode);

        //根据code获取配置
        void getPopConfig(String popCode);
    }
}
