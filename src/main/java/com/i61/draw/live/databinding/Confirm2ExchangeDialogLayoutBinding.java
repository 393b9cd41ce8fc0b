/*
 * Gives typed access to a two-button confirmation dialog layout: a ConstraintLayout root with a
 * title, a content text, close and confirm texts and a divider view. inflate builds the layout and
 * hands it to bind. bind finds the five children in order and throws with the name of the first
 * missing id. Otherwise it builds a binding holding all of them.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class Confirm2ExchangeDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * close is a TextView here, not an image, so it can be styled as a text button.
     */
    @NonNull
    public final TextView close;

    @NonNull
    public final TextView confirmBtn;

    /**
     * Typed as plain View, so any view type with id line1 satisfies the lookup.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private Confirm2ExchangeDialogLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView close, @NonNull TextView confirmBtn, @NonNull View line1,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.close = close;
        this.confirmBtn = confirmBtn;
        this.line1 = line1;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Confirm2ExchangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Confirm2ExchangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so bind receives the dialog root instead of the
        // parent.
        View root = inflater.inflate(R.layout.confirm2_exchange_dialog_layout, parent, false);
        // Calls addView on parent, which throws NullPointerException if parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Confirm2ExchangeDialogLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order is close, confirm_btn, line1, tv_content, tv_title; e.g. a layout without
        // confirm_btn breaks at the second check, and the later three are not searched.
        missingId: {
            id = R.id.close;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.line1;
            // Since the target type is View, this lookup can fail only when the id is absent, not
            // on a type mismatch.
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens last and throws ClassCastException for any
            // other root type.
            return new Confirm2ExchangeDialogLayoutBinding((ConstraintLayout) rootView, close,
                    confirmBtn, line1, tvContent, tvTitle);
        }
        // Resolves the id left by the failed lookup to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
