/*
 * Gives typed access to a schedule screen layout: a CoordinatorLayout root holding a FrameLayout
 * and a RecyclerView. inflate builds the layout and hands its root to bind. bind finds both
 * children by id before it builds the binding, and throws naming the first missing one.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

/**
 * 课表
 *
 */

public final class ClassScheduleFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout fmClassScheduleFragment;

    @NonNull
    public final RecyclerView viewRecycler;

    private ClassScheduleFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout fmClassScheduleFragment, @NonNull RecyclerView viewRecycler) {
        this.rootView = rootView;
        this.fmClassScheduleFragment = fmClassScheduleFragment;
        this.viewRecycler = viewRecycler;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassScheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the new root; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.class_schedule_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassScheduleFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks fm_class_schedule_fragment first, then view_recycler; a missing FrameLayout means
        // the RecyclerView is never searched.
        missingId: {
            id = R.id.fm_class_schedule_fragment;
            FrameLayout fmClassScheduleFragment = ViewBindings.findChildViewById(rootView, id);
            if (fmClassScheduleFragment == null) {
                break missingId;
            }

            id = R.id.view_recycler;
            RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
            if (viewRecycler == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a root that is not a
            // CoordinatorLayout throws ClassCastException here rather than the missing-view
            // exception.
            return new ClassScheduleFragmentBinding((CoordinatorLayout) rootView,
                    fmClassScheduleFragment, viewRecycler);
        }
        // id still holds the failed lookup's value, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
