/*
 * Wraps the works-guidelines dialog layout: a ConstraintLayout root with two clickable images and
 * two guideline sections. Both inflate overloads end in bind. bind resolves the four child views
 * by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class WorksguidelinesDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExcellentWorksClick;

  @NonNull
  public final ImageView imgSameWorksClick;

  @NonNull
  public final ConstraintLayout layExcellentWorksGuidelines;

  @NonNull
  public final ConstraintLayout laySameWorksGuidelines;

  /**
   * Not a child lookup: bind assigns the root view itself here, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout mainview;

  private WorksguidelinesDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExcellentWorksClick, @NonNull ImageView imgSameWorksClick,
      @NonNull ConstraintLayout layExcellentWorksGuidelines,
      @NonNull ConstraintLayout laySameWorksGuidelines, @NonNull ConstraintLayout mainview) {
    this.rootView = rootView;
    this.imgExcellentWorksClick = imgExcellentWorksClick;
    this.imgSameWorksClick = imgSameWorksClick;
    this.layExcellentWorksGuidelines = layExcellentWorksGuidelines;
    this.laySameWorksGuidelines = laySameWorksGuidelines;
    this.mainview = mainview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksguidelinesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksguidelinesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params, and attaching happens afterwards. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.worksguidelines_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksguidelinesDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so on a break it names the missing view. The lookups run
    // excellent image, same image, excellent section, then same section, and only the first gap is
    // reported.
    missingId: {
      id = R.id.img_excellent_works_click;
      ImageView imgExcellentWorksClick = ViewBindings.findChildViewById(rootView, id);
      if (imgExcellentWorksClick == null) {
        break missingId;
      }

      id = R.id.img_same_works_click;
      ImageView imgSameWorksClick = ViewBindings.findChildViewById(rootView, id);
      if (imgSameWorksClick == null) {
        break missingId;
      }

      id = R.id.lay_excellent_works_guidelines;
      ConstraintLayout layExcellentWorksGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (layExcellentWorksGuidelines == null) {
        break missingId;
      }

      id = R.id.lay_same_works_guidelines;
      ConstraintLayout laySameWorksGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (laySameWorksGuidelines == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and again below. A root of any other type throws
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout mainview = (ConstraintLayout) rootView;

      return new WorksguidelinesDialogLayoutBinding((ConstraintLayout) rootView,
          imgExcellentWorksClick, imgSameWorksClick, layExcellentWorksGuidelines,
          laySameWorksGuidelines, mainview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
