/*
 * Binds the dialog_one_click_login layout, a RelativeLayout root containing an ImageView and a
 * TextView, to public final fields. inflate makes the tree and delegates to bind. bind checks
 * loading_img and then loading_text, and either builds the object or throws a NullPointerException
 * with the missing id's name.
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

public final class DialogOneClickLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final TextView loadingText;

  private DialogOneClickLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingImg, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingImg = loadingImg;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout root itself comes back; if attachToParent is true it is
    // added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.dialog_one_click_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneClickLoginBinding bind(@NonNull View rootView) {
    int id;
    // If loading_img is missing, id still equals R.id.loading_img at the break and loading_text is
    // never looked up.
    missingId: {
      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Both views were found to get here; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogOneClickLoginBinding((RelativeLayout) rootView, loadingImg, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
