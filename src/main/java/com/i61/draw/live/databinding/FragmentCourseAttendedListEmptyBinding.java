/*
 * Binds the empty-state layout of the attended course list: a LinearLayout root with one required
 * TextView, tvw_refresh. bind looks it up under the root and constructs the binding, or throws a
 * NullPointerException naming tvw_refresh when it is absent.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class FragmentCourseAttendedListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, since the only constructor call follows a successful lookup.
   */
  @NonNull
  public final TextView tvwRefresh;

  private FragmentCourseAttendedListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvwRefresh) {
    this.rootView = rootView;
    this.tvwRefresh = tvwRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseAttendedListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseAttendedListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_attended_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseAttendedListEmptyBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Since there is only one lookup, any break here leaves the tvw_refresh id for the message
    // after the block.
    missingId: {
      id = R.id.tvw_refresh;
      TextView tvwRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvwRefresh == null) {
        break missingId;
      }

      return new FragmentCourseAttendedListEmptyBinding((LinearLayout) rootView, tvwRefresh);
    }
    // Turns the id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
