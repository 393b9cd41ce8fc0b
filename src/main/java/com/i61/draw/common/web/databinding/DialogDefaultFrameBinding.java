/*
 * Binds the dialog_default_frame layout and exposes its ConstraintLayout root, also available as
 * defaultFrameLayout. It also exposes ten children: two LinearLayouts, a RelativeLayout, a
 * ScrollView and six TextViews including rlShare. inflate builds the tree and calls bind. bind
 * casts the root first, then resolves the ten children in order, throwing a NullPointerException
 * that names the first missing id.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class DialogDefaultFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(). bind assigns it from the root rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout defaultFrameLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPromoteSwitch;

  @NonNull
  public final RelativeLayout rlPromote;

  /**
   * bind requires the view with id rl_share to be a TextView, or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView rlShare;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTips;

  @NonNull
  public final TextView tvwChangeFrame;

  @NonNull
  public final TextView tvwGuide;

  @NonNull
  public final TextView tvwPromote;

  @NonNull
  public final TextView upToLimitTips;

  private DialogDefaultFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout defaultFrameLayout, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llPromoteSwitch, @NonNull RelativeLayout rlPromote,
      @NonNull TextView rlShare, @NonNull ScrollView scrollView, @NonNull TextView titleTips,
      @NonNull TextView tvwChangeFrame, @NonNull TextView tvwGuide, @NonNull TextView tvwPromote,
      @NonNull TextView upToLimitTips) {
    this.rootView = rootView;
    this.defaultFrameLayout = defaultFrameLayout;
    this.llContent = llContent;
    this.llPromoteSwitch = llPromoteSwitch;
    this.rlPromote = rlPromote;
    this.rlShare = rlShare;
    this.scrollView = scrollView;
    this.titleTips = titleTips;
    this.tvwChangeFrame = tvwChangeFrame;
    this.tvwGuide = tvwGuide;
    this.tvwPromote = tvwPromote;
    this.upToLimitTips = upToLimitTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_default_frame, parent, false);
    // Inflating with false first lets the parent shape layout params while addView does the
    // attaching. A null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultFrameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before any missing child could be reported. id is still unassigned
      // here, which compiles because no break can occur before id is set.
      ConstraintLayout defaultFrameLayout = (ConstraintLayout) rootView;

      id = R.id.ll_content;
      // The lookup only searches beneath the root, so the root itself comes from the cast above.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_promote_switch;
      LinearLayout llPromoteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llPromoteSwitch == null) {
        break missingId;
      }

      id = R.id.rl_promote;
      RelativeLayout rlPromote = ViewBindings.findChildViewById(rootView, id);
      if (rlPromote == null) {
        break missingId;
      }

      id = R.id.rl_share;
      TextView rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      id = R.id.tvw_change_frame;
      TextView tvwChangeFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvwChangeFrame == null) {
        break missingId;
      }

      id = R.id.tvw_guide;
      TextView tvwGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvwGuide == null) {
        break missingId;
      }

      id = R.id.tvw_promote;
      TextView tvwPromote = ViewBindings.findChildViewById(rootView, id);
      if (tvwPromote == null) {
        break missingId;
      }

      id = R.id.up_to_limit_tips;
      TextView upToLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (upToLimitTips == null) {
        break missingId;
      }

      // Passes the ten found children plus the root twice, once as rootView and once as
      // defaultFrameLayout.
      return new DialogDefaultFrameBinding((ConstraintLayout) rootView, defaultFrameLayout,
          llContent, llPromoteSwitch, rlPromote, rlShare, scrollView, titleTips, tvwChangeFrame,
          tvwGuide, tvwPromote, upToLimitTips);
    }
    // Example: if scroll_view is missing, id was last set at the scroll_view step. The message
    // names that resource, and none of the later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
