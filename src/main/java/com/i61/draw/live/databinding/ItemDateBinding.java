/*
 * Binds the item_date layout: a RelativeLayout root and two TextViews found by id inside it. bind
 * looks the views up in order and fails on the first one missing. Both inflate overloads end in
 * bind, so the two fields are set on every instance returned.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemDateBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvwIcon;

    @NonNull
    public final TextView tvwTime;

    private ItemDateBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvwIcon,
            @NonNull TextView tvwTime) {
        this.rootView = rootView;
        this.tvwIcon = tvwIcon;
        this.tvwTime = tvwTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The id is stored before each lookup so the failure path can name it. If both views
            // are absent, the message names tvw_icon, because it is checked first.
            id = R.id.tvw_icon;
            // A view with this id that is not a TextView throws ClassCastException here instead of
            // yielding null.
            TextView tvwIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvwIcon == null) {
                break missingId;
            }

            id = R.id.tvw_time;
            TextView tvwTime = ViewBindings.findChildViewById(rootView, id);
            if (tvwTime == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a wrong root type shows up
            // after any missing-view error.
            return new ItemDateBinding((RelativeLayout) rootView, tvwIcon, tvwTime);
        }
        // Reached only by a break. getResourceName expands the int id into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent sizes layout params for it, while false keeps the view detached.
        View root = inflater.inflate(R.layout.item_date, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
