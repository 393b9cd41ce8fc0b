/*
 * Wraps the item_course_loding layout, whose LinearLayout root is the only view this binding
 * holds. Both inflate overloads end in bind, which rejects null and casts the root.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.live.R;

public final class ItemCourseLodingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ItemCourseLodingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemCourseLodingBinding bind(@NonNull  View rootView) {
        // The @NonNull annotation is not checked at run time, so a null root is stopped here with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new ItemCourseLodingBinding(
                (LinearLayout) rootView
        );
    }

    @NonNull
    public static ItemCourseLodingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseLodingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size layout params for it, while false keeps the view
        // detached.
        View root = inflater.inflate(R.layout.item_course_loding, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
