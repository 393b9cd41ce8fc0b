/*
 * Shows a redemption code after an exchange, with a confirm button that closes the dialog and a
 * copy button that puts the shown code on the clipboard. init finds the code view once and keeps
 * it in a field, so setData and the copy handler work on the same view. The caller's listener is
 * called after each copy, not on confirm.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.cms.R;
import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.entity.drawcoinshop.ExchangeResponse;
import com.i61.draw.common.util.CopyUtils;

public class ExchangeSuccess3Dialog extends Dialog {
    private TextView tv_content_cdkey;
    private ConfirmClickListener confirmClickListener;

    public ExchangeSuccess3Dialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
    }

    public ExchangeSuccess3Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ExchangeSuccess3Dialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    void init() {
        setContentView(com.i61.draw.live.R.layout.layout_exchange_success_dialog3);
        setCanceledOnTouchOutside(true);
        TextView confirmBtn = findViewById(com.i61.draw.live.R.id.confirm_btn);
        tv_content_cdkey = findViewById(com.i61.draw.live.R.id.tv_content_cdkey);
        confirmBtn.setOnClickListener( v->{
            // Disables the button before dismissing, so further taps on this instance do nothing;
            // nothing in this class makes it clickable again.
            confirmBtn.setClickable(false);
            dismiss();
        } );

        findViewById(com.i61.draw.live.R.id.copy).setOnClickListener(v ->{
            // Copies whatever text the code view holds at the moment of the tap, using the
            // application context and the label copy_cdkey, then calls the listener if one is set.
            CopyUtils.Companion.copy(BaseApplicationLike.mApplication, tv_content_cdkey.getText().toString(), "copy_cdkey");
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClickListener();
            }
        });

    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        this.confirmClickListener = listener;
    }

    public interface ConfirmClickListener {
        void onConfirmClickListener();
    }

    /**
     * Null data is ignored. The null check on the view only matters if the layout has no view with
     * that id.
     */
    public void setData(ExchangeResponse.Data dataBean) {
        if (dataBean == null) {
            return;
        }

        if (tv_content_cdkey != null) {
            tv_content_cdkey.setText(dataBean.exchangeCode);
        }
    }

}
