/*
 * Wraps a schedule layout whose root is itself a ContentContainerView and has no other bound
 * views. inflate builds the layout and passes it to bind, which only checks the root and casts it,
 * with no child lookups.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.common.widget.ContentContainerView;
import com.i61.draw.live.R;

/**
 * 课表
 *
 */

public final class ClassScheduleSubFramentBinding implements ViewBinding {
    @NonNull
    private final ContentContainerView rootView;

    /**
     * Same object as rootView, since bind assigns the cast root to both.
     */
    @NonNull
    public final ContentContainerView courseContainerView;

    private ClassScheduleSubFramentBinding(@NonNull ContentContainerView rootView,
            @NonNull ContentContainerView courseContainerView) {
        this.rootView = rootView;
        this.courseContainerView = courseContainerView;
    }

    @Override
    @NonNull
    public ContentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassScheduleSubFramentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassScheduleSubFramentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Adds to parent below instead of during inflation, so bind gets the inflated root and not
        // the parent.
        View root = inflater.inflate(R.layout.class_schedule_sub_frament, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassScheduleSubFramentBinding bind(@NonNull View rootView) {
        // Casting null would succeed and yield a binding with null fields, so this check makes a
        // null root throw at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is some other view type.
        ContentContainerView courseContainerView = (ContentContainerView) rootView;
        return new ClassScheduleSubFramentBinding((ContentContainerView) rootView,
                courseContainerView);
    }
}
