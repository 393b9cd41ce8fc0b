/*
 * Gives typed access to the views of an account-cancellation dialog layout: a ConstraintLayout
 * root with a close image, a content text and two text buttons. inflate builds the layout and
 * passes its root to bind. bind requires all four children and throws naming the first one
 * missing, so callers can wire their click handling only after binding succeeds.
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

/**
 * 注销账户弹窗
 *
 */

public final class ConfirmCancelAccountDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An ImageView here, whereas the close view in the exchange dialog binding is a TextView; the
     * two layouts share the id but differ in type.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirmCancel;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView giveUp;

    private ConfirmCancelAccountDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close, @NonNull TextView confirmCancel, @NonNull TextView content,
            @NonNull TextView giveUp) {
        this.rootView = rootView;
        this.close = close;
        this.confirmCancel = confirmCancel;
        this.content = content;
        this.giveUp = giveUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmCancelAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmCancelAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the dialog root; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.confirm_cancel_account_dialog, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmCancelAccountDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Looks up close, confirm_cancel, content, give_up in order; the first null breaks out
        // with id naming that view.
        missingId: {
            id = R.id.close;
            // Assigning to ImageView casts the result, so a close view of another type throws
            // ClassCastException here.
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm_cancel;
            TextView confirmCancel = ViewBindings.findChildViewById(rootView, id);
            if (confirmCancel == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.give_up;
            TextView giveUp = ViewBindings.findChildViewById(rootView, id);
            if (giveUp == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all four
            // lookups succeed.
            return new ConfirmCancelAccountDialogBinding((ConstraintLayout) rootView, close,
                    confirmCancel, content, giveUp);
        }
        // Runs only after a break, turning the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
