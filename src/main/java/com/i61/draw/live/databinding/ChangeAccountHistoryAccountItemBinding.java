/*
 * Gives typed access to the views of one saved-account row layout, so callers reach its delete
 * icon, name text and logo without their own lookups. Callers either call inflate, which builds
 * the layout and hands its root to bind, or call bind on a row view that is already inflated. bind
 * checks each required child id in turn and throws if one is absent, so a constructed instance
 * holds non-null views. The root and historyAccountUserItem refer to the same ConstraintLayout.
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

/**
 * 历史账号item
 *
 */

public final class ChangeAccountHistoryAccountItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView historyAccountDelete;

    @NonNull
    public final TextView historyAccountName;

    /**
     * Not found by id: bind fills this with the root view itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout historyAccountUserItem;

    @NonNull
    public final ImageView historyAccountUserLogo;

    private ChangeAccountHistoryAccountItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView historyAccountDelete, @NonNull TextView historyAccountName,
            @NonNull ConstraintLayout historyAccountUserItem, @NonNull ImageView historyAccountUserLogo) {
        this.rootView = rootView;
        this.historyAccountDelete = historyAccountDelete;
        this.historyAccountName = historyAccountName;
        this.historyAccountUserItem = historyAccountUserItem;
        this.historyAccountUserLogo = historyAccountUserLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeAccountHistoryAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, so the caller
        // must supply them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeAccountHistoryAccountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view below, because inflating with
        // attachToRoot true would return the parent rather than the new root that bind needs.
        View root = inflater.inflate(R.layout.change_account_history_account_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeAccountHistoryAccountItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it naming the view that failed; e.g. a
        // row without history_account_name breaks at the second check with id still
        // R.id.history_account_name.
        missingId: {
            id = R.id.history_account_delete;
            ImageView historyAccountDelete = ViewBindings.findChildViewById(rootView, id);
            if (historyAccountDelete == null) {
                break missingId;
            }

            id = R.id.history_account_name;
            TextView historyAccountName = ViewBindings.findChildViewById(rootView, id);
            if (historyAccountName == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a ConstraintLayout; it
            // does not check for null.
            ConstraintLayout historyAccountUserItem = (ConstraintLayout) rootView;

            id = R.id.history_account_user_logo;
            ImageView historyAccountUserLogo = ViewBindings.findChildViewById(rootView, id);
            if (historyAccountUserLogo == null) {
                break missingId;
            }

            return new ChangeAccountHistoryAccountItemBinding((ConstraintLayout) rootView,
                    historyAccountDelete, historyAccountName, historyAccountUserItem,
                    historyAccountUserLogo);
        }
        // Reached only through a break; turns the numeric id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
