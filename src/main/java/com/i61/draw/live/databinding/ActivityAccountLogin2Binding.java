/*
 * Binds the views of R.layout.activity_account_login_2 to typed public fields. A binding comes
 * from one of the two inflate overloads, which inflate the layout and pass its root to bind, or
 * from calling bind directly on an existing tree. bind resolves each child by id in a fixed order
 * and stops at the first one it cannot find, throwing with that id's resource name. Otherwise it
 * passes every found view to the private constructor. The root is kept as a plain View, so bind
 * places no type requirement on it.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

/**
 * Every field is final and assigned once in the private constructor, and nothing reassigns it. To
 * bind a different tree, a caller must call bind again and use the new instance.
 */
public final class ActivityAccountLogin2Binding implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout class, so getRoot returns it as is and bind never
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkAgreementBtn;

  @NonNull
  public final ConstraintLayout clAreaCodeZone;

  @NonNull
  public final ImageView clCodeContentView;

  @NonNull
  public final ConstraintLayout clEditZone;

  @NonNull
  public final ConstraintLayout clEtVerificationCodeBg;

  @NonNull
  public final ConstraintLayout clLoginHead;

  @NonNull
  public final EditText etPassCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView eyeImg;

  @NonNull
  public final RecyclerView historyAccountList;

  @NonNull
  public final ImageView ivEtPhoneX;

  @NonNull
  public final ImageView ivEtVerX;

  @NonNull
  public final ImageView ivHeadLeftBtn;

  @NonNull
  public final TextView loginChangeBtn;

  @NonNull
  public final TextView loginForgetPasswordBtn;

  @NonNull
  public final TextView loginGetVerificationCodeBtn;

  @NonNull
  public final TextView loginLoginBtn;

  @NonNull
  public final ConstraintLayout loginSelectAreaBtn;

  @NonNull
  public final ImageView loginSelectHistoryBtn;

  @NonNull
  public final TextView loginTips;

  /**
   * Refers to the same object as rootView. bind assigns it directly instead of looking it up, so
   * it can never be reported missing.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvVerFailHint;

  @NonNull
  public final TextView tvVerificationHint;

  @NonNull
  public final ImageView uncheckTips;

  /**
   * Typed only as View, like view2 below, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Parameters follow the field declaration order, which is alphabetical by field name. Many of
   * them share a type, for example eight TextViews, so a swapped argument would still compile; the
   * call in bind must keep exactly this order.
   */
  private ActivityAccountLogin2Binding(@NonNull View rootView, @NonNull CheckBox checkAgreementBtn,
      @NonNull ConstraintLayout clAreaCodeZone, @NonNull ImageView clCodeContentView,
      @NonNull ConstraintLayout clEditZone, @NonNull ConstraintLayout clEtVerificationCodeBg,
      @NonNull ConstraintLayout clLoginHead, @NonNull EditText etPassCode, @NonNull EditText etPhone,
      @NonNull ImageView eyeImg, @NonNull RecyclerView historyAccountList,
      @NonNull ImageView ivEtPhoneX, @NonNull ImageView ivEtVerX, @NonNull ImageView ivHeadLeftBtn,
      @NonNull TextView loginChangeBtn, @NonNull TextView loginForgetPasswordBtn,
      @NonNull TextView loginGetVerificationCodeBtn, @NonNull TextView loginLoginBtn,
      @NonNull ConstraintLayout loginSelectAreaBtn, @NonNull ImageView loginSelectHistoryBtn,
      @NonNull TextView loginTips, @NonNull View rootLayout, @NonNull ScrollView scrollView,
      @NonNull TextView tvAreaCode, @NonNull TextView tvVerFailHint,
      @NonNull TextView tvVerificationHint, @NonNull ImageView uncheckTips, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.checkAgreementBtn = checkAgreementBtn;
    this.clAreaCodeZone = clAreaCodeZone;
    this.clCodeContentView = clCodeContentView;
    this.clEditZone = clEditZone;
    this.clEtVerificationCodeBg = clEtVerificationCodeBg;
    this.clLoginHead = clLoginHead;
    this.etPassCode = etPassCode;
    this.etPhone = etPhone;
    this.eyeImg = eyeImg;
    this.historyAccountList = historyAccountList;
    this.ivEtPhoneX = ivEtPhoneX;
    this.ivEtVerX = ivEtVerX;
    this.ivHeadLeftBtn = ivHeadLeftBtn;
    this.loginChangeBtn = loginChangeBtn;
    this.loginForgetPasswordBtn = loginForgetPasswordBtn;
    this.loginGetVerificationCodeBtn = loginGetVerificationCodeBtn;
    this.loginLoginBtn = loginLoginBtn;
    this.loginSelectAreaBtn = loginSelectAreaBtn;
    this.loginSelectHistoryBtn = loginSelectHistoryBtn;
    this.loginTips = loginTips;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tvAreaCode = tvAreaCode;
    this.tvVerFailHint = tvVerFailHint;
    this.tvVerificationHint = tvVerificationHint;
    this.uncheckTips = uncheckTips;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Returns the view that was passed to bind, which is the same object that rootLayout holds.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ActivityAccountLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives the
   * layout's own root rather than the parent. When attachToParent is true, parent must be
   * non-null, or addView throws.
   */
  @NonNull
  public static ActivityAccountLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_login_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first absent view ends the search. When several views are
   * missing, only the earliest in that order is reported.
   */
  @NonNull
  public static ActivityAccountLogin2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id before searching. When a null result breaks out of this labeled
    // block, id still holds the view that was not found.
    missingId: {
      id = R.id.check_agreement_btn;
      // ViewBindings.findChildViewById returns null when no matching view exists, and a null
      // result is the only way this block is left early.
      CheckBox checkAgreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementBtn == null) {
        break missingId;
      }

      id = R.id.cl_area_code_zone;
      ConstraintLayout clAreaCodeZone = ViewBindings.findChildViewById(rootView, id);
      if (clAreaCodeZone == null) {
        break missingId;
      }

      id = R.id.cl_code_content_view;
      ImageView clCodeContentView = ViewBindings.findChildViewById(rootView, id);
      if (clCodeContentView == null) {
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

      id = R.id.cl_login_head;
      ConstraintLayout clLoginHead = ViewBindings.findChildViewById(rootView, id);
      if (clLoginHead == null) {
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

      id = R.id.eye_img;
      ImageView eyeImg = ViewBindings.findChildViewById(rootView, id);
      if (eyeImg == null) {
        break missingId;
      }

      id = R.id.history_account_list;
      RecyclerView historyAccountList = ViewBindings.findChildViewById(rootView, id);
      if (historyAccountList == null) {
        break missingId;
      }

      id = R.id.iv_et_phone_x;
      ImageView ivEtPhoneX = ViewBindings.findChildViewById(rootView, id);
      if (ivEtPhoneX == null) {
        break missingId;
      }

      id = R.id.iv_et_ver_x;
      ImageView ivEtVerX = ViewBindings.findChildViewById(rootView, id);
      if (ivEtVerX == null) {
        break missingId;
      }

      id = R.id.iv_head_left_btn;
      ImageView ivHeadLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadLeftBtn == null) {
        break missingId;
      }

      id = R.id.login_change_btn;
      TextView loginChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginChangeBtn == null) {
        break missingId;
      }

      id = R.id.login_forget_password_btn;
      TextView loginForgetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.login_get_verification_code_btn;
      TextView loginGetVerificationCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGetVerificationCodeBtn == null) {
        break missingId;
      }

      id = R.id.login_login_btn;
      TextView loginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginBtn == null) {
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

      id = R.id.login_tips;
      TextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      // The root itself stands for this field. There is no lookup and no null check, and id is not
      // updated here.
      View rootLayout = rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_ver_fail_hint;
      TextView tvVerFailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVerFailHint == null) {
        break missingId;
      }

      id = R.id.tv_verification_hint;
      TextView tvVerificationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationHint == null) {
        break missingId;
      }

      id = R.id.uncheck_tips;
      ImageView uncheckTips = ViewBindings.findChildViewById(rootView, id);
      if (uncheckTips == null) {
        break missingId;
      }

      // Located as a plain View, so any view class carrying this id passes the check. The same
      // holds for view2 below.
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

      // Reached only when every lookup above succeeded, so each argument is non-null, matching the
      // @NonNull fields.
      return new ActivityAccountLogin2Binding(rootView, checkAgreementBtn, clAreaCodeZone,
          clCodeContentView, clEditZone, clEtVerificationCodeBg, clLoginHead, etPassCode, etPhone,
          eyeImg, historyAccountList, ivEtPhoneX, ivEtVerX, ivHeadLeftBtn, loginChangeBtn,
          loginForgetPasswordBtn, loginGetVerificationCodeBtn, loginLoginBtn, loginSelectAreaBtn,
          loginSelectHistoryBtn, loginTips, rootLayout, scrollView, tvAreaCode, tvVerFailHint,
          tvVerificationHint, uncheckTips, view, view2);
    }
    // Reached only through a break. getResourceName turns the int in id into a name of the form
    // package:id/entry, for example ending in id/eye_img when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
