/*
 * Holds typed references to every view with an id in the fragment_mine_page2_heartview layout,
 * plus its root. Control starts at either inflate overload, which inflates the layout detached and
 * then may add the root to a parent. It then passes to bind, which searches under the root for
 * each required id in a fixed order. When all lookups succeed, bind hands the root and the found
 * views to the private constructor, which only stores them. The first id that matches nothing ends
 * binding with a NullPointerException naming that resource, so no instance ever exists with a view
 * missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and points
 * at the view found when bind ran. If the hierarchy is later changed or replaced, the fields keep
 * referring to those same view objects, and nothing here looks them up again.
 */
public final class FragmentMinePage2HeartviewBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot; its RelativeLayout
   * type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView checkMsg;

  @NonNull
  public final RelativeLayout courseInfoLayout;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imvGo;

  @NonNull
  public final ImageView ivMineScreenSettingIcon;

  @NonNull
  public final ImageView ivUserEdit;

  /**
   * Both RoundImageView fields depend on the layout declaring R.id.ivw_teacher_avatar and
   * R.id.ivw_user_avatar as that type or a subclass. Otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView ivwTeacherAvatar;

  @NonNull
  public final RoundImageView ivwUserAvatar;

  @NonNull
  public final RelativeLayout liveTest;

  @NonNull
  public final LinearLayout llInviteDetails;

  @NonNull
  public final LinearLayout llInviteFreeZone;

  @NonNull
  public final LinearLayout lyTeacherLay;

  @NonNull
  public final RelativeLayout mainDevicetest;

  @NonNull
  public final TextView myEquipmenInspectionBtn;

  /**
   * Typed as ConstraintLayout rather than a button widget, so code using this field gets only View
   * and ConstraintLayout members.
   */
  @NonNull
  public final ConstraintLayout myFreeLessonBtn;

  @NonNull
  public final ImageView mySettingBtn;

  @NonNull
  public final TextView mySharePosterBtn;

  @NonNull
  public final TextView myUploadScreenshotBtn;

  @NonNull
  public final TextView prepareCourse;

  @NonNull
  public final RelativeLayout relativelayout1;

  @NonNull
  public final RelativeLayout relativelayout2;

  @NonNull
  public final RelativeLayout relativelayout3;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final ConstraintLayout rlInviteDrawCoins;

  @NonNull
  public final RelativeLayout rlInviteZone;

  @NonNull
  public final RelativeLayout rlMineScreenSetting;

  @NonNull
  public final RelativeLayout rlPromotion;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView58;

  /**
   * Maps to R.id.textView58_2: the underscore before the digit is dropped in the field name, so it
   * must not be confused with textView58.
   */
  @NonNull
  public final TextView textView582;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView tvInviteCardDrawNum;

  @NonNull
  public final TextView tvInviteCardDrawTitle;

  @NonNull
  public final TextView tvInviteCardLessonNum;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvMineScreenSettingMsg;

  @NonNull
  public final TextView tvMineScreenSettingText;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvwGiftCourse;

  @NonNull
  public final TextView tvwLeftCourse;

  @NonNull
  public final TextView tvwPrepareCourse;

  @NonNull
  public final TextView tvwUsedCourse;

  @NonNull
  public final TextView tvwUserName;

  @NonNull
  public final TextView usedCourse;

  @NonNull
  public final ConstraintLayout userLayout;

  /**
   * Stores references without checking them, so the non-null guarantee rests entirely on bind, the
   * only caller. Many parameters share a type, so passing them in a different order than the call
   * in bind would still compile but bind the wrong views.
   */
  private FragmentMinePage2HeartviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkIcon, @NonNull TextView checkMsg,
      @NonNull RelativeLayout courseInfoLayout, @NonNull ImageView imageView26,
      @NonNull ImageView imageView27, @NonNull ImageView imageView28,
      @NonNull ImageView imageView29, @NonNull ImageView imvGo,
      @NonNull ImageView ivMineScreenSettingIcon, @NonNull ImageView ivUserEdit,
      @NonNull RoundImageView ivwTeacherAvatar, @NonNull RoundImageView ivwUserAvatar,
      @NonNull RelativeLayout liveTest, @NonNull LinearLayout llInviteDetails,
      @NonNull LinearLayout llInviteFreeZone, @NonNull LinearLayout lyTeacherLay,
      @NonNull RelativeLayout mainDevicetest, @NonNull TextView myEquipmenInspectionBtn,
      @NonNull ConstraintLayout myFreeLessonBtn, @NonNull ImageView mySettingBtn,
      @NonNull TextView mySharePosterBtn, @NonNull TextView myUploadScreenshotBtn,
      @NonNull TextView prepareCourse, @NonNull RelativeLayout relativelayout1,
      @NonNull RelativeLayout relativelayout2, @NonNull RelativeLayout relativelayout3,
      @NonNull RelativeLayout rl1, @NonNull ConstraintLayout rlInviteDrawCoins,
      @NonNull RelativeLayout rlInviteZone, @NonNull RelativeLayout rlMineScreenSetting,
      @NonNull RelativeLayout rlPromotion, @NonNull TextView textView2,
      @NonNull TextView textView31, @NonNull TextView textView52, @NonNull TextView textView53,
      @NonNull TextView textView56, @NonNull TextView textView58, @NonNull TextView textView582,
      @NonNull TextView textView61, @NonNull TextView tvInviteCardDrawNum,
      @NonNull TextView tvInviteCardDrawTitle, @NonNull TextView tvInviteCardLessonNum,
      @NonNull TextView tvInviteTitle, @NonNull TextView tvMineScreenSettingMsg,
      @NonNull TextView tvMineScreenSettingText, @NonNull TextView tvTeacherName,
      @NonNull TextView tvwGiftCourse, @NonNull TextView tvwLeftCourse,
      @NonNull TextView tvwPrepareCourse, @NonNull TextView tvwUsedCourse,
      @NonNull TextView tvwUserName, @NonNull TextView usedCourse,
      @NonNull ConstraintLayout userLayout) {
    // Each assignment happens exactly once, here. No other member of the class writes these
    // fields.
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.checkMsg = checkMsg;
    this.courseInfoLayout = courseInfoLayout;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imvGo = imvGo;
    this.ivMineScreenSettingIcon = ivMineScreenSettingIcon;
    this.ivUserEdit = ivUserEdit;
    this.ivwTeacherAvatar = ivwTeacherAvatar;
    this.ivwUserAvatar = ivwUserAvatar;
    this.liveTest = liveTest;
    this.llInviteDetails = llInviteDetails;
    this.llInviteFreeZone = llInviteFreeZone;
    this.lyTeacherLay = lyTeacherLay;
    this.mainDevicetest = mainDevicetest;
    this.myEquipmenInspectionBtn = myEquipmenInspectionBtn;
    this.myFreeLessonBtn = myFreeLessonBtn;
    this.mySettingBtn = mySettingBtn;
    this.mySharePosterBtn = mySharePosterBtn;
    this.myUploadScreenshotBtn = myUploadScreenshotBtn;
    this.prepareCourse = prepareCourse;
    this.relativelayout1 = relativelayout1;
    this.relativelayout2 = relativelayout2;
    this.relativelayout3 = relativelayout3;
    this.rl1 = rl1;
    this.rlInviteDrawCoins = rlInviteDrawCoins;
    this.rlInviteZone = rlInviteZone;
    this.rlMineScreenSetting = rlMineScreenSetting;
    this.rlPromotion = rlPromotion;
    this.textView2 = textView2;
    this.textView31 = textView31;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView56 = textView56;
    this.textView58 = textView58;
    this.textView582 = textView582;
    this.textView61 = textView61;
    this.tvInviteCardDrawNum = tvInviteCardDrawNum;
    this.tvInviteCardDrawTitle = tvInviteCardDrawTitle;
    this.tvInviteCardLessonNum = tvInviteCardLessonNum;
    this.tvInviteTitle = tvInviteTitle;
    this.tvMineScreenSettingMsg = tvMineScreenSettingMsg;
    this.tvMineScreenSettingText = tvMineScreenSettingText;
    this.tvTeacherName = tvTeacherName;
    this.tvwGiftCourse = tvwGiftCourse;
    this.tvwLeftCourse = tvwLeftCourse;
    this.tvwPrepareCourse = tvwPrepareCourse;
    this.tvwUsedCourse = tvwUsedCourse;
    this.tvwUserName = tvwUserName;
    this.usedCourse = usedCourse;
    // Last of the 53 view fields; the count and order match the lookups in bind one for one.
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, already narrowed to RelativeLayout, so callers need
    // no cast of their own.
    return rootView;
  }

  @NonNull
  public static FragmentMinePage2HeartviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. Under the usual LayoutInflater rules, the root's
    // layout_* attributes then get no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePage2HeartviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the returned View is the layout root itself rather
    // than the parent. A non-null parent is still used to generate the root's LayoutParams.
    // Attaching happens separately below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_mine_page2_heartview, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly. The root joins the parent before any lookup, so a failed bind still leaves it
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces from here as the NullPointerException thrown by bind, after
    // inflation and any attaching have already happened.
    return bind(root);
  }

  @NonNull
  public static FragmentMinePage2HeartviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump to the code after the block, the only path
    // that reaches the throw. The success path returns from inside the block instead.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, with both
      // check_icon and user_layout absent, id is still R.id.check_icon at the break, so only
      // check_icon is named.
      id = R.id.check_icon;
      // Returns null when no view under rootView carries this id. The result is assigned to a
      // typed local, so a view of another class there fails with ClassCastException rather than
      // with the missing-view error.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.check_msg;
      TextView checkMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkMsg == null) {
        break missingId;
      }

      id = R.id.course_info_layout;
      RelativeLayout courseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoLayout == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.imv_go;
      ImageView imvGo = ViewBindings.findChildViewById(rootView, id);
      if (imvGo == null) {
        break missingId;
      }

      id = R.id.iv_mine_screen_setting_icon;
      ImageView ivMineScreenSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMineScreenSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_edit;
      ImageView ivUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivUserEdit == null) {
        break missingId;
      }

      // The first lookup typed as RoundImageView, so the layout must place a RoundImageView or a
      // subclass at this id.
      id = R.id.ivw_teacher_avatar;
      RoundImageView ivwTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivwTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.ivw_user_avatar;
      RoundImageView ivwUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivwUserAvatar == null) {
        break missingId;
      }

      id = R.id.live_test;
      RelativeLayout liveTest = ViewBindings.findChildViewById(rootView, id);
      if (liveTest == null) {
        break missingId;
      }

      id = R.id.ll_invite_details;
      LinearLayout llInviteDetails = ViewBindings.findChildViewById(rootView, id);
      if (llInviteDetails == null) {
        break missingId;
      }

      id = R.id.ll_invite_free_zone;
      LinearLayout llInviteFreeZone = ViewBindings.findChildViewById(rootView, id);
      if (llInviteFreeZone == null) {
        break missingId;
      }

      id = R.id.ly_teacher_lay;
      LinearLayout lyTeacherLay = ViewBindings.findChildViewById(rootView, id);
      if (lyTeacherLay == null) {
        break missingId;
      }

      id = R.id.main_devicetest;
      RelativeLayout mainDevicetest = ViewBindings.findChildViewById(rootView, id);
      if (mainDevicetest == null) {
        break missingId;
      }

      id = R.id.my_equipmen_inspection_btn;
      TextView myEquipmenInspectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (myEquipmenInspectionBtn == null) {
        break missingId;
      }

      // Typed as ConstraintLayout, so a view of another class at R.id.my_free_lesson_btn throws
      // ClassCastException here, before the lookups after it run.
      id = R.id.my_free_lesson_btn;
      ConstraintLayout myFreeLessonBtn = ViewBindings.findChildViewById(rootView, id);
      if (myFreeLessonBtn == null) {
        break missingId;
      }

      id = R.id.my_setting_btn;
      ImageView mySettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (mySettingBtn == null) {
        break missingId;
      }

      id = R.id.my_share_poster_btn;
      TextView mySharePosterBtn = ViewBindings.findChildViewById(rootView, id);
      if (mySharePosterBtn == null) {
        break missingId;
      }

      id = R.id.my_upload_screenshot_btn;
      TextView myUploadScreenshotBtn = ViewBindings.findChildViewById(rootView, id);
      if (myUploadScreenshotBtn == null) {
        break missingId;
      }

      id = R.id.prepare_course;
      TextView prepareCourse = ViewBindings.findChildViewById(rootView, id);
      if (prepareCourse == null) {
        break missingId;
      }

      id = R.id.relativelayout_1;
      RelativeLayout relativelayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout1 == null) {
        break missingId;
      }

      id = R.id.relativelayout_2;
      RelativeLayout relativelayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout2 == null) {
        break missingId;
      }

      id = R.id.relativelayout_3;
      RelativeLayout relativelayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout3 == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_invite_draw_coins;
      ConstraintLayout rlInviteDrawCoins = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteDrawCoins == null) {
        break missingId;
      }

      id = R.id.rl_invite_zone;
      RelativeLayout rlInviteZone = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteZone == null) {
        break missingId;
      }

      id = R.id.rl_mine_screen_setting;
      RelativeLayout rlMineScreenSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlMineScreenSetting == null) {
        break missingId;
      }

      id = R.id.rl_promotion;
      RelativeLayout rlPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rlPromotion == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      // The resource name keeps the underscore, R.id.textView58_2, while the local and the field
      // drop it. Renaming the id in the layout needs both sides kept in step.
      id = R.id.textView58_2;
      TextView textView582 = ViewBindings.findChildViewById(rootView, id);
      if (textView582 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.tv_invite_card_draw_num;
      TextView tvInviteCardDrawNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCardDrawNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_card_draw_title;
      TextView tvInviteCardDrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCardDrawTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_card_lesson_num;
      TextView tvInviteCardLessonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCardLessonNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_screen_setting_msg;
      TextView tvMineScreenSettingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMineScreenSettingMsg == null) {
        break missingId;
      }

      id = R.id.tv_mine_screen_setting_text;
      TextView tvMineScreenSettingText = ViewBindings.findChildViewById(rootView, id);
      if (tvMineScreenSettingText == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tvw_gift_course;
      TextView tvwGiftCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvwGiftCourse == null) {
        break missingId;
      }

      id = R.id.tvw_left_course;
      TextView tvwLeftCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvwLeftCourse == null) {
        break missingId;
      }

      id = R.id.tvw_prepare_course;
      TextView tvwPrepareCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvwPrepareCourse == null) {
        break missingId;
      }

      id = R.id.tvw_used_course;
      TextView tvwUsedCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvwUsedCourse == null) {
        break missingId;
      }

      id = R.id.tvw_user_name;
      TextView tvwUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvwUserName == null) {
        break missingId;
      }

      id = R.id.used_course;
      TextView usedCourse = ViewBindings.findChildViewById(rootView, id);
      if (usedCourse == null) {
        break missingId;
      }

      // Final required id. Getting past this check means all 53 lookups found a view, and nothing
      // after it can break out of the block.
      id = R.id.user_layout;
      ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // The cast narrows rootView only at this point. A root that is not a RelativeLayout throws
      // ClassCastException even though every child was found. Arguments follow the constructor's
      // parameter order exactly.
      return new FragmentMinePage2HeartviewBinding((RelativeLayout) rootView, checkIcon, checkMsg,
          courseInfoLayout, imageView26, imageView27, imageView28, imageView29, imvGo,
          ivMineScreenSettingIcon, ivUserEdit, ivwTeacherAvatar, ivwUserAvatar, liveTest,
          llInviteDetails, llInviteFreeZone, lyTeacherLay, mainDevicetest, myEquipmenInspectionBtn,
          myFreeLessonBtn, mySettingBtn, mySharePosterBtn, myUploadScreenshotBtn, prepareCourse,
          relativelayout1, relativelayout2, relativelayout3, rl1, rlInviteDrawCoins, rlInviteZone,
          rlMineScreenSetting, rlPromotion, textView2, textView31, textView52, textView53,
          textView56, textView58, textView582, textView61, tvInviteCardDrawNum, tvInviteCardDrawTitle,
          tvInviteCardLessonNum, tvInviteTitle, tvMineScreenSettingMsg, tvMineScreenSettingText,
          tvTeacherName, tvwGiftCourse, tvwLeftCourse, tvwPrepareCourse, tvwUsedCourse, tvwUserName,
          usedCourse, userLayout);
    }
    // Reached only through a break, so id holds the first missing resource. getResourceName turns
    // it into the package:type/entry form, such as package:id/check_icon, for the message. An id
    // the resources don't know would make getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands out a partly bound instance. A
    // layout that lacks a required id therefore fails here at bind time, not later at first use of
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
