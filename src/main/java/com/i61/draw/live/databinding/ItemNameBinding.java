/*
 * Inflates the item_name layout and holds typed references to its area-code zone, country-choose
 * icon, code text and name text. inflate builds the view tree and hands its root to bind, which
 * looks up each required child and either builds the binding or throws. bind can also be called
 * directly on a view inflated elsewhere. Every field is set once at construction and points into
 * the tree that getRoot returns.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAreaCodeZone;

    @NonNull
    public final ImageView ivCountryChoose;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvName;

    private ItemNameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAreaCodeZone,
            @NonNull ImageView ivCountryChoose, @NonNull TextView tvCode, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.clAreaCodeZone = clAreaCodeZone;
        this.ivCountryChoose = ivCountryChoose;
        this.tvCode = tvCode;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from the parent while
        // still returning the inflated root; with true it would return the parent, and bind would
        // get the wrong view.
        View view = inflater.inflate(R.layout.item_name, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemNameBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The root itself serves as the area-code zone, so clAreaCodeZone and getRoot return
            // the same ConstraintLayout.
            ConstraintLayout clAreaCodeZone = (ConstraintLayout) rootView;

            // id is set before each lookup so that a break leaves the id of the view not found;
            // for example, if tvCode is absent, id holds R.id.tvCode and the message names it.
            id = R.id.iv_country_choose;
            ImageView ivCountryChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivCountryChoose == null) {
                break missingId;
            }

            id = R.id.tvCode;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemNameBinding((ConstraintLayout) rootView, clAreaCodeZone, ivCountryChoose, tvCode, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
