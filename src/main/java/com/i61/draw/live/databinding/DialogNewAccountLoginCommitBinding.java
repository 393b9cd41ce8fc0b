/*
 * Binds the dialog_new_account_login_commit layout to an object exposing its CheckBox, ImageView
 * and five TextViews as public final fields, with the LinearLayout root reachable through getRoot.
 * The inflate overloads create the view tree and delegate to bind. bind searches the tree for each
 * required id in a fixed order and either constructs the object with all seven views or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class DialogNewAccountLoginCommitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkGetFree;

  @NonNull
  public final ImageView ivBgFree;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  /**
   * Private, so bind is the only way to obtain an instance and every field it receives has passed
   * a null check.
   */
  private DialogNewAccountLoginCommitBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkGetFree, @NonNull ImageView ivBgFree, @NonNull TextView tvLogin,
      @NonNull TextView tvPhone, @NonNull TextView tvRegister, @NonNull TextView tvTipOne,
      @NonNull TextView tvTipTwo) {
    this.rootView = rootView;
    this.checkGetFree = checkGetFree;
    this.ivBgFree = ivBgFree;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvRegister = tvRegister;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewAccountLoginCommitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewAccountLoginCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater size the root from parent's layout params while
    // still returning the root view. Attaching is a separate step, so bind receives the root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_new_account_login_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewAccountLoginCommitBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it identifies the missing view. For
    // example, with tv_register absent, the first four lookups succeed, id becomes
    // R.id.tv_register, and tv_tip_one and tv_tip_two are never searched.
    missingId: {
      id = R.id.check_get_free;
      CheckBox checkGetFree = ViewBindings.findChildViewById(rootView, id);
      if (checkGetFree == null) {
        break missingId;
      }

      id = R.id.iv_bg_free;
      ImageView ivBgFree = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFree == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_tip_one;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tv_tip_two;
      TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwo == null) {
        break missingId;
      }

      return new DialogNewAccountLoginCommitBinding((LinearLayout) rootView, checkGetFree,
          ivBgFree, tvLogin, tvPhone, tvRegister, tvTipOne, tvTipTwo);
    }
    // Resolves the int id to its resource name so the exception text is readable rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
