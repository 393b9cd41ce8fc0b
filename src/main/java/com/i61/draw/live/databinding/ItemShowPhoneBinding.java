/*
 * Inflates the item_show_phone layout, a LinearLayout root holding the phone-number TextView
 * tvwPhone. inflate creates the views and passes the root to bind. bind finds tvwPhone or throws a
 * NullPointerException naming the missing id, so a binding is built only when the lookup succeeds.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemShowPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** 电话号码文字容器 */
    @NonNull
    public final TextView tvwPhone;

    private ItemShowPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvwPhone) {
        this.rootView = rootView;
        this.tvwPhone = tvwPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShowPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShowPhoneBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens separately so that the
        // inflated root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.item_show_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShowPhoneBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // Searches the root's descendants for the id; null means the layout has no such child,
            // and control jumps past the return to the error path.
            TextView tvwPhone = ViewBindings.findChildViewById(rootView, R.id.tvw_phone);
            if (tvwPhone == null) {
                id = R.id.tvw_phone;
                break missingId;
            }

            // The root is cast only after the child is found, so a missing child is reported
            // before any ClassCastException for a root that is not a LinearLayout.
            return new ItemShowPhoneBinding((LinearLayout) rootView, tvwPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
