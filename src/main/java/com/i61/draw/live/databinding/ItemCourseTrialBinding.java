/*
 * Binds the item_course_trial layout: a LinearLayout root and two TextViews found by id inside it.
 * bind casts the root, looks up the two views in order, and throws a NullPointerException naming
 * the first absent one. Both inflate overloads end in bind.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemCourseTrialBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the same object as the public rootView field.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Same LinearLayout as root. bind casts the one root view for both fields.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvwDeviceCheck;

    @NonNull
    public final TextView tvwPreview;

    private ItemCourseTrialBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
            @NonNull TextView tvwDeviceCheck, @NonNull TextView tvwPreview) {
        this.root = root;
        this.rootView = rootView;
        this.tvwDeviceCheck = tvwDeviceCheck;
        this.tvwPreview = tvwPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCourseTrialBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Unlike the lookups, this cast runs first, so a root that is not a LinearLayout
            // throws ClassCastException before any missing view is reported.
            LinearLayout rootView1 = (LinearLayout) rootView;

            // Lookup order decides the message: if both views are absent, the exception names
            // tvw_device_check.
            id = R.id.tvw_device_check;
            TextView tvwDeviceCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvwDeviceCheck == null) {
                break missingId;
            }

            id = R.id.tvw_preview;
            TextView tvwPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvwPreview == null) {
                break missingId;
            }

            // The second cast of the same root fills the private root field.
            return new ItemCourseTrialBinding((LinearLayout) rootView, rootView1, tvwDeviceCheck,
                    tvwPreview);
        }
        // Reached only by a break, with id still holding the absent view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCourseTrialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTrialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent shapes layout params while leaving the view detached.
        View root = inflater.inflate(R.layout.item_course_trial, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
