/*
 * Wraps the activity_visitor_web layout with typed references to its root RelativeLayout, the
 * title bar and a WebView. Both inflate overloads end in bind, which finds each required child in
 * a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.i61.draw.common.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.web.R;

public final class ActivityVisitorWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebviewCommonTitleBinding viewTitle;

  @NonNull
  public final WebView webViewContainer;

  private ActivityVisitorWebBinding(@NonNull RelativeLayout rootView,
      @NonNull WebviewCommonTitleBinding viewTitle, @NonNull WebView webViewContainer) {
    this.rootView = rootView;
    this.viewTitle = viewTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // addView below does the attaching. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_visitor_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // The found view is passed to WebviewCommonTitleBinding.bind, and the field keeps that
      // nested binding rather than the raw view.
      WebviewCommonTitleBinding binding_viewTitle = WebviewCommonTitleBinding.bind(viewTitle);

      id = R.id.webViewContainer;
      WebView webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // If the root passed in is not a RelativeLayout, this cast throws ClassCastException.
      return new ActivityVisitorWebBinding((RelativeLayout) rootView, binding_viewTitle,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
