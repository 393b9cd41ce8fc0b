/*
 * Binds the fragment_reset_phone_auth_v2 layout to public final fields. Its ConstraintLayout root
 * holds an EditText, three TextViews, a nested ConstraintLayout and a plain View. The inflate
 * overloads inflate the layout detached, attach it only if asked, and then call bind. bind looks
 * up the six child ids in a fixed order and either builds the binding or throws, naming the first
 * id it could not find.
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

public final class FragmentResetPhoneAuthV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView identifyNextBtn;

  @NonNull
  public final ConstraintLayout loginSelectAreaBtn;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, and it passes views it has already null-checked, so none of the fields
   * is ever null.
   */
  private FragmentResetPhoneAuthV2Binding(@NonNull final ConstraintLayout rootView,
      @NonNull final EditText etPassword, @NonNull final TextView identifyNextBtn,
      @NonNull final ConstraintLayout loginSelectAreaBtn, @NonNull final TextView tvPhoneNum,
      @NonNull final TextView tvPhoneTitle, @NonNull final View view2) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.identifyNextBtn = identifyNextBtn;
    this.loginSelectAreaBtn = loginSelectAreaBtn;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPhoneTitle = tvPhoneTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPhoneAuthV2Binding inflate(@NonNull final LayoutInflater inflater) {
    // Passing a null parent inflates the layout detached, with no layout params from a container,
    // and never attaches it.
    return FragmentResetPhoneAuthV2Binding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPhoneAuthV2Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false here so the call returns the inflated root itself rather than parent. That
    // root is what bind must receive, and adding it by hand keeps the attach option.
    final View root = inflater.inflate(R.layout.fragment_reset_phone_auth_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentResetPhoneAuthV2Binding.bind(root);
  }

  @NonNull
  public static FragmentResetPhoneAuthV2Binding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search, so on a break it names the failing view. For example, if
      // et_password is found but identify_next_btn is not, the exception reports identify_next_btn
      // and the four later ids are never searched.
      id = R.id.et_password;
      final EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.identify_next_btn;
      final TextView identifyNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (identifyNextBtn == null) {
        break missingId;
      }

      id = R.id.login_select_area_btn;
      final ConstraintLayout loginSelectAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginSelectAreaBtn == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      final TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      final TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      final View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentResetPhoneAuthV2Binding((ConstraintLayout) rootView, etPassword,
          identifyNextBtn, loginSelectAreaBtn, tvPhoneNum, tvPhoneTitle, view2);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
