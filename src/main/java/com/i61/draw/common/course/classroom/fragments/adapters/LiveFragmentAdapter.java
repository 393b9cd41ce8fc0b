/*
 * Serves the small-class live pager's seven pages, each mapped from a position to a fragment
 * class. getItem creates each fragment lazily and caches it, passing the shared bundle of
 * localUid, width and height. createItem instead builds a new, uncached fragment with
 * page-specific arguments: the PPT page gets the courseware operation data, and the multi-mode
 * page gets a filtered list of users to render plus RTC info. getFragmentIndexByName maps a class
 * name back to its position. release empties both maps, after which getCount returns 0.
 */
package com.i61.draw.common.course.classroom.fragments.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.i61.draw.common.course.classroom.events.LiveMultiModeEvent;
import com.i61.draw.common.course.classroom.fragments.CourseWareGameFragment;
import com.i61.draw.common.course.classroom.fragments.CourseWarePptFragment;
import com.i61.draw.common.course.classroom.fragments.CourseWareVideoFragment;
import com.i61.draw.common.course.classroom.fragments.LiveFailedFragment;
import com.i61.draw.common.course.classroom.fragments.LiveLoadingFragment;
import com.i61.draw.common.course.classroom.fragments.LiveMultiModeFragment;
import com.i61.draw.common.course.classroom.fragments.LiveReadyFragment;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.utils.AccountUtil;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.module.base.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiveFragmentAdapter extends FragmentPagerAdapter {
    private Context mContext;
    public Map<Integer, Fragment> fragments = new HashMap<>();
    public Map<Integer, Class> liveFragmentData = new HashMap<>();
    private Bundle fragmentParams;

    public static final int LIVE_LOADING_PAGE = 0;
    public static final int LIVE_READY_PAGE = 1;
    public static final int LIVE_MULTI_MODE_PAGE = 2;
    public static final int LIVE_PPT_PAGE = 3;
    public static final int LIVE_VIDEO_PAGE = 4;
    public static final int LIVE_GAME_PAGE = 5;
    public static final int LIVE_FAILED_PAGE = 6;
    public static final int LIVE_CLASSING_REST_SMALL = 7;


    /**
     * The insertion order below does not matter because lookups are by key. Keys 0 to 6 end up
     * contiguous, so all seven pager positions resolve.
     */
    public LiveFragmentAdapter(Context context, FragmentManager fm, int localUid, int width, int height) {
        super(fm);
        mContext = context;
        liveFragmentData.put(LIVE_LOADING_PAGE, LiveLoadingFragment.class);
        liveFragmentData.put(LIVE_READY_PAGE, LiveReadyFragment.class);
        liveFragmentData.put(LIVE_FAILED_PAGE, LiveFailedFragment.class);
        liveFragmentData.put(LIVE_MULTI_MODE_PAGE, LiveMultiModeFragment.class);
        liveFragmentData.put(LIVE_PPT_PAGE, CourseWarePptFragment.class);
        liveFragmentData.put(LIVE_VIDEO_PAGE, CourseWareVideoFragment.class);
        liveFragmentData.put(LIVE_GAME_PAGE, CourseWareGameFragment.class);

        fragmentParams = new Bundle();
        fragmentParams.putInt("localUid", localUid);
        fragmentParams.putInt("width", width);
        fragmentParams.putInt("height", height);
    }

    @Override
    public int getCount() {
        // The map is assigned at declaration, so in practice the count only drops to 0 after
        // release() has cleared it.
        if(liveFragmentData==null) return 0;
        return liveFragmentData.size();
    }

    /**
     * Does a linear scan comparing fully qualified class names. For example, passing
     * LiveReadyFragment.class.getName() returns 1. An unknown name falls through to 0, which
     * cannot be told apart from a match on the loading page.
     */
    public int getFragmentIndexByName(String name){
        Iterator<Map.Entry<Integer, Class>> it = liveFragmentData.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Class> entry = it.next();
            if (entry.getValue().getName().equals(name)){
                return entry.getKey();
            }
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates each position once and then returns the cached instance; createItem neither
        // reads nor fills this cache.
        if (!fragments.containsKey(position)) {
            fragments.put(position, Fragment.instantiate(mContext, liveFragmentData.get(position).getName(), fragmentParams));
        }
        return fragments.get(position);
    }

    /**
     * Returns a new fragment on every call and never stores it in fragments, so getItem for the
     * same position may hold a different instance.
     */
    public Fragment createItem(int position, OperateCourseWareData mOperateCourseWareData, PingData mPingData, JoinLiveResultBean.DataBean.RtcInfo rtcInfo,int width,int height) {

        Fragment fragment;
        // The PPT bundle carries only the operation data, not localUid, width or height.
        if(position==LIVE_PPT_PAGE){
            Bundle bundle=new Bundle();
            bundle.putSerializable("operateCourseWareData" ,mOperateCourseWareData);
            CourseWarePptFragment courseWarePptFragment = (CourseWarePptFragment) Fragment.instantiate(mContext, liveFragmentData.get(position).getName(), bundle);
            fragment = courseWarePptFragment;
        }else if(position==LIVE_MULTI_MODE_PAGE){

            // mPingData, its varDto, and both lists must be non-null here.
            List<Integer> shareUidList = mPingData.getVarDto().getShareUid();
            PingData.VarDtoBean varDto = mPingData.getVarDto();
            List<UserInfoData.UsersBean> usersBeanList = mPingData.getUsers();
            List<UserInfoData.UsersBean> renderList = new ArrayList<>();
            // The stored preference defaults to 0 when unset.
            int isShowScreenChose=SharedPreferencesUtil.getInstance().getInt("isShowScreenChose", 0);
            // Output follows the order of the share uids, and a user is added once per matching
            // share id. In all-mode, for a share id whose account type is 0, the user is added
            // only when isShowScreenChose is 2; otherwise a matching uid is always added. Example:
            // allMode, shareIds [5, 9], type of 5 is 0, isShowScreenChose 0 gives only user 9.
            for (Integer shareId : shareUidList) {

                for (UserInfoData.UsersBean usersBean : usersBeanList) {
                    if(varDto.isAllMode() && AccountUtil.getAccountType(shareId)== 0 ){
                        if(isShowScreenChose==2) {
                            if (shareId==usersBean.getUid()) {
                                renderList.add(usersBean);
                            }
                        }
                    }else{
                        if(shareId==usersBean.getUid()) {
                            renderList.add(usersBean);
                        }
                    }

                }

            }


            LiveMultiModeEvent liveMultiModeEvent =  new LiveMultiModeEvent(true,  false , renderList, rtcInfo);
            Bundle bundle=new Bundle();
            // localUid comes from the constructor bundle, but width and height come from this
            // call's arguments rather than the constructor's.
            bundle.putInt("localUid",fragmentParams.getInt("localUid"));
            bundle.putInt("width",width);
            bundle.putInt("height",height);
            bundle.putSerializable("liveMultiModeEvent" ,liveMultiModeEvent);
            fragment = Fragment.instantiate(mContext, liveFragmentData.get(position).getName(), bundle);

        }else{
            // Every other position gets the same shared bundle that getItem uses.
            fragment=Fragment.instantiate(mContext, liveFragmentData.get(position).getName(), fragmentParams);
        }

        return fragment;
    }

    /**
     * After this, getCount returns 0 and no position resolves to a class, so getItem and
     * createItem cannot be used.
     */
    public void release(){
        if(liveFragmentData!=null) liveFragmentData.clear();
        if(fragments!=null) fragments.clear();
    }
}
