/*
 * Runs a two-step phone-number change screen: a non-swipeable pager holds an authentication page
 * and a reset page, and the title bar follows whichever page is selected. When the authentication
 * page reports success, it advances the pager and stores the temporary password it received, which
 * getCurrentTempPwd then hands out. Page changes set currentState, and setCurrentState and the
 * back button both read it, so the state has to match the visible page.
 */
package com.i61.draw.personal.setting.resetphone;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;
import com.i61.draw.live.R;
import com.i61.draw.personal.setting.resetphone.identityauth.ResetPhoneAuthFragmentV2;
import com.i61.draw.personal.setting.resetphone.phonereset.ResetPhoneResetFragmentV2;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.base.BaseFragment;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.widget.NoScrollViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ResetPhoneActivity extends BaseActivity implements BaseView, View.OnClickListener {

    private TextView mTvwBack, mTvwTitle;

    /**
     * Each state's value equals the pager position of its page: 0 for authentication and 1 for the
     * reset step.
     */
    private final int STATE_AUTH = 0, STATE_RESET_PHONE = 1;

    private int currentState = STATE_AUTH;

    private NoScrollViewPager mNoScrollViewPager;

    /**
     * Null until the authentication page calls its next-step listener.
     */
    private String currentTempPwd;


    @Override
    protected void initData() {

    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_reset_phone, null, false);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.view_title));
        mTvwBack = findViewById(R.id.tvw_back);
        mTvwTitle = findViewById(R.id.tvw_title);

        mNoScrollViewPager = findViewById(R.id.vp_photo_page);
        // Swiping is off, so pages change only through setCurrentItem from the auth listener or
        // the back button.
        mNoScrollViewPager.setScroll(false);
        mNoScrollViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment baseFragment = null;
                switch (position) {
                    // The default label falls through into case 0, so any position other than 1
                    // yields the authentication page.
                    default:
                    case 0:
                        ResetPhoneAuthFragmentV2 authFragmentV2 = new ResetPhoneAuthFragmentV2();
                        // Moving to page 1 triggers onPageSelected, which updates the state and
                        // title; the password is stored afterward, in the same callback.
                        authFragmentV2.setNextStepListenerv2(tempPwd -> {
                            // move on to the reset page once authentication passed
                            mNoScrollViewPager.setCurrentItem(1, true);
                            currentTempPwd = tempPwd;
                        });
                        baseFragment = authFragmentV2;
                        break;
                    case 1:
                        baseFragment = new ResetPhoneResetFragmentV2();
                }
                return baseFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mNoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        currentState = STATE_AUTH;
                        break;
                    // Default falls through to case 1, so every position except 0 counts as the
                    // reset step.
                    default:
                    case 1:
                        currentState = STATE_RESET_PHONE;
                        break;
                }
                setCurrentState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mNoScrollViewPager.setCurrentItem(0);
        // State and title are set directly here so the title is correct without waiting for a
        // page-change callback.
        currentState = STATE_AUTH;
        setCurrentState();
    }

    @Override
    protected void initListener() {
        mTvwBack.setOnClickListener(this);
    }

    private void setCurrentState() {
        switch (currentState) {
            case STATE_AUTH:
                mTvwBack.setVisibility(View.VISIBLE);
                mTvwTitle.setText("身份认证");
                break;
            case STATE_RESET_PHONE:
                mTvwBack.setVisibility(View.VISIBLE);
                mTvwTitle.setText("更换手机号");
                break;

        }
    }


    @Override
    public void showLoading() {
        // The loading dialog is touched only while the activity is alive, so calls arriving after
        // finish or destroy are ignored.
        if (!isDestroyed() && !isFinishing()) {
            showLoadingDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        if (!isDestroyed() && !isFinishing()) {
            hideLoadingDialog();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }


    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvw_back:
                // Back on the first step leaves the screen; on the reset step it returns to
                // authentication, and onPageSelected restores the state and title.
                if (currentState == STATE_AUTH)
                    finish();
                else
                    mNoScrollViewPager.setCurrentItem(0);
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the temporary password from the last successful authentication, or null if none has
     * happened yet.
     */
    public String getCurrentTempPwd() {
        return currentTempPwd;
    }
}
