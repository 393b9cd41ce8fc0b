/*
 * Declares the MVP roles for the country-code picker. The presenter's getCountryCode ends in
 * either showCountryCode with the response or showCountryCodeFail on the view, and the model adds
 * nothing.
 */
package com.i61.draw.overseasSelect;

import com.i61.draw.common.entity.CountryCodeBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;

/**
 * 定义 view 和 数据接口
 */

public interface OverseasSelectContract {

    interface Model extends IModel {
    }

    interface View extends BaseView {
        void showCountryCode(CountryCodeBean countryCodeBean);
        void showCountryCodeFail();
    }

    interface Presenter extends IPresenter {
        void getCountryCode();
    }

}
