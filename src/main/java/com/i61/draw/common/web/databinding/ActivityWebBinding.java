/*
 * Holds typed references to the activity_web layout's root RelativeLayout, a function TextView,
 * the title bar and a FrameLayout container. inflate builds the view tree and hands it to bind.
 * bind looks up tvw_function, view_title and webViewContainer in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvwFunction;

  @NonNull
  public final WebviewCommonTitleBinding viewTitle;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvwFunction,
      @NonNull WebviewCommonTitleBinding viewTitle, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.tvwFunction = tvwFunction;
    this.viewTitle = viewTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens below through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvw_function;
      // The result is assigned straight to a TextView. A view with this id but of another type
      // fails with ClassCastException, not with the missing-view error.
      TextView tvwFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvwFunction == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      WebviewCommonTitleBinding binding_viewTitle = WebviewCommonTitleBinding.bind(viewTitle);

      id = R.id.webViewContainer;
      // The container is looked up as a FrameLayout, so a view of another class under this id
      // fails the assignment.
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebBinding((RelativeLayout) rootView, tvwFunction, binding_viewTitle,
          webViewContainer);
    }
    // Example: if view_title is absent, id still holds R.id.view_title, so its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
