/*
 * Pairs the presenter and view for the course evaluation screen. The presenter loads a v2 survey
 * by schedule id, submits answers and fetches a follow-guide link, and each request reports back
 * through the matching view callback.
 */
package com.i61.draw.common.course.courseevaluate;

import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

public interface CourseEvaluateContract {
    interface Presenter extends IPresenter {
        /**
         * 上报课程评价问卷结果v2
         *
         * @param courseEvaluateData
         */
        void commitAnswerV2(CourseEvaluateActivity.CourseEvaluateData courseEvaluateData);

        /**
         * 关注使用指引
         *
         */
        void getGuideFollowInfo();

        /**
         * 课评v2接口
         */
        void getQuestionsV2(int scheduleId);
    }

    /**
     * Callbacks arrive with a success flag, a jump link that may be null, or the loaded survey
     * response.
     */
    interface View extends BaseView {
        /**
         * 课程评价提交结果
         *
         * @param result
         */
        void onCommitAnswerResult(boolean result);

        /**
         * 获取关注跳转使用指引结果
         * @param jumpUrl
         */
        void onGuideFollowInfo(String jumpUrl);

        /**
         * 课程评价回调-问卷v2
         * @param response
         */
        void onEvaluateSuccessV2(CourseEvaluateSurveyV2Response response);
    }
}
