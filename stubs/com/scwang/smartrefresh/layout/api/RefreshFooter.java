/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): the members
 * the app calls, written from those calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The footer of a refresh layout; it shows the load-more state. */
public interface RefreshFooter {
    /** State shown: loading, no more data, or idle (neither). */
    void onStateChanged(boolean loading, boolean noMoreData);

    View getView();
}
