/*
 * Pages are requested one at a time from DrawCoinBillPresenter, which answers through
 * onDrawCoinBills or showMessage. The loading flag and hasMore gate every request, whether it
 * comes from the first load or from the list reaching its bottom.
 */
package com.i61.draw.personal.drawcoinshop.drawcoindetail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.drawcoinshop.BaseDrawCoinBillItem;
import com.i61.draw.live.R;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.util.UiUtils;

import java.util.ArrayList;

/**
 * Draw-coin bill: the balance summary, then the coin changes page by page as the list is
 * scrolled to its end.
 */
public class DrawCoinDetailActivity extends BaseActivity<DrawCoinBillPresenter> implements DrawCoinBillContract.View {
    private DrawCoinBillAdapter adapter;
    /**
     * The page to ask for next; it only advances after a successful reply, so a failed page is
     * asked for again.
     */
    private int nextPage = 1;
    private boolean loading;
    private boolean hasMore = true;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DrawCoinDetailActivity.class));
    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_draw_coin_detail, null, false);
    }

    @Override
    protected void initData() {
        mPresenter = new DrawCoinBillPresenter(this);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.title_layout));
        ((TextView) findViewById(R.id.tvw_title)).setText("画币明细");
        findViewById(R.id.tvw_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rcv_bill);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrawCoinBillAdapter(new ArrayList<>());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom, and onScrolled can fire many
                // times there, so loadNextPage filters out the repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    @Override
    protected void initListener() {
    }

    private void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        mPresenter.getDrawCoinBills(nextPage);
    }

    @Override
    public void onDrawCoinBills(ArrayList<BaseDrawCoinBillItem> bills) {
        loading = false;
        // The first page carries one item that is not a record, so it is not counted. If
        // BILL_PAGE_SIZE were 20, a first page of 21 items would hold 20 records and more could
        // follow, while 15 items would end the list. An empty first page gives -1 and ends it too.
        int records = nextPage == 1 ? bills.size() - 1 : bills.size();
        hasMore = records >= DrawCoinBillPresenter.BILL_PAGE_SIZE;
        nextPage++;
        adapter.addData(bills);
    }

    @Override
    public void showMessage(String message) {
        // Clearing the flag on failure lets the next scroll to the bottom retry the same page.
        loading = false;
        ToastUtils.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
