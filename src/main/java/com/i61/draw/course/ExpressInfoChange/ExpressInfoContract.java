/*
 * Declares the three roles of the address-change screen. The model returns request streams for
 * region data and for address submission. The presenter takes the screen's requests. The view
 * receives the region maps, submit success and exchange results. The activity implements the view
 * and calls the presenter.
 */
package com.i61.draw.course.ExpressInfoChange;

import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ExpressInfoContract {
    interface Model extends IModel {

        Flowable<Object> getAllCityAddress();

        Flowable<BaseResponse> submitAddress(ExpressInfoBean.DataBean info);
    }

    interface View extends BaseView {
        void onAllCityAddress(Map<String, List<String>> cityListMap, Map<String, List<String>> districtListMap);

        void onSubmitSuccess();

        void onExchangeResult(boolean success, String msg);
    }

    interface Presenter extends IPresenter {

        void getAllCityAddress();

        void submitAddress(ExpressInfoBean.DataBean info);

        void exchangeGift(DrawCoinShopGiftItem item, ExpressInfoBean.DataBean info);
    }
}
