/*
 * Binds the item_course_holder layout by finding fifteen views by id under a LinearLayout root and
 * keeping them in public final fields, so callers reach them without repeated lookups. Both
 * inflate overloads inflate the layout, optionally add it to a parent, and then go through bind,
 * so every instance comes from that one lookup path. Lookups run in a fixed order and stop at the
 * first absent id, which surfaces as a NullPointerException naming that resource.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView;

public final class ItemCourseHolderBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the same object as the public rootView field, because bind passes
     * the one root view for both.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivwCourse;

    @NonNull
    public final ImageView ivwCourseArrow;

    @NonNull
    public final ImageView ivwHomework;

    @NonNull
    public final ImageView ivwPreview;

    @NonNull
    public final ImageView ivwPreviewArrow;

    @NonNull
    public final RoundImageView ivwTeacherAvatar;

    @NonNull
    public final RelativeLayout rltInfoLayout;

    /**
     * Same LinearLayout as root, exposed publicly. bind casts the root view once for each field.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvwCourseLevel;

    @NonNull
    public final TextView tvwCourseName;

    @NonNull
    public final TextView tvwCourseTime;

    @NonNull
    public final TextView tvwCourseTimeDay;

    @NonNull
    public final TextView tvwCourseTimeTime;

    @NonNull
    public final TextView tvwFunction;

    @NonNull
    public final TextView tvwJoinCourse;

    @NonNull
    public final TextView tvwTeacherName;

    /**
     * Private, so instances come only from bind, which has already found every argument.
     */
    private ItemCourseHolderBinding(@NonNull LinearLayout root, @NonNull ImageView ivwCourse,
            @NonNull ImageView ivwCourseArrow, @NonNull ImageView ivwHomework,
            @NonNull ImageView ivwPreview, @NonNull ImageView ivwPreviewArrow,
            @NonNull RoundImageView ivwTeacherAvatar, @NonNull RelativeLayout rltInfoLayout,
            @NonNull LinearLayout rootView, @NonNull TextView tvwCourseLevel,
            @NonNull TextView tvwCourseName, @NonNull TextView tvwCourseTime,
            @NonNull TextView tvwCourseTimeDay, @NonNull TextView tvwCourseTimeTime,
            @NonNull TextView tvwFunction, @NonNull TextView tvwJoinCourse,
            @NonNull TextView tvwTeacherName) {
        this.root = root;
        this.ivwCourse = ivwCourse;
        this.ivwCourseArrow = ivwCourseArrow;
        this.ivwHomework = ivwHomework;
        this.ivwPreview = ivwPreview;
        this.ivwPreviewArrow = ivwPreviewArrow;
        this.ivwTeacherAvatar = ivwTeacherAvatar;
        this.rltInfoLayout = rltInfoLayout;
        this.rootView = rootView;
        this.tvwCourseLevel = tvwCourseLevel;
        this.tvwCourseName = tvwCourseName;
        this.tvwCourseTime = tvwCourseTime;
        this.tvwCourseTimeDay = tvwCourseTimeDay;
        this.tvwCourseTimeTime = tvwCourseTimeTime;
        this.tvwFunction = tvwFunction;
        this.tvwJoinCourse = tvwJoinCourse;
        this.tvwTeacherName = tvwTeacherName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCourseHolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each step stores the id before the lookup, so after a break the id names the view
            // that was not found. For example, if ivw_homework is absent, the first two lookups
            // pass, id holds R.id.ivw_homework, and the message names it.
            id = R.id.ivw_course;
            // The lookup searches the views below rootView and returns the match cast to this
            // variable's type. A view with this id but another class throws ClassCastException
            // instead of reaching the null check.
            ImageView ivwCourse = ViewBindings.findChildViewById(rootView, id);
            if (ivwCourse == null) {
                break missingId;
            }

            id = R.id.ivw_course_arrow;
            ImageView ivwCourseArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivwCourseArrow == null) {
                break missingId;
            }

            id = R.id.ivw_homework;
            ImageView ivwHomework = ViewBindings.findChildViewById(rootView, id);
            if (ivwHomework == null) {
                break missingId;
            }

            id = R.id.ivw_preview;
            ImageView ivwPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivwPreview == null) {
                break missingId;
            }

            id = R.id.ivw_preview_arrow;
            ImageView ivwPreviewArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivwPreviewArrow == null) {
                break missingId;
            }

            id = R.id.ivw_teacher_avatar;
            RoundImageView ivwTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivwTeacherAvatar == null) {
                break missingId;
            }

            id = R.id.rlt_info_layout;
            RelativeLayout rltInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (rltInfoLayout == null) {
                break missingId;
            }

            // The root is cast only after seven lookups. A root that is not a LinearLayout throws
            // ClassCastException here only if those seven views were all found; otherwise the
            // earlier break wins.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.tvw_course_level;
            TextView tvwCourseLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvwCourseLevel == null) {
                break missingId;
            }

            id = R.id.tvw_course_name;
            TextView tvwCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvwCourseName == null) {
                break missingId;
            }

            id = R.id.tvw_course_time;
            TextView tvwCourseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvwCourseTime == null) {
                break missingId;
            }

            id = R.id.tvw_course_time_day;
            TextView tvwCourseTimeDay = ViewBindings.findChildViewById(rootView, id);
            if (tvwCourseTimeDay == null) {
                break missingId;
            }

            id = R.id.tvw_course_time_time;
            TextView tvwCourseTimeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvwCourseTimeTime == null) {
                break missingId;
            }

            id = R.id.tvw_function;
            TextView tvwFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvwFunction == null) {
                break missingId;
            }

            id = R.id.tvw_join_course;
            TextView tvwJoinCourse = ViewBindings.findChildViewById(rootView, id);
            if (tvwJoinCourse == null) {
                break missingId;
            }

            id = R.id.tvw_teacher_name;
            TextView tvwTeacherName = ViewBindings.findChildViewById(rootView, id);
            if (tvwTeacherName == null) {
                break missingId;
            }

            // The root is cast again for the private root field, so root and rootView1 are one
            // object.
            return new ItemCourseHolderBinding((LinearLayout) rootView, ivwCourse, ivwCourseArrow,
                    ivwHomework, ivwPreview, ivwPreviewArrow, ivwTeacherAvatar, rltInfoLayout,
                    rootView1, tvwCourseLevel, tvwCourseName, tvwCourseTime, tvwCourseTimeDay,
                    tvwCourseTimeTime, tvwFunction, tvwJoinCourse, tvwTeacherName);
        }
        // Reached only through a break. getResourceName turns the int id into its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Every absent required view fails with this one exception type, so a layout that does not
        // match is reported the same way whichever view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCourseHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params that fit it, while false leaves attaching to
        // the next step.
        View root = inflater.inflate(R.layout.item_course_holder, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
