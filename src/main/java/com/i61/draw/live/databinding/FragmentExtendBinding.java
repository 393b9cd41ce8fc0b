/*
 * Binds fragment_extend: a FrameLayout root with a title row, a page name, a refresh layout, a
 * stub and a RecyclerView. Both inflate overloads end in bind, which looks up the five children by
 * id in order and throws on the first one missing, naming its resource. A binding exists only when
 * all five were found, so its fields are never null.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.widget.CustomViewStub;
import com.i61.draw.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentExtendBinding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind, so the layout's root element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pageName;

  @NonNull
  public final LinearLayout pageTitle;

  @NonNull
  public final SmartRefreshLayout srlExtendRefresh;

  @NonNull
  public final CustomViewStub vbExtendInflate;

  @NonNull
  public final RecyclerView viewRecycler;

  private FragmentExtendBinding(@NonNull FrameLayout rootView, @NonNull TextView pageName,
      @NonNull LinearLayout pageTitle, @NonNull SmartRefreshLayout srlExtendRefresh,
      @NonNull CustomViewStub vbExtendInflate, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.pageName = pageName;
    this.pageTitle = pageTitle;
    this.srlExtendRefresh = srlExtendRefresh;
    this.vbExtendInflate = vbExtendInflate;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the layout root itself, even when a parent is given
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_extend, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtendBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The lookups run in field order, with id set first each time, so on an early exit id
    // identifies the first absent view. For example, a missing srl_extend_refresh leaves id at
    // R.id.srl_extend_refresh, and the last two lookups never run.
    missingId: {
      id = R.id.page_name;
      TextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = R.id.page_title;
      LinearLayout pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.srl_extend_refresh;
      SmartRefreshLayout srlExtendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlExtendRefresh == null) {
        break missingId;
      }

      id = R.id.vb_extend_inflate;
      CustomViewStub vbExtendInflate = ViewBindings.findChildViewById(rootView, id);
      if (vbExtendInflate == null) {
        break missingId;
      }

      // The same id name appears in the course-attended binding; each binding searches only under
      // its own root.
      id = R.id.view_recycler;
      RecyclerView viewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewRecycler == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast of the root happens here.
      return new FragmentExtendBinding((FrameLayout) rootView, pageName, pageTitle,
          srlExtendRefresh, vbExtendInflate, viewRecycler);
    }
    // Turns the failing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
