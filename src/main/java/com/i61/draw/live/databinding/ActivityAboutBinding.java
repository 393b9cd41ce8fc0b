/*
 * Ties the views of the R.layout.activity_about layout to typed fields so callers can reach each
 * child without looking it up. The inflate overloads build the view tree and hand its root to
 * bind. bind finds every required child by id and wraps the title area in its own
 * ViewCommonTitleBinding. It then either returns a filled binding or throws, naming the first id
 * it could not find.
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

/**
 * Holds one reference per required child. All fields are final and set only by the private
 * constructor, so a binding can only come from bind or the inflate overloads.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llClearH5Cache;

  @NonNull
  public final LinearLayout llH5Cache;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final TextView tvClearH5Cache;

  @NonNull
  public final TextView tvH5Cache;

  @NonNull
  public final TextView tvwCurrentVersion;

  @NonNull
  public final ViewCommonTitleBinding viewTitle;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llClearH5Cache, @NonNull LinearLayout llH5Cache,
      @NonNull RelativeLayout rlUpdate, @NonNull TextView tvClearH5Cache,
      @NonNull TextView tvH5Cache, @NonNull TextView tvwCurrentVersion,
      @NonNull ViewCommonTitleBinding viewTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llClearH5Cache = llClearH5Cache;
    this.llH5Cache = llH5Cache;
    this.rlUpdate = rlUpdate;
    this.tvClearH5Cache = tvClearH5Cache;
    this.tvH5Cache = tvH5Cache;
    this.tvwCurrentVersion = tvwCurrentVersion;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the LinearLayout that bind received, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when
   * attachToParent is true. In that case parent must be non-null, or addView throws. Passing a
   * parent still lets the inflater build layout parameters from it.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and fails on the first one that is absent. A root that is
   * not a LinearLayout fails with a ClassCastException at the constructor call below.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id in id. Breaking out of this labeled block therefore leaves
    // id set to the missing view's id for the error below.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_clear_h5_cache;
      LinearLayout llClearH5Cache = ViewBindings.findChildViewById(rootView, id);
      if (llClearH5Cache == null) {
        break missingId;
      }

      id = R.id.ll_h5_cache;
      LinearLayout llH5Cache = ViewBindings.findChildViewById(rootView, id);
      if (llH5Cache == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.tv_clear_h5_cache;
      TextView tvClearH5Cache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearH5Cache == null) {
        break missingId;
      }

      id = R.id.tv_h5_cache;
      TextView tvH5Cache = ViewBindings.findChildViewById(rootView, id);
      if (tvH5Cache == null) {
        break missingId;
      }

      id = R.id.tvw_current_version;
      TextView tvwCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvwCurrentVersion == null) {
        break missingId;
      }

      id = R.id.view_title;
      // Found as a plain View because the title is kept as a nested ViewCommonTitleBinding rather
      // than as a single widget.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ViewCommonTitleBinding binding_viewTitle = ViewCommonTitleBinding.bind(viewTitle);

      return new ActivityAboutBinding((LinearLayout) rootView, ivIcon, llClearH5Cache, llH5Cache,
          rlUpdate, tvClearH5Cache, tvH5Cache, tvwCurrentVersion, binding_viewTitle);
    }
    // Converts the numeric id into its resource name, so a missing tv_h5_cache yields a message
    // ending in a name of the form package:id/tv_h5_cache.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
