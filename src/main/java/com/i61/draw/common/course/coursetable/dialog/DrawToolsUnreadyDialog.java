/*
 * Full-screen dialog listing, in a horizontal row, the drawing tools reported as not ready, with
 * one button that closes it and hands the click to a caller callback. The caller fills the list
 * through setUnReadyDrawTools and sets the callback with setJoinRoomCallback; each row shows a
 * rounded image and the tool's name.
 */
package com.i61.draw.common.course.coursetable.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.DrawToolsResponse;
import com.i61.module.base.util.GlideRoundTransform;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DrawToolsUnreadyDialog extends Dialog {

    /**
     * Backing list given to the adapter in initView; it is filled in place and never replaced.
     */
    List<DrawToolsResponse.DrawToolsData.DrawTool> unReadyDrawTools = new ArrayList<>();
    DrawToolListAdapter drawToolListAdapter;
    /**
     * Optional; when null the button only dismisses the dialog.
     */
    View.OnClickListener joinRoomCallback;

    public DrawToolsUnreadyDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        setContentView(R.layout.draw_tools_unready_dialog);
        initView();
    }

    private void initView() {
        RecyclerView drawToolList = findViewById(R.id.draw_tool_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal so the tools sit side by side.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        drawToolListAdapter = new DrawToolListAdapter(R.layout.draw_tool_item, unReadyDrawTools);
        drawToolList.setLayoutManager(layoutManager);
        drawToolList.setAdapter(drawToolListAdapter);
        // Routes the click through onJoinClassRoomClick so the analytics tracking there runs.
        findViewById(R.id.join_class_room).setOnClickListener(__-> onJoinClassRoomClick(__));
    }

    @SensorsDataInstrumented
    private void onJoinClassRoomClick(View view) {
        // Dismisses before the callback, so the callback runs with this dialog already closing and
        // receives the button view.
        dismiss();
        if (joinRoomCallback != null) {
            joinRoomCallback.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sizes the window to the full screen on each start, as the confirm dialog does.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = UiUtils.getScreenWidth();
        lp.height = UiUtils.getScreenHeight();

        dialogWindow.setAttributes(lp);
    }

    public DrawToolsUnreadyDialog setJoinRoomCallback(View.OnClickListener callback) {
        this.joinRoomCallback = callback;
        return this;
    }

    public DrawToolsUnreadyDialog setUnReadyDrawTools(List<DrawToolsResponse.DrawToolsData.DrawTool> tools) {
        // Appends rather than replaces: calling twice shows both lists, duplicates included; the
        // notify call must follow since the adapter reads this same list.
        unReadyDrawTools.addAll(tools);
        drawToolListAdapter.notifyDataSetChanged();
        return this;
    }

    private static class DrawToolListAdapter extends BaseQuickAdapter<DrawToolsResponse.DrawToolsData.DrawTool, BaseViewHolder> {
        /**
         * Rounded-corner options, radius 8, built once per adapter and reused for every row.
         */
        RequestOptions requestOptions;

        public DrawToolListAdapter(int layoutResId, @Nullable List<DrawToolsResponse.DrawToolsData.DrawTool> data) {
            super(layoutResId, data);
            requestOptions = new RequestOptions();
            requestOptions.transform(new GlideRoundTransform(8));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DrawToolsResponse.DrawToolsData.DrawTool item) {
            // mContext comes from BaseQuickAdapter; the bitmap goes straight into the row's
            // picture view and the name is set beside it.
            Glide.with(mContext).asBitmap().apply(requestOptions).load(item.getImg()).into((ImageView) helper.getView(R.id.tool_pic));
            helper.setText(R.id.tool_name, item.getName());
        }
    }
}
