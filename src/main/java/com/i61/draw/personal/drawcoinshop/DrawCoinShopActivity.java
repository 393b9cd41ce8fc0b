/*
 * Runs the draw-coin gift shop screen. It shows a list with a balance header at index 0, pages of
 * gift rows, and a closing footer. The presenter loads the balance and the gift pages. Tapping
 * exchange on a gift leads, by gift type, through confirmation dialogs to a presenter exchange
 * call, and the presenter's callbacks then open success or failure dialogs. The exchange flow
 * shares the selected gift, its list position and the delivery address. Address edits made on the
 * web page come back through RxEventBus and reopen the address dialog.
 */
package com.i61.draw.personal.drawcoinshop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.application.Server;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopFooterItem;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopHeaderItem;
import com.i61.draw.common.entity.drawcoinshop.ExchangeResponse;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.draw.personal.drawcoinshop.dialog.ConfirmDialog;
import com.i61.draw.personal.drawcoinshop.dialog.ConfirmExchangeDialog;
import com.i61.draw.personal.drawcoinshop.dialog.DrawCoinExpressInfoDialog;
import com.i61.draw.personal.drawcoinshop.dialog.DrawCoinRuleDialog;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeFail2Dialog;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeFail3Dialog;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeFailDialog;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeSuccess2Dialog;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeSuccess3Dialog;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeSuccessDialog;
import com.i61.draw.personal.drawcoinshop.dialog.WinCoinRuleDialog;
import com.i61.draw.personal.drawcoinshop.drawcoindetail.DrawCoinDetailActivity;
import com.i61.draw.personal.drawcoinshop.rules.RulesContract;
import com.i61.draw.personal.drawcoinshop.rules.RulesPresenter;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.event.message.ActivityMessage;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.ClickUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 画币商城
 */
public class DrawCoinShopActivity extends BaseActivity<DrawCoinShopPresenter> implements View.OnClickListener, DrawCoinShopContract.View, RulesContract.View {

    /**
     * Tag for the debug log written when an address update event arrives.
     */
    private final String TAG = DrawCoinShopActivity.class.getSimpleName();

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_draw_coin_shop, null, false);
    }

    private RecyclerView gifList;
    private ImageView back;
    private ImageView questions;
    DrawCoinShopGifAdapter drawCoinShopGifAdapter;
    /**
     * Backing list shared with the adapter; element 0 is always the header item, which onBalance
     * casts back to DrawCoinShopHeaderItem.
     */
    ArrayList<MultiItemEntity> data = new ArrayList<>();
    /**
     * Next page to request; it advances only when onGifts receives a non-null list, so a null
     * response makes the next load-more ask for the same page again.
     */
    private int curPage = 1;

    /**
     * Created lazily by whichever rules dialog opens first and shared by both, since getRules'
     * type argument tells onRules which dialog to fill.
     */
    RulesPresenter rulesPresenter;

    @Override
    protected void initView() {
        gifList = findViewById(R.id.goods_list);
        back = findViewById(R.id.back);
        questions = findViewById(R.id.questions);

        // Must stay at index 0 because onBalance reads data.get(0) as the header.
        data.add(0, new DrawCoinShopHeaderItem());
        drawCoinShopGifAdapter = new DrawCoinShopGifAdapter(data);
        drawCoinShopGifAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.win_coin:
                    showWinCoinRuleDialog();
                    break;
                case R.id.exchange:
                    // Drops rapid repeated taps so one gift cannot start overlapping exchange
                    // flows.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The click position indexes data directly, so the header and footer can reach
                    // dealExchangeGift and are filtered out there.
                    dealExchangeGift(position, data.get(position));
                    break;
                case R.id.record:
                    DrawCoinDetailActivity.launch(this);
                    break;
            }
        });
        drawCoinShopGifAdapter.setOnLoadMoreListener(() -> {
            // Requests curPage; onGifts appends the result and increments the counter.
            mPresenter.getGifts(curPage);
        }, gifList);
        drawCoinShopGifAdapter.setEnableLoadMore(true);
        drawCoinShopGifAdapter.disableLoadMoreIfNotFullPage(gifList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gifList.setLayoutManager(linearLayoutManager);
        gifList.setAdapter(drawCoinShopGifAdapter);
    }

    @Override
    protected void initData() {
        mPresenter = new DrawCoinShopPresenter(this);
        // Both requests answer asynchronously through onBalance and onGifts.
        mPresenter.getBalance();
        mPresenter.getGifts(curPage);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        questions.setOnClickListener(this);
    }

    /**
     * The dialog and presenter are built once, but the rules are requested on every show; type 1
     * routes the answer to winCoinRuleDialog in onRules.
     */
    private void showWinCoinRuleDialog() {
        if (winCoinRuleDialog == null) {
            winCoinRuleDialog = new WinCoinRuleDialog(DrawCoinShopActivity.this);
            if (rulesPresenter == null) {
                rulesPresenter = new RulesPresenter(DrawCoinShopActivity.this);
            }
        }
        winCoinRuleDialog.show();
        rulesPresenter.getRules(1);
    }

    /**
     * Ignores null, non-gift rows (header/footer) and gifts priced above the adapter's balance,
     * e.g. price 300 with balance 200 returns silently. Otherwise it records the gift and its
     * position for the later steps and branches on type 1, 2 or 3; any other type does nothing.
     */
    private void dealExchangeGift(int position, MultiItemEntity multiItemEntity) {
        if (multiItemEntity == null) {
            return;
        }
        if (!(multiItemEntity instanceof DrawCoinShopGiftItem)) {
            return;
        }
        DrawCoinShopGiftItem gift = (DrawCoinShopGiftItem) multiItemEntity;
        if (gift.getPrice() > drawCoinShopGifAdapter.getBalance()) {
            return;
        }
        this.mDrawCoinShopGiftItem = gift;
        if (gift.getPrice() > drawCoinShopGifAdapter.getBalance()) {
            return;
        }
        this.exchangeGiftPosition = position;
        switch (mDrawCoinShopGiftItem.getType()) {
            case 1://实物
                dealExchangeRealGift(mDrawCoinShopGiftItem);
                break;
            case 2://回放课
                dealExchangeRecordedLesson();
                break;
            case 3://cdkey
                dealExchangeCDKEY();
                break;
        }
    }

    /**
     * Reused across taps; its confirm listener is attached once and starts the address fetch,
     * whose answer arrives in onExpressAddress.
     */
    private ConfirmExchangeDialog confirmExchangeRealGiftDialog;

    private void dealExchangeRealGift(DrawCoinShopGiftItem gift) {
        if (confirmExchangeRealGiftDialog == null) {
            confirmExchangeRealGiftDialog = new ConfirmExchangeDialog(this);
            confirmExchangeRealGiftDialog.setConfirmClickListener(() -> {
                mPresenter.getExpressAddress();
            });
        }
        // Data is reset on every show because the same dialog instance serves different gifts.
        confirmExchangeRealGiftDialog.setData(gift);
        confirmExchangeRealGiftDialog.show();
    }

    private ConfirmExchangeDialog confirmExchangeRecordedLesson;

    private ConfirmExchangeDialog confirmExchangeCDKEYDialog;

    /**
     * Recorded lessons are first checked on the server; the loading dialog shown here is closed in
     * onRecordedLessonIsSame, which continues or fails.
     */
    private void dealExchangeRecordedLesson() {
        if (mPresenter != null) {
            showLoadingDialog("加载中");
            mPresenter.recordedLessonIsSame();
        }
    }

    /**
     * The listeners read mDrawCoinShopGiftItem when clicked, not when the dialog was built, so the
     * once-created dialog always exchanges the most recently selected gift. Two confirmations are
     * required before the presenter call.
     */
    private void reallyExchangeRecordedLesson() {
        if (confirmExchangeRecordedLesson == null) {
            confirmExchangeRecordedLesson = new ConfirmExchangeDialog(DrawCoinShopActivity.this);
            confirmExchangeRecordedLesson.setConfirmClickListener(() -> {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setConfirmClickListener(() -> {
                    showLoading();
                    mPresenter.exchangeRecordedLesson(mDrawCoinShopGiftItem);
                });
                confirmDialog.show();
            });
        }
        confirmExchangeRecordedLesson.setData(mDrawCoinShopGiftItem);
        confirmExchangeRecordedLesson.show();
    }

    /**
     * Same two-step confirmation as recorded lessons but with no server pre-check; the answer
     * comes back through onExchangeResult.
     */
    private void dealExchangeCDKEY() {
        if (confirmExchangeCDKEYDialog == null) {
            confirmExchangeCDKEYDialog = new ConfirmExchangeDialog(DrawCoinShopActivity.this);
            confirmExchangeCDKEYDialog.setConfirmClickListener(() -> {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setConfirmClickListener(() -> {
                    showLoading();
                    mPresenter.exchangeCDKEY(mDrawCoinShopGiftItem);
                });
                confirmDialog.show();
            });
        }
        confirmExchangeCDKEYDialog.setData(mDrawCoinShopGiftItem);
        confirmExchangeCDKEYDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Drawable drawable = getResources().getDrawable(com.i61.cms.R.drawable.bg_gray);
        getWindow().setBackgroundDrawable(drawable);
        // subscriber is a field initialised at construction, so it is already set here. The
        // disposable joins mCompositeDisposable, which onDestroy unbinds.
        Disposable disposable = RxEventBus.getInstance()
            .toFlowable(ActivityMessage.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.questions:
                showDrawCoinRuleDialog();
                break;
        }
    }

    DrawCoinRuleDialog drawCoinRuleDialog;

    private void showDrawCoinRuleDialog() {
        if (drawCoinRuleDialog == null) {
            drawCoinRuleDialog = new DrawCoinRuleDialog(DrawCoinShopActivity.this);
            if (rulesPresenter == null) {
                rulesPresenter = new RulesPresenter(DrawCoinShopActivity.this);
            }
        }
        drawCoinRuleDialog.show();
        // Type 2 routes the rules to drawCoinRuleDialog in onRules.
        rulesPresenter.getRules(2);
    }

    WinCoinRuleDialog winCoinRuleDialog;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the address-event subscription added in onCreate.
        RxEventBus.getInstance().rxBusUnbund(mCompositeDisposable);
        if (rulesPresenter != null) {
            // Only created if a rules dialog was opened.
            rulesPresenter.onDestroy();
        }
    }

    @Override
    public void onBalance(int balance) {
        ((DrawCoinShopHeaderItem) data.get(0)).setBalance(balance);
        // The adapter's balance is what dealExchangeGift compares prices against, so it must be
        // refreshed together with the header.
        drawCoinShopGifAdapter.setBalance(balance);
        drawCoinShopGifAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGifts(ArrayList<DrawCoinShopGiftItem> gifts) {
        // Size before appending is the start of the inserted range. Example: header plus 10 gifts
        // gives index 11. A page of 4 gifts is under the page size of 10, so gifts and a footer
        // are added and 5 items are inserted from 11, and load-more ends.
        int index = data.size();
        if (gifts != null) {
            data.addAll(gifts);
            curPage++;
        }
        if (gifts != null) {
            if (gifts.size() < 10) {
                DrawCoinShopFooterItem drawCoinShopFooterItem = new DrawCoinShopFooterItem();
                data.add(drawCoinShopFooterItem);
                //显示没有更多数据布局
                drawCoinShopGifAdapter.notifyItemRangeInserted(index, gifts.size() + 1);
                drawCoinShopGifAdapter.loadMoreEnd();
            } else {
                drawCoinShopGifAdapter.loadMoreComplete();
                drawCoinShopGifAdapter.setEnableLoadMore(true);
                drawCoinShopGifAdapter.notifyItemRangeInserted(index, gifts.size());
            }
        } else {
            // A null page only clears the loading state; nothing is inserted and curPage is
            // unchanged.
            drawCoinShopGifAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGiftsFail() {

    }

    @Override
    public void onExchangeResult(boolean result, String msg) {
        hideLoading();
        if (result) {
            // Closes the address dialog left open while a physical gift was submitted.
            if (drawCoinExpressInfoDialog != null) {
                drawCoinExpressInfoDialog.dismiss();
            }
            if (mPresenter != null) {
                // Refetches the balance after spending coins so the header and affordability
                // checks update.
                mPresenter.getBalance();
            }
            showExchangeSuccessDialog();
        } else {
            showExchangeFailDialog(msg);
        }

    }

    private void showExchangeSuccessDialog() {
        ExchangeSuccessDialog exchangeSuccessDialog = new ExchangeSuccessDialog(this);
        exchangeSuccessDialog.show();
    }


    private void showExchangeFailDialog(String msg) {
        ExchangeFailDialog exchangeFailDialog = new ExchangeFailDialog(this);
        exchangeFailDialog.setFailMsg(msg);
        exchangeFailDialog.show();
    }

    /**
     * -1 means no gift has been chosen yet; the submit branch in showExpressInfoDialog refuses to
     * send in that case.
     */
    private int exchangeGiftPosition = -1;
    DrawCoinShopGiftItem mDrawCoinShopGiftItem;

    private void showExpressInfoDialog() {
        // A new dialog replaces the reference on each call. Type 2 submits the gift stored at
        // exchangeGiftPosition with the current address. Type 3 opens the web address editor,
        // whose result returns through the event bus subscriber.
        drawCoinExpressInfoDialog = new DrawCoinExpressInfoDialog(DrawCoinShopActivity.this, type -> {
            switch (type) {
                case 2://确认提交
                    if (mPresenter == null) {
                        return;
                    }
                    if (exchangeGiftPosition == -1) {
                        return;
                    }
                    showLoading();
                    mPresenter.exchangeGift((DrawCoinShopGiftItem) data.get(exchangeGiftPosition), mExpressAddress);
                    break;
                case 3://修改地址
                    CommonWebInterfaceKt.launchNormalH5Page(this, Server.UPDATA_ADDRESS_H5 + UserInfoManager.getInstance().getUserInfo().getAccessToken() + "&deviceId=" + DeviceIdUtil.getDeviceId(), "修改地址");
                    break;
            }
        });
        drawCoinExpressInfoDialog.setExpressAddress(mExpressAddress);
        drawCoinExpressInfoDialog.show();

    }

    private DrawCoinExpressInfoDialog drawCoinExpressInfoDialog;

    private ExpressInfoBean.DataBean mExpressAddress;

    @Override
    public void onExpressAddress(ExpressInfoBean.DataBean dataBean) {
        if (dataBean == null) {
            // With no saved address the user is sent straight to the web editor; the subscriber
            // then shows the address dialog once the edit comes back.
            CommonWebInterfaceKt.launchNormalH5Page(this, Server.UPDATA_ADDRESS_H5 + UserInfoManager.getInstance().getUserInfo().getAccessToken() + "&deviceId=" + DeviceIdUtil.getDeviceId(), "修改地址");
        } else {
            mExpressAddress = dataBean;
            showExpressInfoDialog();
        }
    }

    @Override
    public void onRecordedLessonIsSame(int statusCode, String msg) {
        hideLoading();
        // 200 continues to the confirmation dialogs; 805 and 806 show the already-exchanged
        // dialog; any other code shows the server message.
        switch (statusCode) {
            case 200:
                reallyExchangeRecordedLesson();
                break;
            case 805:
            case 806:
                showExchangeFail3Dialog();
                break;
            default:
                showExchangeFailDialog(msg);
                break;
        }
    }

    /**
     * 回放课已经兑换了，画币兑换券兑换记录页面，查看详情
     */
    private void showExchangeFail3Dialog() {
        ExchangeFail3Dialog exchangeFail3Dialog = new ExchangeFail3Dialog(this);
        exchangeFail3Dialog.show();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
        // Exchange requests block the screen: the dialog cannot be dismissed by touch or back
        // until hideLoading runs.
        Dialog loadingDialog = showLoadingDialog("正在兑换...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onRules(int type, ArrayList<String> rules) {
        // The dialog for each type is always created before its getRules call, so the matching
        // field is non-null here.
        if (type == 2) {
            drawCoinRuleDialog.setRules(rules);
        } else if (type == 1) {
            winCoinRuleDialog.setRules(rules);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Reacts only to the "update_address_msg" tag and casts its payload to DataBean. It copies six
     * fields into mExpressAddress, creating it if absent, so the object held by the open dialog is
     * updated in place before the dialog is shown again.
     */
    private Consumer<ActivityMessage> subscriber = dataBeanActivityMessageEvent -> {
        LogUtil.debug(TAG, "更新地址: " + dataBeanActivityMessageEvent.getMessageData());
        if ("update_address_msg".equals(dataBeanActivityMessageEvent.getMessageTag())) {
            ExpressInfoBean.DataBean messageData = (ExpressInfoBean.DataBean) dataBeanActivityMessageEvent.getMessageData();
            if (mExpressAddress == null) {
                mExpressAddress = new ExpressInfoBean.DataBean();
            }
            mExpressAddress.setAddress(messageData.getAddress());
            mExpressAddress.setCity(messageData.getCity());
            mExpressAddress.setDistrict(messageData.getDistrict());
            mExpressAddress.setProvince(messageData.getProvince());
            mExpressAddress.setReceiverName(messageData.getReceiverName());
            mExpressAddress.setReceiverPhone(messageData.getReceiverPhone());
            if (drawCoinExpressInfoDialog == null) {
                showExpressInfoDialog();
            } else {
                drawCoinExpressInfoDialog.setExpressAddress(mExpressAddress);
                drawCoinExpressInfoDialog.show();
            }
        }
    };


    private void showExchangeSuccess2Dialog(ExchangeResponse.Data data) {
        // Picks the success dialog by gift type: 2 for recorded lessons and 3 for codes; other
        // types show nothing.
        switch (data.type) {
            case 2://回放课
                ExchangeSuccess2Dialog exchangeSuccess2Dialog = new ExchangeSuccess2Dialog(DrawCoinShopActivity.this);
                exchangeSuccess2Dialog.setData(data);
                exchangeSuccess2Dialog.show();
                break;
            case 3://兑换码
                ExchangeSuccess3Dialog exchangeSuccess3Dialog = new ExchangeSuccess3Dialog(DrawCoinShopActivity.this);
                exchangeSuccess3Dialog.setConfirmClickListener(() -> {
                    ToastUtils.show("已复制兑换码到剪切板");
                });
                exchangeSuccess3Dialog.setData(data);
                exchangeSuccess3Dialog.show();
                break;
        }
    }

    private void showExchangeFail2Dialog(ExchangeResponse.Data data, String msg) {
        ExchangeFail2Dialog exchangeFail2Dialog = new ExchangeFail2Dialog(DrawCoinShopActivity.this);
        exchangeFail2Dialog.setFailMsg(msg);
        exchangeFail2Dialog.setData(data);
        exchangeFail2Dialog.show();
    }

    @Override
    public void onExchangeResult(int statusCode, boolean result, String msg, ExchangeResponse response) {
        hideLoading();
        if (result) {
            if (drawCoinExpressInfoDialog != null) {
                drawCoinExpressInfoDialog.dismiss();
            }
            if (mPresenter != null) {
                mPresenter.getBalance();
            }
            if (response.getData() != null) {
                showExchangeSuccess2Dialog(response.getData());
            }
        } else {
            switch (statusCode) {
                case 804:
                    if (response.getData() != null) {
                        showExchangeFail2Dialog(response.getData(), msg);
                    }
                    break;
                case 805:
                case 806:
                    showExchangeFail3Dialog();
                    break;
                default:
                    showExchangeFailDialog(msg);
                    break;
            }
        }

    }
}
