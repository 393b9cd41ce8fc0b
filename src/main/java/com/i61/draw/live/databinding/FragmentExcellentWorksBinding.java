/*
 * Binds fragment_excellent_works, whose root element is itself a ContentContainerView, so the
 * binding exposes that one view under two names. bind only null-checks and casts the root, with no
 * child lookups, and both inflate overloads end there.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.i61.draw.common.widget.ContentContainerView;
import com.i61.draw.live.R;

public final class FragmentExcellentWorksBinding implements ViewBinding {
  @NonNull
  private final ContentContainerView rootView;

  @NonNull
  public final ContentContainerView contentContainerView;

  private FragmentExcellentWorksBinding(@NonNull ContentContainerView rootView,
      @NonNull ContentContainerView contentContainerView) {
    this.rootView = rootView;
    this.contentContainerView = contentContainerView;
  }

  @Override
  @NonNull
  public ContentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcellentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcellentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached because false is passed, and it is added to parent
    // below only when the flag is set.
    View root = inflater.inflate(R.layout.fragment_excellent_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcellentWorksBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since the NonNull annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content container is the root, so this field and rootView hold the same object; a root
    // of any other type fails here with ClassCastException.
    ContentContainerView contentContainerView = (ContentContainerView) rootView;

    return new FragmentExcellentWorksBinding((ContentContainerView) rootView,
        contentContainerView);
  }
}
