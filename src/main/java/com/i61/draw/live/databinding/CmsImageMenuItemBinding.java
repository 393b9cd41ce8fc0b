/*
 * Gives typed access to one menu entry layout: a ConstraintLayout root holding an image, a label
 * and a tips text. inflate builds the entry and passes its root to bind, which can also be called
 * on an entry view that was already inflated. bind looks up image, text and tv_menu_tips in that
 * order and throws naming the first one missing. A constructed binding therefore holds all three
 * views.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class CmsImageMenuItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatImageView, so the view with this id must be that class or a subclass.
     */
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView text;

    /**
     * A plain TextView field, unlike text, so any TextView with this id binds here.
     */
    @NonNull
    public final TextView tvMenuTips;

    private CmsImageMenuItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView image, @NonNull AppCompatTextView text,
            @NonNull TextView tvMenuTips) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
        this.tvMenuTips = tvMenuTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmsImageMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmsImageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the entry root rather than the parent.
        View root = inflater.inflate(R.layout.cms_image_menu_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmsImageMenuItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is written before its lookup, so if tv_menu_tips alone is missing, id ends as
        // R.id.tv_menu_tips.
        missingId: {
            id = R.id.image;
            // The result is cast to AppCompatImageView on assignment; a view of another type with
            // this id throws ClassCastException rather than reaching the missing-view path.
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tv_menu_tips;
            TextView tvMenuTips = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTips == null) {
                break missingId;
            }

            // The root cast runs after all lookups; a root of another type throws
            // ClassCastException.
            return new CmsImageMenuItemBinding((ConstraintLayout) rootView, image, text, tvMenuTips);
        }
        // Only the break path gets here, with id naming the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
