/*
 * Binds home_page_recommend_layout, a LinearLayout root around a single RecyclerView, into an
 * object exposing both. inflate creates the tree and calls bind. Bind looks up
 * rv_home_page_recommend_list and either constructs the binding or throws a NullPointerException
 * naming that id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

/**
 * A view binding with the same name as its layout.
 */
public final class HomePageRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; bind fails unless a RecyclerView, or a subclass of it, carries
   * rv_home_page_recommend_list.
   */
  @NonNull
  public final RecyclerView rvHomePageRecommendList;

  private HomePageRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomePageRecommendList) {
    this.rootView = rootView;
    this.rvHomePageRecommendList = rvHomePageRecommendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_page_recommend_layout, parent, false);
    // addView runs on parent directly, so a true attachToParent with a null parent throws before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageRecommendLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_home_page_recommend_list;
      RecyclerView rvHomePageRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePageRecommendList == null) {
        break missingId;
      }

      return new HomePageRecommendLayoutBinding((LinearLayout) rootView, rvHomePageRecommendList);
    }
    // With only one lookup, id here is always rv_home_page_recommend_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
