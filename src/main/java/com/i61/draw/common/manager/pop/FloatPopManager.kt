/*
 * Keeps the latest float pop resource in a lazily created singleton and handles taps on the float
 * pop. A tap does nothing until loadFloatPop has stored a resource and the tapped item has a jump
 * URL. When both hold, the click is reported in the background and the app routes to the URL. A
 * parent verification flag is added to the URL when the item requires it.
 */
package com.i61.draw.common.manager.pop

import android.util.Log
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.manager.ResourceManagerAbsV1
import com.i61.draw.common.network.service.CmsService
import com.i61.draw.common.router.AppRouter
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.log.LogUtil
import io.reactivex.schedulers.Schedulers

class FloatPopManager : ResourceManagerAbsV1() {
    private val TAG = "FloatPopManager"
    /**
     * Holds at most one item, because loadFloatPop clears the list before adding.
     */
    private val floatPopList: MutableList<ResourceManagerAbsV1.Resourceable> = ArrayList(1)

    companion object {
        @Volatile
        private var mInstance: FloatPopManager? = null

        // Uses double-checked locking on the @Volatile field so that only one instance is created
        // across threads.
        fun getInstance(): FloatPopManager? {
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = FloatPopManager()
                    }
                }
            }
            return mInstance
        }
    }

    init {
        clearFloatPop()
    }

    private fun clearFloatPop() {
        floatPopList.clear()
    }

    /**
     * The result is not used; success and errors are only logged, on an IO thread.
     */
    private fun floatPopClickedlog(appResourceId: String) {
        Log.d(TAG, "advClicked: ")
        val flowable = createService(CmsService::class.java)
            .advPopClicked(appResourceId, DeviceIdUtil.getDeviceId()).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
        flowable.subscribe({ c: BaseResponse ->
            Log.d(TAG, "advClicked: $c")
        }
        ) { throwable: Throwable -> Log.d(TAG, "advClicked: e = " + throwable.message) }
    }

    fun floatPopClickEvent(floatingInfoBean: CoursePopResponse.DataBean.PopWindowFloatingInfoBean) {
        // The stored resource only acts as a gate here; the tapped item itself comes from the
        // parameter.
        if (floatPopList.isEmpty()) {
            return
        }
        LogUtil.i(
            TAG,
            "floatPopClickEvent: floatPopBean = $floatingInfoBean"
        )
        val jumpUrl = floatingInfoBean.jumpUrl
        if (jumpUrl.isNullOrEmpty()) {
            return
        }
        // The click is reported only when contentId is present, and before routing.
        floatingInfoBean.contentId?.let {
            floatPopClickedlog(it)
        }
        floatingInfoBean.jumpUrl?.let {
            var url = it
            // Ask for parent verification through the child lock parameter
            if (floatingInfoBean.requireParentVerify == 1 && !url.contains("needChildLock")) {
                url += if (url.contains("?")) "&" else "?"
                url += "needChildLock=1"
            }
            AppRouter.get().handle(url)
        }
    }

    fun loadFloatPop(bean: ResourceManagerAbsV1.Resourceable?) {
        Log.d(TAG, "loadFloatPop: 加载浮标数据")
        // A null bean is ignored and the previously stored resource is kept.
        if (null != bean) {
            clearFloatPop()
            floatPopList.add(bean)
        }
    }
}
