/*
 * Defines the MVP contract for the square screen. Model declares five requests, each returning a
 * Flowable. Presenter declares nine actions, some of which have no Model counterpart. View
 * declares nine callbacks that the presenter calls with the results.
 */
package com.i61.draw.square;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.course.ActivitySquareResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.NewLikeNotifyData;
import com.i61.draw.common.entity.course.NewLikeNotifyResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.PaintPopupConfig;
import com.i61.module.base.network.entity.ReqGeneratePosterData;
import com.i61.module.base.network.entity.RspGeneratePosterData;
import com.i61.module.base.network.entity.RspSnapShot;

import io.reactivex.Flowable;

public interface SquareContract {


    interface Model extends IModel {

        Flowable<CmsBaseResponse<CmsResponse>> getCmsPageResource(String pageCode);

        Flowable<ActivitySquareResponse> getActivitySquare();

        Flowable<NewLikeNotifyResponse> getNewLikeNotify();

        Flowable<BaseResponse> eventUpload(String eventName, String eventValue);

        Flowable<CoursePopResponse> getCoursePopConfig(String courseId);

    }

    interface View extends BaseView {
        /**
         * The implementation passes null here when the CMS request fails, so views must handle a
         * null response.
         */
        void refreshCmsData(CmsResponse response);

        void onActivitySquareSuccess(ActivitySquareResponse response);

        void onActivitySquareFail(String msg);

        /**
         * The implementation passes null on failure, so a null argument means no notification
         * data.
         */
        void onNewLikeNotify(NewLikeNotifyData data);

        void onGetPopConfig(CoursePopResponse response);

        void onSnapShot(RspSnapShot snapShot);

        void showShareSuccessDialog();

        void onGeneratePosterData(RspGeneratePosterData rspGeneratePosterData);

        void onPaintPopupConfig(PaintPopupConfig paintPopupConfig);
    }

    interface Presenter extends IPresenter {

        void getCmsPageResource(String pageCode);

        void getNewLikeNotify();

        void getActivitySquare();

        /**
         * The implementation treats the first argument as the draw-money id and the second as the
         * activity id.
         */
        void addDrawMoney(long activityId, long pageCode);

        void eventUpload(String eventType, String type);

        void getPopConfig(String courseId);

        void getSnapShot(int width, int height, String url);

        void getGeneratePosterData(ReqGeneratePosterData data);

        void getPaintPopupConfig(String userId,String planCode,String opuCode);
    }
}
