/*
 * Binds the change_account_add_account_item layout to typed fields. addAccount is the root itself;
 * the tips text and the user logo are found by id. inflate creates the view tree and calls bind,
 * which throws if either looked-up child is missing.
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

public final class ChangeAccountAddAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view, the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout addAccount;

  @NonNull
  public final TextView addAccountTips;

  @NonNull
  public final ImageView userLogo;

  private ChangeAccountAddAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addAccount, @NonNull TextView addAccountTips,
      @NonNull ImageView userLogo) {
    this.rootView = rootView;
    this.addAccount = addAccount;
    this.addAccountTips = addAccountTips;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAccountAddAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; otherwise the parent only supplies
   * layout params.
   */
  @NonNull
  public static ChangeAccountAddAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_account_add_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to one both for addAccount and for the
   * root field.
   */
  @NonNull
  public static ChangeAccountAddAccountItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root before any id is assigned, which is allowed because every break below
      // follows an assignment to id.
      ConstraintLayout addAccount = (ConstraintLayout) rootView;

      id = R.id.add_account_tips;
      // Returns null if no child of rootView carries this id; the root itself is not searched.
      TextView addAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (addAccountTips == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      // The root is passed twice: once as the root and once as addAccount.
      return new ChangeAccountAddAccountItemBinding((ConstraintLayout) rootView, addAccount,
          addAccountTips, userLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
