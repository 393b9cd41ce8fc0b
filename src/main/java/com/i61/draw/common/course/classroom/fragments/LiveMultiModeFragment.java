/*
 * Shows multi-party video tiles in a grid RecyclerView. Arguments supply the local uid and the
 * tile area size. A LiveMultiModeEvent, passed in the arguments or posted later on EventBus,
 * carries the user list. refreshLiveMode picks a LiveMode layout by user count, and initAdapter
 * rebuilds the adapter, grid columns and spacing only when the mode's resolver type differs from
 * the current one; otherwise it just pushes new data into the existing adapter. Camera error
 * events refresh only the local user's tile. Pausing resets the resolver type and removes the
 * surface views, so the next refresh can rebuild the grid.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.events.LiveMultiModeEvent;
import com.i61.draw.common.course.classroom.events.LocalCameraErrorEvent;
import com.i61.draw.common.course.classroom.fragments.adapters.LiveMultiModeListAdapter;
import com.i61.draw.common.course.classroom.fragments.livemode.EightMode;
import com.i61.draw.common.course.classroom.fragments.livemode.FourMode;
import com.i61.draw.common.course.classroom.fragments.livemode.LiveMode;
import com.i61.draw.common.course.classroom.fragments.livemode.SingleMode;
import com.i61.draw.common.course.classroom.fragments.livemode.SixMode;
import com.i61.draw.common.course.classroom.fragments.livemode.TenMode;
import com.i61.draw.common.course.classroom.fragments.livemode.ThirteenMode;
import com.i61.draw.common.course.classroom.fragments.livemode.TwoMode;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.item_decorations.SpaceItemDecoration;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.module.base.util.UiUtils;
import com.i61.module.log.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多人连麦界面
 */
public class LiveMultiModeFragment extends LiveStateFragment {
    private int localUid;
    RecyclerView multiLiveList;
    LiveMultiModeListAdapter liveMultiModeListAdapter;
    int mWidth;
    int mHeight;
    private final String TAG = LiveMultiModeFragment.class.getSimpleName();

    SpaceItemDecoration itemDecoration;
    //当前的分辨率类型
    private int currentResolverType=0;
    @Override
    protected void initData() {
        // getArguments() must be non-null here; width and height are handed to every LiveMode
        // built later.
        localUid = getArguments().getInt("localUid");
        mWidth = getArguments().getInt("width");
        mHeight = getArguments().getInt("height");
        EventBus.getDefault().register(this);

        // Lets the grid appear before any bus event arrives; initAdapter uses multiLiveList, so
        // this relies on initView having already run.
        if (getArguments().getSerializable("liveMultiModeEvent")!=null) {
            refreshLiveMode((LiveMultiModeEvent) getArguments().getSerializable("liveMultiModeEvent"));
        }
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.live_multi_mode_fragment, container, false);
    }

    @Override
    protected void initView() {
        multiLiveList = (RecyclerView) mRootView.findViewById(R.id.multi_live_list);

    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Forgets the applied layout so the next refresh recreates the adapter and layout manager,
        // as long as the mode's type is not 0.
        currentResolverType=0;
        removeAllSurfaceView();

    }

    private void initAdapter(boolean isUpdateSmallView,boolean errorCamera,List<UserInfoData.UsersBean> usersBeans, LiveMode liveMode, JoinLiveResultBean.DataBean.RtcInfo rtcInfo) {
        //如果adapter为null或者分辨率切换了，则重新创建adapter
        if (liveMultiModeListAdapter == null || currentResolverType!=liveMode.currentResolverType()) {
            liveMultiModeListAdapter = new LiveMultiModeListAdapter(this.getContext(),localUid,rtcInfo);
            liveMultiModeListAdapter.setHasStableIds(true);
            multiLiveList.setAdapter(liveMultiModeListAdapter);
        }
        liveMultiModeListAdapter.setIsUpdateSmallView(isUpdateSmallView);
        liveMultiModeListAdapter.setLiveMode(liveMode);
        //分辨率切换时重新设置布局管理器和间距
        if (currentResolverType!=liveMode.currentResolverType()){
            currentResolverType = liveMode.currentResolverType();
            // The column count comes from the chosen mode, e.g. one column per row for SingleMode
            // if that mode reports 1.
            multiLiveList.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), liveMode.getColumnCount()));
            // The previous decoration must be removed first, or the spacing would be added twice
            // after each type change.
            if (itemDecoration!=null)
                multiLiveList.removeItemDecoration(itemDecoration);
            itemDecoration = new SpaceItemDecoration(UiUtils.dp2px(2.0F), UiUtils.dp2px(2.0F),liveMode.getColumnCount());
            multiLiveList.addItemDecoration(itemDecoration);
        }
        liveMultiModeListAdapter.setErrorCamera(errorCamera);
        liveMultiModeListAdapter.setNewData(usersBeans);
    }

    //找到本地用户位置
    private int localUserPosition() {
        List<UserInfoData.UsersBean> datas = liveMultiModeListAdapter.getData();
        if (datas!=null){
            for(int i=0;i<datas.size();i++){
                if (datas.get(i).getUid()==localUid){
                    return i;
                }
            }
        }
        return -1;
    }


    private void removeAllSurfaceView(){
        try{
            if (liveMultiModeListAdapter !=null){
                liveMultiModeListAdapter.removeAllSurfaceView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLiveMode(LiveMultiModeEvent liveMultiModeEvent){
        LiveMode liveMode = null;
        int size = liveMultiModeEvent.getUsers().size();
        // Mapping: 1 gives Single, 2 gives Two, 3 to 4 Four, 5 to 6 Six, 7 to 9 Eight, 10 to 12
        // Ten. Everything else, including 13 or more and an empty list of 0, gives ThirteenMode;
        // e.g. 5 users give SixMode.
        if (size == 1) {
            liveMode = new SingleMode(mWidth, mHeight);
        } else if (size == 2) {
            liveMode = new TwoMode(mWidth, mHeight);
        } else if (size > 2 && size <= 4) {
            liveMode = new FourMode(mWidth, mHeight);
        } else if (size > 4 && size <= 6) {
            liveMode = new SixMode(mWidth, mHeight);
        } else if (size > 6 && size <= 9) {
            liveMode = new EightMode(mWidth, mHeight);
        }else if (size > 9 && size <= 12) {
            liveMode = new TenMode(mWidth, mHeight);
        }else {
            liveMode = new ThirteenMode(mWidth, mHeight);
        }
        LogUtil.i(TAG,"users--"+liveMultiModeEvent.getUsers());
        initAdapter(liveMultiModeEvent.isUpdateSmallView(),liveMultiModeEvent.isErrorCamera(),liveMultiModeEvent.getUsers(), liveMode, liveMultiModeEvent.getRtcInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocalCameraError(LocalCameraErrorEvent localCameraErrorEvent){
        // Ignores events that clear the error; only a true flag is forwarded to the adapter.
        if (localCameraErrorEvent.isErrorCamera() && liveMultiModeListAdapter != null){
            int position = localUserPosition();
            // Only runs once refreshLiveMode has created the adapter.
            liveMultiModeListAdapter.setErrorCamera(localCameraErrorEvent.isErrorCamera());
           // Redraws only the local tile; when the local user is not in the list, nothing is
           // redrawn.
           if (position!=-1) liveMultiModeListAdapter.notifyItemChanged(position);
        }
    }
}
