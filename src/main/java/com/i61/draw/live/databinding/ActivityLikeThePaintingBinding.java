/*
 * Holds typed references to the views of the activity_like_the_painting layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind, which finds each required child by ID and constructs the instance. bind can also be
 * called on a tree inflated elsewhere. Every public field is non-null after construction, because
 * bind throws instead of returning when a required view is absent. The included title section is
 * exposed as its own ViewCommonTitleBinding rather than as a raw view.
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
import androidx.viewpager.widget.ViewPager;

import com.i61.draw.common.widget.viewPageIndicator.ViewPagerIndicator;
import com.i61.draw.live.R;

public final class ActivityLikeThePaintingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFiveStarShareBtn;

  @NonNull
  public final ConstraintLayout clLikeNumber;

  @NonNull
  public final ViewCommonTitleBinding include;

  @NonNull
  public final ImageView ivLikeImg;

  @NonNull
  public final ImageView ivShareImg;

  @NonNull
  public final TextView tvFiveStarShareBtn;

  @NonNull
  public final TextView tvLikeText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerIndicator vpiLikeIndicator;

  private ActivityLikeThePaintingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFiveStarShareBtn, @NonNull ConstraintLayout clLikeNumber,
      @NonNull ViewCommonTitleBinding include, @NonNull ImageView ivLikeImg,
      @NonNull ImageView ivShareImg, @NonNull TextView tvFiveStarShareBtn,
      @NonNull TextView tvLikeText, @NonNull ViewPager viewPager,
      @NonNull ViewPagerIndicator vpiLikeIndicator) {
    this.rootView = rootView;
    this.clFiveStarShareBtn = clFiveStarShareBtn;
    this.clLikeNumber = clLikeNumber;
    this.include = include;
    this.ivLikeImg = ivLikeImg;
    this.ivShareImg = ivShareImg;
    this.tvFiveStarShareBtn = tvFiveStarShareBtn;
    this.tvLikeText = tvLikeText;
    this.viewPager = viewPager;
    this.vpiLikeIndicator = vpiLikeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeThePaintingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeThePaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attachment is done by hand below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_like_the_painting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeThePaintingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and control leaves this
    // block, id still holds that view's ID. Views are checked in this order, so only the first
    // missing one is reported.
    missingId: {
      id = R.id.cl_five_star_share_btn;
      ConstraintLayout clFiveStarShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (clFiveStarShareBtn == null) {
        break missingId;
      }

      id = R.id.cl_like_number;
      ConstraintLayout clLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (clLikeNumber == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Reached only after the include view is found. The nested binding resolves the title
      // layout's own children and may throw in the same way for them.
      ViewCommonTitleBinding binding_include = ViewCommonTitleBinding.bind(include);

      id = R.id.iv_like_img;
      ImageView ivLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeImg == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      ImageView ivShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.tv_five_star_share_btn;
      TextView tvFiveStarShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFiveStarShareBtn == null) {
        break missingId;
      }

      id = R.id.tv_like_text;
      TextView tvLikeText = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vpi_like_indicator;
      ViewPagerIndicator vpiLikeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpiLikeIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // fails here with a ClassCastException.
      return new ActivityLikeThePaintingBinding((ConstraintLayout) rootView, clFiveStarShareBtn,
          clLikeNumber, binding_include, ivLikeImg, ivShareImg, tvFiveStarShareBtn, tvLikeText,
          viewPager, vpiLikeIndicator);
    }
    // Turns the numeric ID left in id into its resource name, so the exception names the missing
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
