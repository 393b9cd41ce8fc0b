/*
 * Wraps the item_ppt_holder layout, whose root FrameLayout is also exposed as fltPptContainer, the
 * PPT container. inflate builds the view and passes it to bind, which only casts the root because
 * there are no child views to look up.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

/**
 * PPT item容器
 */
public final class ItemPptHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** PPT容器 */
    @NonNull
    public final FrameLayout fltPptContainer;

    private ItemPptHolderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fltPptContainer) {
        this.rootView = rootView;
        this.fltPptContainer = fltPptContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPptHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPptHolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root rather than the parent; the root is
        // added to the parent by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ppt_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPptHolderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root and fltPptContainer are the same FrameLayout; a root of another type throws
        // ClassCastException here.
        FrameLayout fltPptContainer = (FrameLayout) rootView;

        return new ItemPptHolderBinding((FrameLayout) rootView, fltPptContainer);
    }
}
