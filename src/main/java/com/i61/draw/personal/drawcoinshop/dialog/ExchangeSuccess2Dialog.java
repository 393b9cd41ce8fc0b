/*
 * Shows an exchange-success dialog with a gift image, a gift title and three buttons. Close and
 * the second button only dismiss the dialog; the third dismisses it and opens an in-app web page.
 * Each constructor calls init to inflate the layout and wire the buttons, so setData can find the
 * image and title views right after construction. onStart resizes the window each time the dialog
 * is shown.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.cms.R;
import com.i61.draw.common.entity.drawcoinshop.ExchangeResponse;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.WebModel;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.GlideRoundTransform;
import com.i61.module.base.util.UiUtils;

public class ExchangeSuccess2Dialog extends Dialog {
    public ExchangeSuccess2Dialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
    }

    public ExchangeSuccess2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ExchangeSuccess2Dialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * setContentView must run first, because every findViewById below searches the layout it
     * inflates; if an id were missing here, setting its listener would throw.
     */
    void init() {
        setContentView(com.i61.draw.live.R.layout.layout_exchange_success_dialog2);
        findViewById( com.i61.draw.live.R.id.close ).setOnClickListener( v->{
            dismiss();
        } );

        findViewById(com.i61.draw.live.R.id.tv_msg_agin).setOnClickListener( v-> {
            dismiss();
        });

        findViewById(com.i61.draw.live.R.id.tv_msg_lookup).setOnClickListener( v-> {
            // Dismisses before launching so the dialog does not stay over the page that opens. The
            // address carries the current user's access token and the device id as query
            // parameters, both read when the button is tapped.
            dismiss();
            WebModel model = new WebModel(
                    "https://static.drawshop.example/wap/#/recordCourseList" +
                            "?Authorization=" + UserInfoManager.getInstance().getUserInfo().getAccessToken() +
                            "&deviceId=" + DeviceIdUtil.getDeviceId(),
                    "",true
            );
            CommonWebInterfaceKt.launchNormalH5Page(getContext(), model);
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        resetCurrentDialogSize();
    }

    /**
     * Sets the width to 80% of the screen width, truncated to an int, and lets the height wrap the
     * content: a 1080-pixel-wide screen gives 864. Because it runs from onStart, the size is
     * applied again each time the dialog is shown.
     */
    protected void resetCurrentDialogSize() {
        Window win = getWindow();

        WindowManager.LayoutParams lp = win.getAttributes();
        int width = UiUtils.getScreenWidth();
        lp.width = (int) (0.8 * width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /**
     * Null data leaves the views unchanged. The image is center-cropped and then passed through
     * GlideRoundTransform(8). A null or empty title is shown as an empty string.
     */
    public void setData(ExchangeResponse.Data dataBean) {
        if (dataBean == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.placeholder(com.i61.draw.live.R.drawable.draw_coin_gif_logo_default)//加载成功之前占位图
                .error(com.i61.draw.live.R.mipmap.pic_dialog_fail)//加载错误之后的错误图
                .centerCrop()
                .transforms(new GlideRoundTransform(8));

        Glide.with(getContext())
                .load(dataBean.pictureUrl)
                .apply(options)
                .into((ImageView) findViewById(com.i61.draw.live.R.id.gift_logo));

        ((TextView) findViewById(com.i61.draw.live.R.id.gift_name)).setText(TextUtils.isEmpty(dataBean.title) ? "" : dataBean.title);
    }
}
