/*
 * Shows a non-cancelable socket connection error dialog whose close button dismisses it, notifies
 * the caller through OnClickCloseCallBack, and then records the click for analytics.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class SockeConnectErrorDialog extends Dialog {
    OnClickCloseCallBack mOnClickCloseCallBack;
    public SockeConnectErrorDialog(@NonNull Context context,OnClickCloseCallBack onClickCloseCallBack) {
        super(context, R.style.PopupDialog);
        mOnClickCloseCallBack = onClickCloseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.socket_connect_error_dialog_layout);
        // The back key cannot close it, so the close button is the path that reaches the callback.
        setCancelable(false);
       findViewById(com.i61.draw.live.R.id.net_error_close).setOnClickListener(view -> {
           dismiss();
           // This runs after dismiss(), so the caller is notified while the dialog is already
           // closing. The callback given to the constructor must be non-null, or this click
           // throws.
           mOnClickCloseCallBack.onClickClose();
           SensorsDataAutoTrackHelper.trackViewOnClick(view);
       });
    }

    public interface OnClickCloseCallBack{
        void onClickClose();
    }
}
