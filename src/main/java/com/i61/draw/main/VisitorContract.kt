/*
 * Defines the visitor home contract: the presenter fetches a CMS page and the pull-up login
 * config, and returns each one through the matching View callback.
 */
package com.i61.draw.main

import com.i61.cms.data.CmsModule
import com.i61.draw.common.entity.config.PullupLogin
import com.i61.module.base.mvp.BaseView
import com.i61.module.base.mvp.IPresenter

/**
 * @module name:游客首页
 */
interface VisitorContract {
    interface View : BaseView {
        fun refreshCmsData(data: CmsModule?)
        fun onPullupLoginConfig(data: PullupLogin)
    }

    interface Presenter : IPresenter {
        fun getCmsPageResource(pageCode: String?)
        fun getPullupLoginConfig()
    }
}
