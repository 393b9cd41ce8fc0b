/*
 * Binds the dialog_reset_phone_platform_tips layout, whose outermost view is a ScrollView, to five
 * typed child views. The inflate overloads create the hierarchy and hand its root to bind. bind
 * resolves each required ID in turn, throws on the first one absent, and otherwise builds an
 * instance whose fields are all non-null.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DialogResetPhonePlatformTipsBinding implements ViewBinding {
    /**
     * Typed as ScrollView so that getRoot returns that type without callers needing a cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final RelativeLayout llButton;

    @NonNull
    public final AppCompatImageView resetImg;

    @NonNull
    public final TextView resetTips;

    /**
     * Private constructor. bind is the only caller, so every argument has already passed its null
     * check.
     */
    private DialogResetPhonePlatformTipsBinding(@NonNull ScrollView rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull RelativeLayout llButton,
            @NonNull AppCompatImageView resetImg, @NonNull TextView resetTips) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.llButton = llButton;
        this.resetImg = resetImg;
        this.resetTips = resetTips;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogResetPhonePlatformTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached hierarchy, using no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogResetPhonePlatformTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is hard-coded to false because attaching during inflation would make inflate
        // return the parent, not this layout's root. Attaching, when asked for, is done by addView
        // instead.
        View root = inflater.inflate(R.layout.dialog_reset_phone_platform_tips, parent, false);
        // A true flag with a null parent fails on the next line, so parent is required in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogResetPhonePlatformTipsBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so that the code after the block can report exactly which ID
        // broke it.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.ll_button;
            // The view is typed as RelativeLayout, and the generic lookup casts it on assignment.
            // A mismatched view class here throws ClassCastException instead of the missing-view
            // exception.
            RelativeLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.reset_img;
            // The same applies to AppCompatImageView: the view found under reset_img must be of
            // that class or a subclass.
            AppCompatImageView resetImg = ViewBindings.findChildViewById(rootView, id);
            if (resetImg == null) {
                break missingId;
            }

            id = R.id.reset_tips;
            TextView resetTips = ViewBindings.findChildViewById(rootView, id);
            if (resetTips == null) {
                break missingId;
            }

            // All five lookups succeeded. The root is then cast to ScrollView, which the layout
            // must use as its outermost view.
            return new DialogResetPhonePlatformTipsBinding((ScrollView) rootView, cancel, confirm,
                    llButton, resetImg, resetTips);
        }
        // Reached only through a break. id still names the first view that was not found, such as
        // reset_tips if the first four were present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
