/*
 * Binds the draw_coin_bill_exchange_record_item layout, rooted in a ConstraintLayout, to three
 * child TextViews. Both inflate overloads funnel into bind, which finds each view by ID in order
 * and constructs the binding only when all three exist. Otherwise it throws, naming the first
 * missing ID.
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

public final class DrawCoinBillExchangeRecordItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. This is the view a caller adds to its container, or hands to a list
     * item holder.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView time;

    /**
     * Private. bind is its only caller, and it passes only views it has already checked for null.
     */
    private DrawCoinBillExchangeRecordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView giftName, @NonNull TextView price, @NonNull TextView time) {
        this.rootView = rootView;
        this.giftName = giftName;
        this.price = price;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawCoinBillExchangeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root with no parent and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawCoinBillExchangeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the returned view is the item root. The parent, when given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.draw_coin_bill_exchange_record_item, parent, false);
        // A null parent with a true flag would fail on addView, so callers pass a parent whenever
        // they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawCoinBillExchangeRecordItemBinding bind(@NonNull View rootView) {
        // Carries the current lookup's ID past the labeled block, so the exception can name the
        // view that was absent.
        int id;
        missingId: {
            // The order sets which failure is reported. With gift_name present but price and time
            // both missing, only price is named.
            id = R.id.gift_name;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after the children were
            // found.
            return new DrawCoinBillExchangeRecordItemBinding((ConstraintLayout) rootView, giftName,
                    price, time);
        }
        // Turns the failed ID into its full resource name, for example one ending in id/time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
