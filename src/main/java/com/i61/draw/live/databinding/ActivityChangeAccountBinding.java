/*
 * Wraps the activity_change_account layout and exposes its seven child views, one of them an
 * included title, as typed final fields. inflate builds the view tree, attaching it only when
 * asked, and bind resolves each child by id in field order. The first id that cannot be found
 * aborts with a NullPointerException naming its resource. The root must be a ConstraintLayout for
 * the cast in bind to succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

/**
 * A view binding class for the layout activity_change_account.
 */

public final class ActivityChangeAccountBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView accountList;

    @NonNull
    public final ImageView changingIcon;

    @NonNull
    public final ConstraintLayout changingTips;

    @NonNull
    public final TextView clickTips;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tips;

    @NonNull
    public final ViewCommonTitleBinding viewTitle;

    /**
     * Only bind calls this, and only after all seven lookups have returned a view.
     */
    private ActivityChangeAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView accountList, @NonNull ImageView changingIcon,
            @NonNull ConstraintLayout changingTips, @NonNull TextView clickTips,
            @NonNull View divider, @NonNull TextView tips,
            @NonNull ViewCommonTitleBinding viewTitle) {
        this.rootView = rootView;
        this.accountList = accountList;
        this.changingIcon = changingIcon;
        this.changingTips = changingTips;
        this.clickTips = clickTips;
        this.divider = divider;
        this.tips = tips;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so layout params can be built, but never lets the inflater
        // attach the view. addView does that, and it needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_change_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeAccountBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; the first null breaks out with id still set to the missing
        // view's id, and the later views are not searched.
        missingId: {
            id = R.id.account_list;
            RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
            if (accountList == null) {
                break missingId;
            }

            id = R.id.changing_icon;
            ImageView changingIcon = ViewBindings.findChildViewById(rootView, id);
            if (changingIcon == null) {
                break missingId;
            }

            id = R.id.changing_tips;
            // changing_tips is itself a ConstraintLayout nested under the root and is fetched by
            // id. A view of another type at that id fails the typed assignment with
            // ClassCastException.
            ConstraintLayout changingTips = ViewBindings.findChildViewById(rootView, id);
            if (changingTips == null) {
                break missingId;
            }

            id = R.id.click_tips;
            TextView clickTips = ViewBindings.findChildViewById(rootView, id);
            if (clickTips == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.view_title;
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }
            // The title is an included layout; its children are bound by
            // ViewCommonTitleBinding.bind, which throws its own error if one of them is missing.
            ViewCommonTitleBinding binding_viewTitle = ViewCommonTitleBinding.bind(viewTitle);

            return new ActivityChangeAccountBinding((ConstraintLayout) rootView, accountList,
                    changingIcon, changingTips, clickTips, divider, tips, binding_viewTitle);
        }
        // Reached only through a break; the numeric id is turned into its full resource name so
        // the exception text says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
