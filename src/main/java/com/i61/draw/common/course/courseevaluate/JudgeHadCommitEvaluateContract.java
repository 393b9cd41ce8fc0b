/*
 * Pairs a presenter that loads the v2 course evaluation survey by a long id with a view that
 * receives the loaded survey response.
 */
package com.i61.draw.common.course.courseevaluate;

import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

public interface JudgeHadCommitEvaluateContract {

    interface Presenter extends IPresenter{
        /**
         * 课评v2接口
         */
        void getQuestionsV2(long roomUserScheduleId);
    }

    interface View extends BaseView{
        /**
         * 课程评价回调-问卷v2
         * @param response
         */
        void onEvaluateSuccessV2(CourseEvaluateSurveyV2Response response);
    }
}
