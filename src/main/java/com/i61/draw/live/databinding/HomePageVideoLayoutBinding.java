/*
 * Holds typed references to the views of the home_page_video_layout layout: a LinearLayout root
 * and one RecyclerView. Callers either inflate the layout through one of the inflate overloads,
 * which all end in bind, or pass an already inflated view to bind directly. bind looks the
 * RecyclerView up once, and the fields never change afterward.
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

public final class HomePageVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHomePageVideoList;

  private HomePageVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomePageVideoList) {
    this.rootView = rootView;
    this.rvHomePageVideoList = rvHomePageVideoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. The parent only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.home_page_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_home_page_video_list;
      RecyclerView rvHomePageVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePageVideoList == null) {
        break missingId;
      }

      return new HomePageVideoLayoutBinding((LinearLayout) rootView, rvHomePageVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
