/*
 * Pairs the coin bill screen with its presenter: the view asks for a numbered page of bills and
 * receives the finished list of display items.
 */
package com.i61.draw.personal.drawcoinshop.drawcoindetail;

import com.i61.draw.common.entity.drawcoinshop.BaseDrawCoinBillItem;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

import java.util.ArrayList;

public interface DrawCoinBillContract {
    interface Presenter extends IPresenter {
        public void getDrawCoinBills(int page);
    }

    interface View extends BaseView {
        public void onDrawCoinBills(ArrayList<BaseDrawCoinBillItem> bills);
    }
}
