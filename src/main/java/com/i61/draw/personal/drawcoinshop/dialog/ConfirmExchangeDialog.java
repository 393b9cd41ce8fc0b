/*
 * Asks the user to confirm redeeming a gift. setData fills in the gift's picture, name, price and
 * description, and a confirm tap closes the dialog and then calls the registered listener. Each
 * time the dialog starts, its window is resized to a fixed share of the screen width. So setData
 * and the listener can be supplied in any order before show().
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
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.module.base.util.GlideRoundTransform;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ConfirmExchangeDialog extends Dialog {

    /**
     * While this is null, a confirm tap only dismisses the dialog.
     */
    private ConfirmClickListener confirmClickListener;

    public ConfirmExchangeDialog(@NonNull Context context) {
        super(context, com.i61.cms.R.style.PopupDialog);
        init();
    }

    void init(){
        setContentView(R.layout.confirm_exchange_dialog_layout);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.confirm_btn).setOnClickListener((elvView) -> {
            // The dialog dismisses before the listener runs; a tap that arrives once it has closed
            // does nothing, so rapid taps reach the listener only once per showing.
            if(!isShowing()) return;
            dismiss();
            if(confirmClickListener != null) confirmClickListener.onConfirmClickListener();
            SensorsDataAutoTrackHelper.trackViewOnClick(elvView);
        });
        findViewById(R.id.close).setOnClickListener((viewDrawer) -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(viewDrawer);
        });
    }

    /**
     * onStart runs on every showing, so the size is applied again each time the dialog appears.
     */
    @Override
    public void onStart() {
        super.onStart();
        resetCurrentDialogSize();
    }

    protected void resetCurrentDialogSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Truncates 80% of the screen width to whole pixels; for example, 1081 px gives 864.8,
        // which is stored as 864.
        lp.width = (int) (UiUtils.getScreenWidth() * 0.8);
        // Height follows the layout's content.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener){
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * Needs a non-null item. Glide loads the image asynchronously, while the texts are set at
     * once.
     */
    public void setData(DrawCoinShopGiftItem item){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.draw_coin_gif_logo_default)         // 设置加载中的图片
                .error(R.drawable.draw_coin_gif_logo_default)               // 设置加载失败的图片

                .centerCrop() // 设置图片显示范围
                .transforms(new GlideRoundTransform(8));

        Glide.with(getContext()).load(item.getImgUrl()).apply(requestOptions).into((ImageView) findViewById(R.id.gift_logo));
        TextView giftName = (TextView) findViewById(R.id.gift_name);
        // A null or empty name shows as a blank field rather than leaving the layout's text.
        giftName.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        TextView price = (TextView) findViewById(R.id.price);
        // Concatenation with an empty string turns the price into text, so a price of 120 shows as
        // "120".
        price.setText(""+item.getPrice());
        TextView giftDes = (TextView) findViewById(R.id.gift_des);
        giftDes.setText(TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
    }

    /**
     * Every constructor ends in init(), so the layout and click handlers exist whichever one is
     * used.
     */
    public ConfirmExchangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ConfirmExchangeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public interface ConfirmClickListener{
        void onConfirmClickListener();
    }
}
