/*
 * Binds the layout_live_avatar_display layout, rooted in a ConstraintLayout, to seven descendant
 * views, among them a CoordinatorLayout, a FrameLayout, a RecyclerView and two linear containers
 * of different classes. The inflate overloads end in bind, which finds all seven in a fixed order
 * before building the object. If any is absent, bind stops at the first one and throws a
 * NullPointerException naming its id.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class LayoutLiveAvatarDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fltLiveListContainer;

  /**
   * Typed as a TextView, so the layout must use a TextView or a subclass for this id, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivwDrawIcon;

  @NonNull
  public final ImageView ivwStateExpand;

  /**
   * LinearLayoutCompat is a ViewGroup of its own and not a subclass of
   * android.widget.LinearLayout, so this field and lltStateCollapsed cannot be swapped or passed
   * where the other's class is expected.
   */
  @NonNull
  public final LinearLayoutCompat lltLiveContainer;

  @NonNull
  public final LinearLayout lltStateCollapsed;

  @NonNull
  public final RecyclerView rvwViewList;

  /**
   * Reached only from bind once all seven lookups succeed; fields are set once and keep these
   * references.
   */
  private LayoutLiveAvatarDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout fltLiveListContainer, @NonNull TextView ivwDrawIcon,
      @NonNull ImageView ivwStateExpand, @NonNull LinearLayoutCompat lltLiveContainer,
      @NonNull LinearLayout lltStateCollapsed, @NonNull RecyclerView rvwViewList) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fltLiveListContainer = fltLiveListContainer;
    this.ivwDrawIcon = ivwDrawIcon;
    this.ivwStateExpand = ivwStateExpand;
    this.lltLiveContainer = lltLiveContainer;
    this.lltStateCollapsed = lltStateCollapsed;
    this.rvwViewList = rvwViewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAvatarDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView does it when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static LayoutLiveAvatarDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_avatar_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAvatarDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.coordinatorLayout;
      // findChildViewById searches the whole tree below the root, so views nested inside other
      // containers are found from rootView as well.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.flt_live_list_container;
      FrameLayout fltLiveListContainer = ViewBindings.findChildViewById(rootView, id);
      if (fltLiveListContainer == null) {
        break missingId;
      }

      id = R.id.ivw_draw_icon;
      TextView ivwDrawIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivwDrawIcon == null) {
        break missingId;
      }

      id = R.id.ivw_state_expand;
      ImageView ivwStateExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivwStateExpand == null) {
        break missingId;
      }

      id = R.id.llt_live_container;
      LinearLayoutCompat lltLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (lltLiveContainer == null) {
        break missingId;
      }

      id = R.id.llt_state_collapsed;
      LinearLayout lltStateCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (lltStateCollapsed == null) {
        break missingId;
      }

      id = R.id.rvw_view_list;
      RecyclerView rvwViewList = ViewBindings.findChildViewById(rootView, id);
      if (rvwViewList == null) {
        break missingId;
      }

      // Cast only after all seven children were found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutLiveAvatarDisplayBinding((ConstraintLayout) rootView, coordinatorLayout,
          fltLiveListContainer, ivwDrawIcon, ivwStateExpand, lltLiveContainer, lltStateCollapsed,
          rvwViewList);
    }
    // With both ivw_state_expand and rvw_view_list absent, the lookup stops at ivw_state_expand,
    // so only that id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
