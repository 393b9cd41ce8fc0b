/*
 * Serves the self-study course pager's five pages, each mapped from a position to a fragment
 * class, creating each fragment lazily and caching it by position. All fragments receive one
 * bundle holding localUid, both video URLs and the courseware operation data. The video and
 * guide-video pages use the same fragment class and differ only by position, since each receives
 * both URLs. release clears both maps.
 */
package com.i61.draw.common.course.classroom.fragments.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.i61.draw.common.course.classroom.fragments.LiveFailedFragment;
import com.i61.draw.common.course.classroom.fragments.LiveLoadingFragment;
import com.i61.draw.common.course.classroom.fragments.StudyCourseWarePptFragment;
import com.i61.draw.common.course.classroom.fragments.StudyCourseWareVideoFragment;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;

import java.util.HashMap;
import java.util.Map;

public class StudyLiveFragmentAdapter  extends FragmentPagerAdapter {
    private Context mContext;
    public Map<Integer, Fragment> fragments = new HashMap<>();
    public Map<Integer, Class> liveFragmentData;
    private Bundle fragmentParams;

    public static final int LIVE_LOADING_PAGE = 0;
    public static final int LIVE_PPT_PAGE = 1;
    public static final int LIVE_VIDEO_PAGE = 2;
    public static final int LIVE_VIDEO_GUIDE_PAGE = 3;
    public static final int LIVE_FAILED_PAGE = 4;


    public StudyLiveFragmentAdapter(Context context, FragmentManager fm, int localUid, String guideVideoUrl,String courseVideoUrl,
                                    OperateCourseWareData operateCourseWareData) {
        super(fm);
        liveFragmentData = new HashMap<>();
        mContext = context;
        liveFragmentData.put(LIVE_LOADING_PAGE, LiveLoadingFragment.class);
        liveFragmentData.put(LIVE_FAILED_PAGE, LiveFailedFragment.class);
        liveFragmentData.put(LIVE_PPT_PAGE, StudyCourseWarePptFragment.class);
        liveFragmentData.put(LIVE_VIDEO_PAGE, StudyCourseWareVideoFragment.class);
        // The same class is registered at two keys, but getCount still counts five keys, so both
        // pages exist.
        liveFragmentData.put(LIVE_VIDEO_GUIDE_PAGE, StudyCourseWareVideoFragment.class);

        fragmentParams = new Bundle();
        fragmentParams.putInt("localUid", localUid);
        fragmentParams.putString("guideVideoUrl", guideVideoUrl);
        fragmentParams.putString("courseVideoUrl", courseVideoUrl);
        fragmentParams.putSerializable("operateCourseWareData", operateCourseWareData);
    }

    @Override
    public int getCount() {
        // The map is created in the constructor, so the count only drops to 0 after release()
        // clears it.
        if(liveFragmentData==null) return 0;
        return liveFragmentData.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each position is instantiated once, so the two video positions get separate instances
        // even though they share a class.
        if (!fragments.containsKey(position)) {
            fragments.put(position, Fragment.instantiate(mContext, liveFragmentData.get(position).getName(), fragmentParams));
        }
        return fragments.get(position);
    }


    /**
     * Afterwards getCount returns 0 and getItem can no longer resolve any position.
     */
    public void release(){
        if(liveFragmentData!=null) liveFragmentData.clear();
        if(fragments!=null) fragments.clear();
    }
}
