/*
 * Holds typed references to the views of the activity_share_paint layout so callers avoid repeated
 * findViewById calls. The static inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up 27 required child views by resource id in a fixed order and hands
 * them to the private constructor. A binding therefore exists only when every one of those views
 * was found, and only when the root is a LinearLayout, since bind casts it to one.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivitySharePaintBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; it is the same object passed to
   * bind, not a lookup result.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvShare;

  @NonNull
  public final ImageView imvArtwork;

  @NonNull
  public final ImageView imvCopylink;

  @NonNull
  public final ImageView imvFacebook;

  @NonNull
  public final ImageView imvFriendCircle;

  @NonNull
  public final ImageView imvLine;

  @NonNull
  public final ImageView imvQqFriend;

  @NonNull
  public final ImageView imvQqQzone;

  @NonNull
  public final ImageView imvSaveLocal;

  @NonNull
  public final ImageView imvTwitter;

  @NonNull
  public final ImageView imvWeixin;

  @NonNull
  public final ImageView imvWhatsapp;

  /**
   * The ten rl* containers share suffixes with the imv* images above, except imvArtwork, which has
   * no rl* counterpart; each is looked up on its own, so a layout with the image but not its
   * container still fails bind.
   */
  @NonNull
  public final LinearLayout rlCopylink;

  @NonNull
  public final LinearLayout rlFacebook;

  @NonNull
  public final LinearLayout rlFriendCircle;

  @NonNull
  public final LinearLayout rlLine;

  @NonNull
  public final LinearLayout rlQqFriend;

  @NonNull
  public final LinearLayout rlQqQzone;

  @NonNull
  public final LinearLayout rlSaveLocal;

  @NonNull
  public final LinearLayout rlTwitter;

  @NonNull
  public final LinearLayout rlWeixin;

  @NonNull
  public final LinearLayout rlWhatsapp;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvwBack;

  @NonNull
  public final TextView tvwCopy;

  @NonNull
  public final TextView tvwNotice;

  @NonNull
  public final TextView tvwTitle;

  /**
   * Called only from bind with already-checked views, so it does no null checks; argument order
   * must match the field list, since many parameters share a type and a swapped pair would still
   * compile.
   */
  private ActivitySharePaintBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hsvShare, @NonNull ImageView imvArtwork,
      @NonNull ImageView imvCopylink, @NonNull ImageView imvFacebook,
      @NonNull ImageView imvFriendCircle, @NonNull ImageView imvLine, @NonNull ImageView imvQqFriend,
      @NonNull ImageView imvQqQzone, @NonNull ImageView imvSaveLocal, @NonNull ImageView imvTwitter,
      @NonNull ImageView imvWeixin, @NonNull ImageView imvWhatsapp, @NonNull LinearLayout rlCopylink,
      @NonNull LinearLayout rlFacebook, @NonNull LinearLayout rlFriendCircle,
      @NonNull LinearLayout rlLine, @NonNull LinearLayout rlQqFriend,
      @NonNull LinearLayout rlQqQzone, @NonNull LinearLayout rlSaveLocal,
      @NonNull LinearLayout rlTwitter, @NonNull LinearLayout rlWeixin,
      @NonNull LinearLayout rlWhatsapp, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvwBack, @NonNull TextView tvwCopy, @NonNull TextView tvwNotice,
      @NonNull TextView tvwTitle) {
    this.rootView = rootView;
    this.hsvShare = hsvShare;
    this.imvArtwork = imvArtwork;
    this.imvCopylink = imvCopylink;
    this.imvFacebook = imvFacebook;
    this.imvFriendCircle = imvFriendCircle;
    this.imvLine = imvLine;
    this.imvQqFriend = imvQqFriend;
    this.imvQqQzone = imvQqQzone;
    this.imvSaveLocal = imvSaveLocal;
    this.imvTwitter = imvTwitter;
    this.imvWeixin = imvWeixin;
    this.imvWhatsapp = imvWhatsapp;
    this.rlCopylink = rlCopylink;
    this.rlFacebook = rlFacebook;
    this.rlFriendCircle = rlFriendCircle;
    this.rlLine = rlLine;
    this.rlQqFriend = rlQqFriend;
    this.rlQqQzone = rlQqQzone;
    this.rlSaveLocal = rlSaveLocal;
    this.rlTwitter = rlTwitter;
    this.rlWeixin = rlWeixin;
    this.rlWhatsapp = rlWhatsapp;
    this.titleLayout = titleLayout;
    this.tvwBack = tvwBack;
    this.tvwCopy = tvwCopy;
    this.tvwNotice = tvwNotice;
    this.tvwTitle = tvwTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the root's layout_ attributes from XML are not
   * resolved against any container.
   */
  @NonNull
  public static ActivitySharePaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent generate the root's layout params while leaving
    // attachment to the addView below, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_share_paint, parent, false);
    // attachToParent true requires a non-null parent; with parent null, addView would throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePaintBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up so that, after a failed lookup breaks out, the error
    // message can name that id.
    int id;
    // Labelled block used as a single failure exit: each null check breaks to the code after the
    // block and skips the constructor call. Lookups run in a fixed order, so only the first
    // missing view is reported; if both tvw_back and tvw_title are absent, the message names
    // tvw_back.
    missingId: {
      id = R.id.hsv_share;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches; its generic result is inferred as HorizontalScrollView, so a view
      // with this id of another type throws ClassCastException here.
      HorizontalScrollView hsvShare = ViewBindings.findChildViewById(rootView, id);
      if (hsvShare == null) {
        break missingId;
      }

      id = R.id.imv_artwork;
      ImageView imvArtwork = ViewBindings.findChildViewById(rootView, id);
      if (imvArtwork == null) {
        break missingId;
      }

      id = R.id.imv_copylink;
      ImageView imvCopylink = ViewBindings.findChildViewById(rootView, id);
      if (imvCopylink == null) {
        break missingId;
      }

      id = R.id.imv_facebook;
      ImageView imvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imvFacebook == null) {
        break missingId;
      }

      id = R.id.imv_friend_circle;
      ImageView imvFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (imvFriendCircle == null) {
        break missingId;
      }

      id = R.id.imv_line;
      ImageView imvLine = ViewBindings.findChildViewById(rootView, id);
      if (imvLine == null) {
        break missingId;
      }

      id = R.id.imv_qq_friend;
      ImageView imvQqFriend = ViewBindings.findChildViewById(rootView, id);
      if (imvQqFriend == null) {
        break missingId;
      }

      id = R.id.imv_qq_qzone;
      ImageView imvQqQzone = ViewBindings.findChildViewById(rootView, id);
      if (imvQqQzone == null) {
        break missingId;
      }

      id = R.id.imv_save_local;
      ImageView imvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (imvSaveLocal == null) {
        break missingId;
      }

      id = R.id.imv_twitter;
      ImageView imvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imvTwitter == null) {
        break missingId;
      }

      id = R.id.imv_weixin;
      ImageView imvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (imvWeixin == null) {
        break missingId;
      }

      id = R.id.imv_whatsapp;
      ImageView imvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imvWhatsapp == null) {
        break missingId;
      }

      id = R.id.rl_copylink;
      LinearLayout rlCopylink = ViewBindings.findChildViewById(rootView, id);
      if (rlCopylink == null) {
        break missingId;
      }

      id = R.id.rl_facebook;
      LinearLayout rlFacebook = ViewBindings.findChildViewById(rootView, id);
      if (rlFacebook == null) {
        break missingId;
      }

      id = R.id.rl_friend_circle;
      LinearLayout rlFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendCircle == null) {
        break missingId;
      }

      id = R.id.rl_line;
      LinearLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rl_qq_friend;
      LinearLayout rlQqFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlQqFriend == null) {
        break missingId;
      }

      id = R.id.rl_qq_qzone;
      LinearLayout rlQqQzone = ViewBindings.findChildViewById(rootView, id);
      if (rlQqQzone == null) {
        break missingId;
      }

      id = R.id.rl_save_local;
      LinearLayout rlSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveLocal == null) {
        break missingId;
      }

      id = R.id.rl_twitter;
      LinearLayout rlTwitter = ViewBindings.findChildViewById(rootView, id);
      if (rlTwitter == null) {
        break missingId;
      }

      id = R.id.rl_weixin;
      LinearLayout rlWeixin = ViewBindings.findChildViewById(rootView, id);
      if (rlWeixin == null) {
        break missingId;
      }

      id = R.id.rl_whatsapp;
      LinearLayout rlWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (rlWhatsapp == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvw_back;
      TextView tvwBack = ViewBindings.findChildViewById(rootView, id);
      if (tvwBack == null) {
        break missingId;
      }

      id = R.id.tvw_copy;
      TextView tvwCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvwCopy == null) {
        break missingId;
      }

      id = R.id.tvw_notice;
      TextView tvwNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvwNotice == null) {
        break missingId;
      }

      id = R.id.tvw_title;
      TextView tvwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvwTitle == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root cast throws ClassCastException if the
      // top view is not a LinearLayout.
      return new ActivitySharePaintBinding((LinearLayout) rootView, hsvShare, imvArtwork,
          imvCopylink, imvFacebook, imvFriendCircle, imvLine, imvQqFriend, imvQqQzone, imvSaveLocal,
          imvTwitter, imvWeixin, imvWhatsapp, rlCopylink, rlFacebook, rlFriendCircle, rlLine,
          rlQqFriend, rlQqQzone, rlSaveLocal, rlTwitter, rlWeixin, rlWhatsapp, titleLayout, tvwBack,
          tvwCopy, tvwNotice, tvwTitle);
    }
    // Reached only through a break; id still holds the failing lookup's id, and getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
