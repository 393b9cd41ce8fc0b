/*
 * Loads parcel pages into LogisticsAdapter through pull-to-refresh, load-more and a retry button,
 * and opens a LogisticsDialog for each parcel, whose trace is fetched by express number. Both
 * requests are bound to the activity lifecycle and send the device id. Replies update the list,
 * the empty and network tips, and the state of the refresh layout.
 */
package com.i61.draw.personal.logisticsquery;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.LogisticsDetailResponseData;
import com.i61.draw.common.entity.LogisticsResponseData;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.LogisticsService;
import com.i61.draw.live.databinding.ActivityLogisticsBinding;
import com.i61.draw.personal.logisticsquery.adapter.LogisticsAdapter;
import com.i61.draw.personal.logisticsquery.widget.LogisticsDialog;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.UiUtils;

import java.util.List;

/**
 * Logistics query: the parcels sent to the student page by page; a parcel's button opens its
 * logistics trace in a dialog.
 */
public class LogisticsActivity extends BaseActivity<IPresenter> {
    private ActivityLogisticsBinding binding;
    private final LogisticsAdapter adapter = new LogisticsAdapter();
    /**
     * Page for load-more; it is set to one past the last page that loaded, so a failed load-more
     * asks for the same page again.
     */
    private int nextPage = 1;

    @Override
    protected View initRootView() {
        binding = ActivityLogisticsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, binding.viewTitle.titleLayout);
        binding.viewTitle.tvwTitle.setText("物流查询");
        binding.viewTitle.tvwBack.setOnClickListener(v -> finish());
        binding.rcvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvList.setAdapter(adapter);
        adapter.setItemDeailListener(this::showLogisticsDialog);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadPage(1));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage(nextPage));
        binding.tvwRefresh.setOnClickListener(v -> loadPage(1));
        // Refresh, the retry text and the first load all ask for page 1, which replaces the list.
        loadPage(1);
    }

    @Override
    protected void initListener() {
    }

    private void loadPage(int page) {
        NetWorkManager.getHttpInstance().create(LogisticsService.class)
                .getLogisticsList(String.valueOf(page), DeviceIdUtil.getDeviceId())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<LogisticsResponseData>() {
                    @Override
                    public void onSuccess(LogisticsResponseData response) {
                        List<LogisticsResponseData.DataBean> data = response.getData();
                        // Page 1 clears the list before adding, so a refresh never stacks on the
                        // old rows; later pages append.
                        if (page == 1) {
                            adapter.clear();
                        }
                        if (data != null) {
                            adapter.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        nextPage = page + 1;
                        binding.networkCrashTips.setVisibility(View.GONE);
                        // An item count of 1 or less counts as nothing to show, the same test that
                        // onFailed uses.
                        binding.noLogisticsTips.setVisibility(adapter.getItemCount() > 1 ? View.GONE : View.VISIBLE);
                        // The refresh finish and a load-more finish are both called whichever
                        // gesture started the request, so neither spinner is left running.
                        binding.refreshLayout.finishRefresh();
                        // An empty or missing page tells the refresh layout that there is no more
                        // data.
                        if (data == null || data.isEmpty()) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        // With nothing listed, the full network tip shows; when rows are already
                        // shown, they stay and only a toast reports the error.
                        if (adapter.getItemCount() <= 1) {
                            binding.networkCrashTips.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.show(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showLogisticsDialog(LogisticsResponseData.DataBean data) {
        LogisticsDialog dialog = new LogisticsDialog(data, this);
        // The dialog's retry hands back an express number, which is fetched into the same dialog.
        dialog.setListener(expressNo -> loadDetail(dialog, expressNo));
        dialog.show();
        // The state is set from the parcel data right away, while the trace arrives later.
        dialog.setLogisticState(data.getExpress().getStatus());
        loadDetail(dialog, data.getExpress().getNumber());
    }

    /**
     * A parcel without an express number has no trace yet; a failed request leaves the trace
     * unknown, so the dialog offers a retry.
     */
    private void loadDetail(LogisticsDialog dialog, String expressNo) {
        if (TextUtils.isEmpty(expressNo)) {
            return;
        }
        NetWorkManager.getHttpInstance().create(LogisticsService.class)
                .getLogisticsDetail(expressNo, DeviceIdUtil.getDeviceId())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<LogisticsDetailResponseData>() {
                    @Override
                    public void onSuccess(LogisticsDetailResponseData response) {
                        dialog.setLogisticsDetailInfo(response);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Failure passes a new, empty response instead of keeping the old trace.
                        dialog.setLogisticsDetailInfo(new LogisticsDetailResponseData());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
