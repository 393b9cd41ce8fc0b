/*
 * Defines the contract for the attended-course list screen. The view receives course pages, CMS
 * data, painting config, share tips and dialog flags. The model exposes each backend request as a
 * Flowable. The presenter turns the view's requests into model calls and pushes the results back
 * through the View methods.
 */
package com.i61.draw.works.myworks;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.entity.ShowWorkEntranceDialogResponse;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.course.CommentListEntranceVisibleResponse;
import com.i61.draw.common.entity.course.CourseAttendedResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.PaintingConfigResponse;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseAttendedContract {
    interface View extends BaseView {

        /**
         * Receives the items of page 1; pages after the first go to loadMoreCourseInfo instead.
         */
        void refreshCourseInfo(List<MultiItemEntity> res);

        /**
         * Gets the number of the page that failed, so the view can tell a failed first load from a
         * failed load-more.
         */
        void loadCourseInfoFail(int page);

        void loadMoreCourseInfo(List<MultiItemEntity> dataBeans);

        /**
         * 根据课程更新指定课程状态
         */
        void updateCourseInfo(long coureseId);

        /**
         * Receives null when the CMS request fails, so implementations must handle a missing
         * response.
         */
        void refreshCmsData(CmsResponse cmsResponse);

        void getPaintingConfigSuccess(PaintingConfigResponse response);

        void getPaintingConfigFail();

        void getShareTipsSuccess(String shareTips);

        /**
         * Only ever called with true by the presenter, when the entrance response enables the
         * portfolio button.
         */
        void isNeedShowPortfolio(boolean show);

        // 是否需要展示上传作品的引导弹窗
        void onShowWorksEntranceGuideDialog(boolean show);
        // 获取泡泡图
        void onGetPopConfig(CoursePopResponse response);
    }

    interface Model extends IModel {
        Flowable<CourseAttendedResponse> getCourseAttended(int page);

        Flowable<CmsBaseResponse<CmsResponse>> getCmsPageResource(String pageCode);

        Flowable<PaintingConfigResponse> getPaintingConfig();

        Flowable<CoursePopResponse> getCoursePopConfig(String pageCode);

        Flowable<ShareTipsResponse> getShareTips();

        Flowable<CommentListEntranceVisibleResponse> getHeaderEntranceVisible();

        Flowable<ShowWorkEntranceDialogResponse> getShowWorkEntranceDialog();
    }

    /**
     * Results come back through the View callbacks above rather than through return values.
     */
    interface Presenter extends IPresenter {
        void getAttendedCourse(int page);

        void getCmsPageResource(String pageCode);

        void getPaintingConfig();

        void getPopConfig(String pageCode);
        // 是否需要展示上传作品的引导弹窗
        void checkShowWorksEntranceGuideDialog();
    }
}
