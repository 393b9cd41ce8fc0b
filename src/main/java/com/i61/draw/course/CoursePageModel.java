/*
 * Builds the network requests behind the course home page. Each request method gets a service
 * interface from BaseModel.createService. Where a page code is involved, it wraps that code into a
 * Gson JSON body. It then applies CommonRxRequestUtil.getCommonRequest() before returning the
 * Flowable to CoursePagePresenter. The model's only state is the presenter reference, which is set
 * in the constructor and cleared by onDestroy.
 */
package com.i61.draw.course;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.cms.CmsRequest;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.CustomerServiceResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.network.service.CmsService;
import com.i61.draw.common.network.service.CourseMainService;
import com.i61.draw.common.network.service.CourseService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.app.GsonUtil;

import io.reactivex.Flowable;

public class CoursePageModel extends BaseModel<CoursePageContract.Presenter>
        implements CoursePageContract.Model {
    /**
     * Stores the presenter in the inherited mPresenter field; onDestroy sets it back to null.
     */
    public CoursePageModel(CoursePageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Flowable<CmsBaseResponse<CmsResponse>> getCmsHomePageResource(String pageCode) {
        // The page code travels inside a CmsRequest serialized to a JSON request body, not as a
        // path or query value.
        CmsRequest cmsRequest = new CmsRequest();
        cmsRequest.setPageCode(pageCode);
        return BaseModel.createService(CmsService.class).getCmsHomePageResource(GsonUtil.createJsonRequestBody(cmsRequest)).compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CmsBaseResponse<CmsResponse>> getCmsPageResource(String pageCode) {
        CmsRequest cmsRequest = new CmsRequest();
        cmsRequest.setPageCode(pageCode);
        // Same request shape as the home page call, but sent to the getCmsPageResource endpoint.
        return BaseModel.createService(CmsService.class).getCmsPageResource(GsonUtil.createJsonRequestBody(cmsRequest)).compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CoursePopResponse> getCoursePopConfig() {
        CmsService cmsService = BaseModel.createService(CmsService.class);
        Flowable<CoursePopResponse> popResponseFlowable;
        CmsRequest cmsRequest = new CmsRequest();
        // The pop-up config is always requested for the fixed page code "home", whatever page code
        // the home page load used.
        cmsRequest.setPageCode("home");
        // Visitor accounts are routed to a separate endpoint. Both branches send the same request
        // body and get the same transformer below.
        if (UserInfoManager.getInstance().isVisitorUser()) {
            popResponseFlowable = cmsService.getVisitorPopConfig(GsonUtil.createJsonRequestBody(cmsRequest));
        } else {
            popResponseFlowable = cmsService.getPopConfig(GsonUtil.createJsonRequestBody(cmsRequest));
        }
        return popResponseFlowable
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CustomerServiceResponse> getCustomerServiceUrl(String pageCode) {
        // The page code is passed to the service as given; the presenter always supplies
        // "HomePage".
        return BaseModel.createService(CourseMainService.class)
                .getCustomerServiceUrl(pageCode)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<MessageResponse> listFloatingLayerMessage() {
        return BaseModel.createService(CourseService.class)
                .listFloatingLayerMessage()
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {
        // Drops the back-reference so a model that outlives the page does not keep the presenter
        // reachable.
        mPresenter = null;
    }

    @Override
    public Flowable<BaseResponse> readFloatingLayerMessage(long messageId) {
        // Marks one floating-layer message as read by its id; the response carries no data the
        // presenter uses.
        return BaseModel.createService(CourseService.class)
                .readFloatingLayerMessage(messageId)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }
}
