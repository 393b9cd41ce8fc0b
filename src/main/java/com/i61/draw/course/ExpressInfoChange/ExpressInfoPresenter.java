/*
 * Every request here goes to the network, and its result reaches the view only through callbacks
 * that first check that mView is still set. Addresses load and save through ExpressInfoModel,
 * while the gift exchange calls DrawCoinShopService directly with the gift's id and price and
 * every field of the address. A failed load or save shows a message, but an exchange always ends
 * in onExchangeResult.
 */
package com.i61.draw.course.ExpressInfoChange;

import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.draw.common.entity.drawcoinshop.ExchangeResponse;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.DrawCoinShopService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the address-edit screen: loads the province/city/district tree, saves the address,
 * or exchanges a draw-coin gift to be sent to it.
 */
public class ExpressInfoPresenter extends BasePresenter<ExpressInfoContract.Model, ExpressInfoContract.View>
        implements ExpressInfoContract.Presenter {

    public ExpressInfoPresenter(ExpressInfoContract.View view) {
        super(view);
        mModel = new ExpressInfoModel();
    }

    /**
     * The answer's data maps each province to its cities and each city to its districts; the view
     * gets province → cities and city → districts.
     */
    @Override
    public void getAllCityAddress() {
        mModel.getAllCityAddress()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The response arrives untyped; anything other than a map whose "data" is
                        // itself a map goes to onFailed with code -1, which shows the message.
                        Object data = response instanceof Map ? ((Map<?, ?>) response).get("data") : null;
                        if (!(data instanceof Map)) {
                            onFailed(-1, "地址数据获取失败");
                            return;
                        }
                        // Insertion-ordered maps keep provinces and cities in the order the data
                        // map gives them. Example: data {P: {C1: [D1, D2], C2: []}} gives
                        // cityListMap {P: [C1, C2]} and districtListMap {C1: [D1, D2], C2: []}.
                        Map<String, List<String>> cityListMap = new LinkedHashMap<>();
                        Map<String, List<String>> districtListMap = new LinkedHashMap<>();
                        for (Map.Entry<?, ?> province : ((Map<?, ?>) data).entrySet()) {
                            List<String> cities = new ArrayList<>();
                            // A province whose value is not a map still appears, with an empty
                            // city list; in the same way, a city whose value is not a list gets no
                            // districts.
                            if (province.getValue() instanceof Map) {
                                for (Map.Entry<?, ?> city : ((Map<?, ?>) province.getValue()).entrySet()) {
                                    // String.valueOf turns a null key or entry into the text
                                    // "null" instead of failing.
                                    cities.add(String.valueOf(city.getKey()));
                                    List<String> districts = new ArrayList<>();
                                    if (city.getValue() instanceof List) {
                                        for (Object district : (List<?>) city.getValue()) {
                                            districts.add(String.valueOf(district));
                                        }
                                    }
                                    // Districts are keyed by city name alone, so a city name found
                                    // under two provinces keeps only the districts of the later
                                    // province.
                                    districtListMap.put(String.valueOf(city.getKey()), districts);
                                }
                            }
                            cityListMap.put(String.valueOf(province.getKey()), cities);
                        }
                        if (mView != null) {
                            mView.onAllCityAddress(cityListMap, districtListMap);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null) {
                            mView.showMessage(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void submitAddress(ExpressInfoBean.DataBean info) {
        mModel.submitAddress(info)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.onSubmitSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null) {
                            mView.showMessage(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void exchangeGift(DrawCoinShopGiftItem item, ExpressInfoBean.DataBean info) {
        // item and info are dereferenced at once, so both must be non-null.
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .exchangeGift(item.getId(), item.getPrice(), info.getProvince(), info.getCity(),
                        info.getDistrict(), info.getAddress(), info.getReceiverPhone(), info.getReceiverName())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ExchangeResponse>() {
                    @Override
                    public void onSuccess(ExchangeResponse response) {
                        if (mView != null) {
                            // A reply that arrives but reports no success still reaches the view,
                            // as false with the response's message, so the view handles both
                            // outcomes in one place.
                            mView.onExchangeResult(response.isSuccess(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null) {
                            // Failed requests use the same callback with false, so the view needs
                            // no separate error path.
                            mView.onExchangeResult(false, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
