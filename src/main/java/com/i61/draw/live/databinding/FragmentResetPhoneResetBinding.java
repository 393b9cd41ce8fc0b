/*
 * Binds the fragment_reset_phone_reset layout and exposes fourteen child views of its
 * ConstraintLayout root. These are four ConstraintLayouts, three TextViews, two EditTexts, three
 * ImageViews and two plain Views. inflate builds a detached view tree and hands its root to bind.
 * bind resolves each id in turn and refuses to create a binding unless all fourteen are present.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

/**
 * Holds view references only and keeps no other state, so an instance stays tied to the one view
 * tree it was bound from.
 */
public final class FragmentResetPhoneResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAreaCodeZone;

  @NonNull
  public final ConstraintLayout clEditZone;

  @NonNull
  public final ConstraintLayout clEtVerificationCodeBg;

  @NonNull
  public final TextView cphoneConfirmChangeBtn;

  @NonNull
  public final TextView cphoneGetVerificationCodeBtn;

  @NonNull
  public final EditText etPassCode;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final ImageView ivEtPhoneX;

  @NonNull
  public final ImageView ivEtVerX;

  @NonNull
  public final ConstraintLayout loginSelectAreaBtn;

  @NonNull
  public final ImageView loginSelectHistoryBtn;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so every instance comes from bind after all fourteen lookups have succeeded. The
   * argument order must match the call in bind, because several parameters share a type and a swap
   * would still compile.
   */
  private FragmentResetPhoneResetBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout clAreaCodeZone, @NonNull final ConstraintLayout clEditZone,
      @NonNull final ConstraintLayout clEtVerificationCodeBg,
      @NonNull final TextView cphoneConfirmChangeBtn,
      @NonNull final TextView cphoneGetVerificationCodeBtn, @NonNull final EditText etPassCode,
      @NonNull final EditText etVerCode, @NonNull final ImageView ivEtPhoneX,
      @NonNull final ImageView ivEtVerX, @NonNull final ConstraintLayout loginSelectAreaBtn,
      @NonNull final ImageView loginSelectHistoryBtn, @NonNull final TextView tvAreaCode,
      @NonNull final View view, @NonNull final View view2) {
    this.rootView = rootView;
    this.clAreaCodeZone = clAreaCodeZone;
    this.clEditZone = clEditZone;
    this.clEtVerificationCodeBg = clEtVerificationCodeBg;
    this.cphoneConfirmChangeBtn = cphoneConfirmChangeBtn;
    this.cphoneGetVerificationCodeBtn = cphoneGetVerificationCodeBtn;
    this.etPassCode = etPassCode;
    this.etVerCode = etVerCode;
    this.ivEtPhoneX = ivEtPhoneX;
    this.ivEtVerX = ivEtVerX;
    this.loginSelectAreaBtn = loginSelectAreaBtn;
    this.loginSelectHistoryBtn = loginSelectHistoryBtn;
    this.tvAreaCode = tvAreaCode;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPhoneResetBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and the
    // caller must add it to a container itself.
    return FragmentResetPhoneResetBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPhoneResetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false because inflating with attach true would return parent instead of the layout
    // root, and bind needs that root. Attachment then happens through addView, and calling it on a
    // null parent throws NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_reset_phone_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentResetPhoneResetBinding.bind(root);
  }

  @NonNull
  public static FragmentResetPhoneResetBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so the error names just one id even
      // when several are absent. For example, if et_pass_code and view are both missing, only
      // et_pass_code is reported.
      id = R.id.cl_area_code_zone;
      final ConstraintLayout clAreaCodeZone = ViewBindings.findChildViewById(rootView, id);
      if (clAreaCodeZone == null) {
        break missingId;
      }

      id = R.id.cl_edit_zone;
      final ConstraintLayout clEditZone = ViewBindings.findChildViewById(rootView, id);
      if (clEditZone == null) {
        break missingId;
      }

      id = R.id.cl_et_verification_code_bg;
      final ConstraintLayout clEtVerificationCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (clEtVerificationCodeBg == null) {
        break missingId;
      }

      id = R.id.cphone_confirm_change_btn;
      final TextView cphoneConfirmChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (cphoneConfirmChangeBtn == null) {
        break missingId;
      }

      id = R.id.cphone_get_verification_code_btn;
      final TextView cphoneGetVerificationCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (cphoneGetVerificationCodeBtn == null) {
        break missingId;
      }

      id = R.id.et_pass_code;
      // The assignment casts the generic result to EditText. A view with this id that is not an
      // EditText therefore throws ClassCastException here, not the missing-view error.
      final EditText etPassCode = ViewBindings.findChildViewById(rootView, id);
      if (etPassCode == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      final EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.iv_et_phone_x;
      final ImageView ivEtPhoneX = ViewBindings.findChildViewById(rootView, id);
      if (ivEtPhoneX == null) {
        break missingId;
      }

      id = R.id.iv_et_ver_x;
      final ImageView ivEtVerX = ViewBindings.findChildViewById(rootView, id);
      if (ivEtVerX == null) {
        break missingId;
      }

      id = R.id.login_select_area_btn;
      final ConstraintLayout loginSelectAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginSelectAreaBtn == null) {
        break missingId;
      }

      id = R.id.login_select_history_btn;
      final ImageView loginSelectHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginSelectHistoryBtn == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      final TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      // The view and view2 lookups use the plain View type, so any widget carrying those ids
      // satisfies them without a type check.
      id = R.id.view;
      final View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      final View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeds, so a root of another
      // type throws ClassCastException only once all fourteen children exist.
      return new FragmentResetPhoneResetBinding((ConstraintLayout) rootView, clAreaCodeZone,
          clEditZone, clEtVerificationCodeBg, cphoneConfirmChangeBtn, cphoneGetVerificationCodeBtn,
          etPassCode, etVerCode, ivEtPhoneX, ivEtVerX, loginSelectAreaBtn, loginSelectHistoryBtn,
          tvAreaCode, view, view2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws if the id has no resource entry.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
