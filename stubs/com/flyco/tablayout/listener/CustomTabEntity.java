/*
 * Stand-in for the fork of FlycoTabLayout the app was built with (not served; the served stock 3.0.0
 * lacks the fork's intercept callback and icons by url or Drawable): the members the app calls.
 */
package com.flyco.tablayout.listener;

import android.graphics.drawable.Drawable;

/** A tab: its title and its selected/unselected icon as a resource, a Drawable or a url. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    Drawable getTabSelectedIconDrawable();

    Drawable getTabUnSelectedIconDrawable();

    String getSelectIconUrl();

    String getUnSelectIconUrl();
}
