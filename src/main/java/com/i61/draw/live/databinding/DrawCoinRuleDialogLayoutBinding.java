/*
 * Binds the draw_coin_rule_dialog_layout layout, under a ConstraintLayout root, to an ImageView, a
 * ProgressBar, a RecyclerView and a TextView. inflate creates the hierarchy and forwards its root
 * to bind, and bind also accepts a root inflated elsewhere. bind checks all four IDs in a fixed
 * order and either returns a binding with every field set or throws, naming the first ID it could
 * not find.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DrawCoinRuleDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once. Because bind checks all four views before
     * construction, none of them is null.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final ProgressBar progress;

    /**
     * Declared as RecyclerView, so the view found under rule_list must be of that class for the
     * cast in bind to succeed.
     */
    @NonNull
    public final RecyclerView ruleList;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances only come from bind after its checks.
     */
    private DrawCoinRuleDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
            @NonNull ProgressBar progress, @NonNull RecyclerView ruleList, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.progress = progress;
        this.ruleList = ruleList;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawCoinRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives an unattached hierarchy with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawCoinRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the return value as this layout's root. Attaching, if
        // asked for, is done separately on the next lines.
        View root = inflater.inflate(R.layout.draw_coin_rule_dialog_layout, parent, false);
        // When this is true, parent must not be null, because addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawCoinRuleDialogLayoutBinding bind(@NonNull View rootView) {
        // Records which ID is being searched for. On an early break it still holds the failed one.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.progress;
            // The assignment casts to ProgressBar. A view of another class under progress would
            // throw ClassCastException instead of the missing-view exception.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rule_list;
            RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
            if (ruleList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All four views were found. The root is cast to ConstraintLayout, which the layout's
            // outermost view must be.
            return new DrawCoinRuleDialogLayoutBinding((ConstraintLayout) rootView, close, progress,
                    ruleList, title);
        }
        // Reached only by a break. If close, progress and rule_list exist but title does not, the
        // message ends with the resource name of title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
