/*
 * Maps four fixed pager positions to fragment classes and hands them to a FragmentPagerAdapter,
 * creating each fragment only on first request and caching it by position. Every fragment it
 * creates gets the same argument bundle, built once in the constructor from localUid, width and
 * height.
 */
package com.i61.draw.common.course.classroom.fragments.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.i61.draw.common.course.classroom.fragments.CourseWareGameFragment;
import com.i61.draw.common.course.classroom.fragments.LiveChartsWebFragment;
import com.i61.draw.common.course.classroom.fragments.LiveMultiModeFragment;
import com.i61.draw.common.course.classroom.fragments.LiveReadyFragment;

import java.util.HashMap;
import java.util.Map;

public class BigLiveFragmentAdapter extends FragmentPagerAdapter {
    private Context mContext;
    /**
     * Cache of fragments already created, keyed by pager position; filled only by getItem.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();
    private Map<Integer, Class> liveFragmentData = new HashMap<>();
    private Bundle fragmentParams;

    public static final int BIG_LIVE_MULTI_MODE_PAGE = 0;
    public static final int BIG_LIVE_READY_PAGE = 1;
    public static final int BIG_LIVE_GAME_PAGE = 2;
    public static final int BIG_LIVE_WEB_PAGE = 3;
    public static final int LIVE_CLASSING_REST_BIG = 3;


    public BigLiveFragmentAdapter(Context context, FragmentManager fm, int localUid, int width, int height) {
        super(fm);
        mContext = context;
        // Keys 0 to 3 are contiguous, so every position below getCount() resolves to a class.
        liveFragmentData.put(BIG_LIVE_MULTI_MODE_PAGE, LiveMultiModeFragment.class);
        liveFragmentData.put(BIG_LIVE_READY_PAGE, LiveReadyFragment.class);
        liveFragmentData.put(BIG_LIVE_GAME_PAGE, CourseWareGameFragment.class);
        liveFragmentData.put(BIG_LIVE_WEB_PAGE, LiveChartsWebFragment.class);


        fragmentParams = new Bundle();
        fragmentParams.putInt("localUid", localUid);
        fragmentParams.putInt("width", width);
        fragmentParams.putInt("height", height);
    }

    @Override
    public int getCount() {
        // Always 4 here, taken from the number of registered classes, so the pager asks for
        // positions 0 to 3.
        return liveFragmentData.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be one of the four registered keys. The first call creates the
        // fragment with the shared bundle, and later calls for the same position return that same
        // instance.
        if (!fragments.containsKey(position)) {
            fragments.put(position, Fragment.instantiate(mContext, liveFragmentData.get(position).getName(), fragmentParams));
        }
        return fragments.get(position);
    }
}
