/*
 * Builds the service request on each call and runs it through the common request transformer. It
 * then forwards the data or the failure message to the view, unless the view has been dropped.
 */
package com.i61.draw.personal.drawcoinshop.rules;

import com.i61.draw.common.entity.drawcoinshop.RulesResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.DrawCoinShopService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.CommonRxRequestUtil;


/**
 * Fetches the rules of one type and hands them to the view with that type.
 */
public class RulesPresenter extends BasePresenter<IModel, RulesContract.View> implements RulesContract.Presenter {

    public RulesPresenter(RulesContract.View view) {
        super(view);
    }

    @Override
    public void getRules(int type) {
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .getDrawCoinRule(type)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<RulesResponse>() {
                    @Override
                    public void onSuccess(RulesResponse rulesResponse) {
                        // A reply without data is dropped silently: neither onRules nor
                        // showMessage runs.
                        if (mView != null && rulesResponse != null && rulesResponse.getData() != null) {
                            mView.onRules(type, rulesResponse.getData());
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
    public void onDestroy() {
        super.onDestroy();
        // Replies that arrive after destruction find mView null and do nothing.
        mView = null;
    }
}
