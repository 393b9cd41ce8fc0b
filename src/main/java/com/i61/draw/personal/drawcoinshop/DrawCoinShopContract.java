/*
 * Pairs each shop request the presenter makes with the view callback that receives its answer.
 * Balance, gift pages, the express address, the recorded-lesson check and the three exchange kinds
 * each have a request and a result method. The view reports exchange outcomes through two
 * overloads of onExchangeResult.
 */
package com.i61.draw.personal.drawcoinshop;

import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.draw.common.entity.drawcoinshop.ExchangeResponse;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

import java.util.ArrayList;

public interface DrawCoinShopContract {
    interface Presenter extends IPresenter {
        void getBalance();
        void getGifts(int page);
        void exchangeGift(DrawCoinShopGiftItem gift, ExpressInfoBean.DataBean expressAddress);
        void getExpressAddress();
        void recordedLessonIsSame();
        void exchangeRecordedLesson(DrawCoinShopGiftItem giftItem);
        void exchangeCDKEY(DrawCoinShopGiftItem giftItem);
    }
    interface View extends BaseView {
        void onBalance(int balance);
        void onGifts(ArrayList<DrawCoinShopGiftItem> gifts);
        void onGiftsFail();
        void onExchangeResult(boolean result, String msg);
        /**
         * This overload adds the server status code and response body, which the activity uses to
         * choose between the 804, 805/806 and generic failure dialogs.
         */
        void onExchangeResult(int statusCode,boolean result, String msg, ExchangeResponse response);
        void onExpressAddress(ExpressInfoBean.DataBean dataBeanArrayList);
        void onRecordedLessonIsSame(int statusCode, String msg);
    }
}
