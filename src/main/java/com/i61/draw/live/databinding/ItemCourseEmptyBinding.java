/*
 * Wraps the item_course_empty layout, whose FrameLayout root is the only view this binding holds.
 * Both inflate overloads end in bind, which rejects null and casts the root.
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

public final class ItemCourseEmptyBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private ItemCourseEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemCourseEmptyBinding bind(@NonNull  View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null root is stopped here with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new ItemCourseEmptyBinding(
                (FrameLayout) rootView
        );
    }

    @NonNull
    public static ItemCourseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size layout params for it, while false keeps the view
        // detached until the step below.
        View root = inflater.inflate(R.layout.item_course_empty, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
