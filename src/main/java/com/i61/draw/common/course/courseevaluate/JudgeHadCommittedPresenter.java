/*
 * Loads the v2 course evaluation survey and opens the evaluation page after a lesson. It keeps a
 * local GreenDao table of user and id pairs and starts CourseEvaluateActivity with the survey data
 * in a bundle. insertCourseEvaluate and isHadShowCourseEvaluate work as a pair: a row written by
 * the first makes the second return true for the same user and id.
 */
package com.i61.draw.common.course.courseevaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.common.service.LiveService;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.EvaluatedCourse;
import com.i61.module.base.database.entity.EvaluatedCourseDao;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;

public class JudgeHadCommittedPresenter extends BasePresenter<IModel, JudgeHadCommitEvaluateContract.View> implements JudgeHadCommitEvaluateContract.Presenter {

    private final String TAG = "JudgeHadCommittedPresenter";

    /**
     * Keeps its own reference to the view, which getQuestionsV2 calls directly.
     */
    private JudgeHadCommitEvaluateContract.View view;

    public JudgeHadCommittedPresenter(JudgeHadCommitEvaluateContract.View view) {
        this.view = view;
    }



    /**
     * 课评v2接口
     *
     * @param analyticsId 排课id
     */
    @Override
    public void getQuestionsV2(long analyticsId) {
        NetWorkManager.getHttpInstance().create(LiveService.class).
                getCourseEvaluateQuestionV2(analyticsId + "").
                compose(CommonRxRequestUtil.getCommonRequest()).
                subscribe(new CommonSubscribe<CourseEvaluateSurveyV2Response>() {
                    @Override
                    public void onSuccess(CourseEvaluateSurveyV2Response courseEvaluateSurveyV2Response) {
                        Log.d(TAG, "getCourseEvaluateQuestionV2 onSuccess: data = " + courseEvaluateSurveyV2Response);
                        // Only code 200 responses are forwarded; other codes, failures and
                        // completion produce no callback.
                        if (courseEvaluateSurveyV2Response.getCode() == 200) {
                            view.onEvaluateSuccessV2(courseEvaluateSurveyV2Response);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int i, String s) {

                    }
                });
    }


    /**
     * 插入课程评价状态
     * @param analyticsId
     */
    public void insertCourseEvaluate(long analyticsId){
            // The id is narrowed to int for storage, so it must fit the int range to match the
            // long value that is queried later.
            GreenDaoOrmDataBase.getInstance().insert(new EvaluatedCourse(UserInfoManager.getInstance().getUserInfo().getUid(), (int)analyticsId));
    }

    /**
     * 取出课程评价
     * @param analyticsId
     * @return
     */
    public boolean isHadShowCourseEvaluate(long analyticsId){
        // Without user info the method answers true, as if the evaluation had already been shown,
        // and no uid lookup is attempted.
        if (UserInfoManager.getInstance().getUserInfo()==null) return true;

        // Counts rows matching both the current uid and the id. Any count above zero means shown,
        // so duplicate inserts still give true.
        return GreenDaoOrmDataBase.getInstance()
                .getDaoSession().queryBuilder(EvaluatedCourse.class)
                .where(EvaluatedCourseDao.Properties.Uid.eq(UserInfoManager.getInstance().getUserInfo().getUid()),
                        EvaluatedCourseDao.Properties.RoomUserScheduleId.eq(analyticsId)).count() > 0L;
    }

    /**
     * 跳转到课程评价页面
     * @param activity
     * @param analyticsId
     * @param responseData
     */
    public void jumpToEvaluateV2Activity(Context activity, long analyticsId, CourseEvaluateSurveyV2Response.Data responseData){
        if (responseData == null) return;
        try {
            //打开课程评价页面
            Intent intent = new Intent(activity, CourseEvaluateActivity.class);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            Bundle bundle = new Bundle();
            // The id is narrowed to int here too, under the roomUserScheduleId key, and
            // finish_live is always set to true.
            bundle.putInt("roomUserScheduleId", (int)analyticsId);
            bundle.putBoolean("finish_live", true);
            bundle.putSerializable("question_data", responseData);
            intent.putExtras(bundle);
            activity.startActivity(intent);

        } catch (Exception e) {
            // Any failure building or starting the intent is only printed, so the caller gets no
            // signal that the page did not open.
            e.printStackTrace();
        }
    }

}
