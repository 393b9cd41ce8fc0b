/*
 * Binds modification_pro_dialog_layout, a RelativeLayout root with six required children: the text
 * views cancle, ok, textView55, textView57 and textView69, and the image imageView34. inflate
 * creates the hierarchy and passes the root to bind, which looks the children up one at a time in
 * the order the fields are declared. The first absent id stops the sequence and is reported in a
 * NullPointerException. Only when all six are found is the root cast and the holder built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ModificationProDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ImageView imageView34;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView69;

  private ModificationProDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancle, @NonNull ImageView imageView34, @NonNull TextView ok,
      @NonNull TextView textView55, @NonNull TextView textView57, @NonNull TextView textView69) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.imageView34 = imageView34;
    this.ok = ok;
    this.textView55 = textView55;
    this.textView57 = textView57;
    this.textView69 = textView69;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModificationProDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModificationProDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the RelativeLayout root rather than parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.modification_pro_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModificationProDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the error message: if both cancle and ok are missing, only cancle is
      // reported because the first break ends the block.
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.imageView34;
      ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ModificationProDialogLayoutBinding((RelativeLayout) rootView, cancle, imageView34,
          ok, textView55, textView57, textView69);
    }
    // getResourceName turns the saved int id back into its package:type/entry name, so the message
    // shows the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
