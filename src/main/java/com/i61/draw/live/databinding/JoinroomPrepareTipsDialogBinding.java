/*
 * Binds the joinroom_prepare_tips_dialog layout: a content text, two divider views, and left and
 * right text views inside a ConstraintLayout root. inflate creates the view tree and delegates to
 * bind. bind checks the five children in the order content, divider, divider2, left, right and
 * stops at the first one missing. Callers get either a binding with all five fields non-null or a
 * NullPointerException naming that id.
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

public final class JoinroomPrepareTipsDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    /**
     * divider and divider2 are typed as plain View, so any view class with those ids in the layout
     * is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextView left;

    @NonNull
    public final TextView right;

    private JoinroomPrepareTipsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
            @NonNull View divider, @NonNull View divider2, @NonNull TextView left, @NonNull TextView right) {
        this.rootView = rootView;
        this.content = content;
        this.divider = divider;
        this.divider2 = divider2;
        this.left = left;
        this.right = right;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinroomPrepareTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinroomPrepareTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below so that bind
        // receives the inflated root.
        View view = inflater.inflate(R.layout.joinroom_prepare_tips_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static JoinroomPrepareTipsDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // Each lookup searches the root's descendants; on null, that lookup's id is stored
            // before breaking. For example, a layout lacking divider2 yields a message naming
            // divider2 even if left and right are also absent.
            TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                id = R.id.content;
                break missingId;
            }

            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                id = R.id.divider;
                break missingId;
            }

            View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
            if (divider2 == null) {
                id = R.id.divider2;
                break missingId;
            }

            TextView left = ViewBindings.findChildViewById(rootView, R.id.left);
            if (left == null) {
                id = R.id.left;
                break missingId;
            }

            TextView right = ViewBindings.findChildViewById(rootView, R.id.right);
            if (right == null) {
                id = R.id.right;
                break missingId;
            }

            // The root is cast only after every child is found, so a root of the wrong type shows
            // up as ClassCastException only for an otherwise complete layout.
            return new JoinroomPrepareTipsDialogBinding((ConstraintLayout) rootView, content, divider, divider2, left,
                    right);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
