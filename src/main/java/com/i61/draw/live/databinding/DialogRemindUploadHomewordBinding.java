/*
 * Binds the dialog_remind_upload_homeword layout to seven typed child views under a LinearLayout
 * root. A caller gets an instance either from inflate, which creates the views and optionally adds
 * them to a parent, or from bind, which wraps a view hierarchy that already exists. Both paths go
 * through bind's ordered lookups, which either produce a fully populated binding or throw, naming
 * the first ID that could not be found.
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

public final class DialogRemindUploadHomewordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and is assigned once in the constructor. Because only bind
     * calls the constructor, and only after all seven non-null checks pass, callers can use these
     * fields without null checks.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView2 ivCourseImage;

    @NonNull
    public final ImageView ivRemind;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvCourseType;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Private, so the only way to get an instance is through bind and its checks.
     */
    private DialogRemindUploadHomewordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull RoundImageView2 ivCourseImage, @NonNull ImageView ivRemind,
            @NonNull TextView tvCourseName, @NonNull TextView tvCourseType, @NonNull TextView tvStartTime,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivCourseImage = ivCourseImage;
        this.ivRemind = ivRemind;
        this.tvCourseName = tvCourseName;
        this.tvCourseType = tvCourseType;
        this.tvStartTime = tvStartTime;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRemindUploadHomewordBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload. The result is not attached to any parent, so the caller places
        // getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemindUploadHomewordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the return value is the layout root that bind
        // expects. The parent only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_remind_upload_homeword, parent, false);
        // The caller must pass a non-null parent whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemindUploadHomewordBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so the code after the labeled block knows which view was
        // missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The lookups run in a fixed order, and the first missing view stops the search. If
            // both iv_remind and tv_submit were absent, only iv_remind would be reported.
            id = R.id.iv_course_image;
            // The result is cast to RoundImageView2 on assignment, so a view with this ID of
            // another class would throw ClassCastException rather than return null.
            RoundImageView2 ivCourseImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCourseImage == null) {
                break missingId;
            }

            id = R.id.iv_remind;
            ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
            if (ivRemind == null) {
                break missingId;
            }

            id = R.id.tv_course_name;
            TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseName == null) {
                break missingId;
            }

            id = R.id.tv_course_type;
            TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseType == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root type fails
            // here, after all the children were found.
            return new DialogRemindUploadHomewordBinding((LinearLayout) rootView, ivClose, ivCourseImage,
                    ivRemind, tvCourseName, tvCourseType, tvStartTime, tvSubmit);
        }
        // The message joins a fixed prefix with the resolved resource name, for example ending in
        // iv_course_image when that lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
