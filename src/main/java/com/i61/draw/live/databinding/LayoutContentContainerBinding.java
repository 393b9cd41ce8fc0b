/*
 * Binds the layout_content_container layout, which puts a SmartRefreshLayout with a classic
 * footer, a RecyclerView for content, an EmptyMsgView and a GifImageView in one ConstraintLayout
 * root. inflate builds the tree and passes its root to bind. bind resolves the five children in
 * the order empty view, gif view, footer, refresh layout, recycler view, and throws a
 * NullPointerException naming the first one it cannot find. Once constructed, the binding's fields
 * are all non-null and refer to views of the tree returned by getRoot.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.widget.EmptyMsgView;
import com.i61.draw.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutContentContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyMsgView emptyView;

    @NonNull
    public final GifImageView gifView;

    @NonNull
    public final ClassicsFooter refreshFooter;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * Private, so instances come only from bind, after all five lookups have succeeded.
     */
    private LayoutContentContainerBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyMsgView emptyView,
            @NonNull GifImageView gifView, @NonNull ClassicsFooter refreshFooter,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.gifView = gifView;
        this.refreshFooter = refreshFooter;
        this.refreshLayout = refreshLayout;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root; when attachToParent is true
        // it is added to parent afterwards, so bind receives the same view in both cases.
        View view = inflater.inflate(R.layout.layout_content_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutContentContainerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // findChildViewById searches below the root, and its result is assigned to the
            // declared type, so an id bound to a different view class fails with
            // ClassCastException at this assignment.
            EmptyMsgView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
            if (emptyView == null) {
                id = R.id.empty_view;
                break missingId;
            }

            GifImageView gifView = ViewBindings.findChildViewById(rootView, R.id.gifView);
            if (gifView == null) {
                id = R.id.gifView;
                break missingId;
            }

            ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, R.id.refresh_footer);
            if (refreshFooter == null) {
                id = R.id.refresh_footer;
                break missingId;
            }

            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }

            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.rv_content);
            if (rvContent == null) {
                id = R.id.rv_content;
                break missingId;
            }

            return new LayoutContentContainerBinding((ConstraintLayout) rootView, emptyView, gifView, refreshFooter,
                    refreshLayout, rvContent);
        }
        // getResourceName turns the numeric id into its package:type/entry name so that the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
