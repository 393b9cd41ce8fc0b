/*
 * Binds the layout_empty_course_view layout, which holds an empty-state title and a second text
 * view, tvGoRecomend, inside a ConstraintLayout root. inflate builds the view tree and passes its
 * root to bind. bind finds both text views, title first, or throws a NullPointerException naming
 * the first id that is absent.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LayoutEmptyCourseViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvGoRecomend;

    private LayoutEmptyCourseViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEmptyTitle,
            @NonNull TextView tvGoRecomend) {
        this.rootView = rootView;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvGoRecomend = tvGoRecomend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyCourseViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyCourseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_empty_course_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutEmptyCourseViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_empty_title);
            if (tvEmptyTitle == null) {
                id = R.id.tv_empty_title;
                break missingId;
            }

            // Reached only when the title was found; if this view is missing, id ends up as
            // R.id.tv_go_recomend and the message names it.
            TextView tvGoRecomend = ViewBindings.findChildViewById(rootView, R.id.tv_go_recomend);
            if (tvGoRecomend == null) {
                id = R.id.tv_go_recomend;
                break missingId;
            }

            // The root is cast last, after both children have been found.
            return new LayoutEmptyCourseViewBinding((ConstraintLayout) rootView, tvEmptyTitle, tvGoRecomend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
