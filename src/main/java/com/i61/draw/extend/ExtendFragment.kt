/*
 * Shows a CMS-driven page as vlayout delegate adapters in a RecyclerView, with pull-to-refresh, a
 * shimmer skeleton while loading, and an error stub that retries on tap. Loads go through
 * ExtendPresenter with the page code "abilityExtend". Results come back through refreshExtendData,
 * which rebuilds the adapter list, and through onGetPopConfig, which shows floating and dialog pop
 * content. Views are looked up in initView, and initData then uses mRecycleView, so initView must
 * run first. The page name and abtest kept from the last result are reused for the view_page event
 * sent on later resumes.
 */
package com.i61.draw.extend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.i61.cms.CmsManager
import com.i61.cms.adapter.DelegateAdapterVideoCms
import com.i61.cms.data.CmsResponse
import com.i61.cms.util.CmsUtil
import com.i61.draw.cms.CmsBaseFragment
import com.i61.draw.cms.ConfigCenter
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.widget.CustomViewStub
import com.i61.draw.live.R
import com.i61.module.base.util.device.DeviceInfoUtil
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject

class ExtendFragment : CmsBaseFragment<ExtendPresenter?>(), ExtendContract.View, ScreenAutoTracker,
    OnRefreshListener {

    private val TAG = "ExtendFragment"
    private var mAdapter: DelegateAdapter? = null
    private var mDelegateAdapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mViewStub: CustomViewStub
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mSkeletonScreen: SkeletonScreen

    override fun getScreenUrl(): String {
        return "extend_exposure"
    }

    /**
     * Keys start with a literal dollar sign; the backslash stops Kotlin from reading $screen_name
     * as a string template.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("\$screen_name", "extend_exposure")
        jsonObject.put("\$title", "画廊-曝光")
        return jsonObject
    }

    override fun initData() {
        super.initData()
        mDelegateAdapters = ArrayList()
        // The layout manager is null when the fragment has no host activity, and that null is then
        // passed to both the DelegateAdapter and the RecyclerView.
        val manager = lifecycleActivity?.let {
            VirtualLayoutManager(
                it
            )
        }
        // mAdapter wraps the mDelegateAdapters list, whose contents refreshExtendData replaces on
        // each load.
        mAdapter = DelegateAdapter(manager)
        mRecycleView.layoutManager = manager
        mRecycleView.adapter = mAdapter
        mPresenter = ExtendPresenter(this)
    }

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_extend, container, false)
    }

    override fun initView() {
        mViewStub = mRootView.findViewById(R.id.vb_extend_inflate)
        mRefreshLayout = mRootView.findViewById(R.id.srl_extend_refresh)
        mRecycleView = mRootView.findViewById(R.id.view_recycler)

        //获取状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)

        //设置状态栏高度为标题的上边距
        val layoutParamsTitle =
            mRootView.findViewById<View?>(R.id.page_title).layoutParams as LinearLayout.LayoutParams
        // Pushes the title down by the status bar height so it sits below the bar; the params are
        // assigned back so the view lays out again with the new margin.
        layoutParamsTitle.setMargins(0, statusBarHeight, 0, 0)
        mRootView.findViewById<View>(R.id.page_title).layoutParams =
            layoutParamsTitle

        // The shimmer placeholder covers the refresh layout until refreshExtendData hides it,
        // which happens for both real and null data.
        mSkeletonScreen = Skeleton.bind(mRefreshLayout)
            .load(R.layout.extend_fragment_skeleton)
            .duration(1000)
            .color(R.color.shimmer_color)
            .angle(15)
            .show()

        // The error layout is inflated lazily, so its retry view can only be wired once onInflate
        // hands over the inflated view.
        mViewStub.setOnViewStubListener(object : CustomViewStub.OnViewStubListener {
            override fun onInflate(stub: CustomViewStub, inflatedView: View) {
                val view = stub.findViewById<View>(R.id.tv_hint_error_refresh)
                // Tapping retry requests the same page again and reports the click to Sensors Data
                // auto-tracking.
                view?.setOnClickListener {
                    view.let {
                        mPresenter?.getCmsPageResource("abilityExtend")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            override fun onVisibility(stub: CustomViewStub, visibility: Int) {}
        })

        mRefreshLayout.setOnRefreshListener(this)

        initEvent()

    }

    private fun initEvent() {
        // Observation is bound to this fragment's lifecycle; the same event name can carry other
        // keys, and only ConfigCenter.TAB_EXTEND triggers a pop-config reload here.
        LiveEventBus.get("update_pop_config", String::class.java)
            .observe(
                this
            ) { key: String ->
                if (key == ConfigCenter.TAB_EXTEND) {
                    mPresenter?.getPopConfig("abilityExtend")

                }
            }

    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onFragmentResume(isFirst, isViewDestroyed)
        // A full reload runs on the first resume, and on every resume when the device brand is
        // seewo; otherwise the cached content is only re-bound. Example: on a second resume on
        // another brand with 5 items, view_page is sent and notifyDataSetChanged is called; with 0
        // items nothing happens.
        if (isFirst || DeviceInfoUtil.getDeviceBrand() == "seewo") {
            mPresenter?.getCmsPageResource("abilityExtend")
        } else {
            mAdapter?.let { adapter ->
                if (adapter.itemCount > 0) {
                    // mPageName and mAbtest hold the values from the last non-null
                    // refreshExtendData call.
                    CmsManager.trackEvent(
                        "view_page",
                        CmsUtil.getViewPageData(mPageName, mAbtest, "0")
                    )
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun initListener() {}

    override fun onGetPopConfig(popConfig: CoursePopResponse?) {
        // Returns early when the fragment is detached, its activity is finishing, or the response
        // or its data is null.
        if (lifecycleActivity == null || requireActivity().isFinishing || popConfig == null || popConfig.data == null) return
        val courseData = popConfig.data
        val floatingInfo = courseData.popWindowFloatingInfo
        // Tags the floating info with this page's source before it is shown; a null floatingInfo
        // is still passed on to showFloatWinView.
        floatingInfo?.trackingPageSource = "能力拓展"
        showFloatWinView(courseData.popWindowFloatingInfo)
        loadDialog(courseData, 6)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter?.getCmsPageResource("abilityExtend")
    }

    override fun refreshExtendData(data: CmsResponse?) {
        // Always ends the refresh animation as successful, whether or not data arrived.
        mRefreshLayout?.finishRefresh(true)
        mSkeletonScreen?.hide()
        // Null data shows the error stub, and the cleared list is still pushed to mAdapter below,
        // so the page ends up empty instead of keeping the old modules.
        mViewStub?.visibility = if (data == null) View.VISIBLE else View.GONE
        mDelegateAdapters?.clear()
        data?.let {
            mAbtest = it.abtest
            mPageName = it.name
            CmsManager.trackEvent(
                "view_page",
                CmsUtil.getViewPageData(mPageName, mAbtest, "0")
            )
            CmsManager.setModulePageSource(it, "能力拓展", "abilityExtend")
            val moduleList = CmsManager.getModules(this, it)
            // Each module may supply several adapters, and video adapters receive this fragment's
            // lifecycle before being added. Modules with no adapters are only logged.
            for (mi in moduleList) {
                val adapters = mi.getModuleAdapters()
                if (adapters.isNotEmpty()) {
                    for (delegateAdapter in adapters) {
                        if(delegateAdapter is DelegateAdapterVideoCms){
                            delegateAdapter.setLifecycle(lifecycle)
                        }
                    }
                    mDelegateAdapters?.addAll(adapters)
                }
                LogUtil.debug(TAG, "set moduleId: " + mi.getModuleId())
            }
            mRecycleView.visibility = View.VISIBLE
        }
        // Handing over the whole list rebuilds the vlayout sections in module order.
        mAdapter?.setAdapters(mDelegateAdapters)
        mAdapter?.notifyDataSetChanged()
    }

    override fun showMessage(message: String?) {
        ToastUtils.show(message)
    }


    companion object {

        fun newInstance(): ExtendFragment {
            return ExtendFragment()
        }
    }

}
