/*
 * Binds the item_course_info layout, a LinearLayout root holding one ViewPager that is kept in a
 * public field. bind finds the pager by id, and both inflate overloads end in bind, so the pager
 * is set on every instance returned.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.i61.draw.live.R;

public final class ItemCourseInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager vpCourseList;

    private ItemCourseInfoBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vpCourseList) {
        this.rootView = rootView;
        this.vpCourseList = vpCourseList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The id is stored first so the failure path below can name it if the pager is
            // missing.
            id = R.id.vp_course_list;
            // A view with this id that is not a ViewPager throws ClassCastException here instead
            // of returning null.
            ViewPager vpCourseList = ViewBindings.findChildViewById(rootView, id);
            if (vpCourseList == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a missing pager is reported before a wrong
            // root type.
            return new ItemCourseInfoBinding((LinearLayout) rootView, vpCourseList);
        }
        // Reached only by the break; the message names the missing vp_course_list resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent shapes the root's layout params while keeping it detached.
        View root = inflater.inflate(R.layout.item_course_info, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
