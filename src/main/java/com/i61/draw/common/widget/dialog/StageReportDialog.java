/*
 * Shows a level and stage report prompt. Its label names the level and stage. Close only dismisses
 * it, while "go" builds a mini-program jump whose path carries the current user's uid with the
 * same level and stage, then dismisses. Layout and listeners are set from the constructor, so the
 * dialog is usable as soon as it is built.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.draw.common.util.WxShareUtils;
import com.i61.module.base.user.UserInfoManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class StageReportDialog extends Dialog {

    int level;
    int stage;
    public StageReportDialog(@NonNull Context context, int level, int stage) {
        super(context, R.style.PopupDialog);
        this.level = level;
        this.stage = stage;
        // level and stage must be assigned before this call, because initView reads both for the
        // label and the jump path.
        initView();
    }


    private void initView(){
        setContentView(com.i61.draw.live.R.layout.stage_report_dialog);
        findViewById(com.i61.draw.live.R.id.close).setOnClickListener(v->{
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(com.i61.draw.live.R.id.go).setOnClickListener(v->{
            WxShareUtils.WxShareInfoModel wxShareInfoModel=new WxShareUtils.WxShareInfoModel();
            wxShareInfoModel.setUserName("MINI_PROGRAM_ORIGINAL_ID");
            wxShareInfoModel.setMiniProgramType(0);
            // For example, uid 42 with level 3 and stage 2 gives
            // pages/summary/summary?userId=42&level=3&stage=2.
            wxShareInfoModel.setPath(String.format("pages/summary/summary?userId=%s&level=%s&stage=%s",
                UserInfoManager.getInstance().getUserInfo().getUid(),level,stage));
            wxShareInfoModel.setShareBusiness(2);
            WxShareUtils.INSTANCE.jump2MiniProgram(wxShareInfoModel,null);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The newline splits the label over two lines, e.g. "Level 3 Stage 2" above the report
        // caption.
        String content=String.format("Level %s Stage %s\n阶段报告",level,stage);
        ((TextView)findViewById(R.id.content)).setText(content);
    }

}
