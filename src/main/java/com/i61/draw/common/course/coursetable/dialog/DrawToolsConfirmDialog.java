/*
 * Walks the user through a list of drawing tools one at a time, asking whether each is ready, then
 * reports either the tools marked not ready or that all are ready. show() puts the first tool on
 * screen; each Close or Ready press swaps the tool card for a state icon for two seconds using an
 * Rx delay, after which the next tool appears or the listener is called and the dialog dismissed.
 * Progress is kept by removing tools from the list given to setDrawTools, so that list must be set
 * before show() and is emptied as the user goes.
 */
package com.i61.draw.common.course.coursetable.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.DrawToolsResponse;
import com.i61.module.base.util.GlideRoundTransform;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DrawToolsConfirmDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    Group drawToolConfirmView;
    ImageView drawToolPic;
    TextView drawToolName;
    ImageView drawToolStateTipsIcon;
    DrawToolsListener drawToolsListener;
    /**
     * Remaining tools to show; this is the same list passed to setDrawTools, shrunk by remove(0)
     * in showNextDrawTool, so the caller's list ends empty.
     */
    List<DrawToolsResponse.DrawToolsData.DrawTool> drawTools;
    /**
     * Tools the user closed, in order; whether it is empty decides between onUnReadyDrawTools and
     * onAllReadyDrawTools.
     */
    List<DrawToolsResponse.DrawToolsData.DrawTool> unReadyDrawTools = new ArrayList<>();
    /**
     * Tool currently on screen, the one a Close press adds to unReadyDrawTools.
     */
    DrawToolsResponse.DrawToolsData.DrawTool curDrawTool;
    RequestOptions requestOptions;
    /**
     * Handle of the most recent two-second delay, disposed in onDismiss so its callback does not
     * run after the dialog closes.
     */
    Disposable delayDisposable;

    /**
     * Codes passed to showDrawToolStateTips to pick its icon; any other value falls back to the
     * unready icon.
     */
    private final int DrawToolStateAllReady = 0;
    private final int DrawToolStateUnReady = 1;
    private final int DrawToolStateOneReady = 2;

    /**
     * Chooses the pad or phone layout by device type before binding views, and prepares Glide
     * options that round the tool picture's corners with radius 8.
     */
    public DrawToolsConfirmDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        if (DeviceUtils.isTablet()) {
            setContentView(R.layout.draw_tools_confirm_dialog_pad);
        }else {
            setContentView(R.layout.draw_tools_confirm_dialog_phone);
        }
        initView();
        setOnDismissListener(this);
        requestOptions = new RequestOptions();
        requestOptions.transform(new GlideRoundTransform(8));
    }


    /**
     * True while at least one tool remains to be shown; false for a null list as well as an empty
     * one.
     */
    private boolean containNextDrawTool() {
        return this.drawTools != null && this.drawTools.size() >0;
    }

    private void initView() {
        drawToolConfirmView = findViewById(R.id.draw_tool_confirm_content);
        drawToolStateTipsIcon = findViewById(R.id.draw_tool_state_tips_icon);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.ready).setOnClickListener(this);
        drawToolPic = findViewById(R.id.tool_pic);
        drawToolName = findViewById(R.id.tool_name);
    }

    /**
     * 显示工具状态，2秒之后自动切换到下一个绘画工具，或者当绘画工具列表为空的时候dialog销毁并回调
     */
    private void showDrawToolStateTips(int state) {
        int iconRes;
        switch (state) {
            case DrawToolStateAllReady:
                iconRes =R.drawable.draw_tool_state_all_ready_;
                break;
            case DrawToolStateOneReady:
                iconRes =R.drawable.draw_tool_state_one_ready;
                break;
            case DrawToolStateUnReady:
            default:
                iconRes =R.drawable.draw_tool_state_unready_icon_tips;
                break;
        }
        // The state icon takes the place of the tool card until the delay ends.
        drawToolStateTipsIcon.setImageResource(iconRes);
        drawToolStateTipsIcon.setVisibility(View.VISIBLE);
        drawToolConfirmView.setVisibility(View.GONE);

        // Waits two seconds on the io scheduler, then continues on the main thread: shows the next
        // tool if any remain, otherwise reports the result and dismisses.
        delayDisposable = Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // 还有未显示的绘画工具，继续显示
                        if (containNextDrawTool()) {
                            showNextDrawTool();
                        }else {
                            // 所有工具显示完毕，回调通知
                            if (drawToolsListener != null) {
                                // 以unReadyDrawTools列表是否为空作为有无准备好的判断
                                if (unReadyDrawTools.size() > 0) {
                                    drawToolsListener.onUnReadyDrawTools(unReadyDrawTools);
                                }else {
                                    drawToolsListener.onAllReadyDrawTools();
                                }
                            }
                            // Dismissed whether or not a listener was set.
                            dismiss();
                        }
                    }
                });
    }

    private void showNextDrawTool() {
        if (containNextDrawTool()) {
            // Taking the head of the list is what advances progress; there is no index, the list
            // itself is the cursor.
            curDrawTool = drawTools.remove(0);
            Glide.with(getContext()).asBitmap().apply(requestOptions).load(curDrawTool.getImg()).into(drawToolPic);
            drawToolName.setText(curDrawTool.getName());
            drawToolConfirmView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the card
            // shows.
            drawToolStateTipsIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Close marks the current tool not ready and always goes through the two-second unready
        // tip.
        if (id == R.id.close) {
            unReadyDrawTools.add(curDrawTool);
            showDrawToolStateTips(DrawToolStateUnReady);
        }else if (id == R.id.ready) {
            // Ready with tools still left shows the one-ready tip, then the next tool.
            if (containNextDrawTool()) {
                showDrawToolStateTips(DrawToolStateOneReady);
            }else {
                // 当所有工具都勾选完成时，unReadyDrawTools是否为空
                if (unReadyDrawTools.size() > 0) {
                    if (drawToolsListener != null) {
                        drawToolsListener.onUnReadyDrawTools(unReadyDrawTools);
                    }
                    dismiss();
                }else {
                    // Every tool marked ready: the all-ready tip shows, and its delay then calls
                    // onAllReadyDrawTools and dismisses.
                    showDrawToolStateTips(DrawToolStateAllReady);
                }
            }
        }
        // Records the click for Sensors analytics after the dialog logic has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cancels a pending tip delay so neither the next tool nor a listener call runs after
        // dismissal, whether closed by code or by the user.
        if (delayDisposable != null) {
            delayDisposable.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stretches the window to the full screen size each time the dialog starts.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = UiUtils.getScreenWidth();
        lp.height = UiUtils.getScreenHeight();

        dialogWindow.setAttributes(lp);
    }

    /**
     * Must be called before show(); the list is kept by reference and consumed as tools are shown.
     */
    public DrawToolsConfirmDialog setDrawTools(List<DrawToolsResponse.DrawToolsData.DrawTool> drawTools) {
        this.drawTools = drawTools;
        return this;
    }

    /**
     * May be left null; results are then dropped but the dialog still dismisses at the end.
     */
    public DrawToolsConfirmDialog setDrawToolsListener(DrawToolsListener drawToolsListener) {
        this.drawToolsListener = drawToolsListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // With a null or empty list nothing is loaded and curDrawTool stays unset.
        showNextDrawTool();
    }

    /**
     * Called when the last tool is finished: with the dialog's own list of closed tools if there
     * are any, otherwise the no-argument method.
     */
    public interface DrawToolsListener {
        void onUnReadyDrawTools(List<DrawToolsResponse.DrawToolsData.DrawTool> unReadyTools);
        void onAllReadyDrawTools();
    }
}
