/*
 * Binds the views of R.layout.activity_express_info_change to typed final fields, with the view
 * under title_layout wrapped in a nested ViewCommonTitleBinding. inflate builds the tree and
 * passes it to bind, or bind can be called on a tree the caller already holds. bind looks up 19
 * views by id in a fixed order, and the first missing one stops it with a NullPointerException
 * naming that id. When all are found, the title view is bound through ViewCommonTitleBinding.bind,
 * then the root, cast to RelativeLayout, and every reference go to the private constructor.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivityExpressInfoChangeBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot. bind casts it to RelativeLayout, so a root of
     * another class throws ClassCastException after all lookups have succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addressChooseText;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final RelativeLayout diquLayout;

    @NonNull
    public final EditText editAddress;

    @NonNull
    public final EditText editName;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final RelativeLayout jiedaoLayout;

    @NonNull
    public final RelativeLayout nameLayout;

    @NonNull
    public final RelativeLayout phoneLayout;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView9;

    /**
     * Unlike the other fields, this holds a binding object, not a view; it is built from the view
     * under R.id.title_layout, and its own fields are whatever ViewCommonTitleBinding defines.
     */
    @NonNull
    public final ViewCommonTitleBinding titleLayout;

    /**
     * Private so that instances come only from bind, after every view has been found; it only
     * stores the references it is given.
     */
    private ActivityExpressInfoChangeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView addressChooseText, @NonNull Button btnSubmit, @NonNull RelativeLayout diquLayout,
            @NonNull EditText editAddress, @NonNull EditText editName, @NonNull EditText editPhone,
            @NonNull ImageView imageView6, @NonNull RelativeLayout jiedaoLayout,
            @NonNull RelativeLayout nameLayout, @NonNull RelativeLayout phoneLayout,
            @NonNull TextView textView11, @NonNull TextView textView13, @NonNull TextView textView15,
            @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19,
            @NonNull TextView textView4, @NonNull TextView textView9,
            @NonNull ViewCommonTitleBinding titleLayout) {
        this.rootView = rootView;
        this.addressChooseText = addressChooseText;
        this.btnSubmit = btnSubmit;
        this.diquLayout = diquLayout;
        this.editAddress = editAddress;
        this.editName = editName;
        this.editPhone = editPhone;
        this.imageView6 = imageView6;
        this.jiedaoLayout = jiedaoLayout;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.textView11 = textView11;
        this.textView13 = textView13;
        this.textView15 = textView15;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView4 = textView4;
        this.textView9 = textView9;
        this.titleLayout = titleLayout;
    }

    /**
     * Returns the root typed as RelativeLayout, so callers need no cast; every call returns the
     * same object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExpressInfoChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpressInfoChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that LayoutInflater returns the layout root rather than the
        // parent; the parent is still passed so the root's layout params fit it.
        View root = inflater.inflate(R.layout.activity_express_info_change, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each call repeats all 19 lookups and returns a new binding, including a new nested title
     * binding.
     */
    @NonNull
    public static ActivityExpressInfoChangeBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        missingId: {
            // id is reassigned before each lookup so that a break leaves it holding the failing
            // id. A view of the wrong class under a present id throws ClassCastException at the
            // assignment rather than being reported as missing.
            id = R.id.addressChooseText;
            TextView addressChooseText = ViewBindings.findChildViewById(rootView, id);
            if (addressChooseText == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.diqu_layout;
            RelativeLayout diquLayout = ViewBindings.findChildViewById(rootView, id);
            if (diquLayout == null) {
                break missingId;
            }

            id = R.id.edit_address;
            EditText editAddress = ViewBindings.findChildViewById(rootView, id);
            if (editAddress == null) {
                break missingId;
            }

            id = R.id.edit_name;
            EditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.jiedao_layout;
            RelativeLayout jiedaoLayout = ViewBindings.findChildViewById(rootView, id);
            if (jiedaoLayout == null) {
                break missingId;
            }

            id = R.id.name_layout;
            RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.phone_layout;
            RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // For example, if the layout has no title_layout, the 18 lookups above succeed, id is
            // left at R.id.title_layout, and ViewCommonTitleBinding.bind is never called.
            id = R.id.title_layout;
            // Taken as a plain View because only the nested bind below needs it.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs only after the title view is found; any exception from this nested bind is not
            // caught here and leaves this method directly, skipping the missing-id report below.
            ViewCommonTitleBinding binding_titleLayout = ViewCommonTitleBinding.bind(titleLayout);

            return new ActivityExpressInfoChangeBinding((RelativeLayout) rootView, addressChooseText,
                    btnSubmit, diquLayout, editAddress, editName, editPhone, imageView6, jiedaoLayout,
                    nameLayout, phoneLayout, textView11, textView13, textView15, textView17, textView18,
                    textView19, textView4, textView9, binding_titleLayout);
        }
        // Converts the failing id into its resource name for the message; getResourceName throws
        // Resources.NotFoundException instead if that id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
