/*
 * Holds final references to the views of the activity_select_artwork layout so callers can reach
 * them without looking them up by ID again. Both inflate methods inflate that layout and hand the
 * root to bind, and callers with an already inflated root can call bind directly. bind looks up
 * nine child views in a fixed order and builds the object only if every one is found; otherwise it
 * throws naming the first missing ID.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySelectArtworkBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to RelativeLayout, so
   * the layout's top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout chooseLocal;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout noframeEmptyLayout;

  /**
   * Pull-to-refresh container from the SmartRefresh library; the view with ID refreshLayout must
   * be this class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvwArtworkRecycleView;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is why the fields
   * can be marked NonNull.
   */
  private ActivitySelectArtworkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull TextView cancel, @NonNull ConstraintLayout chooseLocal,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText,
      @NonNull RelativeLayout noframeEmptyLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvwArtworkRecycleView) {
    this.rootView = rootView;
    this.add = add;
    this.cancel = cancel;
    this.chooseLocal = chooseLocal;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.noframeEmptyLayout = noframeEmptyLayout;
    this.refreshLayout = refreshLayout;
    this.rlHeader = rlHeader;
    this.rvwArtworkRecycleView = rvwArtworkRecycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while attaching is left to the next step; attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_select_artwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectArtworkBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // Success returns from inside this block, so code after it runs only when a lookup failed;
    // lookups run in field order, so if add and cancel are both absent the error names add.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.choose_local;
      ConstraintLayout chooseLocal = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocal == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.noframe_empty_layout;
      RelativeLayout noframeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noframeEmptyLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvw_artwork_recycleView;
      RecyclerView rvwArtworkRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvwArtworkRecycleView == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a RelativeLayout, even if all
      // children were found.
      return new ActivitySelectArtworkBinding((RelativeLayout) rootView, add, cancel, chooseLocal,
          emptyIcon, emptyText, noframeEmptyLayout, refreshLayout, rlHeader, rvwArtworkRecycleView);
    }
    // getResourceName gives the package:type/entry form of the failing ID, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
