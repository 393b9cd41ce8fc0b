/*
 * Shows a CMS-driven course page inside a RecyclerView that uses a VirtualLayoutManager, and hosts
 * a schedule sub-fragment beside it. The first resume asks the presenter for the studyCenterCourse
 * page. refreshCmsData then turns each CMS module into delegate adapters and sets the RecyclerView
 * height as each adapter reports its own height. A LiveEventBus channel triggers a pop-config
 * request, whose result shows a floating window and a dialog. initData must create the presenter,
 * and initRootView and initView must build the binding and adapter, before refreshCmsData or
 * onFragmentResume can use them.
 */
package com.i61.draw.classschedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.i61.cms.CmsManager
import com.i61.cms.adapter.DelegateAdapterBanner
import com.i61.cms.adapter.DelegateAdapterVideoCms
import com.i61.cms.data.CmsResponse
import com.i61.cms.util.CmsUtil
import com.i61.draw.classschedule.subpage.ClassScheduleSubFragment
import com.i61.draw.cms.CmsBaseFragment
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ClassScheduleFragmentBinding
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

class ClassScheduleFragment : CmsBaseFragment<ClassScheduleContract.Presenter>(),
    ClassScheduleContract.View, ScreenAutoTracker {

    private val TAG = "ClassScheduleFragment"


    companion object {
        fun newInstance(): ClassScheduleFragment {
            return ClassScheduleFragment()
        }
    }

    private var _binding: ClassScheduleFragmentBinding? = null
    /**
     * Set in initRootView; reading binding before that throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private var classScheduleSubFragment: ClassScheduleSubFragment? = null
    /**
     * Becomes true once every adapter of the current CMS page has reported its height; only
     * refreshCmsData sets it back to false.
     */
    private var isAllAdded = false

    /**
     * Adapters currently shown; it is null until initView and is rebuilt by refreshCmsData.
     */
    private var mDelegateAdapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    /**
     * Adapters whose height has already been added to the RecyclerView height, so each one is
     * counted at most once.
     */
    private var mAddedDelegateAdapters: MutableList<DelegateAdapter.Adapter<*>>? = ArrayList()
    /**
     * Banner adapters kept apart so setUserVisibleHint can forward visibility to them.
     */
    private var mDelegateBannerAdapters: MutableList<DelegateAdapterBanner>? = ArrayList()
    private var mAdapter: DelegateAdapter? = null

    override fun initData() {
        super.initData()
        // The observer reaches mPresenter through ?., so an event delivered before the next line
        // assigns it does nothing.
        initEvent()
        mPresenter = ClassSchedulePresenter(this)
    }

    private fun initEvent() {
        // Observes with this fragment as the lifecycle owner; null payloads are dropped and only 0
        // requests the pop config.
        LiveEventBus.get("learn_view_pop_refresh", Int::class.java)
            .observe(this) { integer ->

                integer ?: return@observe

                if (integer == 0) {
                    mPresenter?.getPopConfig("studyCenterCourse")
                }
            }
    }


    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = ClassScheduleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {

        mDelegateAdapters = ArrayList()
        // When lifecycleActivity is null, a null manager goes to both the DelegateAdapter and the
        // RecyclerView.
        val manager = lifecycleActivity?.let { VirtualLayoutManager(it) }
        mAdapter = DelegateAdapter(manager)
        binding.viewRecycler.layoutManager = manager
        binding.viewRecycler.adapter = mAdapter


        classScheduleSubFragment = ClassScheduleSubFragment.newInstance(0)
        // The sub-fragment takes the host activity's intent extras as its arguments and is added
        // through the activity's fragment manager.
        classScheduleSubFragment?.arguments = lifecycleActivity?.intent?.extras
        classScheduleSubFragment?.let {
            lifecycleActivity?.supportFragmentManager?.beginTransaction()?.add(
                R.id.fm_class_schedule_fragment, it
            )?.commit()
        }

    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onFragmentResume(isFirst, isViewDestroyed)

        if (isAllAdded) {
            // Clears only after a full height pass; isAllAdded itself stays true until
            // refreshCmsData.
            mAddedDelegateAdapters?.clear()
        }

        if (isFirst) {
            mPresenter?.getCmsPageResource("studyCenterCourse")

        } else {
            // 不为空时说明Adapter初始化过，需要刷新页面
            if (null != mAdapter && mAdapter!!.itemCount > 0) {
                // Later resumes that already have items re-send view_page with the stored page
                // name and abtest, and redraw the existing adapters without fetching again.
                CmsManager.trackEvent(
                    "view_page", CmsUtil.getViewPageData(
                        mPageName,
                        mAbtest,
                        "0"
                    )
                )
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }


    override fun getScreenUrl(): String {
        return "lc_attend_page"
    }

    /**
     * The $ is escaped, so the keys are the literal $screen_name and $title.
     */
    override fun getTrackProperties() = JSONObject().apply {
        put("\$screen_name", "lc_attend_page")
        put("\$title", "学习中心-上课")
    }


    override fun onGetPopConfig(popConfig: CoursePopResponse?) {
        // The lifecycleActivity null check short-circuits first, so requireActivity(), which
        // throws when detached, is only reached while attached.
        if (lifecycleActivity == null || requireActivity().isFinishing || popConfig == null || popConfig.data == null) return

        popConfig.data?.run {
            // Tags the floating window with its page source before showing it, then builds the
            // dialog from the same data.
            popWindowFloatingInfo?.trackingPageSource = "学习中心-课程"
            showFloatWinView(popWindowFloatingInfo)
            loadDialog(this, 3)
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        // Resume is forwarded to the sub-fragment by hand.
        classScheduleSubFragment?.onResume()

    }

    override fun refreshCmsData(data: CmsResponse?) {
        // Resets every list and the height pass, so a new response never mixes with adapters from
        // the previous one.
        mDelegateAdapters?.clear()
        mDelegateBannerAdapters?.clear()
        mAddedDelegateAdapters?.clear()
        isAllAdded = false
        data?.run {
            // Stored so the view_page events sent here and on later resumes carry this page's name
            // and abtest.
            mAbtest = abtest
            mPageName = name
            CmsManager.trackEvent(
                "view_page", CmsUtil.getViewPageData(
                    mPageName,
                    mAbtest,
                    "0"
                )
            )
            CmsManager.setModulePageSource(this, "学习中心-课程", "studyCenterCourse")
            val moduleAdapters = CmsManager.getModules(this@ClassScheduleFragment, this)
            // Modules add their adapters in order. Video adapters get the fragment lifecycle,
            // banners are also kept for visibility hints, and empty modules add nothing.
            moduleAdapters.forEach { mi ->

                val data = mi.getModuleAdapters()
                if (data.isNotEmpty()) {
                    // 给adapters设置Lifecycle
                    data.forEach {
                        if (it is DelegateAdapterVideoCms) {
                            it.setLifecycle(this@ClassScheduleFragment.lifecycle)
                        }
                        if (it is DelegateAdapterBanner) {
                            mDelegateBannerAdapters?.add(it)
                        }
                    }
                    mDelegateAdapters?.addAll(data)
                }
                LogUtil.debug(TAG, "set moduleId: " + mi.getModuleId())
            }

            binding.viewRecycler.visibility = View.VISIBLE

            // 初始高度多加200，所有模块高度回调完成后再减去
            var height = 200
            // Captured by the callback as the count of adapters not yet reported; once it reaches
            // 0, further reports are ignored.
            var size = mDelegateAdapters?.size ?: 0
            CmsUtil.addNewGetHeightCallBack(ClassScheduleFragment::class.java.name,
                object : CmsUtil.OnNewHeightCallBack {
                    override fun getHeightCallBack(adapter: DelegateAdapter.Adapter<*>, h: Int) {
                        // Counts only adapters from the current list, each one once.
                        if (mDelegateAdapters?.contains(adapter) == true && mAddedDelegateAdapters?.contains(
                                adapter
                            ) == false && size > 0
                        ) {

                            mAddedDelegateAdapters?.add(adapter)
                            size--
                            height += h
                            if (size == 0) {
                                height -= 200
                                isAllAdded = true
                            }
                            // The height is applied after every counted report, not only after the
                            // last.
                            val layoutParams = binding.viewRecycler.layoutParams
                            layoutParams.height = height
                            binding.viewRecycler.layoutParams = layoutParams
                        }
                    }
                })
        }

        //刷新模块
        mAdapter?.setAdapters(mDelegateAdapters)
        mAdapter?.notifyDataSetChanged()


        // Hidden when there is no adapter or it has no items, overriding the VISIBLE set inside
        // the data block.
        binding.viewRecycler.visibility = if (mAdapter == null || mAdapter!!.itemCount <= 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards visibility to each banner adapter collected in refreshCmsData.
        mDelegateBannerAdapters?.forEach { delegateAdapterBanner ->
            delegateAdapterBanner.setUserVisibleHint(isVisibleToUser)
        }
    }


}
