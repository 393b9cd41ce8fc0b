/*
 * Binds the item_live_holder_teacher layout. Its RelativeLayout root is held privately as
 * rootLayout and returned by getRoot, while a descendant FrameLayout whose id is rootView is
 * exposed as the public rootView field. bind resolves eleven descendants by id, takes the root
 * itself as liveContainer, and passes everything to the private constructor. inflate only inflates
 * and then delegates to bind. Inside bind the parameter rootView is the layout root, and the local
 * rootViewHolder is the child of the same name.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemLiveHolderTeacherBinding implements ViewBinding {
  /**
   * Named rootLayout because the public rootView field is already used by a child FrameLayout;
   * this is the object getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout fltBackground;

  @NonNull
  public final ImageView ivwHideAudioState;

  @NonNull
  public final ImageView ivwState;

  @NonNull
  public final ImageView ivwViewHide;

  @NonNull
  public final ImageView ivwViewShow;

  /**
   * Holds the same object as rootLayout, not a separate child view.
   */
  @NonNull
  public final RelativeLayout liveContainer;

  @NonNull
  public final RelativeLayout lltHide;

  @NonNull
  public final LinearLayout lltUserInfo;

  /**
   * A FrameLayout found by the id rootView inside the layout; it is not the root returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvwHideTeacherName;

  @NonNull
  public final TextView tvwNickname;

  @NonNull
  public final FrameLayout videoViewContainer;

  private ItemLiveHolderTeacherBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout fltBackground, @NonNull ImageView ivwHideAudioState,
      @NonNull ImageView ivwState, @NonNull ImageView ivwViewHide, @NonNull ImageView ivwViewShow,
      @NonNull RelativeLayout liveContainer, @NonNull RelativeLayout lltHide,
      @NonNull LinearLayout lltUserInfo, @NonNull FrameLayout rootView,
      @NonNull TextView tvwHideTeacherName, @NonNull TextView tvwNickname,
      @NonNull FrameLayout videoViewContainer) {
    this.rootLayout = rootLayout;
    this.fltBackground = fltBackground;
    this.ivwHideAudioState = ivwHideAudioState;
    this.ivwState = ivwState;
    this.ivwViewHide = ivwViewHide;
    this.ivwViewShow = ivwViewShow;
    this.liveContainer = liveContainer;
    this.lltHide = lltHide;
    this.lltUserInfo = lltUserInfo;
    this.rootView = rootView;
    this.tvwHideTeacherName = tvwHideTeacherName;
    this.tvwNickname = tvwNickname;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLiveHolderTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHolderTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attachToParent true needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_live_holder_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHolderTeacherBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first absent view and later
    // ids are never checked. For example, if ivw_state and llt_hide are both missing, only
    // ivw_state is reported.
    missingId: {
      id = R.id.flt_background;
      FrameLayout fltBackground = ViewBindings.findChildViewById(rootView, id);
      if (fltBackground == null) {
        break missingId;
      }

      id = R.id.ivw_hide_audio_state;
      ImageView ivwHideAudioState = ViewBindings.findChildViewById(rootView, id);
      if (ivwHideAudioState == null) {
        break missingId;
      }

      id = R.id.ivw_state;
      ImageView ivwState = ViewBindings.findChildViewById(rootView, id);
      if (ivwState == null) {
        break missingId;
      }

      id = R.id.ivw_view_hide;
      ImageView ivwViewHide = ViewBindings.findChildViewById(rootView, id);
      if (ivwViewHide == null) {
        break missingId;
      }

      id = R.id.ivw_view_show;
      ImageView ivwViewShow = ViewBindings.findChildViewById(rootView, id);
      if (ivwViewShow == null) {
        break missingId;
      }

      // liveContainer is the root itself, taken by cast with no id lookup, because
      // findChildViewById searches only the root's children and would never return the root. This
      // cast also means a root that is not a RelativeLayout fails here with a ClassCastException,
      // before the remaining ids are checked.
      RelativeLayout liveContainer = (RelativeLayout) rootView;

      id = R.id.llt_hide;
      RelativeLayout lltHide = ViewBindings.findChildViewById(rootView, id);
      if (lltHide == null) {
        break missingId;
      }

      id = R.id.llt_user_info;
      LinearLayout lltUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lltUserInfo == null) {
        break missingId;
      }

      // The parameter rootView is the layout root, so the child found under this id goes into
      // rootViewHolder and later becomes the public rootView field.
      id = R.id.rootView;
      FrameLayout rootViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (rootViewHolder == null) {
        break missingId;
      }

      id = R.id.tvw_hide_teacher_name;
      TextView tvwHideTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvwHideTeacherName == null) {
        break missingId;
      }

      id = R.id.tvw_nickname;
      TextView tvwNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvwNickname == null) {
        break missingId;
      }

      id = R.id.video_view_container;
      FrameLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootLayout and once as liveContainer.
      return new ItemLiveHolderTeacherBinding((RelativeLayout) rootView, fltBackground,
          ivwHideAudioState, ivwState, ivwViewHide, ivwViewShow, liveContainer, lltHide,
          lltUserInfo, rootViewHolder, tvwHideTeacherName, tvwNickname, videoViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
