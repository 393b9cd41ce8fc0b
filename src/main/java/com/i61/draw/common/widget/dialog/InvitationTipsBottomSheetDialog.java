/*
 * Bottom sheet that shows one promotional text at a time from a supplied list, lets the user
 * switch to the next one or copy the current one to the clipboard, and logs each action. The
 * layout is inflated in the constructor, so the chainable setters can be called before show.
 * position indexes the text on screen and is shared by the switch and copy paths; qrCodeId goes
 * into every uploaded log. Each click also sends a statistics event typed 3 for close, 2 for
 * switch and 1 for copy.
 */
package com.i61.draw.common.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.cms.R;
import com.i61.draw.common.web.entity.PaintPromoteDatabean;
import com.i61.draw.common.web.utils.OtherLogUtil;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationTipsBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    TextView promoteTips;
    private List<PaintPromoteDatabean.DataBean> promoteTextList;
    private String TAG = InvitationTipsBottomSheetDialog.class.getSimpleName();
    PromoteTextAction promoteTextAction;
    /**
     * Index into promoteTextList of the text on screen; reset to 0 only when a non-empty list is
     * set.
     */
    private int position = 0;
    /**
     * Action codes passed to PromoteTextAction: 1 when a text is shown by switching, 2 when it is
     * copied.
     */
    private final int PROMOTE_TEXT_SHOW = 1;
    private final int PROMOTE_TEXT_COPY = 2;

    public InvitationTipsBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetPopupDialog);
        setContentView(R.layout.invitation_tips_bottom_sheet_dialog);
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.promote_switch).setOnClickListener(this);
        findViewById(R.id.copy).setOnClickListener(this);
        promoteTips = findViewById(R.id.promote_tips);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                Map<String, Object> closeMap = new HashMap<>();
                closeMap.put("eventId", "关闭弹窗");
                closeMap.put("create_id", qrCodeId);
                // The close log is uploaded before dismiss with the current qrCodeId, which stays
                // 0 unless setQrCodeId was called.
                OtherLogUtil.uploadLog(new Gson().toJson(closeMap), "close_the_window", "");

                buttonClickEvent(3);
                dismiss();
                break;
            case R.id.promote_switch:
                // Advances the index with wraparound, e.g. size 3 goes 0→1→2→0. An empty non-null
                // list is skipped before the modulo; the `< size` test is always
                // true after the modulo.
                if (promoteTextList != null && !promoteTextList.isEmpty() && (position = ++position % promoteTextList.size()) < promoteTextList.size()) {
                    promoteTips.setText(promoteTextList.get(position).getContent());
                    if (promoteTextAction != null) {
                        promoteTextAction.onPromoteTextAction(promoteTextList.get(position).getId(),
                                PROMOTE_TEXT_SHOW);
                    }
                }
                // Logs the text now shown; with a null or empty list the index test fails and only
                // the statistics event below is sent.
                if (promoteTextList != null && position >= 0 && position < promoteTextList.size()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventId", "换一换");
                    map.put("create_id", qrCodeId);
                    map.put("invite_text", promoteTextList.get(position).getContent());
                    OtherLogUtil.uploadLog(new Gson().toJson(map), "artwork_change", "");

                    TCAgentUtil.log(getContext(), "B0201040204-画作分享", "B0201040204010-点击看看别的", "word", promoteTextList.get(position).getContent());
                    LogUtil.i(TAG, "B0201040204-画作分享, B0201040204010-点击看看别的, word:" + promoteTextList.get(position).getContent());
                }
                buttonClickEvent(2);
                break;
            case R.id.copy:
                // saveToClipBoard does its own bounds and empty-content checks; the log below runs
                // whenever the index is in range, even when the content was empty and nothing was
                // copied.
                saveToClipBoard(position);
                if (promoteTextList != null && position >= 0 && position < promoteTextList.size()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventId", "一键复制");
                    map.put("create_id", qrCodeId);
                    map.put("invite_text", promoteTextList.get(position).getContent());
                    OtherLogUtil.uploadLog(new Gson().toJson(map), "artwork_invitation_copy", "");

                    TCAgentUtil.log(getContext(), "B0201040204-画作分享", "B020104020409-点击复制文字", "word", promoteTextList.get(position).getContent());
                    LogUtil.i(TAG, "B0201040204-画作分享, B020104020409-点击复制文字, word:" + promoteTextList.get(position).getContent());
                }
                buttonClickEvent(1);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the button type under one event name, so the three buttons are told apart only by this
     * number.
     */
    private void buttonClickEvent(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("invitation_button_type", type);
        StatisticManager.Companion.getInstance().trackEvent("artwork_share_click", map);
    }

    public interface PromoteTextAction {
        void onPromoteTextAction(int id, int actionType);
    }

    private void saveToClipBoard(int position) {
        // Copies only when the list exists, the index is in range and the text is non-empty; it
        // then shows a toast and reports PROMOTE_TEXT_COPY with the entry's id.
        if (promoteTextList != null
                && position < promoteTextList.size()
                && !TextUtils.isEmpty(promoteTextList.get(position).getContent())) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("hualala", promoteTextList.get(position).getContent());
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.show("已复制，粘贴文案并分享吧");

            if (promoteTextAction != null) {
                promoteTextAction.onPromoteTextAction(promoteTextList.get(position).getId(), PROMOTE_TEXT_COPY);
            }
        }
    }

    public InvitationTipsBottomSheetDialog setPromoteList(List<PaintPromoteDatabean.DataBean> promoteTextList) {
        this.promoteTextList = promoteTextList;
        // A null or empty list is stored but leaves the shown text and position unchanged; a
        // non-empty list shows its first entry.
        if (promoteTextList != null && promoteTextList.size() > 0) {
            position = 0;
            promoteTips.setText(promoteTextList.get(0).getContent());
        }
        return this;
    }

    public InvitationTipsBottomSheetDialog setPromoteTextAction(PromoteTextAction promoteTextAction) {
        this.promoteTextAction = promoteTextAction;
        return this;
    }

    private int qrCodeId = 0;

    /**
     * The id is sent as create_id in every uploaded log; like the other setters it returns this so
     * calls can be chained.
     */
    public InvitationTipsBottomSheetDialog setQrCodeId(int qrCodeId) {
        this.qrCodeId = qrCodeId;
        return this;
    }
}
