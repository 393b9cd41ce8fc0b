package com.i61.draw.common.umeng.strategy

import android.app.Activity
import com.facebook.CallbackManager
import com.i61.draw.common.umeng.Platform
import com.i61.draw.common.umeng.UmengShare
import com.umeng.socialize.ShareAction

/**
 * Handles sharing for one platform. Results are delivered through listener, not returned;
 * sCallbackManager is only needed by implementations that use the Facebook SDK and defaults to
 * null.
 */
interface ShareStrategy {

    /**
     * 分享处理
     *
     * @param activity     Activity
     * @param platform     Platform
     * @param action       ShareAction
     * @param listener     OnShareListener
     * @param sCallbackManager Facebook 回调管理器
     */
    fun share(
        activity: Activity,
        platform: Platform,
        action: ShareAction,
        listener: UmengShare.OnShareListener?,
        sCallbackManager: CallbackManager? = null
    )
}
