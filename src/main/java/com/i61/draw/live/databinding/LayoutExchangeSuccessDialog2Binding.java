/*
 * Binds the layout_exchange_success_dialog2 layout: a background view, a close icon, coin and gift
 * logos, a fail title, a gift name and three message text views, all in a ConstraintLayout root.
 * inflate creates the view tree and hands its root to bind. bind looks up the nine children one
 * after another in field order and stops at the first one missing, throwing a NullPointerException
 * that names its id. A binding therefore exists only when all nine views were found, and each
 * field points into the tree that getRoot returns.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LayoutExchangeSuccessDialog2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bg is typed as plain View, so the layout may use any view class under that id.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView drawCoinLogo;

    @NonNull
    public final TextView failTitle;

    @NonNull
    public final ImageView giftLogo;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvMsgAgin;

    @NonNull
    public final TextView tvMsgLookup;

    /**
     * Only bind calls this constructor, passing views it has already checked for null.
     */
    private LayoutExchangeSuccessDialog2Binding(@NonNull ConstraintLayout rootView, @NonNull View bg,
            @NonNull ImageView close, @NonNull ImageView drawCoinLogo, @NonNull TextView failTitle,
            @NonNull ImageView giftLogo, @NonNull TextView giftName, @NonNull TextView tvMsg,
            @NonNull TextView tvMsgAgin, @NonNull TextView tvMsgLookup) {
        this.rootView = rootView;
        this.bg = bg;
        this.close = close;
        this.drawCoinLogo = drawCoinLogo;
        this.failTitle = failTitle;
        this.giftLogo = giftLogo;
        this.giftName = giftName;
        this.tvMsg = tvMsg;
        this.tvMsgAgin = tvMsgAgin;
        this.tvMsgLookup = tvMsgLookup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutExchangeSuccessDialog2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutExchangeSuccessDialog2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; the view is added to it separately
        // so that bind always receives the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.layout_exchange_success_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutExchangeSuccessDialog2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // Each step searches the root's descendants for one id and, on null, stores that id
            // and breaks out. Because the nine checks run in sequence, a layout missing both
            // gift_name and tv_msg reports gift_name, the earlier one.
            View bg = ViewBindings.findChildViewById(rootView, R.id.bg);
            if (bg == null) {
                id = R.id.bg;
                break missingId;
            }

            ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
            if (close == null) {
                id = R.id.close;
                break missingId;
            }

            ImageView drawCoinLogo = ViewBindings.findChildViewById(rootView, R.id.draw_coin_logo);
            if (drawCoinLogo == null) {
                id = R.id.draw_coin_logo;
                break missingId;
            }

            TextView failTitle = ViewBindings.findChildViewById(rootView, R.id.fail_title);
            if (failTitle == null) {
                id = R.id.fail_title;
                break missingId;
            }

            ImageView giftLogo = ViewBindings.findChildViewById(rootView, R.id.gift_logo);
            if (giftLogo == null) {
                id = R.id.gift_logo;
                break missingId;
            }

            TextView giftName = ViewBindings.findChildViewById(rootView, R.id.gift_name);
            if (giftName == null) {
                id = R.id.gift_name;
                break missingId;
            }

            TextView tvMsg = ViewBindings.findChildViewById(rootView, R.id.tv_msg);
            if (tvMsg == null) {
                id = R.id.tv_msg;
                break missingId;
            }

            TextView tvMsgAgin = ViewBindings.findChildViewById(rootView, R.id.tv_msg_agin);
            if (tvMsgAgin == null) {
                id = R.id.tv_msg_agin;
                break missingId;
            }

            TextView tvMsgLookup = ViewBindings.findChildViewById(rootView, R.id.tv_msg_lookup);
            if (tvMsgLookup == null) {
                id = R.id.tv_msg_lookup;
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all nine lookups have
            // succeeded.
            return new LayoutExchangeSuccessDialog2Binding((ConstraintLayout) rootView, bg, close, drawCoinLogo,
                    failTitle, giftLogo, giftName, tvMsg, tvMsgAgin, tvMsgLookup);
        }
        // Resolves the stored id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
