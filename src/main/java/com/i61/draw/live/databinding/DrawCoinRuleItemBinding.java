/*
 * Binds the draw_coin_rule_item layout to typed fields for its title and content text views.
 * Callers either inflate the layout through inflate, which hands the new root to bind, or pass an
 * existing root to bind directly. bind resolves each child once and fails fast with the missing
 * view's resource name.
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

import com.i61.draw.live.R;

public final class DrawCoinRuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ruleContent;

  @NonNull
  public final TextView ruleTitle;

  private DrawCoinRuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ruleContent, @NonNull TextView ruleTitle) {
    this.rootView = rootView;
    this.ruleContent = ruleContent;
    this.ruleTitle = ruleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawCoinRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent LayoutParams, so they are
    // dropped. Use the three-argument form when the item goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawCoinRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching is done separately below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.draw_coin_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawCoinRuleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rule_content;
      TextView ruleContent = ViewBindings.findChildViewById(rootView, id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DrawCoinRuleItemBinding((ConstraintLayout) rootView, ruleContent, ruleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
