/*
 * Binds the evaluate_question_item_layout layout, a title plus a MyRatingBar, into typed fields.
 * inflate creates the tree and calls bind. bind checks question_rating_bar before title and throws
 * with the first missing view's name.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.common.course.common.widgets.MyRatingBar;
import com.i61.draw.live.R;

public final class EvaluateQuestionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The rating bar type comes from the common course widgets package. The lookup only verifies
   * that a view with this id exists and assigns it as MyRatingBar, so another view class under the
   * id throws ClassCastException.
   */
  @NonNull
  public final MyRatingBar questionRatingBar;

  @NonNull
  public final TextView title;

  private EvaluateQuestionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRatingBar questionRatingBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.questionRatingBar = questionRatingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateQuestionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateQuestionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, is used only for LayoutParams; addView below attaches the view when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.evaluate_question_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateQuestionItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.question_rating_bar;
      MyRatingBar questionRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (questionRatingBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; the constructor just stores the three
      // references.
      return new EvaluateQuestionItemLayoutBinding((ConstraintLayout) rootView, questionRatingBar,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
