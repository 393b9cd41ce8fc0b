/*
 * Fetches one page of coin bill records and turns it into the list the bill screen shows. The
 * response is mapped inside the Rx chain. On page 1 a balance summary item leads the list; then
 * each change record gets a display time relative to the server's current day and is appended. The
 * result, or a failure message, goes to the view only while mView is not null. A null response or
 * null data gives an empty list, which is delivered as a success, not a failure.
 */
package com.i61.draw.personal.drawcoinshop.drawcoindetail;

import com.i61.draw.common.entity.drawcoinshop.BaseDrawCoinBillItem;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinBillBalanceItem;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.DrawCoinShopService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.CommonRxRequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DrawCoinBillPresenter extends BasePresenter<IModel, DrawCoinBillContract.View> implements DrawCoinBillContract.Presenter {
    /**
     * Page size sent with every request, whatever the page number.
     */
    public static final int BILL_PAGE_SIZE = 20;

    public DrawCoinBillPresenter(DrawCoinBillContract.View view) {
        super(view);
    }

    /**
     * page is treated as 1-based: only page 1 gets the balance summary item, so later pages hold
     * records only and the view can append them.
     */
    @Override
    public void getDrawCoinBills(int page) {
        NetWorkManager.getHttpInstance()
                .create(DrawCoinShopService.class)
                .getDrawCoinBillDetail(page, BILL_PAGE_SIZE)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .map(drawCoinBillResponse -> {
                    ArrayList<BaseDrawCoinBillItem> billItems = new ArrayList<>();
                    if (drawCoinBillResponse != null && drawCoinBillResponse.getData() != null) {
                        if (page == 1) {
                            DrawCoinBillBalanceItem item = new DrawCoinBillBalanceItem();
                            item.setConsume(drawCoinBillResponse.getData().getConsume());
                            item.setRemaining(drawCoinBillResponse.getData().getRemaining());
                            item.setTotal(drawCoinBillResponse.getData().getTotal());
                            item.setExpired(drawCoinBillResponse.getData().getExpired());
                            billItems.add(item);
                        }

                        if (drawCoinBillResponse.getData().getDrawMoneyChangeRecords() != null) {
                            // start of today and yesterday in UTC+8, based on the server time
                            long currentTime = drawCoinBillResponse.getData().getServerTime();
                            // Adds 8 hours, then rounds down to a whole number of days (86,400,000
                            // ms, which fits in int): 90,000,000 becomes 86,400,000.
                            currentTime = ((currentTime + 28800000) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24);

                            // Moving back 8 hours turns the UTC+8 midnight into an epoch time.
                            // Continuing the example above, 86,400,000 − 28,800,000 = 57,600,000,
                            // which is 16:00 UTC, or midnight in UTC+8.
                            long toDayTime = (currentTime - 28800000);

                            // One day earlier: 57,600,000 − 86,400,000 = −28,800,000. Records from
                            // this point up to toDayTime are labelled yesterday. Records at or
                            // after toDayTime, including any later than the server time, are
                            // labelled today, and older records get the full date.
                            long yesterdayTime = toDayTime - (1000 * 60 * 60 * 24);
                            for (int i=0; i< drawCoinBillResponse.getData().getDrawMoneyChangeRecords().size(); i++) {
                                // A record that throws while being labelled is logged and left out
                                // of the list, and the loop goes on with the next one.
                                try {
                                    if (drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i).getChangeTime() >= toDayTime) {
                                        // The clock text is formatted by SimpleDateFormat in the
                                        // device's default time zone. Each record is changed in
                                        // place, so the list holds the same objects as the
                                        // response.
                                        drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i).setExchangeTimeStr("今天  " + new SimpleDateFormat("HH:mm").format(new Date(drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i).getChangeTime())));
                                    }  else if (drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i).getChangeTime() >= yesterdayTime) {
                                        drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i).setExchangeTimeStr("昨天  " + new SimpleDateFormat("HH:mm").format(new Date(drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i).getChangeTime())));
                                    } else {
                                        drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i).setExchangeTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i).getChangeTime())));
                                    }
                                    billItems.add(drawCoinBillResponse.getData().getDrawMoneyChangeRecords().get(i));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    return billItems;
                }).subscribe(new CommonSubscribe<ArrayList<BaseDrawCoinBillItem>>() {
            @Override
            public void onSuccess(ArrayList<BaseDrawCoinBillItem> billItems) {
                // The built list, which may be empty, is passed on only while mView is set.
                if (mView != null) {
                    mView.onDrawCoinBills(billItems);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // The view clears its loading flag in showMessage, so a later scroll asks again.
                if (mView != null) {
                    mView.showMessage(msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
