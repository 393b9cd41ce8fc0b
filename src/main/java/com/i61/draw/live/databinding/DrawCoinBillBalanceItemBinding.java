/*
 * Binds the draw_coin_bill_balance_item layout, rooted in a ConstraintLayout, to eleven child
 * views: nine text views and two plain divider views. Instances come only from bind, which either
 * the inflate overloads or a caller holding an existing root invoke. bind looks up all eleven IDs
 * in a fixed order, stops at the first absent one and throws, naming it. Otherwise it passes every
 * view to the private constructor, so each public field of a returned binding refers to a real
 * child view.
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

public final class DrawCoinBillBalanceItemBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that type and bind must receive a root of that
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public final fields are set once by the constructor. Since bind checks each one before
     * constructing, none is null on a returned instance.
     */
    @NonNull
    public final TextView balance;

    @NonNull
    public final TextView balanceTips;

    @NonNull
    public final TextView codeDelayTips;

    /**
     * The two divider fields are plain View, so the layout may use any view class for them without
     * causing a cast failure in bind.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextView totalExchange;

    @NonNull
    public final TextView totalExchangeTips;

    @NonNull
    public final TextView totalExpired;

    @NonNull
    public final TextView totalExpiredTips;

    @NonNull
    public final TextView totalObtain;

    @NonNull
    public final TextView totalObtainTips;

    /**
     * Private. Its eleven view arguments all come from bind, in the same order as the lookups.
     */
    private DrawCoinBillBalanceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
            @NonNull TextView balanceTips, @NonNull TextView codeDelayTips, @NonNull View divider1,
            @NonNull View divider2, @NonNull TextView totalExchange, @NonNull TextView totalExchangeTips,
            @NonNull TextView totalExpired, @NonNull TextView totalExpiredTips,
            @NonNull TextView totalObtain, @NonNull TextView totalObtainTips) {
        this.rootView = rootView;
        this.balance = balance;
        this.balanceTips = balanceTips;
        this.codeDelayTips = codeDelayTips;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.totalExchange = totalExchange;
        this.totalExchangeTips = totalExchangeTips;
        this.totalExpired = totalExpired;
        this.totalExpiredTips = totalExpiredTips;
        this.totalObtain = totalObtain;
        this.totalObtainTips = totalObtainTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawCoinBillBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the result floats free until the caller adds getRoot
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawCoinBillBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the returned view this layout's root, not the parent.
        // The parent, if any, only provides layout params.
        View root = inflater.inflate(R.layout.draw_coin_bill_balance_item, parent, false);
        // Requires a non-null parent when true, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawCoinBillBalanceItemBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. After a break it still holds the one
        // that failed.
        int id;
        missingId: {
            // Eleven lookups follow. Each stops the block on a null result, so later IDs are not
            // checked once one is missing.
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.balance_tips;
            TextView balanceTips = ViewBindings.findChildViewById(rootView, id);
            if (balanceTips == null) {
                break missingId;
            }

            // If balance and balance_tips are found but code_delay_tips is not, the block exits
            // here and the exception names code_delay_tips, while the remaining eight are never
            // searched for.
            id = R.id.code_delay_tips;
            TextView codeDelayTips = ViewBindings.findChildViewById(rootView, id);
            if (codeDelayTips == null) {
                break missingId;
            }

            id = R.id.divider1;
            // A View target needs no cast, so any view class found under divider1 or divider2 is
            // accepted.
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.total_exchange;
            // From here on, each lookup casts its result to TextView on assignment. A view of
            // another class under one of these IDs would throw ClassCastException, not the
            // missing-view exception.
            TextView totalExchange = ViewBindings.findChildViewById(rootView, id);
            if (totalExchange == null) {
                break missingId;
            }

            id = R.id.total_exchange_tips;
            TextView totalExchangeTips = ViewBindings.findChildViewById(rootView, id);
            if (totalExchangeTips == null) {
                break missingId;
            }

            id = R.id.total_expired;
            TextView totalExpired = ViewBindings.findChildViewById(rootView, id);
            if (totalExpired == null) {
                break missingId;
            }

            id = R.id.total_expired_tips;
            TextView totalExpiredTips = ViewBindings.findChildViewById(rootView, id);
            if (totalExpiredTips == null) {
                break missingId;
            }

            id = R.id.total_obtain;
            TextView totalObtain = ViewBindings.findChildViewById(rootView, id);
            if (totalObtain == null) {
                break missingId;
            }

            id = R.id.total_obtain_tips;
            TextView totalObtainTips = ViewBindings.findChildViewById(rootView, id);
            if (totalObtainTips == null) {
                break missingId;
            }

            // Reached only with all eleven views in hand. The cast to ConstraintLayout is the last
            // check, and it fails if the root is of another type.
            return new DrawCoinBillBalanceItemBinding((ConstraintLayout) rootView, balance, balanceTips,
                    codeDelayTips, divider1, divider2, totalExchange, totalExchangeTips, totalExpired,
                    totalExpiredTips, totalObtain, totalObtainTips);
        }
        // Resolves the failed ID to its resource name so that the exception message reads as a
        // name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
