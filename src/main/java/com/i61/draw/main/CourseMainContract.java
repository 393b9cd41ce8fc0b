/*
 * Defines an MVP contract in two nested interfaces: Presenter lists the requests a presenter
 * accepts, and View lists the callbacks that receive results such as URLs, response entities, a
 * schedule id or a list of strings.
 */
package com.i61.draw.main;

import android.content.Context;

import com.i61.draw.common.entity.ApplyExperienceResponse;
import com.i61.draw.common.entity.GuideFollowResponse;
import com.i61.draw.common.entity.StringResponse;
import com.i61.draw.common.entity.UserHomeworkPopWinResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

import java.util.List;

public interface CourseMainContract {
    interface View extends BaseView {
        void onSuccessEnterInfo(StringResponse.Url url);
        void onSuccessGetCC(StringResponse.Url url);
        void onSuccessApplyExperienceDialog(ApplyExperienceResponse.ApplyExperience applyExperience);
        void onGuideFollowInfo(GuideFollowResponse guideFollowResponse);
        void onPopWindowOfUserHomework(UserHomeworkPopWinResponse.UserHomework userHomework);
        /**
         * Paired with the failed callback below; both carry a UserHomework, matching the argument
         * that getUserTableCourseScheduleId takes.
         */
        void onUserTableCourseScheduleIdSucceed(UserHomeworkPopWinResponse.UserHomework userHomework, long userTableCourseScheduleId);
        void onUserTableCourseScheduleIdFailed(UserHomeworkPopWinResponse.UserHomework userHomework, String msg);
        void onSignUpAgeLimit(List<String> list);
    }

    interface Presenter extends IPresenter{
        /**
         * Overloaded with the one-argument form below, which takes no long value or first-open
         * flag.
         */
        void getCourseWare(Context context, long par, boolean isFirstOpen);

        void getCourseWare(Context context);

        void getGuideStoreConfig();

        void checkConfig(Context context);

        void getWareCdnConfig();

        void getCCWechat();

        /**
         * applyCategory is a boxed Integer, so callers may pass null where no category applies.
         */
        void applyExperienceCourse(String name, String classGrade, String city, String phone, Integer applyCategory);

        /**
         * Takes only a phone number, unlike the full form above.
         */
        void applyExperienceCourseNoAge(String phone);

        void applyExperience();

        void getBottomTabNotify(int tabType);

        void modifyTabTypeStatus(int tabType);

        /**
         * Overload without a tab type argument.
         */
        void modifyTabTypeStatus();

        void getGuideFollowInfo();

        void getGuideData();

        void getUserTableCourseScheduleId(long courseId, UserHomeworkPopWinResponse.UserHomework userHomework);

        void popWindowOfUserHomework();

        void getSignUpAgeLimit();
    }
}
