/*
 * Reports a failed gift redemption with the gift's picture, name and a message. setData fills in
 * the picture and name, and setFailMsg sets the message and then shows the dialog. So setData has
 * to come first for its content to be there when the dialog appears. Each start resizes the window
 * to a share of the screen width.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.draw.live.R;
import com.i61.draw.common.entity.drawcoinshop.ExchangeResponse;
import com.i61.module.base.util.GlideRoundTransform;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ExchangeFail2Dialog extends Dialog {

    private TextView failMsg;

    public ExchangeFail2Dialog(@NonNull Context context) {
        super(context, com.i61.cms.R.style.PopupDialog);
        init();
    }

    void init(){
        setContentView(R.layout.exchange_fail2_dialog_layout);
        findViewById(R.id.close).setOnClickListener((viewDrawer) -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(viewDrawer);
        });
        failMsg = (TextView)findViewById(R.id.fail_msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on each showing, because onStart runs every time the dialog is shown.
        resetCurrentDialogSize();
    }

    protected void resetCurrentDialogSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the screen width, truncated to whole pixels; for example, 1440 px gives 1152.
        lp.width = (int) (UiUtils.getScreenWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void setData(ExchangeResponse.Data item){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.draw_coin_gif_logo_default)         // 设置加载中的图片
                .error(R.mipmap.pic_dialog_fail)               // 设置加载失败的图片
                .centerCrop() // 设置图片显示范围
                .transforms(new GlideRoundTransform(8));
        Glide.with(getContext()).load(item.pictureUrl).apply(requestOptions).into((ImageView) findViewById(R.id.gift_logo));
        TextView giftName = (TextView) findViewById(R.id.gift_name);
        giftName.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
    }

    /**
     * A null or empty message keeps whatever text the layout already holds; the dialog is shown
     * either way.
     */
    public void setFailMsg(String msg){
        if(!TextUtils.isEmpty(msg)){
            failMsg.setText(msg);
        }
        show();
    }

    /**
     * Each constructor calls init(), so fail_msg is looked up whichever one is used.
     */
    public ExchangeFail2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ExchangeFail2Dialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }
}
