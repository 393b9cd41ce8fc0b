/*
 * Binds the bottom_dialog_edit_registered_students layout to typed fields, so callers reach
 * fifteen child views and the root without repeated lookups. inflate builds the view tree and
 * hands its root to bind. bind resolves every required id and passes the views to the private
 * constructor. bind can also be called directly on a view tree that was inflated elsewhere. Once
 * built, the object keeps fixed references, and getRoot returns the same top-level
 * ConstraintLayout every time.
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
import com.i61.module.base.widget.StrokeTextView;

/**
 * Instances come only from bind, which checks every looked-up view against null, so all public
 * fields are set when a caller receives the object.
 */
public final class BottomDialogEditRegisteredStudentsBinding implements ViewBinding {
  /**
   * Top-level view of the layout; the same object is also stored in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomDialogHeadBg;

  @NonNull
  public final ConstraintLayout clBirthdayBg;

  @NonNull
  public final ConstraintLayout clEditZone;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Not a separate child: bind assigns the root itself here, so contentLayout and getRoot() return
   * one and the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dialogReservationSkipBtn;

  @NonNull
  public final TextView dialogReservationSumbitBtn;

  @NonNull
  public final TextView etBabyBirthday;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivRegisterBannerAd;

  @NonNull
  public final ConstraintLayout loginSelectAreaBtn;

  @NonNull
  public final StrokeTextView textView65;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView68;

  /**
   * Called only from bind after all lookups have succeeded; the arguments are stored exactly as
   * given.
   */
  private BottomDialogEditRegisteredStudentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomDialogHeadBg, @NonNull ConstraintLayout clBirthdayBg,
      @NonNull ConstraintLayout clEditZone, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView dialogReservationSkipBtn,
      @NonNull TextView dialogReservationSumbitBtn, @NonNull TextView etBabyBirthday,
      @NonNull EditText etPassword, @NonNull ImageView ivRegisterBannerAd,
      @NonNull ConstraintLayout loginSelectAreaBtn, @NonNull StrokeTextView textView65,
      @NonNull TextView textView66, @NonNull TextView textView68) {
    this.rootView = rootView;
    this.bottomDialogHeadBg = bottomDialogHeadBg;
    this.clBirthdayBg = clBirthdayBg;
    this.clEditZone = clEditZone;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.contentLayout = contentLayout;
    this.dialogReservationSkipBtn = dialogReservationSkipBtn;
    this.dialogReservationSumbitBtn = dialogReservationSumbitBtn;
    this.etBabyBirthday = etBabyBirthday;
    this.etPassword = etPassword;
    this.ivRegisterBannerAd = ivRegisterBannerAd;
    this.loginSelectAreaBtn = loginSelectAreaBtn;
    this.textView65 = textView65;
    this.textView66 = textView66;
    this.textView68 = textView68;
  }

  /**
   * Satisfies ViewBinding by handing back the root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a container and the
   * caller must attach it.
   */
  @NonNull
  public static BottomDialogEditRegisteredStudentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogEditRegisteredStudentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, so parent only supplies layout params here; the view is
    // added below, and only when the flag asks for it.
    View root = inflater.inflate(R.layout.bottom_dialog_edit_registered_students, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up under rootView in the order written, and the first absent one ends the search.
   * If several are missing, only the earliest is reported. rootView must be a ConstraintLayout, or
   * the casts below throw a ClassCastException.
   */
  @NonNull
  public static BottomDialogEditRegisteredStudentsBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id, which is reported below.
    int id;
    // Every break follows an assignment to id, so after a break id names the view that was not
    // found.
    missingId: {
      id = R.id.bottom_dialog_head_bg;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child carries the id.
      ImageView bottomDialogHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogHeadBg == null) {
        break missingId;
      }

      id = R.id.cl_birthday_bg;
      ConstraintLayout clBirthdayBg = ViewBindings.findChildViewById(rootView, id);
      if (clBirthdayBg == null) {
        break missingId;
      }

      id = R.id.cl_edit_zone;
      ConstraintLayout clEditZone = ViewBindings.findChildViewById(rootView, id);
      if (clEditZone == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // The root is used directly, so it needs neither a lookup nor a null check, and it can never
      // be the reported missing view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_reservation_skip_btn;
      TextView dialogReservationSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogReservationSkipBtn == null) {
        break missingId;
      }

      id = R.id.dialog_reservation_sumbit_btn;
      TextView dialogReservationSumbitBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogReservationSumbitBtn == null) {
        break missingId;
      }

      id = R.id.et_baby_birthday;
      TextView etBabyBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBabyBirthday == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_register_banner_ad;
      ImageView ivRegisterBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterBannerAd == null) {
        break missingId;
      }

      id = R.id.login_select_area_btn;
      ConstraintLayout loginSelectAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginSelectAreaBtn == null) {
        break missingId;
      }

      id = R.id.textView65;
      StrokeTextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast again for the root
      // field, so it appears twice in the argument list.
      return new BottomDialogEditRegisteredStudentsBinding((ConstraintLayout) rootView,
          bottomDialogHeadBg, clBirthdayBg, clEditZone, constraintLayout, constraintLayout2,
          constraintLayout3, contentLayout, dialogReservationSkipBtn, dialogReservationSumbitBtn,
          etBabyBirthday, etPassword, ivRegisterBannerAd, loginSelectAreaBtn, textView65,
          textView66, textView68);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/et_password,
    // so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
