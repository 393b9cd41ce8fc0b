/*
 * Binds the comment_detail_share_guide_dialog1 layout, whose root is a MotionLayout. It exposes
 * thirteen child views and, as motionLayout, the root itself. The children include close and
 * doNotGo controls, two logos, a ShowPictureByWipe painting with its frame container, shareLayout,
 * tips, a wipe-finger image, and icon/name pairs for wxFriends and wxCircleOfFriends. inflate
 * builds the tree, and bind fills every reference in declaration order. bind stops at the first
 * missing id with a NullPointerException that names it.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;
import com.i61.draw.common.web.widget.ShowPictureByWipe;

public final class CommentDetailShareGuideDialog1Binding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView doNotGo;

  @NonNull
  public final ImageView gifLogo;

  /**
   * This field is not found by a child lookup. bind casts the root to MotionLayout and stores it
   * here, so it always equals getRoot().
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * ShowPictureByWipe is a project widget. If the view with id painting is of any other class, the
   * typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShowPictureByWipe painting;

  @NonNull
  public final RelativeLayout paintingFrameContainer;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView tipsLogo;

  @NonNull
  public final ImageView wipeFinger;

  @NonNull
  public final ImageView wxCircleOfFriendsIcon;

  @NonNull
  public final TextView wxCircleOfFriendsName;

  @NonNull
  public final ImageView wxFriendsIcon;

  @NonNull
  public final TextView wxFriendsName;

  private CommentDetailShareGuideDialog1Binding(@NonNull MotionLayout rootView,
      @NonNull ImageView close, @NonNull TextView doNotGo, @NonNull ImageView gifLogo,
      @NonNull MotionLayout motionLayout, @NonNull ShowPictureByWipe painting,
      @NonNull RelativeLayout paintingFrameContainer, @NonNull ConstraintLayout shareLayout,
      @NonNull TextView tips, @NonNull ImageView tipsLogo, @NonNull ImageView wipeFinger,
      @NonNull ImageView wxCircleOfFriendsIcon, @NonNull TextView wxCircleOfFriendsName,
      @NonNull ImageView wxFriendsIcon, @NonNull TextView wxFriendsName) {
    this.rootView = rootView;
    this.close = close;
    this.doNotGo = doNotGo;
    this.gifLogo = gifLogo;
    this.motionLayout = motionLayout;
    this.painting = painting;
    this.paintingFrameContainer = paintingFrameContainer;
    this.shareLayout = shareLayout;
    this.tips = tips;
    this.tipsLogo = tipsLogo;
    this.wipeFinger = wipeFinger;
    this.wxCircleOfFriendsIcon = wxCircleOfFriendsIcon;
    this.wxCircleOfFriendsName = wxCircleOfFriendsName;
    this.wxFriendsIcon = wxFriendsIcon;
    this.wxFriendsName = wxFriendsName;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDetailShareGuideDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDetailShareGuideDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the parent only shapes layout params. Attachment is done by
    // addView, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.comment_detail_share_guide_dialog1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDetailShareGuideDialog1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      // Each lookup searches the views beneath rootView, never the root itself. That is why the
      // root's own reference is taken by a cast rather than a lookup.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.do_not_go;
      TextView doNotGo = ViewBindings.findChildViewById(rootView, id);
      if (doNotGo == null) {
        break missingId;
      }

      id = R.id.gif_logo;
      ImageView gifLogo = ViewBindings.findChildViewById(rootView, id);
      if (gifLogo == null) {
        break missingId;
      }

      // This cast comes after the first three lookups. A missing close, do_not_go or gif_logo is
      // therefore reported before a wrong root type is noticed. A root that is not a MotionLayout
      // then fails here with ClassCastException.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.painting;
      ShowPictureByWipe painting = ViewBindings.findChildViewById(rootView, id);
      if (painting == null) {
        break missingId;
      }

      id = R.id.painting_frame_container;
      RelativeLayout paintingFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (paintingFrameContainer == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_logo;
      ImageView tipsLogo = ViewBindings.findChildViewById(rootView, id);
      if (tipsLogo == null) {
        break missingId;
      }

      id = R.id.wipe_finger;
      ImageView wipeFinger = ViewBindings.findChildViewById(rootView, id);
      if (wipeFinger == null) {
        break missingId;
      }

      id = R.id.wx_circle_of_friends_icon;
      ImageView wxCircleOfFriendsIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxCircleOfFriendsIcon == null) {
        break missingId;
      }

      id = R.id.wx_circle_of_friends_name;
      TextView wxCircleOfFriendsName = ViewBindings.findChildViewById(rootView, id);
      if (wxCircleOfFriendsName == null) {
        break missingId;
      }

      id = R.id.wx_friends_icon;
      ImageView wxFriendsIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxFriendsIcon == null) {
        break missingId;
      }

      id = R.id.wx_friends_name;
      // This is the last of thirteen lookups. Control reaches the constructor only when all
      // thirteen succeed.
      TextView wxFriendsName = ViewBindings.findChildViewById(rootView, id);
      if (wxFriendsName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. Both casts yield the same object
      // stored in motionLayout.
      return new CommentDetailShareGuideDialog1Binding((MotionLayout) rootView, close, doNotGo,
          gifLogo, motionLayout, painting, paintingFrameContainer, shareLayout, tips, tipsLogo,
          wipeFinger, wxCircleOfFriendsIcon, wxCircleOfFriendsName, wxFriendsIcon, wxFriendsName);
    }
    // Example: with gif_logo absent, id was last set to R.id.gif_logo. getResourceName returns
    // that id's full name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
