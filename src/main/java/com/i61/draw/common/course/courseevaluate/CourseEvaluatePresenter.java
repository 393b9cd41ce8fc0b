/*
 * Runs the network calls behind the course evaluation screen and hands each outcome to the
 * attached view. Every call builds a LiveService from the shared HTTP instance and subscribes with
 * a CommonSubscribe. Submission reports both success and failure. The follow-guide request reports
 * failure, and success only when the response carries data. The survey load reports only responses
 * whose code is 200.
 */
package com.i61.draw.common.course.courseevaluate;

import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateGuideFollowResponse;
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.common.service.LiveService;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class CourseEvaluatePresenter extends BasePresenter<IModel, CourseEvaluateContract.View> implements CourseEvaluateContract.Presenter {

    private final String TAG = "CourseEvaluatePresenter";


    public CourseEvaluatePresenter(CourseEvaluateContract.View view) {
        super(view);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void commitAnswerV2(@NotNull CourseEvaluateActivity.CourseEvaluateData courseEvaluateData) {
        LogUtil.debug(TAG, "commitAnswerV2: courseEvaluateData = " + courseEvaluateData);
        // The answer object is serialized into a JSON request body. throttleFirst passes the first
        // emission and drops any further ones that arrive within the next five seconds.
        NetWorkManager.getHttpInstance().create(LiveService.class).
                commitAnswerV2(MonitorUtil.createJsonRequestBody(courseEvaluateData)).
                compose(CommonRxRequestUtil.getCommonRequest()).
                throttleFirst(5, TimeUnit.SECONDS).subscribe(new CommonSubscribe<BaseResponse>() {
            @Override
            public void onFailed(int code, String msg) {
                LogUtil.error(TAG, "commitAnswerV2 onFailed: msg = " + msg);
                if (mView != null) {
                    // A failure is reported as false, so the view can tell it apart from a
                    // successful submit.
                    mView.onCommitAnswerResult(false);
                }
            }

            @Override
            public void onSuccess(BaseResponse data) {
                LogUtil.i(TAG, "commitAnswerV2 onSuccess: data = " + data);
                if (mView != null) {
                    mView.onCommitAnswerResult(true);
                }
            }

            // onComplete is left empty, and results are delivered only through onSuccess and
            // onFailed.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGuideFollowInfo() {
        // Users who already follow the public account skip the request and get a null link
        // straight away, the same value a failed request gives.
        if (!UserInfoManager.getInstance().getUserInfo().isFollowThePublicAccount()) {
            NetWorkManager.getHttpInstance().create(LiveService.class).getGuideFollowInfo().subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscribe<CourseEvaluateGuideFollowResponse>() {
                @Override
                public void onFailed(int code, String msg) {
                    if (mView != null) {
                        mView.onGuideFollowInfo(null);
                    }
                }

                @Override
                public void onSuccess(CourseEvaluateGuideFollowResponse data) {
                    // A successful response without a data object calls nothing, so in that case
                    // the view receives no callback at all.
                    if (mView != null && data != null && data.getData() != null) {
                        mView.onGuideFollowInfo(data.getData().getJumpUrl());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            if (mView != null) {
                mView.onGuideFollowInfo(null);
            }
        }
    }

    @Override
    public void getQuestionsV2(int scheduleId) {
        // The int id is sent as text, so schedule 123 goes out as "123".
        NetWorkManager.getHttpInstance().create(LiveService.class).getCourseEvaluateQuestionV2(scheduleId + "").
                compose(CommonRxRequestUtil.getCommonRequest()).
                subscribe(new CommonSubscribe<CourseEvaluateSurveyV2Response>() {
                    @Override
                    public void onSuccess(CourseEvaluateSurveyV2Response data) {
                        LogUtil.i(TAG, "getCourseEvaluateQuestionV2 onSuccess: data = " + data);
                        // Only code 200 reaches the view; other codes and failures end silently.
                        if (data.getCode() == 200) {
                            mView.onEvaluateSuccessV2(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
