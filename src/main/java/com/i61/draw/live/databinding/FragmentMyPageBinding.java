/*
 * Wraps the fragment_my_page layout so callers can reach its root RelativeLayout and its one
 * RecyclerView without repeating id lookups. Both inflate overloads end in bind, which finds the
 * RecyclerView under the root and either builds the binding or throws when the RecyclerView is
 * absent.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class FragmentMyPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mineRecycle;

  private FragmentMyPageBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RecyclerView mineRecycle) {
    this.rootView = rootView;
    this.mineRecycle = mineRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentMyPageBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. Attaching is then done by hand, so a true attachToParent needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.fragment_my_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentMyPageBinding.bind(root);
  }

  @NonNull
  public static FragmentMyPageBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mine_recycle;
      final RecyclerView mineRecycle = ViewBindings.findChildViewById(rootView, id);
      if (mineRecycle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, so bind accepts
      // only this layout's root.
      return new FragmentMyPageBinding((RelativeLayout) rootView, mineRecycle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
