/*
 * Builds each backend request for the attended-course screen from a service obtained through
 * createService, passes it through the shared common-request transformer and returns the Flowable
 * without subscribing, so the presenter decides when it runs. Course, painting-config, entrance
 * and dialog calls use the course service. CMS page and pop-up calls wrap the page code in a JSON
 * request body. Share tips come from the share service. The model keeps only a presenter
 * reference, set in the constructor and cleared in onDestroy.
 */
package com.i61.draw.works.myworks;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.entity.ShowWorkEntranceDialogResponse;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.cms.CmsRequest;
import com.i61.draw.common.entity.course.CommentListEntranceVisibleResponse;
import com.i61.draw.common.entity.course.CourseAttendedResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.PaintingConfigResponse;
import com.i61.draw.common.network.service.CmsService;
import com.i61.draw.common.network.service.CourseService;
import com.i61.draw.common.network.service.SharePaintService;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.app.GsonUtil;

import io.reactivex.Flowable;

public class CourseAttendedModel extends BaseModel<CourseAttendedContract.Presenter> implements CourseAttendedContract.Model{

    /**
     * Stores the presenter in the inherited mPresenter field until onDestroy clears it.
     */
    public CourseAttendedModel(CourseAttendedContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Flowable<CourseAttendedResponse> getCourseAttended(int page) {
        // The device id is read at call time and sent along with the requested page number.
        return createService(CourseService.class)
                .getAttendedCourse(page, DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CmsBaseResponse<CmsResponse>> getCmsPageResource(String pageCode) {
        // A fresh CmsRequest carrying only the page code is serialized to a JSON body;
        // getCoursePopConfig builds the same body for a different endpoint.
        CmsRequest cmsRequest = new CmsRequest();
        cmsRequest.setPageCode(pageCode);
        return createService(CmsService.class)
                .getCmsPageResource(GsonUtil.createJsonRequestBody(cmsRequest))
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    @Override
    public Flowable<PaintingConfigResponse> getPaintingConfig() {
        // The three string arguments are fixed, so every call asks for the same configuration.
        return createService(CourseService.class)
                .getPaintingConfig("5", "paint_frame_jump_type", "1")
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CoursePopResponse> getCoursePopConfig(String pageCode) {
        CmsRequest cmsRequest = new CmsRequest();
        cmsRequest.setPageCode(pageCode);
        return createService(CmsService.class)
                .getPopConfig(GsonUtil.createJsonRequestBody(cmsRequest))
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<ShareTipsResponse> getShareTips() {
        // The argument is a constant, so each call sends an identical request.
        return createService(SharePaintService.class)
                .getShareTips(2)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CommentListEntranceVisibleResponse> getHeaderEntranceVisible() {
        return createService(CourseService.class)
                .getCommentListHeaderEntranceVisible()
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<ShowWorkEntranceDialogResponse> getShowWorkEntranceDialog() {
        return createService(CourseService.class)
                .getShowWorkEntranceDialog()
                .compose(CommonRxRequestUtil.getCommonRequest());

    }

    /**
     * Drops the presenter reference so the model holds nothing after the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        mPresenter = null;
    }
}
