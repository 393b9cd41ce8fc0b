/*
 * Shows a paged list of replayable course videos: the first load and pull-to-refresh fetch page 1,
 * reaching the list end fetches the next page, and tapping a row opens the video player for that
 * row. Requests go through CourseLookBackPresenter, which answers with onGetCoursesSuccess or
 * onGetCoursesFail. The isRefresh flag, set by whichever of onRefresh or onLoadMore started the
 * request, tells those callbacks whether to replace or append rows. The adapter's empty view
 * serves as both the no-courses screen and the tap-to-reload network-error screen.
 */
package com.i61.draw.personal.courselookback;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.classroom.AfterClassVideoPlayActivity;
import com.i61.draw.common.entity.course.CourseLookBackBean;
import com.i61.draw.common.widget.RecycleViewDivider;
import com.i61.draw.live.R;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CourseLookBackActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, CourseLookBackContract.View {

    /**
     * Built in a field initializer with this, so the presenter already has its view when initView
     * makes the first request through onRefresh.
     */
    private CourseLookBackPresenter mCourseLookBackPresenter = new CourseLookBackPresenter(this);
    private CourseLookBackAdapter mCourseLookBackAdapter;
    private SwipeRefreshLayout look_back_swipe;
    private RecyclerView look_back_recycle;
    private View emptyView;
    private ImageView empty_icon;
    private TextView empty_text, detail_text;
    /**
     * page is 1-based and moves by one per load-more; size is both the page length sent to the
     * server and the threshold for spotting the last page.
     */
    private int page = 1, size = 6;
    /**
     * Read by the result callbacks to choose between replacing and appending rows, and set back to
     * false once a result has been handled.
     */
    private boolean isRefresh = false;

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_course_look_back, null, false);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.title_layout));
        findViewById(R.id.tvw_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvw_title)).setText("课程回看");
        look_back_swipe = findViewById(R.id.look_back_swipe);
        look_back_recycle = findViewById(R.id.look_back_recycle);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_msg_layout, null);
        empty_icon = emptyView.findViewById(R.id.empty_icon);
        empty_text = emptyView.findViewById(R.id.empty_text);
        detail_text = emptyView.findViewById(R.id.detail_text);
        // Hidden until the first result decides which empty state to show.
        emptyView.setVisibility(View.GONE);
        // Only the network-error state (empty detail text) reloads on tap
        emptyView.setOnClickListener(v -> {
            // The failure handler clears detail_text while the no-courses state fills it, so this
            // check tells the two states apart.
            if ("".equals(detail_text.getText().toString())) {
                onRefresh();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        View headerView = LayoutInflater.from(this).inflate(R.layout.course_look_back_item_header_layout, null);
        mCourseLookBackAdapter = new CourseLookBackAdapter(this);
        mCourseLookBackAdapter.addHeaderView(headerView);
        mCourseLookBackAdapter.setEmptyView(emptyView);
        mCourseLookBackAdapter.bindToRecyclerView(look_back_recycle);
        mCourseLookBackAdapter.openLoadAnimation(1);
        mCourseLookBackAdapter.setOnItemClickListener(this);
        look_back_recycle.setAdapter(mCourseLookBackAdapter);
        look_back_recycle.setLayoutManager(new LinearLayoutManager(this));
        look_back_recycle.addItemDecoration(new RecycleViewDivider(this,
                1, UiUtils.dp2px(15.0F), Color.parseColor("#f6f6f6")));
        look_back_swipe.setOnRefreshListener(this::onRefresh);
        // The adapter calls onLoadMore when the list is scrolled to its end while load-more is
        // enabled.
        mCourseLookBackAdapter.setOnLoadMoreListener(this::onLoadMore, look_back_recycle);
        onRefresh();
    }

    /**
     * page is incremented before the request and rolled back in onGetCoursesFail, so a failed
     * load-more retries that page next time.
     */
    private void onLoadMore() {
        isRefresh = false;
        mCourseLookBackAdapter.setEnableLoadMore(true);
        // Pre-incrementing means the first load-more after a refresh asks for page 2.
        mCourseLookBackPresenter.getCourseLookBacks(++page, size + "");
    }

    private void onRefresh() {
        isRefresh = true;
        // Load-more is switched off while page 1 is in flight, so the adapter does not start a
        // second request that would flip isRefresh.
        mCourseLookBackAdapter.setEnableLoadMore(false);
        page = 1;
        mCourseLookBackPresenter.getCourseLookBacks(page, size + "");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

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
    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onGetCoursesSuccess(CourseLookBackBean courseLookBackBean) {
        if (isRefresh) {
            // Null or empty data on a refresh gives the no-courses state; its non-empty detail
            // text makes the empty view ignore taps.
            if (courseLookBackBean.getData() == null || courseLookBackBean.getData().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                empty_icon.setBackgroundResource(R.mipmap.pic_comment_nolesson);
                empty_text.setText("你还没有回看课程哦~");
                detail_text.setText("仅对申请补课回看的学生，开放回看视频");
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // Replaces all rows with the first page, even when that page is empty.
            mCourseLookBackAdapter.setNewData(courseLookBackBean.getData());
        } else if (courseLookBackBean.getData() != null) {
            mCourseLookBackAdapter.addData(courseLookBackBean.getData());
        }
        if (mCourseLookBackAdapter.isLoading()) {
            mCourseLookBackAdapter.loadMoreComplete();
        }
        // Only a refresh stops the swipe spinner and clears the flag here.
        if (isRefresh && look_back_swipe != null) {
            look_back_swipe.setRefreshing(false);
            isRefresh = false;
        }
        // A short page means there is nothing more to load
        if (null == courseLookBackBean.getData() || courseLookBackBean.getData().size() < size) {
            mCourseLookBackAdapter.loadMoreComplete();
            mCourseLookBackAdapter.setEnableLoadMore(false);
            mCourseLookBackAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onGetCoursesFail(String message) {
        // Only a failed refresh changes the empty view; a failed load-more keeps the rows already
        // shown.
        if (isRefresh) {
            empty_icon.setBackgroundResource(R.mipmap.pic_nonet);
            empty_text.setText("没⽹啦，点击我重新加载~");
            // An empty detail_text is what lets a tap on the empty view call onRefresh again.
            detail_text.setText("");
            emptyView.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
        isRefresh = false;
        look_back_swipe.setRefreshing(false);
        // Ends the adapter's loading state so a later scroll to the end can try again.
        mCourseLookBackAdapter.loadMoreComplete();
        ToastUtils.show(message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, AfterClassVideoPlayActivity.class);
        // position is used directly as an index into the adapter's data list to read the video URL
        // and course name.
        intent.putExtra("videoUrl", mCourseLookBackAdapter.getData().get(position).getVideoUrl());
        intent.putExtra("videoName", mCourseLookBackAdapter.getData().get(position).getCourseName());
        startActivity(intent);
    }
}
