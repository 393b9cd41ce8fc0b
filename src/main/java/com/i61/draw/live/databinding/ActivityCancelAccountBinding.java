/*
 * Wraps the activity_cancel_account layout and exposes its child views as typed final fields. Both
 * inflate overloads inflate the layout without letting the inflater attach it, optionally add it
 * to the parent themselves, then hand the root to bind. bind looks up each required child by id in
 * field order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id's resource name. The included title view is wrapped by
 * ViewCommonTitleBinding.bind, and the root must be a ConstraintLayout because bind casts it.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

/**
 * A view binding class for the layout activity_cancel_account.
 */

public final class ActivityCancelAccountBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountSafeTips;

    @NonNull
    public final TextView currentAccount;

    @NonNull
    public final View dividingLine1;

    @NonNull
    public final View dividingLine2;

    @NonNull
    public final TextView getVerificationCode;

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView secondTips;

    @NonNull
    public final TextView tips2;

    @NonNull
    public final TextView tips3;

    @NonNull
    public final EditText verificationCode;

    @NonNull
    public final TextView verificationCodeErrorTips;

    @NonNull
    public final TextView verifyAccount;

    @NonNull
    public final ViewCommonTitleBinding viewTitle;

    /**
     * Private: instances come only from bind, after every required view has been found, so none of
     * these fields is ever null.
     */
    private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accountSafeTips, @NonNull TextView currentAccount,
            @NonNull View dividingLine1, @NonNull View dividingLine2,
            @NonNull TextView getVerificationCode, @NonNull TextView phone,
            @NonNull TextView secondTips, @NonNull TextView tips2, @NonNull TextView tips3,
            @NonNull EditText verificationCode, @NonNull TextView verificationCodeErrorTips,
            @NonNull TextView verifyAccount, @NonNull ViewCommonTitleBinding viewTitle) {
        this.rootView = rootView;
        this.accountSafeTips = accountSafeTips;
        this.currentAccount = currentAccount;
        this.dividingLine1 = dividingLine1;
        this.dividingLine2 = dividingLine2;
        this.getVerificationCode = getVerificationCode;
        this.phone = phone;
        this.secondTips = secondTips;
        this.tips2 = tips2;
        this.tips3 = tips3;
        this.verificationCode = verificationCode;
        this.verificationCodeErrorTips = verificationCodeErrorTips;
        this.verifyAccount = verifyAccount;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // bind casts the root to ConstraintLayout, so a root of any other type fails there with
        // ClassCastException before this is reached.
        return rootView;
    }

    @NonNull
    public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to build layout params
        // from; callers that need them use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout params, and attaching is
        // done by addView below. attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this labelled block leaves
        // id naming the first view that was not found. The checks run in field order and stop
        // there.
        missingId: {
            id = R.id.account_safe_tips;
            TextView accountSafeTips = ViewBindings.findChildViewById(rootView, id);
            if (accountSafeTips == null) {
                break missingId;
            }

            id = R.id.current_account;
            TextView currentAccount = ViewBindings.findChildViewById(rootView, id);
            if (currentAccount == null) {
                break missingId;
            }

            id = R.id.dividing_line1;
            View dividingLine1 = ViewBindings.findChildViewById(rootView, id);
            if (dividingLine1 == null) {
                break missingId;
            }

            id = R.id.dividing_line2;
            View dividingLine2 = ViewBindings.findChildViewById(rootView, id);
            if (dividingLine2 == null) {
                break missingId;
            }

            id = R.id.get_verification_code;
            TextView getVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (getVerificationCode == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.second_tips;
            TextView secondTips = ViewBindings.findChildViewById(rootView, id);
            if (secondTips == null) {
                break missingId;
            }

            id = R.id.tips2;
            TextView tips2 = ViewBindings.findChildViewById(rootView, id);
            if (tips2 == null) {
                break missingId;
            }

            id = R.id.tips3;
            TextView tips3 = ViewBindings.findChildViewById(rootView, id);
            if (tips3 == null) {
                break missingId;
            }

            id = R.id.verification_code;
            EditText verificationCode = ViewBindings.findChildViewById(rootView, id);
            if (verificationCode == null) {
                break missingId;
            }

            id = R.id.verification_code_error_tips;
            TextView verificationCodeErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (verificationCodeErrorTips == null) {
                break missingId;
            }

            id = R.id.verify_account;
            TextView verifyAccount = ViewBindings.findChildViewById(rootView, id);
            if (verifyAccount == null) {
                break missingId;
            }

            id = R.id.view_title;
            View viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }
            // view_title is an included layout whose own children are bound by
            // ViewCommonTitleBinding.bind, which can fail on its own missing views even after this
            // lookup succeeds.
            ViewCommonTitleBinding binding_viewTitle = ViewCommonTitleBinding.bind(viewTitle);

            return new ActivityCancelAccountBinding((ConstraintLayout) rootView, accountSafeTips,
                    currentAccount, dividingLine1, dividingLine2, getVerificationCode, phone,
                    secondTips, tips2, tips3, verificationCode, verificationCodeErrorTips,
                    verifyAccount, binding_viewTitle);
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into its full
        // resource name (package, type and entry), so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
