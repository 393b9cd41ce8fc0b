/*
 * Shows recorded courses grouped by course type, with one tab per type, pull-to-refresh and paged
 * load-more. The presenter first fetches the types. onTypeSuccess then builds the tabs and starts
 * a refresh for the first type, and each later tab selection sets courseType and refreshes again.
 * List requests share the page, size and isRefresh fields, and the result callbacks read isRefresh
 * to decide whether to replace or append adapter data. When the types are empty or fail to load,
 * an empty layout replaces the data layout, and only the failure state lets a tap retry.
 */
package com.i61.draw.personal.courseRecord;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.classroom.AfterClassVideoPlayActivity;
import com.i61.draw.common.entity.course.CourseRecordListBean;
import com.i61.draw.common.entity.course.CourseRecordTypeBean;
import com.i61.draw.live.R;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 录播课
 */
public class CourseRecordActivity extends BaseActivity implements View.OnClickListener, CourseRecordContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created with the activity as its view, and the presenter builds its own model, so requests
     * can start as soon as initView runs.
     */
    private CourseRecordPresenter mCourseRecordPresenter = new CourseRecordPresenter(this);
    private TabLayout tabLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CourseRecordAdapter courseRecordAdapter;
    /**
     * Type name sent with each list request; it holds the selected tab's tag and stays null until
     * onTypeSuccess sets it.
     */
    private String courseType;
    /**
     * Current 1-based page; reset to 1 on refresh and raised on load-more.
     */
    private int page = 1;
    /**
     * Page size; a response with fewer items than this ends load-more.
     */
    private int size = 6;
    /**
     * True while a refresh is pending, so the success callback replaces the list instead of
     * appending to it; cleared when the result or failure arrives.
     */
    private boolean isRefresh = false;
    private TextView line;

    private RelativeLayout data_layout,empty_layout;
    private ImageView empty_icon;
    private  TextView empty_text;

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_course_record, null, false);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.title_layout));
        findViewById(R.id.tvw_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvw_title)).setText("录播课程");

        data_layout=findViewById(R.id.data_layout);
        empty_layout=findViewById(R.id.empty_layout);
        empty_icon=findViewById(R.id.empty_icon);
        empty_text=findViewById(R.id.empty_text);
        empty_layout.setOnClickListener(v -> {
            // Only the retry text set by onTypeFail reloads the types; the no-courses message set
            // in onTypeSuccess makes a tap do nothing.
            if ("没\u2f79啦，点击我重新加载~".equals(empty_text.getText().toString())) {
                mCourseRecordPresenter.getCourseType();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        line=findViewById(R.id.line);

        tabLayout = findViewById(R.id.tab);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        //适配器
        courseRecordAdapter = new CourseRecordAdapter(this);
        courseRecordAdapter.bindToRecyclerView(recyclerView);
        courseRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(courseRecordAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        // BaseQuickAdapter calls onLoadMore when the list is scrolled to its end while load-more
        // is enabled.
        courseRecordAdapter.setOnLoadMoreListener(() -> onLoadMore(), recyclerView);

        courseRecordAdapter.setOnItemClickListener(this);


        //课程类别
        mCourseRecordPresenter.getCourseType();

    }

    private void onRefresh() {
        isRefresh = true;
        page = 1;
        // Load-more is switched off during the refresh so that scrolling to the end cannot start a
        // second request for the same type.
        courseRecordAdapter.setEnableLoadMore(false);
        mCourseRecordPresenter.getCourseRecordList(courseType, page, size);
    }

    private void onLoadMore() {
        isRefresh = false;
        // Page advances before the request and is stepped back in onCourseListFail, so a failed
        // load-more retries that page on the next try.
        page++;
        courseRecordAdapter.setEnableLoadMore(true);
        mCourseRecordPresenter.getCourseRecordList(courseType, page, size);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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

    /**录播课程列表*/
    @Override
    public void onCourseListSuccess(CourseRecordListBean entity) {
        // getData may be null; a refresh passes it on as it is, while a load-more appends only a
        // non-null list.
        List<CourseRecordListBean.DataBean> list=entity.getData();
        if (isRefresh) {
            //刷新数据
            courseRecordAdapter.setNewData(list);
        } else if (list != null) {
            courseRecordAdapter.addData(list);
        }
        // Stops the load-more spinner when this response answered a load-more.
        if (courseRecordAdapter.isLoading()) {
            //加载完成
            courseRecordAdapter.loadMoreComplete();
        }

        if (isRefresh) {
            // isRefresh is cleared only inside this null check.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                isRefresh = false;
            }
        }

        // A short or null page means there is no more data. With size 6, a page of 4 items
        // disables load-more and shows the end footer, while a full page of 6 leaves it on for the
        // next page.
        if (list == null || list.size() < size) {
            courseRecordAdapter.loadMoreComplete();
            courseRecordAdapter.setEnableLoadMore(false);
            courseRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onCourseListFail(String msg) {
        // A failed load-more steps back the page raised in onLoadMore: if page 3 fails, page
        // returns to 2 and the next load-more asks for 3 again. A failed refresh stays on page 1.
        if (!isRefresh && page > 1) {
            page--;
        }
        isRefresh = false;
        swipeRefreshLayout.setRefreshing(false);
        courseRecordAdapter.loadMoreComplete();
        ToastUtils.show(msg);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(CourseRecordActivity.this, AfterClassVideoPlayActivity.class);
        // Reads the clicked row from the adapter's data, which holds every page loaded so far, and
        // passes its video URL and course name to the player.
        intent.putExtra("videoUrl", courseRecordAdapter.getData().get(position).getCourseVideoUrl());
        intent.putExtra("videoName", courseRecordAdapter.getData().get(position).getCourseName());
        startActivity(intent);

    }

    /*************课程类别*****************/
    @Override
    public void onTypeSuccess(CourseRecordTypeBean entity) {
        List<CourseRecordTypeBean.DataBean> list = entity.getData();
        // No types means the user has no recorded courses, so the data layout is hidden and the
        // empty state shows a message that a tap does not act on.
        if (list==null||list.size()==0){
            data_layout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
            empty_icon.setBackgroundResource(R.drawable.icon_empty_data_img);
            empty_text.setText("您还没有录播课程,快去续费领取精品课程吧");
        }else{
            data_layout.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);

            line.setVisibility(View.VISIBLE);

            for (int i = 0; i < list.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(list.get(i).getCourseTypeName());
                // The tag holds the type name, which the tab listener reads back as courseType.
                tab.setTag(list.get(i).getCourseTypeName());
                tabLayout.addTab(tab);
            }

            // Four or more tabs scroll; fewer tabs share the width equally.
            if (list.size() >= 4) {
                //过多滑动，过少平分
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                //过多滑动，过少平分
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }


            // Each selection reloads the list for that tab's type from page 1.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    courseType = (String) tab.getTag();
                    onRefresh();
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The listener is added after the tabs, so the first tab's selection on add does not
            // reach it; the first type is therefore set and loaded directly here.
            courseType = list.get(0).getCourseTypeName();
            onRefresh();

        }

    }

    @Override
    public void onTypeFail(String msg) {
        ToastUtils.show(msg);

        // Sets the retry text that the empty layout's click handler compares against, so a tap in
        // this state requests the types again.
        data_layout.setVisibility(View.GONE);
        empty_layout.setVisibility(View.VISIBLE);
        empty_icon.setBackgroundResource(R.mipmap.pic_nonet);
        empty_text.setText("没\u2f79啦，点击我重新加载~");

    }



}
