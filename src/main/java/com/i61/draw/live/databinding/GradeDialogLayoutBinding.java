/*
 * Wraps the inflated grade_dialog_layout tree in an object holding typed references to its root
 * FrameLayout, one LinearLayout and two TextViews. Both inflate overloads lead into bind, which
 * looks up each required child by id in a fixed order. It then either builds the binding or
 * throws, naming the first id not found. The constructor is private, so every instance comes out
 * of bind with all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class GradeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llGradeGood;

  @NonNull
  public final TextView tvGradeLater;

  @NonNull
  public final TextView tvGradeSuggest;

  private GradeDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llGradeGood, @NonNull TextView tvGradeLater,
      @NonNull TextView tvGradeSuggest) {
    this.rootView = rootView;
    this.llGradeGood = llGradeGood;
    this.tvGradeLater = tvGradeLater;
    this.tvGradeSuggest = tvGradeSuggest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params suited to it, while
    // attaching is done separately below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.grade_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_grade_good;
      LinearLayout llGradeGood = ViewBindings.findChildViewById(rootView, id);
      if (llGradeGood == null) {
        break missingId;
      }

      id = R.id.tv_grade_later;
      TextView tvGradeLater = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeLater == null) {
        break missingId;
      }

      id = R.id.tv_grade_suggest;
      TextView tvGradeSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeSuggest == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type ends
      // in a ClassCastException rather than the missing-view error.
      return new GradeDialogLayoutBinding((FrameLayout) rootView, llGradeGood, tvGradeLater,
          tvGradeSuggest);
    }
    // This line is reached only through a break, so id is the first lookup that failed. For
    // example, if ll_grade_good is found but tv_grade_later is not, the message names
    // tv_grade_later and tv_grade_suggest is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
