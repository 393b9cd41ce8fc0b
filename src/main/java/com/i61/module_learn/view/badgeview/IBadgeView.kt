/*
 * Fluent badge contract: setters return BadgeViewUtil so calls can chain, and isShowBadge reads
 * back the shown flag.
 */
package com.i61.module_learn.view.badgeview

interface IBadgeView {
    fun setBadgeCount(count:Int): BadgeViewUtil?

    fun setmDefaultRightPadding(mDefaultRightPadding:Int): BadgeViewUtil?

    fun setmDefaultTopPadding(mDefaultTopPadding:Int): BadgeViewUtil?

    fun setBadgeShown(isShowBadge:Boolean) : BadgeViewUtil?
    fun isShowBadge():Boolean

    fun setBadgeColor(color:Int) : BadgeViewUtil?
}
