/*
 * Binds the ConstraintLayout-rooted cms_title layout to a right-arrow image, a RelativeLayout row,
 * a LinearLayout and a title TextView. Both inflate overloads end in bind, which resolves
 * iv_right_arrow, ll_home_title, title_read_more and tv_home_title in that order. It throws with
 * the resource name of the first one not found. A returned binding holds every field non-null.
 */
package com.i61.cms.databinding;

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

import com.i61.cms.R;

public final class CmsTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Found by ID under the root, not the root itself; the view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llHomeTitle;

  @NonNull
  public final LinearLayout titleReadMore;

  @NonNull
  public final TextView tvHomeTitle;

  /**
   * Private; bind calls it only once all four lookups have returned views.
   */
  private CmsTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRightArrow,
      @NonNull RelativeLayout llHomeTitle, @NonNull LinearLayout titleReadMore,
      @NonNull TextView tvHomeTitle) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.llHomeTitle = llHomeTitle;
    this.titleReadMore = titleReadMore;
    this.tvHomeTitle = tvHomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is suppressed so that parent only shapes the layout params; addView below runs
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.cms_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so a break names the failing view. For example, if
    // iv_right_arrow and ll_home_title are found but title_read_more is missing, the exception
    // names title_read_more and tv_home_title is never searched.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_home_title;
      RelativeLayout llHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTitle == null) {
        break missingId;
      }

      id = R.id.title_read_more;
      LinearLayout titleReadMore = ViewBindings.findChildViewById(rootView, id);
      if (titleReadMore == null) {
        break missingId;
      }

      id = R.id.tv_home_title;
      TextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CmsTitleBinding((ConstraintLayout) rootView, ivRightArrow, llHomeTitle,
          titleReadMore, tvHomeTitle);
    }
    // Reached only through a break; getResourceName turns the ID into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
