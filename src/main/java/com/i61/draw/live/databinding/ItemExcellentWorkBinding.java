/*
 * Binds the item_excellent_work layout: a ConstraintLayout root and eleven views found by id
 * inside it, kept as public final fields. bind checks the ids in a fixed order and stops at the
 * first one absent, reporting it as a NullPointerException with the full resource name. Both
 * inflate overloads inflate the layout, optionally add it to a parent, and then go through bind,
 * so every field is non-null on any instance returned. The root is cast only after all lookups
 * succeed.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemExcellentWorkBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    /**
     * Typed as plain View, so any view class with the divider id satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imvReadStatus;

    @NonNull
    public final ImageView ivwMessage;

    /**
     * A nested ConstraintLayout inside the root, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout llHead;

    /**
     * Typed ImageView despite its name, so the view with id tvw_arrow must be an ImageView or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageView tvwArrow;

    @NonNull
    public final TextView tvwClassName;

    @NonNull
    public final TextView tvwContent;

    @NonNull
    public final TextView tvwDetail;

    @NonNull
    public final TextView tvwTeacherName;

    @NonNull
    public final TextView tvwTitle;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ItemExcellentWorkBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull View divider, @NonNull ImageView imvReadStatus, @NonNull ImageView ivwMessage,
            @NonNull ConstraintLayout llHead, @NonNull ImageView tvwArrow,
            @NonNull TextView tvwClassName, @NonNull TextView tvwContent,
            @NonNull TextView tvwDetail, @NonNull TextView tvwTeacherName,
            @NonNull TextView tvwTitle) {
        this.rootView = rootView;
        this.card = card;
        this.divider = divider;
        this.imvReadStatus = imvReadStatus;
        this.ivwMessage = ivwMessage;
        this.llHead = llHead;
        this.tvwArrow = tvwArrow;
        this.tvwClassName = tvwClassName;
        this.tvwContent = tvwContent;
        this.tvwDetail = tvwDetail;
        this.tvwTeacherName = tvwTeacherName;
        this.tvwTitle = tvwTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExcellentWorkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each id is stored before its lookup so a break leaves the missing one in id. For
            // example, with card and divider present but imv_readStatus absent, the message names
            // imv_readStatus.
            id = R.id.card;
            // The lookup searches below rootView and casts to the variable's type. A view with the
            // right id but a different class throws ClassCastException here instead of reaching
            // the null check.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imv_readStatus;
            ImageView imvReadStatus = ViewBindings.findChildViewById(rootView, id);
            if (imvReadStatus == null) {
                break missingId;
            }

            id = R.id.ivw_message;
            ImageView ivwMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivwMessage == null) {
                break missingId;
            }

            id = R.id.ll_head;
            // The result must actually be a ConstraintLayout. Another layout class with this id
            // fails with ClassCastException.
            ConstraintLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.tvw_arrow;
            ImageView tvwArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvwArrow == null) {
                break missingId;
            }

            id = R.id.tvw_class_name;
            TextView tvwClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvwClassName == null) {
                break missingId;
            }

            id = R.id.tvw_content;
            TextView tvwContent = ViewBindings.findChildViewById(rootView, id);
            if (tvwContent == null) {
                break missingId;
            }

            id = R.id.tvw_detail;
            TextView tvwDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvwDetail == null) {
                break missingId;
            }

            id = R.id.tvw_teacher_name;
            TextView tvwTeacherName = ViewBindings.findChildViewById(rootView, id);
            if (tvwTeacherName == null) {
                break missingId;
            }

            id = R.id.tvw_title;
            TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvwTitle == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails after
            // every missing-view check.
            return new ItemExcellentWorkBinding((ConstraintLayout) rootView, card, divider,
                    imvReadStatus, ivwMessage, llHead, tvwArrow, tvwClassName, tvwContent,
                    tvwDetail, tvwTeacherName, tvwTitle);
        }
        // Reached only by a break. getResourceName turns the int id into its full name, so the
        // message points at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Any absent required view yields this one exception type, whichever lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemExcellentWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExcellentWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params suited to it, while false defers attaching
        // to the step below.
        View root = inflater.inflate(R.layout.item_excellent_work, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
