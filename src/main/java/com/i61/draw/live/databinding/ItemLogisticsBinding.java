/*
 * Binds the item_logistics layout, a CardView root holding six required TextViews. inflate creates
 * the views and calls bind. bind looks up all six under the root in a fixed order and builds the
 * binding only if every one is found. Otherwise it throws, so callers never receive a partly
 * filled binding.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ItemLogisticsBinding implements ViewBinding {
  /**
   * Typed as the androidx CardView, so getRoot hands callers card-specific methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvwLogisticsFunction;

  @NonNull
  public final TextView tvwLogisticsLevelStage;

  @NonNull
  public final TextView tvwLogisticsName;

  @NonNull
  public final TextView tvwLogisticsNumber;

  @NonNull
  public final TextView tvwLogisticsState;

  @NonNull
  public final TextView tvwLogisticsTime;

  private ItemLogisticsBinding(@NonNull CardView rootView,
      @NonNull TextView tvwLogisticsFunction, @NonNull TextView tvwLogisticsLevelStage,
      @NonNull TextView tvwLogisticsName, @NonNull TextView tvwLogisticsNumber,
      @NonNull TextView tvwLogisticsState, @NonNull TextView tvwLogisticsTime) {
    this.rootView = rootView;
    this.tvwLogisticsFunction = tvwLogisticsFunction;
    this.tvwLogisticsLevelStage = tvwLogisticsLevelStage;
    this.tvwLogisticsName = tvwLogisticsName;
    this.tvwLogisticsNumber = tvwLogisticsNumber;
    this.tvwLogisticsState = tvwLogisticsState;
    this.tvwLogisticsTime = tvwLogisticsTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can compute layout params; the returned view is
    // always the inflated root.
    View root = inflater.inflate(R.layout.item_logistics, parent, false);
    if (attachToParent) {
      // This runs only on request; with a null parent and attachToParent true, the call throws a
      // NullPointerException, so a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in the order function, level_stage, name, number, state, time. The first null
    // leaves id on its own resource and skips the return. A view with the right id but the wrong
    // class fails at its assignment with a ClassCastException, not as a missing view.
    missingId: {
      id = R.id.tvw_logistics_function;
      TextView tvwLogisticsFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsFunction == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_level_stage;
      TextView tvwLogisticsLevelStage = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsLevelStage == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_name;
      TextView tvwLogisticsName = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsName == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_number;
      TextView tvwLogisticsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsNumber == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_state;
      TextView tvwLogisticsState = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsState == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_time;
      TextView tvwLogisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsTime == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws a
      // ClassCastException here.
      return new ItemLogisticsBinding((CardView) rootView, tvwLogisticsFunction,
          tvwLogisticsLevelStage, tvwLogisticsName, tvwLogisticsNumber, tvwLogisticsState,
          tvwLogisticsTime);
    }
    // The resource name is put in the message so the failure points at the layout id that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
