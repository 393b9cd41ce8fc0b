/*
 * Wraps the dialog_notice_reviewing layout, a RelativeLayout root holding one required TextView
 * with id tvw_know. inflate creates the tree and calls bind, which looks the TextView up and
 * either constructs the binding or throws a NullPointerException naming the id.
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

public final class DialogNoticeReviewingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvwKnow;

  private DialogNoticeReviewingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvwKnow) {
    this.rootView = rootView;
    this.tvwKnow = tvwKnow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeReviewingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeReviewingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the RelativeLayout root; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_notice_reviewing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeReviewingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit to the error path, taken only when no
    // child with R.id.tvw_know is found.
    missingId: {
      id = R.id.tvw_know;
      TextView tvwKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvwKnow == null) {
        break missingId;
      }

      // Reached only when tvwKnow was found; the cast requires the root to be a RelativeLayout.
      return new DialogNoticeReviewingBinding((RelativeLayout) rootView, tvwKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
