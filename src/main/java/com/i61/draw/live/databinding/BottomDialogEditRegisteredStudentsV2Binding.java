/*
 * Binds the bottom_dialog_edit_registered_students_v2 layout to typed fields: fourteen child views
 * found by id, plus the root. inflate creates the view tree and passes its root to bind. bind
 * checks each required view and builds the object through the private constructor. Callers that
 * already hold an inflated tree can skip inflate and call bind on it. getRoot returns the same
 * top-level ConstraintLayout that contentLayout holds.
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
import com.i61.module.base.widget.StrokeTextView;
import com.i61.module.base.widget.choiceGroup.ChoiceGroupJava;

/**
 * Only bind creates instances, so every public field is non-null once a caller has the object.
 */
public final class BottomDialogEditRegisteredStudentsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomDialogHeadBg;

  @NonNull
  public final ConstraintLayout clEditZone;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Filled with the root itself rather than a looked-up child, so it refers to the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ChoiceGroupJava cpChoiceGroup;

  @NonNull
  public final TextView dialogReservationSkipBtn;

  @NonNull
  public final TextView dialogReservationSumbitBtn;

  @NonNull
  public final ImageView ivRegisterBannerAd;

  @NonNull
  public final StrokeTextView textView65;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView tvCusTitle;

  /**
   * Called only by bind once every lookup has returned a view; the arguments are stored unchanged.
   */
  private BottomDialogEditRegisteredStudentsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomDialogHeadBg, @NonNull ConstraintLayout clEditZone,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout contentLayout,
      @NonNull ChoiceGroupJava cpChoiceGroup, @NonNull TextView dialogReservationSkipBtn,
      @NonNull TextView dialogReservationSumbitBtn, @NonNull ImageView ivRegisterBannerAd,
      @NonNull StrokeTextView textView65, @NonNull TextView textView66,
      @NonNull TextView textView68, @NonNull TextView tvCusTitle) {
    this.rootView = rootView;
    this.bottomDialogHeadBg = bottomDialogHeadBg;
    this.clEditZone = clEditZone;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.contentLayout = contentLayout;
    this.cpChoiceGroup = cpChoiceGroup;
    this.dialogReservationSkipBtn = dialogReservationSkipBtn;
    this.dialogReservationSumbitBtn = dialogReservationSumbitBtn;
    this.ivRegisterBannerAd = ivRegisterBannerAd;
    this.textView65 = textView65;
    this.textView66 = textView66;
    this.textView68 = textView68;
    this.tvCusTitle = tvCusTitle;
  }

  /**
   * Fulfils ViewBinding by returning the root given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the caller is responsible for adding the returned root to a
   * container.
   */
  @NonNull
  public static BottomDialogEditRegisteredStudentsV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogEditRegisteredStudentsV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so that the parent only lends layout params during inflation; any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.bottom_dialog_edit_registered_students_v2, parent, false);
    // Requesting attachment with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in the written order and stops at the first absent id, which becomes the only
   * one reported. A root that is not a ConstraintLayout makes the casts throw a
   * ClassCastException.
   */
  @NonNull
  public static BottomDialogEditRegisteredStudentsV2Binding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id whose lookup
    // returned null.
    missingId: {
      id = R.id.bottom_dialog_head_bg;
      // Only the descendants of rootView are searched; the lookup returns null if no child has the
      // id.
      ImageView bottomDialogHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogHeadBg == null) {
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

      // Taken from the root without a lookup, so it has no null check and cannot trigger the
      // missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cp_choice_group;
      ChoiceGroupJava cpChoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (cpChoiceGroup == null) {
        break missingId;
      }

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

      id = R.id.iv_register_banner_ad;
      ImageView ivRegisterBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterBannerAd == null) {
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

      id = R.id.tv_cus_title;
      TextView tvCusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCusTitle == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; rootView supplies both the root field and
      // contentLayout.
      return new BottomDialogEditRegisteredStudentsV2Binding((ConstraintLayout) rootView,
          bottomDialogHeadBg, clEditZone, constraintLayout, constraintLayout2, constraintLayout3,
          contentLayout, cpChoiceGroup, dialogReservationSkipBtn, dialogReservationSumbitBtn,
          ivRegisterBannerAd, textView65, textView66, textView68, tvCusTitle);
    }
    // Converts the numeric id to its full resource name, in the form package:id/tv_cus_title, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
