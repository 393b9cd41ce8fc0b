/*
 * Stand-in for the fork of FlycoTabLayout the app was built with (not served; the served stock 3.0.0
 * lacks the fork's intercept callback and icons by url or Drawable): the members the app calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tabs (icon over title). With fragments given, the tab shows its fragment in the container
 * and hides the others.
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    private FragmentActivity mActivity;
    private int mContainerViewId;
    private int mCurrentTab;
    private int mTextSelectColor = Color.parseColor("#E41E3C");
    private int mTextUnselectColor = Color.parseColor("#999999");
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        // No tl_ attributes are read from the layout XML, so indicator, underline, text size or
        // colours set there have no effect; the library reads them here.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity, int containerViewId,
                           ArrayList<Fragment> fragments) {
        mActivity = activity;
        mContainerViewId = containerViewId;
        mFragments = fragments;
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            title.setText(mTabEntities.get(i).getTabTitle());
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mListener != null && mListener.onTabSelectIntercept(position)) {
                    return;
                }
                // A tap on the tab already selected does nothing here; the stock library reports
                // it to its listener through onTabReselect.
                if (position != mCurrentTab) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(mContainerViewId, fragment).hide(fragment);
        }
        transaction.commit();
        mCurrentTab = 0;
        showFragment();
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= mTabEntities.size()) {
            return;
        }
        mCurrentTab = currentTab;
        showFragment();
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    private void showFragment() {
        if (mFragments == null || mActivity == null) {
            return;
        }
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == mCurrentTab) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commit();
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount() && i < mTabEntities.size(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            String url = selected ? entity.getSelectIconUrl() : entity.getUnSelectIconUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(icon).load(url).into(icon);
            } else if ((selected ? entity.getTabSelectedIconDrawable() : entity.getTabUnSelectedIconDrawable()) != null) {
                icon.setImageDrawable(selected ? entity.getTabSelectedIconDrawable() : entity.getTabUnSelectedIconDrawable());
            } else {
                icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            }
        }
    }
}
