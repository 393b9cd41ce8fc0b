/*
 * Binds the course look-back layout with view binding, exposing the list, its pull-to-refresh
 * wrapper and the title include. inflate inflates detached, optionally adds the view to the
 * parent, then calls bind. bind resolves each id in order and stops at the first missing view. The
 * missing view is reported through a NullPointerException that carries its resource name.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ActivityCourseLookBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lookBackRecycle;

  @NonNull
  public final SwipeRefreshLayout lookBackSwipe;

  /**
   * Wraps the included title view, not the raw View found by id.
   */
  @NonNull
  public final ViewCommonTitleBinding titleLayout;

  private ActivityCourseLookBackBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lookBackRecycle, @NonNull SwipeRefreshLayout lookBackSwipe,
      @NonNull ViewCommonTitleBinding titleLayout) {
    this.rootView = rootView;
    this.lookBackRecycle = lookBackRecycle;
    this.lookBackSwipe = lookBackSwipe;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseLookBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLookBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets bind see the layout's own root; the parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_look_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLookBackBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the error path, with id still set to
    // the view that failed.
    missingId: {
      id = R.id.look_back_recycle;
      RecyclerView lookBackRecycle = ViewBindings.findChildViewById(rootView, id);
      if (lookBackRecycle == null) {
        break missingId;
      }

      id = R.id.look_back_swipe;
      SwipeRefreshLayout lookBackSwipe = ViewBindings.findChildViewById(rootView, id);
      if (lookBackSwipe == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Builds the nested title binding from the found include root before constructing this
      // binding.
      ViewCommonTitleBinding binding_titleLayout = ViewCommonTitleBinding.bind(titleLayout);

      // Casts the root to RelativeLayout, which holds only for views inflated from this layout.
      return new ActivityCourseLookBackBinding((RelativeLayout) rootView, lookBackRecycle,
          lookBackSwipe, binding_titleLayout);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
