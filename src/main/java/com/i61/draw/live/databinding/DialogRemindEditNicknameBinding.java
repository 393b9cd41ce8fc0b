/*
 * Binds the dialog_remind_edit_nickname layout to typed references for its three child views. Both
 * inflate overloads end in bind, and bind builds the binding only after every lookup has
 * succeeded, so a returned instance never holds a null view. The layout's outermost view must be a
 * LinearLayout, because bind casts it to that type.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView2;

public final class DialogRemindEditNicknameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView2 ivStudentHead;

    @NonNull
    public final TextView tvEdit;

    private DialogRemindEditNicknameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull RoundImageView2 ivStudentHead, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivStudentHead = ivStudentHead;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemindEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not resolved against any container, and
        // the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemindEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching. LayoutInflater would otherwise return the
        // parent instead of the layout root. The parent is still passed so that the root gets
        // layout params suited to it.
        View root = inflater.inflate(R.layout.dialog_remind_edit_nickname, parent, false);
        // When attachToParent is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemindEditNicknameBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so an early exit from the labeled block leaves it
        // holding the ID that failed. For example, if iv_close and iv_student_head are found but
        // tv_edit is not, the exception names tv_edit.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_student_head;
            RoundImageView2 ivStudentHead = ViewBindings.findChildViewById(rootView, id);
            if (ivStudentHead == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            return new DialogRemindEditNicknameBinding((LinearLayout) rootView, ivClose, ivStudentHead,
                    tvEdit);
        }
        // getResourceName turns the numeric ID into a readable package:id/name string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
