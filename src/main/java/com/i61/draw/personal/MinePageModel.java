/*
 * Supplies the presenter's four network calls as Flowables. Each call gets a service from
 * createService and applies the common request transformer. The CMS page and pop-up config calls
 * post a JSON body that carries only the page code. The model holds its presenter until onDestroy
 * clears it.
 */
package com.i61.draw.personal;

import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.course.common.entity.IntResponse;
import com.i61.draw.common.course.common.service.HomeworkService;
import com.i61.draw.common.entity.cms.CmsBaseResponse;
import com.i61.draw.common.entity.cms.CmsRequest;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.network.service.CmsService;
import com.i61.draw.common.network.service.UserService;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.exception.HttpReqFailException;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.app.GsonUtil;

import io.reactivex.Flowable;

public class MinePageModel extends BaseModel<MinePageContract.Presenter> implements MinePageContract.Model {

    private UserInfoManager mManager;

    public MinePageModel(MinePageContract.Presenter presenter) {
        mPresenter = presenter;
        // Keeps the UserInfoManager singleton so getUserInfo can check for a logged-in user.
        mManager = UserInfoManager.getInstance();
    }

    @Override
    public void onDestroy() {
        mPresenter = null;
    }

    @Override
    public Flowable<CmsBaseResponse<CmsResponse>> getCmsPageResource(String pageCode) {
        CmsRequest request = new CmsRequest();
        request.setPageCode(pageCode);
        return createService(CmsService.class).getCmsPageResource(GsonUtil.createJsonRequestBody(request))
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CoursePopResponse> getCoursePopConfig(String pageCode) {
        CmsRequest request = new CmsRequest();
        request.setPageCode(pageCode);
        return createService(CmsService.class).getPopConfig(GsonUtil.createJsonRequestBody(request))
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<IntResponse> getHomeworkStatus(long userScheduleId) {
        return createService(HomeworkService.class).getHomeworkStatus(userScheduleId)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<UserInfoResponse> getUserInfo() {
        // With no cached user, no request is made; the Flowable instead emits an
        // HttpReqFailException with code -1.
        if (mManager.getUserInfo() == null) {
            return Flowable.error(new HttpReqFailException(-1, "当前用户为空"));
        } else {
            // The user info request is keyed by the device id, not by the cached user.
            return createService(UserService.class).getUserInfo(DeviceIdUtil.getDeviceId())
                    .compose(CommonRxRequestUtil.getCommonRequest());
        }
    }
}
