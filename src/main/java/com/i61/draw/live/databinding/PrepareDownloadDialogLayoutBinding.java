/*
 * Binds a RelativeLayout dialog layout with a close image, a second image, a start Button and
 * three text views. inflate creates the layout and passes its root to bind. bind looks up the six
 * children in declaration order and returns a binding holding all of them. If any child is
 * missing, bind throws instead, naming the first one it failed to find.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class PrepareDownloadDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleText;

  private PrepareDownloadDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImg, @NonNull ImageView imageView4, @NonNull Button startBtn,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.imageView4 = imageView4;
    this.startBtn = startBtn;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareDownloadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareDownloadDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the root's layout params fit it. Attaching happens
    // separately below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.prepare_download_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareDownloadDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order decides which view is named when several are missing. A tree lacking both
    // close_img and title_text reports close_img, because it is searched first.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.start_btn;
      // findChildViewById is generic, so this assignment casts the found view to Button. A view
      // with this id of another class throws ClassCastException rather than leading to the
      // missing-view path.
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every child is already non-null here. The root cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new PrepareDownloadDialogLayoutBinding((RelativeLayout) rootView, closeImg, imageView4,
          startBtn, textView5, textView6, titleText);
    }
    // id holds the id of the lookup that failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
