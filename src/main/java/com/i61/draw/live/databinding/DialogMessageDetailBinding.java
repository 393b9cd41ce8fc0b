/*
 * Gives typed access to five TextViews inside the dialog_message_detail layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind, which looks up each TextView
 * by id and only then calls the private constructor; bind alone serves trees inflated elsewhere. A
 * missing view yields a NullPointerException carrying its resource name instead of an object with
 * null fields.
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

public final class DialogMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvwClassSchedule;

  @NonNull
  public final TextView tvwClassTime;

  @NonNull
  public final TextView tvwKnow;

  @NonNull
  public final TextView tvwPreview;

  @NonNull
  public final TextView tvwTeacher;

  private DialogMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvwClassSchedule, @NonNull TextView tvwClassTime,
      @NonNull TextView tvwKnow, @NonNull TextView tvwPreview, @NonNull TextView tvwTeacher) {
    this.rootView = rootView;
    this.tvwClassSchedule = tvwClassSchedule;
    this.tvwClassTime = tvwClassTime;
    this.tvwKnow = tvwKnow;
    this.tvwPreview = tvwPreview;
    this.tvwTeacher = tvwTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root; attaching is done
    // by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the view it was searching for; lookups after the first miss never run.
    missingId: {
      id = R.id.tvw_class_schedule;
      TextView tvwClassSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvwClassSchedule == null) {
        break missingId;
      }

      id = R.id.tvw_class_time;
      TextView tvwClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvwClassTime == null) {
        break missingId;
      }

      id = R.id.tvw_know;
      TextView tvwKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvwKnow == null) {
        break missingId;
      }

      id = R.id.tvw_preview;
      TextView tvwPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvwPreview == null) {
        break missingId;
      }

      id = R.id.tvw_teacher;
      TextView tvwTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvwTeacher == null) {
        break missingId;
      }

      // Every path through bind either returns here, with all five views non-null, or throws
      // below; the cast fails if the root is not a LinearLayout.
      return new DialogMessageDetailBinding((LinearLayout) rootView, tvwClassSchedule, tvwClassTime,
          tvwKnow, tvwPreview, tvwTeacher);
    }
    // For example, if tvw_preview is absent, id is R.id.tvw_preview here and the message names
    // id/tvw_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
