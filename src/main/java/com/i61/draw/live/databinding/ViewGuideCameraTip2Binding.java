/*
 * Gives typed access to the view_guide_camera_tip2 layout: a RelativeLayout root and its TextView
 * tvw_next. inflate builds the layout and delegates to bind. bind fails with a
 * NullPointerException carrying the resource name of tvw_next when that view cannot be found.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ViewGuideCameraTip2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvwNext;

  private ViewGuideCameraTip2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvwNext) {
    this.rootView = rootView;
    this.tvwNext = tvwNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideCameraTip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideCameraTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. The view is
    // added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_camera_tip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideCameraTip2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvw_next;
      TextView tvwNext = ViewBindings.findChildViewById(rootView, id);
      // A view with id tvw_next that is not a TextView fails earlier, with ClassCastException on
      // assignment.
      if (tvwNext == null) {
        break missingId;
      }

      return new ViewGuideCameraTip2Binding((RelativeLayout) rootView, tvwNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
