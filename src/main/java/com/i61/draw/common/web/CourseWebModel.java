/*
 * Adds three course-page requests to the inherited CommonWebModel calls. Each one builds a
 * CommonWebService through BaseModel.createService and applies the
 * CommonRxRequestUtil.getCommonRequest transformer before returning the Flowable, so scheduling
 * and response handling come from that shared transformer.
 */
package com.i61.draw.common.web;

import com.i61.draw.common.web.entity.PaintInfoResponse;
import com.i61.draw.common.web.entity.ShareFlagDatabean;
import com.i61.draw.common.web.entity.ShowHomeWorkShareDialogResponse;
import com.i61.draw.common.web.service.CommonWebService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.util.CommonRxRequestUtil;

import io.reactivex.Flowable;

public class CourseWebModel extends CommonWebModel<CourseWebContract.Presenter> implements CourseWebContract.Model {

    public CourseWebModel(CourseWebContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public Flowable<ShowHomeWorkShareDialogResponse> checkShowShareDialog(String targetUrl) {
        // The target URL is forwarded as given to the share-dialog check.
        return BaseModel.createService(CommonWebService.class)
                .checkShowShareDialog(
                        targetUrl
                ).compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<ShareFlagDatabean> getUserIndexFlag() {
        return BaseModel.createService(CommonWebService.class)
                .getUserIndexFlag(
                ).compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<PaintInfoResponse> getPaintInfoData(String id) {
        return BaseModel.createService(CommonWebService.class)
                .getPaintInfoData(
                       id
                ).compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {
        // Drops the presenter reference; any later use of mPresenter in this model will see null.
        mPresenter = null;
    }
}
