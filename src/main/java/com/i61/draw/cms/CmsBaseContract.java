/*
 * Declares the MVP contract for CMS pop actions: the view hears of a successful address submit,
 * and the model returns BaseResponse streams for submitting an express address and closing a pop.
 */
package com.i61.draw.cms;

import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

public interface CmsBaseContract {
    interface View extends BaseView {
        void onSubmitSuccess();
    }
    interface Model extends IModel {
        Flowable<BaseResponse> submitAddress(ExpressInfoBean.DataBean dataBean);
        Flowable<BaseResponse> closePop();
    }
    interface Presenter extends IPresenter {
        void submitAddress(ExpressInfoBean.DataBean dataBean);
        void closePop();
    }
}
