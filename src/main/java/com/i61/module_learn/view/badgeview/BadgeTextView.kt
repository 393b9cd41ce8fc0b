/*
 * setTargetView first takes the badge out of any earlier parent. It then moves the target into a
 * new FrameLayout that takes the target's index and layout params in the old parent, and adds the
 * badge on top inside that frame.
 */
package com.i61.module_learn.view.badgeview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Badge that puts itself over a target view: the target is wrapped in a frame, in its place in
 * its parent, and the badge sits in the frame's top-right corner.
 */
class BadgeTextView(context: Context) : BadgeViewUtil(context) {

    fun setTargetView(target: View?) {
        // Set again on the frame it already sits in (the tab strip now holds the frame): stays.
        if (target != null && parent === target) return
        (parent as? ViewGroup)?.removeView(this)
        // A null target or one without a ViewGroup parent stops here, with the badge already
        // detached.
        val parent = target?.parent as? ViewGroup ?: return
        val frame = FrameLayout(context)
        val index = parent.indexOfChild(target)
        val params = target.layoutParams
        parent.removeView(target)
        frame.addView(target, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Reuses the FrameLayout params from setBadgeCount so size and margins carry over;
        // otherwise the badge wraps its content at top-end.
        frame.addView(this, layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        parent.addView(frame, index, params)
    }
}
