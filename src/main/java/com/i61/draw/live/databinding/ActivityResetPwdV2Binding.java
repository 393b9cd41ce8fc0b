/*
 * Wraps a view tree built from R.layout.activity_reset_pwd_v2 and exposes its required child views
 * as final fields, each typed to match the layout. Callers either use inflate, which inflates the
 * layout and then runs bind, or call bind directly on a tree they already hold. bind looks up each
 * id in a fixed order, stops at the first one that is absent, and throws with that id's resource
 * name. An instance therefore exists only when every view was found. The included title area is
 * stored as its own binding object rather than as a plain View.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivityResetPwdV2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind after a cast, so bind needs a LinearLayout root or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAreaCodeZone;

  @NonNull
  public final ConstraintLayout clEditPhoneZone;

  @NonNull
  public final ConstraintLayout clEditZone;

  @NonNull
  public final ConstraintLayout clEtVerificationCodeBg;

  @NonNull
  public final ConstraintLayout clPhoneZone;

  @NonNull
  public final TextView cpSumbitBtn;

  @NonNull
  public final TextView cphoneGetVerificationCodeBtn;

  @NonNull
  public final EditText etPassCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final ImageView eyeImg;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references, and
   * it is required like any other entry.
   */
  @NonNull
  public final Group gpAutoPhone;

  @NonNull
  public final ImageView ivEtVerX;

  @NonNull
  public final ImageView ivVerX;

  @NonNull
  public final ConstraintLayout loginSelectAreaBtn;

  @NonNull
  public final ImageView loginSelectHistoryBtn;

  @NonNull
  public final TextView pwPrompt;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvHintText;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Holds the binding built over the view with id view_title rather than that view, so the title's
   * own children are reached through this object.
   */
  @NonNull
  public final ViewCommonTitleBgF8f8f8Binding viewTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null. The argument order here must match the call at the end of bind.
   */
  private ActivityResetPwdV2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAreaCodeZone, @NonNull ConstraintLayout clEditPhoneZone,
      @NonNull ConstraintLayout clEditZone, @NonNull ConstraintLayout clEtVerificationCodeBg,
      @NonNull ConstraintLayout clPhoneZone, @NonNull TextView cpSumbitBtn,
      @NonNull TextView cphoneGetVerificationCodeBtn, @NonNull EditText etPassCode,
      @NonNull EditText etPhone, @NonNull EditText etVerCode, @NonNull ImageView eyeImg,
      @NonNull Group gpAutoPhone, @NonNull ImageView ivEtVerX, @NonNull ImageView ivVerX,
      @NonNull ConstraintLayout loginSelectAreaBtn, @NonNull ImageView loginSelectHistoryBtn,
      @NonNull TextView pwPrompt, @NonNull TextView tvAreaCode, @NonNull TextView tvHintText,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvPhoneTitle, @NonNull View view,
      @NonNull View view2, @NonNull ViewCommonTitleBgF8f8f8Binding viewTitle) {
    this.rootView = rootView;
    this.clAreaCodeZone = clAreaCodeZone;
    this.clEditPhoneZone = clEditPhoneZone;
    this.clEditZone = clEditZone;
    this.clEtVerificationCodeBg = clEtVerificationCodeBg;
    this.clPhoneZone = clPhoneZone;
    this.cpSumbitBtn = cpSumbitBtn;
    this.cphoneGetVerificationCodeBtn = cphoneGetVerificationCodeBtn;
    this.etPassCode = etPassCode;
    this.etPhone = etPhone;
    this.etVerCode = etVerCode;
    this.eyeImg = eyeImg;
    this.gpAutoPhone = gpAutoPhone;
    this.ivEtVerX = ivEtVerX;
    this.ivVerX = ivVerX;
    this.loginSelectAreaBtn = loginSelectAreaBtn;
    this.loginSelectHistoryBtn = loginSelectHistoryBtn;
    this.pwPrompt = pwPrompt;
    this.tvAreaCode = tvAreaCode;
    this.tvHintText = tvHintText;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPhoneTitle = tvPhoneTitle;
    this.view = view;
    this.view2 = view2;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout instead of plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root receives no layout params from a parent.
   */
  @NonNull
  public static ActivityResetPwdV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityResetPwdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built for it. The flag is always
    // false because LayoutInflater returns the parent, not the new view, when it attaches, and
    // bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_reset_pwd_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception comes when the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Works on any existing tree. ViewBindings.findChildViewById searches the children of rootView,
   * so a match on the root's own id does not count.
   */
  @NonNull
  public static ActivityResetPwdV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that failed. For
    // example, if et_phone is absent, the first eight lookups succeed, id stays at R.id.et_phone
    // and the message names that entry. Ids later in the order are never checked.
    missingId: {
      id = R.id.cl_area_code_zone;
      ConstraintLayout clAreaCodeZone = ViewBindings.findChildViewById(rootView, id);
      if (clAreaCodeZone == null) {
        break missingId;
      }

      id = R.id.cl_edit_phone_zone;
      ConstraintLayout clEditPhoneZone = ViewBindings.findChildViewById(rootView, id);
      if (clEditPhoneZone == null) {
        break missingId;
      }

      id = R.id.cl_edit_zone;
      ConstraintLayout clEditZone = ViewBindings.findChildViewById(rootView, id);
      if (clEditZone == null) {
        break missingId;
      }

      id = R.id.cl_et_verification_code_bg;
      ConstraintLayout clEtVerificationCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (clEtVerificationCodeBg == null) {
        break missingId;
      }

      id = R.id.cl_phone_zone;
      ConstraintLayout clPhoneZone = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneZone == null) {
        break missingId;
      }

      id = R.id.cp_sumbit_btn;
      TextView cpSumbitBtn = ViewBindings.findChildViewById(rootView, id);
      if (cpSumbitBtn == null) {
        break missingId;
      }

      id = R.id.cphone_get_verification_code_btn;
      TextView cphoneGetVerificationCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (cphoneGetVerificationCodeBtn == null) {
        break missingId;
      }

      id = R.id.et_pass_code;
      EditText etPassCode = ViewBindings.findChildViewById(rootView, id);
      if (etPassCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.eye_img;
      ImageView eyeImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.gp_auto_phone;
      Group gpAutoPhone = ViewBindings.findChildViewById(rootView, id);
      if (gpAutoPhone == null) {
        break missingId;
      }

      id = R.id.iv_et_ver_x;
      ImageView ivEtVerX = ViewBindings.findChildViewById(rootView, id);
      if (ivEtVerX == null) {
        break missingId;
      }

      id = R.id.iv_ver_x;
      ImageView ivVerX = ViewBindings.findChildViewById(rootView, id);
      if (ivVerX == null) {
        break missingId;
      }

      id = R.id.login_select_area_btn;
      ConstraintLayout loginSelectAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginSelectAreaBtn == null) {
        break missingId;
      }

      id = R.id.login_select_history_btn;
      ImageView loginSelectHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginSelectHistoryBtn == null) {
        break missingId;
      }

      id = R.id.pw_prompt;
      TextView pwPrompt = ViewBindings.findChildViewById(rootView, id);
      if (pwPrompt == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_hint_text;
      TextView tvHintText = ViewBindings.findChildViewById(rootView, id);
      if (tvHintText == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The included view is found as a plain View first and then handed to the nested binding's
      // bind. The constructor receives that result, not the view.
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ViewCommonTitleBgF8f8f8Binding binding_viewTitle = ViewCommonTitleBgF8f8f8Binding.bind(viewTitle);

      // Reached only when all 24 lookups returned non-null. The root's type is not checked before
      // this cast.
      return new ActivityResetPwdV2Binding((LinearLayout) rootView, clAreaCodeZone,
          clEditPhoneZone, clEditZone, clEtVerificationCodeBg, clPhoneZone, cpSumbitBtn,
          cphoneGetVerificationCodeBtn, etPassCode, etPhone, etVerCode, eyeImg, gpAutoPhone,
          ivEtVerX, ivVerX, loginSelectAreaBtn, loginSelectHistoryBtn, pwPrompt, tvAreaCode,
          tvHintText, tvPhoneNum, tvPhoneTitle, view, view2, binding_viewTitle);
    }
    // getResourceName turns the saved int into a package:type/entry name, so the message points to
    // a view and not to a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is the only failure path, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
