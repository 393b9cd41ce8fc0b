/*
 * Gives typed, null-checked access to the views of the webview_common_title layout. Both inflate
 * overloads end in bind, and a caller with an already inflated root can call bind directly. bind
 * resolves every child view by id before it builds the binding, so a returned instance always
 * holds a non-null reference in every field, and getRoot returns the view that was bound.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class WebviewCommonTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final RelativeLayout coinShareLayout;

    @NonNull
    public final ImageView ivShareBtn;

    @NonNull
    public final TextView textView51;

    /**
     * This is not a child lookup: bind casts the root itself, so this field and getRoot refer to
     * the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView tvwBack;

    @NonNull
    public final TextView tvwClose;

    @NonNull
    public final TextView tvwSave;

    @NonNull
    public final TextView tvwTitle;

    /**
     * Private, so instances only come from bind, which has already checked every view for null.
     */
    private WebviewCommonTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinIcon,
            @NonNull RelativeLayout coinShareLayout, @NonNull ImageView ivShareBtn,
            @NonNull TextView textView51, @NonNull ConstraintLayout titleLayout,
            @NonNull TextView tvwBack, @NonNull TextView tvwClose, @NonNull TextView tvwSave,
            @NonNull TextView tvwTitle) {
        this.rootView = rootView;
        this.coinIcon = coinIcon;
        this.coinShareLayout = coinShareLayout;
        this.ivShareBtn = ivShareBtn;
        this.textView51 = textView51;
        this.titleLayout = titleLayout;
        this.tvwBack = tvwBack;
        this.tvwClose = tvwClose;
        this.tvwSave = tvwSave;
        this.tvwTitle = tvwTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies the root's layout
        // parameters. Attaching is done by hand below, so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.webview_common_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewCommonTitleBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. When a lookup fails, the labelled block is left with id
        // still set to the missing view's id.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first missing view. For example, if
            // coin_share_layout is absent, id equals R.id.coin_share_layout and the later lookups
            // are skipped.
            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.coin_share_layout;
            RelativeLayout coinShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinShareLayout == null) {
                break missingId;
            }

            id = R.id.iv_share_btn;
            ImageView ivShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivShareBtn == null) {
                break missingId;
            }

            id = R.id.textView51;
            TextView textView51 = ViewBindings.findChildViewById(rootView, id);
            if (textView51 == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException instead of the missing-view exception.
            ConstraintLayout titleLayout = (ConstraintLayout) rootView;

            id = R.id.tvw_back;
            TextView tvwBack = ViewBindings.findChildViewById(rootView, id);
            if (tvwBack == null) {
                break missingId;
            }

            id = R.id.tvw_close;
            TextView tvwClose = ViewBindings.findChildViewById(rootView, id);
            if (tvwClose == null) {
                break missingId;
            }

            id = R.id.tvw_save;
            TextView tvwSave = ViewBindings.findChildViewById(rootView, id);
            if (tvwSave == null) {
                break missingId;
            }

            id = R.id.tvw_title;
            TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvwTitle == null) {
                break missingId;
            }

            return new WebviewCommonTitleBinding((ConstraintLayout) rootView, coinIcon,
                    coinShareLayout, ivShareBtn, textView51, titleLayout, tvwBack, tvwClose, tvwSave,
                    tvwTitle);
        }
        // Reached only through break. getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
