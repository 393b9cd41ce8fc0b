/*
 * Shows the available picture frames as a horizontally scrolling list and reports which frame the
 * user taps. The host sets the share data and a click listener. initData then wraps every non-null
 * frame from the share data in a FrameListDatabean with its selection flag off. It hands that list
 * to FrameListAdapter, which marks the first entry selected. Taps come back through the adapter
 * and are forwarded to the listener set here.
 */
package com.i61.draw.shareArtwork.frame;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.entity.FrameListDatabean;
import com.i61.draw.common.entity.commonWeb.ShareArtworkData;
import com.i61.draw.common.web.entity.PaintFrameData;
import com.i61.draw.live.R;
import com.i61.module.base.base.BaseFragment;
import com.i61.module.base.mvp.BaseView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FrameFragment extends BaseFragment implements BaseView,View.OnClickListener {

    private RecyclerView rvwFrame;
    private ShareArtworkData shareArtworkData;
    private FrameListAdapter frameListAdapter;
    private List<FrameListDatabean> frameList;
    private FrameListAdapter.OnClickInterface onClickInterface;
    public static final int TYPE_THEME = 1;
    public static final int TYPE_SIMPLE = 2;

    /**
     * 当前界面类型
     */
    private int type;

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_frame, container, false);
    }

    @Override
    protected void initView() {
        rvwFrame = mRootView.findViewById(R.id.rvw_frame);

        // Laid out horizontally and not reversed; the override returns true so that horizontal
        // scrolling is always reported as allowed.
        rvwFrame.setLayoutManager(new LinearLayoutManager(mRootView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        });

    }

    @Override
    protected void initData() {
        // If the share data has not been set by the time this runs, or it carries no frame list,
        // no adapter is attached and the list stays empty.
        if (shareArtworkData != null) {
            frameList = new ArrayList<>();
            PaintFrameData paintFrameData = shareArtworkData.getPaintFrameData();

            if (paintFrameData != null && paintFrameData.getData() != null) {
                for (PaintFrameData.DataBean frame : paintFrameData.getData()) {

                    // Null entries are skipped, so adapter positions can differ from the indices
                    // in the source list when nulls are present.
                    if (frame == null) {
                        continue;
                    }
                    FrameListDatabean frameListDatabean = new FrameListDatabean();
                    frameListDatabean.setData(frame);
                    frameListDatabean.setClick(false);
                    frameList.add(frameListDatabean);
                }

                frameListAdapter = new FrameListAdapter(frameList);
                // The listener field is read at tap time, so setOnClickInterface may be called
                // either before or after this runs.
                frameListAdapter.setOnClickInterface((frameListDatabean, pos) -> {
                    if (onClickInterface != null) {
                        onClickInterface.onClick(frameListDatabean, pos);
                    }

                });
                rvwFrame.setAdapter(frameListAdapter);
                frameListAdapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The BaseView callbacks below are required by the interface and do nothing here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    public void setOnClickInterface(FrameListAdapter.OnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    /**
     * Must be called before initData runs, or the frame list is never built.
     */
    public void setShareArtworkData(ShareArtworkData shareArtworkData) {
        this.shareArtworkData = shareArtworkData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public interface OnClickInterface {
        void onClick(String value);
    }
}
