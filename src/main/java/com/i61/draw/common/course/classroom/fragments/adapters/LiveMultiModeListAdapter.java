/*
 * Binds each user to a video tile in a BaseQuickAdapter list. It sizes the tile from the current
 * LiveMode, shows or hides the nickname, and attaches the tile's surface to the live SDK: as local
 * video for the own uid, or as remote video for anyone else. Every surface container created for a
 * view holder is remembered so removeAllSurfaceView can clear them all at once. setLiveMode must
 * be called before any bind, because retSize reads it.
 */
package com.i61.draw.common.course.classroom.fragments.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.fragments.livemode.LiveMode;
import com.i61.draw.common.course.classroom.widgets.SurfaceContainer;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.entity.LiveVideoCanvas;
import com.i61.draw.common.socket.entity.biz.UserInfoData;

import java.util.ArrayList;
import java.util.List;

public class LiveMultiModeListAdapter extends BaseQuickAdapter<UserInfoData.UsersBean, BaseViewHolder> {
    String TAG="LiveMultiModeListAdapter";
    private int localUid;
    private LiveMode liveMode;
    private JoinLiveResultBean.DataBean.RtcInfo rtcInfo;
    /**
     * Filled in onCreateViewHolder; entries are never removed here, so the list tracks holders
     * created rather than current items.
     */
    private List<SurfaceContainer> cacheSurfaceContainer=new ArrayList<>();
    /**
     * When true, the local user's tile shows the camera error view instead of starting local
     * video.
     */
    private boolean isErrorCamera;
    private boolean isUpdateSmallView;

    public LiveMultiModeListAdapter(Context context, int mLocalUid, JoinLiveResultBean.DataBean.RtcInfo mRtcInfo) {
        super(R.layout.live_multi_mode_item);
        mContext = context;
        localUid = mLocalUid;
        rtcInfo = mRtcInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoData.UsersBean item) {
        View view = helper.getView(R.id.item_layout);
        retSize(view);
        // The nickname is hidden both when it is empty and whenever the small-view flag is set.
        if(TextUtils.isEmpty(item.getNickname()) || isUpdateSmallView){
            helper.setVisible(R.id.tvw_nickname,false);
        }else{
            helper.setVisible(R.id.tvw_nickname,true);
            helper.setText(R.id.tvw_nickname,item.getNickname());
        }
        // Holders are recycled, so the error marker is reset on every bind; otherwise it would
        // carry over to another user's tile.
        helper.setVisible(R.id.camera_error,false);
        SurfaceContainer surfaceContainer = helper.getView(R.id.surface_container);
        // Render local/remote video on a View
        LiveVideoCanvas canvas = new LiveVideoCanvas(surfaceContainer.getSurfaceView(rtcInfo.getRtcType()),
                item.getUid() == rtcInfo.getShareUid() ? 2 : 1,
                item.getRtcUid()+"");
        // The canvas above uses 2 when this user is the share uid and 1 otherwise. The manager and
        // surface view are both chosen by rtcInfo's RTC type, so the two must agree.
        if(localUid == item.getUid()){
            if(!isErrorCamera){
                LiveSdk.getLiveManager(rtcInfo.getRtcType()).setupLocalVideo(canvas);
            }else{
                helper.setVisible(R.id.camera_error,true);
            }
        }else {
            LiveSdk.getLiveManager(rtcInfo.getRtcType()).setupRemoteVideo(canvas);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder's surface container is recorded so removeAllSurfaceView can reach tiles
        // that are off screen.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        SurfaceContainer surfaceContainer = baseViewHolder.getView(R.id.surface_container);
        cacheSurfaceContainer.add(surfaceContainer);
        return baseViewHolder;
    }


    /**
     * Writes straight into the existing layout params, so the item view must already have them and
     * liveMode must be non-null.
     */
    private void retSize(View view) {
        Log.e("retSize","item的宽度："+liveMode.getItemWidth()+"高："+liveMode.getItemHeight());
        view.getLayoutParams().width =
                liveMode.getItemWidth();
        view.getLayoutParams().height =
                liveMode.getItemHeight();
    }

    /**
     * Removes the child views from every container ever created, detaching all rendering surfaces.
     */
    public void removeAllSurfaceView(){
        if(cacheSurfaceContainer.size()>0){
            for( SurfaceContainer surfaceContainer: cacheSurfaceContainer){
                surfaceContainer.removeAllViews();
            }
        }
    }

    public void setLiveMode(LiveMode mLiveMode) {
        liveMode=mLiveMode;
    }

    /**
     * Takes effect only on the next convert for each item; already bound tiles keep their state
     * until they are rebound.
     */
    public void setErrorCamera(boolean isError){
        isErrorCamera=isError;
    }

    public void setIsUpdateSmallView(boolean isUpdateSmallView){
        this.isUpdateSmallView=isUpdateSmallView;
    }

}
