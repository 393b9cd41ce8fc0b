/*
 * Inflates or binds the layout_my_page_hear layout and holds typed references to its
 * RelativeLayout root and twenty of its child views. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. If every child is found, bind builds the instance
 * through the private constructor; otherwise it throws on the first id it cannot find. The
 * instance keeps no other state and all its fields are final, so a binding stays tied to the view
 * tree it was made from, and a new tree needs a new inflate or bind.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView;
import com.lihang.ShadowLayout;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutMyPageHearBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is private so callers reach it only through getRoot, which
   * narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once in the constructor from a lookup that bind has already
   * null-checked, so none is null on a constructed binding.
   */
  @NonNull
  public final ShadowLayout cvView;

  @NonNull
  public final ImageView ivEditNickname;

  /**
   * The lookup result is cast to GifImageView when it is assigned, so the view with this id must
   * be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView ivIconTip;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RoundImageView ivStudentHead;

  @NonNull
  public final LinearLayout llChangePhone;

  @NonNull
  public final LinearLayout llLeaveTime;

  @NonNull
  public final LinearLayout llMyCoin;

  @NonNull
  public final LinearLayout llRightsPackage;

  @NonNull
  public final LinearLayout llStudentinfo;

  @NonNull
  public final RelativeLayout rlLeaveTime;

  @NonNull
  public final RelativeLayout rlMyIcon;

  @NonNull
  public final RelativeLayout rlRightsPackage;

  @NonNull
  public final TextView tvLeaveTime;

  @NonNull
  public final TextView tvMyIcon;

  @NonNull
  public final TextView tvMyIconTip;

  @NonNull
  public final TextView tvRightsPackage;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentNickname;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; this constructor just stores the references.
   */
  private LayoutMyPageHearBinding(@NonNull RelativeLayout rootView, @NonNull ShadowLayout cvView,
      @NonNull ImageView ivEditNickname, @NonNull GifImageView ivIconTip,
      @NonNull ImageView ivScan, @NonNull ImageView ivSetting, @NonNull RoundImageView ivStudentHead,
      @NonNull LinearLayout llChangePhone, @NonNull LinearLayout llLeaveTime,
      @NonNull LinearLayout llMyCoin, @NonNull LinearLayout llRightsPackage,
      @NonNull LinearLayout llStudentinfo, @NonNull RelativeLayout rlLeaveTime,
      @NonNull RelativeLayout rlMyIcon, @NonNull RelativeLayout rlRightsPackage,
      @NonNull TextView tvLeaveTime, @NonNull TextView tvMyIcon, @NonNull TextView tvMyIconTip,
      @NonNull TextView tvRightsPackage, @NonNull TextView tvStudentId,
      @NonNull TextView tvStudentNickname) {
    this.rootView = rootView;
    this.cvView = cvView;
    this.ivEditNickname = ivEditNickname;
    this.ivIconTip = ivIconTip;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivStudentHead = ivStudentHead;
    this.llChangePhone = llChangePhone;
    this.llLeaveTime = llLeaveTime;
    this.llMyCoin = llMyCoin;
    this.llRightsPackage = llRightsPackage;
    this.llStudentinfo = llStudentinfo;
    this.rlLeaveTime = rlLeaveTime;
    this.rlMyIcon = rlMyIcon;
    this.rlRightsPackage = rlRightsPackage;
    this.tvLeaveTime = tvLeaveTime;
    this.tvMyIcon = tvMyIcon;
    this.tvMyIconTip = tvMyIconTip;
    this.tvRightsPackage = tvRightsPackage;
    this.tvStudentId = tvStudentId;
    this.tvStudentNickname = tvStudentNickname;
  }

  /**
   * Returns the same root that bind received. The binding is not itself a view, so hosts put this
   * root into their hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's own layout attributes have no container to build
   * LayoutParams from, and the caller must attach the view itself.
   */
  @NonNull
  public static LayoutMyPageHearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPageHearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built for it. attachToRoot stays false so that
    // inflate returns the layout root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.layout_my_page_hear, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPageHearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block with id still holding that view's id. The
    // block's last statement returns, so the code after it runs only on a miss.
    missingId: {
      // Lookups run in field order and stop at the first miss, so exactly one missing id is
      // reported even when several are absent.
      id = R.id.cv_view;
      ShadowLayout cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.iv_edit_nickname;
      ImageView ivEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickname == null) {
        break missingId;
      }

      id = R.id.iv_icon_tip;
      GifImageView ivIconTip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTip == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_student_head;
      RoundImageView ivStudentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentHead == null) {
        break missingId;
      }

      id = R.id.ll_change_phone;
      LinearLayout llChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (llChangePhone == null) {
        break missingId;
      }

      id = R.id.ll_leave_time;
      LinearLayout llLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveTime == null) {
        break missingId;
      }

      id = R.id.ll_my_coin;
      LinearLayout llMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (llMyCoin == null) {
        break missingId;
      }

      id = R.id.ll_rights_package;
      LinearLayout llRightsPackage = ViewBindings.findChildViewById(rootView, id);
      if (llRightsPackage == null) {
        break missingId;
      }

      id = R.id.ll_studentinfo;
      LinearLayout llStudentinfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudentinfo == null) {
        break missingId;
      }

      id = R.id.rl_leave_time;
      RelativeLayout rlLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (rlLeaveTime == null) {
        break missingId;
      }

      id = R.id.rl_my_icon;
      RelativeLayout rlMyIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlMyIcon == null) {
        break missingId;
      }

      id = R.id.rl_rights_package;
      RelativeLayout rlRightsPackage = ViewBindings.findChildViewById(rootView, id);
      if (rlRightsPackage == null) {
        break missingId;
      }

      id = R.id.tv_leave_time;
      TextView tvLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTime == null) {
        break missingId;
      }

      id = R.id.tv_my_icon;
      TextView tvMyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIcon == null) {
        break missingId;
      }

      id = R.id.tv_my_icon_tip;
      TextView tvMyIconTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIconTip == null) {
        break missingId;
      }

      id = R.id.tv_rights_package;
      TextView tvRightsPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsPackage == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_student_nickname;
      TextView tvStudentNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNickname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is any type other than
      // RelativeLayout.
      return new LayoutMyPageHearBinding((RelativeLayout) rootView, cvView, ivEditNickname,
          ivIconTip, ivScan, ivSetting, ivStudentHead, llChangePhone, llLeaveTime, llMyCoin,
          llRightsPackage, llStudentinfo, rlLeaveTime, rlMyIcon, rlRightsPackage, tvLeaveTime,
          tvMyIcon, tvMyIconTip, tvRightsPackage, tvStudentId, tvStudentNickname);
    }
    // Converts the numeric id into its full resource name. For example, if iv_scan is the first
    // miss, id equals R.id.iv_scan here and the message ends with id/iv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    // A bad layout therefore fails at bind time, before any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
