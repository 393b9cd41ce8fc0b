/*
 * Stand-in for the Banner 1.4-style fork com.youth.bannerlibrary (not served): the members the app calls,
 * written from those calls.
 */
package com.youth.bannerlibrary.loader;

import android.content.Context;
import android.view.View;

/** Makes the view of a banner page and shows one item in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
