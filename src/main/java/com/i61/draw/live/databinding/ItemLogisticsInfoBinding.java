/*
 * Binds item_logistics_info, a LinearLayout root with two required TextViews for the logistics
 * time and tips. inflate delegates to bind, which finds both views before constructing the
 * binding, so both fields are non-null on any binding it returns.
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

public final class ItemLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvwLogisticsTime;

  @NonNull
  public final TextView tvwLogisticsTips;

  private ItemLogisticsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvwLogisticsTime, @NonNull TextView tvwLogisticsTips) {
    this.rootView = rootView;
    this.tvwLogisticsTime = tvwLogisticsTime;
    this.tvwLogisticsTips = tvwLogisticsTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root, not the parent, because attaching is left to the addView
    // step below; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsInfoBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // tvw_logistics_time is checked before tvw_logistics_tips, so if both are missing the error
    // names tvw_logistics_time. The same id name is also looked up by the item_logistics binding,
    // but each search is limited to its own root, so the two do not clash.
    missingId: {
      id = R.id.tvw_logistics_time;
      TextView tvwLogisticsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsTime == null) {
        break missingId;
      }

      id = R.id.tvw_logistics_tips;
      TextView tvwLogisticsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvwLogisticsTips == null) {
        break missingId;
      }

      return new ItemLogisticsInfoBinding((LinearLayout) rootView, tvwLogisticsTime,
          tvwLogisticsTips);
    }
    // The failure names the missing id as a resource string rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
