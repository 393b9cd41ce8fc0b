/*
 * Gives typed access to a FrameLayout-rooted layout holding a SmartRefreshLayout, a
 * CustomViewStub, a RecyclerView and an included title section. The title section is exposed as
 * its own ViewCommonTitleBinding. Inflate builds the tree and optionally attaches it, then bind
 * resolves each child by ID in turn. Bind throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.widget.CustomViewStub;
import com.i61.draw.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityActivityMoreBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout srlRefresh;

    @NonNull
    public final CustomViewStub vbInflate;

    @NonNull
    public final RecyclerView viewRecycler;

    /**
     * Holds the included title section as a nested binding rather than a raw view, so its children
     * are reached through this object's viewTitle field.
     */
    @NonNull
    public final ViewCommonTitleBinding viewTitle;

    private ActivityActivityMoreBinding(@NonNull FrameLayout rootView,
            @NonNull SmartRefreshLayout srlRefresh, @NonNull CustomViewStub vbInflate,
            @NonNull RecyclerView viewRecycler, @NonNull ViewCommonTitleBinding viewTitle) {
        this.rootView = rootView;
        this.srlRefresh = srlRefresh;
        this.vbInflate = vbInflate;
        this.viewRecycler = viewRecycler;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always receives this layout's own root; the
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_activity_more, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActivityMoreBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw below, with id still holding the ID that was not
        // found.
        missingId: {
            id = R.id.srl_refresh;
            SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.vb_inflate;
            CustomViewStub vbInflate = ViewBindings.findChildViewById(rootView, id);
            if (vbInflate == null) {
                break missingId;
            }

            id = R.id.view_recycler;
            RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
            if (viewRecycler == null) {
                break missingId;
            }

            id = R.id.view_title;
            // Found as a plain View because it is the root of an included layout, not a widget of
            // a fixed class.
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }
            // Builds the nested binding for the title from the view just found.
            ViewCommonTitleBinding binding_viewTitle = ViewCommonTitleBinding.bind(viewTitle);

            // The cast requires the root passed to bind to be a FrameLayout; any other view type
            // throws ClassCastException here.
            return new ActivityActivityMoreBinding((FrameLayout) rootView, srlRefresh, vbInflate,
                    viewRecycler, binding_viewTitle);
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
