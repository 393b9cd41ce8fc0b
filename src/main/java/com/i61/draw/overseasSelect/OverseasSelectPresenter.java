/*
 * Fetches the country code list for the picker screen and passes the outcome to its view.
 * getCountryCode shows the loading dialog and requests the codes with the "zh-Hans" language tag.
 * It binds the request to the view's lifecycle and applies the shared request transformer. Both
 * the success and failure callbacks hide the loading dialog before doing anything else.
 */
package com.i61.draw.overseasSelect;

import com.i61.draw.common.entity.CountryCodeBean;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.UserService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;

public class OverseasSelectPresenter extends BasePresenter<OverseasSelectContract.Model, OverseasSelectContract.View> implements OverseasSelectContract.Presenter {

    public OverseasSelectPresenter(OverseasSelectContract.View view) {
        super(view);
    }

    @Override
    public void getCountryCode() {
        // Loading is shown before the request is built, so each outcome callback must hide it.
        mView.showLoading();

        NetWorkManager.getHttpInstance().create(UserService.class).getCountryCode("zh-Hans")
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<CountryCodeBean>() {
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        mView.hideLoading();
                        // In the activity, showCountryCodeFail closes the screen.
                        mView.showCountryCodeFail();
                    }

                    @Override
                    public void onSuccess(CountryCodeBean object) {
                        mView.hideLoading();
                        // A null body only hides the loading dialog; the list stays empty and the
                        // screen stays open.
                        if (object != null) {
                            mView.showCountryCode(object);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
