/*
 * Shows homework photos full screen and lets the user swipe between them. initData reads a list of
 * image URLs and a start index from the launching Intent. initView hides the status bar, builds a
 * PhotoViewAdapter over those URLs, opens the pager at the start index, binds the dot indicator to
 * the pager and shows the title passed in the Intent. Tapping an image or the back area closes the
 * screen. The base view callbacks are all handed to BaseViewHelper.
 */
package com.i61.draw.common.course.homeworkupload;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.widgets.photo.PhotoViewAdapter;
import com.i61.draw.common.course.common.widgets.photo.PhotoViewPager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.mvp.BaseViewHelper;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

/**
 * display full image
 */
public class CourseHomeWorkImageDetailActivity extends BaseActivity<CourseHomeWorkImageDetailContract.Presenter>  implements CourseHomeWorkImageDetailContract.View {

    /**
     * Intent extra keys for callers; this class reads only CUR_POS, PHOTO_URLS and
     * INTENT_COURSE_TITLE.
     */
    public static final String CUR_POS = "CUR_POS";
    public static final String INTENT_COURSE_ID = "intent_course_id";
    public static final String INTENT_COURSE_TITLE = "intent_course_title";
    public static final String INTENT_ROOMSCHEDULED = "intent_schduled";
    public static final String PHOTO_URLS = "PHOTO_URLS";
    private PhotoViewPager photoViewPager;
    private CircleIndicator circleIndicator;
    private LinearLayout llBack;
    private LinearLayout llShare;
    private TextView tvTitle;

    /**
     * URLs shown one per page, in list order.
     */
    private ArrayList<String> photoUrls;
    /**
     * Index of the page to open first; it stays 0 when the caller passes no CUR_POS, so the first
     * image is shown.
     */
    private int currentPos = 0;

    @Override
    protected void initData() {
        // initView passes both values to the adapter and to setCurrentItem, so this must run
        // before initView.
        photoUrls = getIntent().getStringArrayListExtra(PHOTO_URLS);
        currentPos = getIntent().getIntExtra(CUR_POS, 0);//get current position
    }

    @Override
    protected void initListener() {
        // Back closes this screen and returns to the one that launched it.
        llBack.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          finish();
                                      }
                                  }
        );
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected View initRootView() {
        // The layout is inflated with no parent and is not attached here; the returned view is
        // handed back to the base activity as its root.
        return LayoutInflater.from(this).inflate(R.layout.activity_homework_image_detail,null,false);
    }

    @Override
    protected void initView() {

        //hide status bar
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).fitsSystemWindows(false).init();

        // The pager is filled from the photoUrls and currentPos that initData set.
        photoViewPager = findViewById(R.id.vp_photo_list);
        // A tap on any page closes the viewer, just like the back area.
        PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(photoUrls, mContext, new PhotoViewAdapter.ItemClickListener() {
            @Override
            public void onImageClicked() {

                finish();
            }
        });
        photoViewPager.setAdapter(photoViewAdapter);
        // This comes after setAdapter, because before that the pager has no pages to move to; with
        // CUR_POS 2, the third URL opens first.
        photoViewPager.setCurrentItem(currentPos);
        circleIndicator = findViewById(R.id.circle_indicator);
        // The indicator takes its dot count from the pager's adapter, so it is bound only after
        // setAdapter.
        circleIndicator.setViewPager(photoViewPager);
        // initListener adds click handlers to these two views, so initView must run before
        // initListener or those calls would hit null fields.
        llBack=findViewById(R.id.ll_back);
        llShare=findViewById(R.id.ll_share);
        tvTitle=findViewById(R.id.tv_title);
        // The title comes straight from the Intent; this class does not use the course id or
        // schedule extras.
        tvTitle.setText(getIntent().getStringExtra(INTENT_COURSE_TITLE));

    }

    /**
     * Each View callback below hands this activity to the matching BaseViewHelper method.
     */
    @Override
    public void showMessage(String message) {
        BaseViewHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
        BaseViewHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        BaseViewHelper.killMyself(this);
    }

    @Override
    public void showLoading() {
        BaseViewHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        BaseViewHelper.hideLoading(this);
    }
}
