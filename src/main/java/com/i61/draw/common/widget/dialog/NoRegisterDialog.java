/*
 * Prompt with a jump button and a close icon, built on BaseDialogI61. Views and listeners are
 * wired in onCreate. The jump button calls DialogClickCallBack.onClickJump and then dismisses,
 * while the close icon only dismisses. The back key and outside touches also close it.
 */
package com.i61.draw.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.module.base.util.view.BaseDialogI61;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NoRegisterDialog extends BaseDialogI61 implements View.OnClickListener{

    private Context context;
    private DialogClickCallBack mDialogClickCallBack;

    private Button btn_jump;
    private ImageView iv_close;

    /**
     * The callback may be null, because onClick checks it before each use.
     */
    public NoRegisterDialog(@NonNull Context context,DialogClickCallBack dialogClickCallBack) {
        super(context, R.style.PopupDialog);
        this.context = context;
        mDialogClickCallBack = dialogClickCallBack;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The callback runs before dismiss, so the dialog is still showing while onClickJump
        // executes.
        if (id == com.i61.draw.live.R.id.btn_jump) {
            if(mDialogClickCallBack != null){
                mDialogClickCallBack.onClickJump();
            }
            dismiss();
        } else if (id == com.i61.draw.live.R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.dialog_no_register);
        btn_jump = (Button) findViewById(com.i61.draw.live.R.id.btn_jump);
        iv_close = (ImageView) findViewById(com.i61.draw.live.R.id.iv_close);
        btn_jump.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // Unlike the other confirmation dialogs here, this one can be closed by the back key and
        // by touching outside.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    public interface DialogClickCallBack{
        void onClickJump();
    }
}
