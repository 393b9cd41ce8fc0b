/*
 * Wraps the cms_video layout so callers get typed references to its root FrameLayout and nine
 * child views instead of looking them up by ID. Either inflate overload builds the view tree from
 * R.layout.cms_video and passes it to bind. bind looks up each required child by ID, then either
 * builds the binding or throws, naming the first ID it could not find. Every field is final and
 * set once in the private constructor, so a binding exists only when all of its views were found
 * non-null.
 */
package com.i61.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.cms.R;
import com.i61.cms.view.BtnPressContainer;
import com.i61.cms.view.CmsVideoPlayerView;

public final class CmsVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value returned by getRoot. bind casts the passed view to
   * FrameLayout, so the layout root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView wcIvCmsVideoCover;

  @NonNull
  public final AppCompatImageView wcIvCmsVideoPlaceHolder;

  @NonNull
  public final AppCompatTextView wcTvCmsVideoAction;

  @NonNull
  public final AppCompatTextView wcTvCmsVideoSubTitle;

  @NonNull
  public final AppCompatTextView wcTvCmsVideoTitle;

  @NonNull
  public final CmsVideoPlayerView wcVCmsVideo;

  @NonNull
  public final BtnPressContainer wcVCmsVideoActionContainer;

  @NonNull
  public final FrameLayout wcVCmsVideoTotalActionContainer;

  @NonNull
  public final CardView wcVCmsVideoVideoContainer;

  /**
   * Private, so instances come only from bind, after each of the nine lookups has returned a
   * non-null view.
   */
  private CmsVideoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView wcIvCmsVideoCover,
      @NonNull AppCompatImageView wcIvCmsVideoPlaceHolder,
      @NonNull AppCompatTextView wcTvCmsVideoAction,
      @NonNull AppCompatTextView wcTvCmsVideoSubTitle,
      @NonNull AppCompatTextView wcTvCmsVideoTitle, @NonNull CmsVideoPlayerView wcVCmsVideo,
      @NonNull BtnPressContainer wcVCmsVideoActionContainer,
      @NonNull FrameLayout wcVCmsVideoTotalActionContainer,
      @NonNull CardView wcVCmsVideoVideoContainer) {
    this.rootView = rootView;
    this.wcIvCmsVideoCover = wcIvCmsVideoCover;
    this.wcIvCmsVideoPlaceHolder = wcIvCmsVideoPlaceHolder;
    this.wcTvCmsVideoAction = wcTvCmsVideoAction;
    this.wcTvCmsVideoSubTitle = wcTvCmsVideoSubTitle;
    this.wcTvCmsVideoTitle = wcTvCmsVideoTitle;
    this.wcVCmsVideo = wcVCmsVideo;
    this.wcVCmsVideoActionContainer = wcVCmsVideoActionContainer;
    this.wcVCmsVideoTotalActionContainer = wcVCmsVideoTotalActionContainer;
    this.wcVCmsVideoVideoContainer = wcVCmsVideoVideoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static CmsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false lets the inflater build layout params from
   * parent while this method keeps control of adding the view. When attachToParent is true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static CmsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching. When a check fails and breaks out of the
   * labeled block, id still holds the ID that was not found. Lookups run in the order shown, so if
   * the cover and the title are both absent, only the cover's ID is reported.
   */
  @NonNull
  public static CmsVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wc_iv_cms_video_cover;
      AppCompatImageView wcIvCmsVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (wcIvCmsVideoCover == null) {
        break missingId;
      }

      id = R.id.wc_iv_cms_video_place_holder;
      AppCompatImageView wcIvCmsVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (wcIvCmsVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.wc_tv_cms_video_action;
      AppCompatTextView wcTvCmsVideoAction = ViewBindings.findChildViewById(rootView, id);
      if (wcTvCmsVideoAction == null) {
        break missingId;
      }

      id = R.id.wc_tv_cms_video_sub_title;
      AppCompatTextView wcTvCmsVideoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (wcTvCmsVideoSubTitle == null) {
        break missingId;
      }

      id = R.id.wc_tv_cms_video_title;
      AppCompatTextView wcTvCmsVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (wcTvCmsVideoTitle == null) {
        break missingId;
      }

      id = R.id.wc_v_cms_video;
      CmsVideoPlayerView wcVCmsVideo = ViewBindings.findChildViewById(rootView, id);
      if (wcVCmsVideo == null) {
        break missingId;
      }

      id = R.id.wc_v_cms_video_action_container;
      BtnPressContainer wcVCmsVideoActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (wcVCmsVideoActionContainer == null) {
        break missingId;
      }

      id = R.id.wc_v_cms_video_total_action_container;
      FrameLayout wcVCmsVideoTotalActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (wcVCmsVideoTotalActionContainer == null) {
        break missingId;
      }

      id = R.id.wc_v_cms_video_video_container;
      CardView wcVCmsVideoVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (wcVCmsVideoVideoContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new CmsVideoBinding((FrameLayout) rootView, wcIvCmsVideoCover, wcIvCmsVideoPlaceHolder,
          wcTvCmsVideoAction, wcTvCmsVideoSubTitle, wcTvCmsVideoTitle, wcVCmsVideo,
          wcVCmsVideoActionContainer, wcVCmsVideoTotalActionContainer, wcVCmsVideoVideoContainer);
    }
    // Turns the numeric ID into its resource name, so the exception message shows the layout ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
