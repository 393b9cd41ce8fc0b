/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served):
 * the members the app calls, written from those calls.
 */
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list; its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
