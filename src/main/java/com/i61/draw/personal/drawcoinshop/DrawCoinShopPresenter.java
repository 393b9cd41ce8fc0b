/*
 * Runs the coin shop's server calls for its view: balance, a paged gift list, gift exchanges with
 * or without a delivery address, the saved delivery address, and a recorded-lesson check. Each
 * method creates a DrawCoinShopService from the shared HTTP instance, binds the request to the
 * view's lifecycle and applies the common request transform. It then subscribes with a
 * CommonSubscribe whose onSuccess and onFailed pass results back through the contract's view
 * callbacks. The presenter keeps no state between calls, so each request stands alone. It never
 * shows a loading indicator itself, though the CD-key and recorded-lesson exchanges hide one.
 */
package com.i61.draw.personal.drawcoinshop;

import android.util.Log;

import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopBalanceResponse;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftResponse;
import com.i61.draw.common.entity.drawcoinshop.ExchangeResponse;
import com.i61.draw.common.entity.drawcoinshop.ExpressAddressResponse;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.DrawCoinShopService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;

public class DrawCoinShopPresenter extends BasePresenter<IModel, DrawCoinShopContract.View>
        implements DrawCoinShopContract.Presenter{

    /**
     * Sent with every getGifts request next to the caller's page index; for example, getGifts(2)
     * asks for page 2 at 10 items per page.
     */
    public static final int GIFT_PAGE_SIZE = 10;
    private final String TAG = "DrawCoinShopPresenter";

    /**
     * Public result codes for recorded-lesson exchanges; 805 and 806 carry the same meaning
     * according to their comments.
     */
    public static final int EXCHANGE_ERROR_RECORDED_LESSON_NOT_GET_ALL = 200;          // 兑换录播课没有领完所有硬币
    public static final int EXCHANGE_ERROR_RECORDED_LESSON_ERROR = 420;                // 兑换错误
    public static final int EXCHANGE_ERROR_RECORDED_LESSON_HAD_GET_ALL_2 = 806;        // 您兑换的录播课您已经领完币了
    public static final int EXCHANGE_ERROR_RECORDED_LESSON_HAD_GET_ALL = 805;          // 您兑换的录播课您已经领完币了
    public static final int EXCHANGE_ERROR_RECORDED_LESSON_HAD_REPEAT = 804;         // 您兑换的录播课已经重复了

    public DrawCoinShopPresenter(DrawCoinShopContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getBalance() {
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .getBalance()
                .compose(RxLifecycleUtils.bindToLifecycle(mView)) // lifecycle
                .compose(CommonRxRequestUtil.getCommonRequest())
                .map((DrawCoinShopBalanceResponse drawCoinShopBalanceResponse) -> {
                    // A null response becomes a balance of 0, which then reaches onBalance like
                    // any real value.
                    if(drawCoinShopBalanceResponse != null){
                        return drawCoinShopBalanceResponse.getData();
                    } else{
                        return 0;
                    }
                })
                .subscribe(new CommonSubscribe<Integer>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // 显示toast
                        mView.showMessage("获取画币余额失败！");
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        if(null != mView){
                            // The Integer from the map step is handed over unchanged.
                            mView.onBalance(integer);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getGifts(int pageIndex) {
        // pageIndex is passed through as given; the server decides which items that page holds.
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .getGifts(pageIndex, GIFT_PAGE_SIZE)
                .compose(RxLifecycleUtils.bindToLifecycle(mView)) // lifecycle
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<DrawCoinShopGiftResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        if(null != mView){
                            // The failure code and message are not forwarded; the view only learns
                            // that the page failed.
                            mView.onGiftsFail();
                        }
                    }

                    @Override
                    public void onSuccess(DrawCoinShopGiftResponse drawCoinShopGiftResponse) {
                        // A null response leads to no callback at all, neither onGifts nor
                        // onGiftsFail.
                        if(null != mView && drawCoinShopGiftResponse != null){
                            mView.onGifts(drawCoinShopGiftResponse.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void exchangeGift(final DrawCoinShopGiftItem item, ExpressInfoBean.DataBean address) {
        // Both item and address are dereferenced here, so neither may be null. The price sent is
        // the item's own price, not a value checked against the balance.
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .exchangeGift(item.getId(), item.getPrice(), address.getProvince(), address.getCity(),
                        address.getDistrict(), address.getAddress(), address.getReceiverPhone(), address.getReceiverName())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)) // lifecycle
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ExchangeResponse>() {
                    @Override
                    public void onFailed(int code, String message) {
                        Log.d(TAG, "onFailed: code = " + code);
                        Log.d(TAG, "onFailed: msg = " + message);
                        if(null != mView) {
                            // Only the message reaches the view; the code is logged and then
                            // dropped, as the two-argument callback has no place for it.
                            mView.onExchangeResult(false, message);
                        }
                    }

                    @Override
                    public void onSuccess(ExchangeResponse exchangeResponse) {
                        Log.d(TAG, "onSuccess: data = " + exchangeResponse);
                        if(null != mView) {
                            // A request that completes can still report false through isSuccess,
                            // together with the server's message.
                            mView.onExchangeResult(exchangeResponse.isSuccess(), exchangeResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void exchangeCDKEY(final DrawCoinShopGiftItem item) {
        Log.d(TAG, "exchangeCDKEY: DrawCoinShopGiftItem = " + item);
        // Same endpoint as exchangeGift, but all six address fields are null, so no delivery data
        // is sent.
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .exchangeGift(item.getId(), item.getPrice(), null, null,
                        null, null, null, null)
                .compose(RxLifecycleUtils.bindToLifecycle(mView)) // lifecycle
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ExchangeResponse>() {
                    @Override
                    public void onComplete() {
                        if(mView != null){
                            // onSuccess does not hide the loader itself; for a successful request
                            // that is left to this callback.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        Log.d(TAG, "onFailed: code = " + code);
                        Log.d(TAG, "onFailed: msg = " + message);
                        if(null != mView) {
                            // The failure path hides the loader itself, then reports the error
                            // code with a null response.
                            mView.hideLoading();
                            mView.onExchangeResult(code, false, message, null);
                        }
                    }

                    @Override
                    public void onSuccess(ExchangeResponse exchangeResponse) {
                        Log.d(TAG, "onSuccess: data = " + exchangeResponse);
                        if(null != mView) {
                            // The four-argument callback carries the raw code and the whole
                            // response, so the view can act on the code and on the response data.
                            mView.onExchangeResult(exchangeResponse.getCode(), exchangeResponse.isSuccess(),
                                    exchangeResponse.getMsg(), exchangeResponse);
                        }
                    }
                });
    }

    @Override
    public void exchangeRecordedLesson(DrawCoinShopGiftItem item) {
        Log.d(TAG, "exchangeRecordedLesson: DrawCoinShopGiftItem = " + item);
        // The request and callbacks match exchangeCDKEY exactly; only the log text differs.
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .exchangeGift(item.getId(), item.getPrice(), null, null,
                        null, null, null, null)
                .compose(RxLifecycleUtils.bindToLifecycle(mView)) // lifecycle
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ExchangeResponse>() {
                    @Override
                    public void onComplete() {
                        if(mView != null){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        Log.d(TAG, "onFailed: code = " + code);
                        Log.d(TAG, "onFailed: msg = " + message);
                        if(null != mView) {
                            mView.hideLoading();
                            // The view receives the failure code unchanged, so it can tell failure
                            // kinds apart by code.
                            mView.onExchangeResult(code, false, message, null);
                        }
                    }

                    @Override
                    public void onSuccess(ExchangeResponse exchangeResponse) {
                        Log.d(TAG, "onSuccess: data = " + exchangeResponse);
                        if(null != mView) {
                            mView.onExchangeResult(exchangeResponse.getCode(), exchangeResponse.isSuccess(),
                                    exchangeResponse.getMsg(), exchangeResponse);
                        }
                    }
                });
    }

    @Override
    public void getExpressAddress() {
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .getExpressAddress()
                .compose(RxLifecycleUtils.bindToLifecycle(mView)) // lifecycle
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ExpressAddressResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // Failure is only logged; the view gets no callback, so it hears nothing
                        // when no address is loaded.
                        Log.d(TAG, "getExpressAddress onFailed: msg = " + msg);
                        Log.d(TAG, "getExpressAddress onFailed: code = " + code);
                    }

                    @Override
                    public void onSuccess(ExpressAddressResponse expressAddressResponse) {
                        Log.d(TAG, "getExpressAddress onSuccess: ExpressAddressResponse = " + expressAddressResponse);
                        // A null response is skipped silently, just like a failure.
                        if(mView != null && expressAddressResponse != null){
                            mView.onExpressAddress(expressAddressResponse.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void recordedLessonIsSame() {
        // Both outcomes go through onRecordedLessonIsSame with a code and message, so the view
        // tells success from failure only by the code.
        NetWorkManager.getHttpInstance().create(DrawCoinShopService.class)
                .recordedLessonIsSame()
                .compose(RxLifecycleUtils.bindToLifecycle(mView)) // lifecycle
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>(){

                    @Override
                    public void onFailed(int code, String message) {
                        Log.d(TAG, "onFailed: code = " + code);
                        Log.d(TAG, "onFailed: msg = " + message);
                        if(null != mView) {
                            mView.onRecordedLessonIsSame(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Log.d(TAG, "onSuccess: data = " + baseResponse);
                        if(null != mView) {
                            // The response's own code is passed on, not a fixed success value.
                            mView.onRecordedLessonIsSame(baseResponse.getCode(), baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * No setup is needed: every request is started on demand by the contract methods above.
     */
    @Override
    public void onStart() {
    }

    /**
     * Nothing is released here; the presenter holds no subscriptions or other resources of its
     * own.
     */
    @Override
    public void onDestroy() {

    }
}
