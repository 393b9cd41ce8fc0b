/*
 * Shows the web screen in landscape with the display kept on and the status and navigation bars
 * hidden. The bar hiding is reapplied on every window focus change.
 */
package com.i61.draw.common.web

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

open class LandScapeWebActivity: BaseWebActivity<CommonWebContract.Model, CommonWebContract.View, CommonWebPresenter<CommonWebContract.Model, CommonWebContract.View>>() {
    override fun initView() {
        //保持屏幕常亮
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this)
        }
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏和导航栏
        .navigationBarEnable(false)
        .transparentStatusBar()
        .fitsSystemWindows(false)
        .init()
        // Bars are set up before the base initView runs, so they are already hidden when the
        // shared web set-up starts.
        super.initView()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init()
    }
}
