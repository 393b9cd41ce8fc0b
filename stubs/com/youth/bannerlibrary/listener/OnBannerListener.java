/*
 * Stand-in for the Banner 1.4-style fork com.youth.bannerlibrary (not served): the members the app calls,
 * written from those calls.
 */
package com.youth.bannerlibrary.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
