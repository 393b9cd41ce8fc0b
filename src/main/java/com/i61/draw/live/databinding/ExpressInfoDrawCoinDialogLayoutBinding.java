/*
 * Holds direct references to the views of an express-info dialog layout with a RelativeLayout
 * root, so callers reach each child through a public final field instead of repeated lookups. Both
 * inflate overloads inflate the layout resource and pass the new root to bind. bind looks up
 * sixteen child views by id in a fixed order and constructs the object only once every one is
 * found. The first absent id stops the lookup and raises a NullPointerException naming that id.
 * Fields are set once in the private constructor, so a binding stays tied to the single view tree
 * it was built from.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;

public final class ExpressInfoDrawCoinDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, this is non-null once bind succeeds, because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final EditText address;

  @NonNull
  public final TextView changeAddress;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView drawCoinLogo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView titleTips1;

  @NonNull
  public final TextView titleTips2;

  /**
   * Only bind calls this, and only after all sixteen lookups returned a view, so no argument is
   * null.
   */
  private ExpressInfoDrawCoinDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText address, @NonNull TextView changeAddress, @NonNull CheckBox checkBox2,
      @NonNull RelativeLayout checkLayout, @NonNull ImageView closeBtn,
      @NonNull ImageView drawCoinLogo, @NonNull TextView name, @NonNull TextView phone,
      @NonNull ProgressBar progressBar, @NonNull Button submit, @NonNull TextView textView10,
      @NonNull TextView textView12, @NonNull TextView textView14, @NonNull TextView textView16,
      @NonNull TextView titleTips1, @NonNull TextView titleTips2) {
    this.rootView = rootView;
    this.address = address;
    this.changeAddress = changeAddress;
    this.checkBox2 = checkBox2;
    this.checkLayout = checkLayout;
    this.closeBtn = closeBtn;
    this.drawCoinLogo = drawCoinLogo;
    this.name = name;
    this.phone = phone;
    this.progressBar = progressBar;
    this.submit = submit;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.titleTips1 = titleTips1;
    this.titleTips2 = titleTips2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params and nothing is
   * attached; the caller must add getRoot to a container.
   */
  @NonNull
  public static ExpressInfoDrawCoinDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressInfoDrawCoinDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent, while
    // attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.express_info_draw_coin_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressInfoDrawCoinDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Because id is assigned before each lookup, later ids are never checked after a break. For
    // example, if close_btn is absent, address through check_layout resolve, id keeps the
    // close_btn id, and the code after the block reports it.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.change_address;
      TextView changeAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeAddress == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.check_layout;
      RelativeLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.draw_coin_logo;
      ImageView drawCoinLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawCoinLogo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.title_tips1;
      TextView titleTips1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTips1 == null) {
        break missingId;
      }

      id = R.id.title_tips2;
      TextView titleTips2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTips2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new ExpressInfoDrawCoinDialogLayoutBinding((RelativeLayout) rootView, address,
          changeAddress, checkBox2, checkLayout, closeBtn, drawCoinLogo, name, phone, progressBar,
          submit, textView10, textView12, textView14, textView16, titleTips1, titleTips2);
    }
    // getResourceName gives the full package:type/entry name, so the message names the child by
    // its resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
