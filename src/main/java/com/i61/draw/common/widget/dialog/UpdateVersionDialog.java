/*
 * Shows an update prompt whose tip list is filled in after construction. init picks a tablet or
 * phone layout and binds a RecyclerView to the updateTips list. The progress bar stays visible
 * until setUpdateTips supplies data. Either button first dismisses the dialog, then reports to
 * ButtonClickListener: left for not_update, right for update. setForced hides the decline button,
 * and onStart sets the window width to 80% of the screen each time the dialog starts.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.cms.R;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener{
    private RecyclerView updateTipsList;
    /**
     * The adapter is given this same list object, so setUpdateTips changes it in place and only
     * needs a notify, not a new adapter.
     */
    private ArrayList<String> updateTips = new ArrayList<>();
    private UpdateTipsListAdapter updateTipsListAdapter;
    private ProgressBar progressBar;
    public UpdateVersionDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
    }

    public void init(){
        if(DeviceUtils.isTablet()) {
            setContentView(com.i61.draw.live.R.layout.update_version_dialog_layout_pad);
        }else {
            setContentView(com.i61.draw.live.R.layout.update_version_dialog_layout_phone);
        }
        // With both turned off, neither outside taps nor the back key close the dialog, leaving
        // the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        updateTipsList = (RecyclerView) findViewById(com.i61.draw.live.R.id.update_tips_list);
        findViewById(com.i61.draw.live.R.id.not_update).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.update).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        updateTipsList.setLayoutManager(linearLayoutManager);
        updateTipsListAdapter = new UpdateTipsListAdapter(com.i61.draw.live.R.layout.update_version_dialog_item, updateTips);
        updateTipsList.setAdapter(updateTipsListAdapter);
        // Every id looked up in init must exist in both the tablet and phone layouts, since
        // listeners, the adapter and later visibility calls use the results without null checks.
        progressBar = findViewById(R.id.progress);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog closes before the listener is told which button was hit. With no listener
        // set, a click only closes it.
        dismiss();
        if(buttonClickListener != null){
            if(v.getId() == com.i61.draw.live.R.id.not_update)
               buttonClickListener.onLeftButton();
            else if(v.getId() == com.i61.draw.live.R.id.update)
               buttonClickListener.onRightButton();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applying the size here sets the window attributes on every start, not just once at
        // construction.
        resetCurrentDialogSize();
    }

    protected void resetCurrentDialogSize() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a screen 1080 px wide gives a dialog 864 px wide, and the height keeps its
        // current layout value.
        layoutParams.width = (int) (UiUtils.getScreenWidth() * 0.8);
        window.setAttributes(layoutParams);
    }

    ButtonClickListener buttonClickListener;

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface ButtonClickListener{
        void onLeftButton();
        void onRightButton();
    }

    private class UpdateTipsListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public UpdateTipsListAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(com.i61.draw.live.R.id.update_tips,item);
        }
    }

    /**
     * Passing false changes nothing, so this cannot bring the decline button back once hidden.
     * divider2 is hidden along with it.
     */
    public void setForced(boolean isForced){
        if(isForced) {
            findViewById(com.i61.draw.live.R.id.not_update).setVisibility(View.GONE);
            findViewById(com.i61.draw.live.R.id.divider2).setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty data leaves the list empty but still hides the progress bar. Otherwise the
     * items are copied in their given order.
     */
    public void setUpdateTips(List<String> data){
        updateTips.clear();
        if(data != null &&  data.size() > 0 )
           updateTips.addAll(data);
        updateTipsListAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }


}
