/*
 * Stand-in for the fork of FlycoTabLayout the app was built with (not served; the served stock 3.0.0
 * lacks the fork's intercept callback and icons by url or Drawable): the members the app calls.
 */
package com.flyco.tablayout.listener;

/**
 * Has no onTabReselect, which the stock library's listener declares.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    /** Called before a tapped tab is selected; true keeps the current tab. */
    boolean onTabSelectIntercept(int position);
}
