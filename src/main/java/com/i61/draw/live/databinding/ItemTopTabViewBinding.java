/*
 * Inflates the item_top_tab_view layout and exposes its tab container, bottom-line LinearLayout
 * and tab text. inflate builds the tree and passes its root to bind. bind resolves the children in
 * a fixed order and throws a NullPointerException naming the first one absent. clTabView is the
 * root itself, so getRoot and clTabView share one ConstraintLayout.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemTopTabViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTabView;

    @NonNull
    public final LinearLayout llTabBottomLine;

    @NonNull
    public final TextView tvTabContent;

    private ItemTopTabViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTabView,
            @NonNull LinearLayout llTabBottomLine, @NonNull TextView tvTabContent) {
        this.rootView = rootView;
        this.clTabView = clTabView;
        this.llTabBottomLine = llTabBottomLine;
        this.tvTabContent = tvTabContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching after inflating, instead of letting the inflater attach, keeps the inflated
        // root as the value passed to bind.
        View view = inflater.inflate(R.layout.item_top_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTopTabViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The root is cast first, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any child lookup.
            ConstraintLayout clTabView = (ConstraintLayout) rootView;

            // Assigning id before each lookup records which one failed; if ll_tab_bottom_line
            // exists but tv_tab_content does not, the break leaves R.id.tv_tab_content in id.
            id = R.id.ll_tab_bottom_line;
            LinearLayout llTabBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (llTabBottomLine == null) {
                break missingId;
            }

            id = R.id.tv_tab_content;
            TextView tvTabContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTabContent == null) {
                break missingId;
            }

            return new ItemTopTabViewBinding((ConstraintLayout) rootView, clTabView, llTabBottomLine, tvTabContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
