/*
 * Shows the learner's attended-course list with pull-to-refresh and paging, and above it a strip
 * of CMS modules. It also offers entry tabs that open the portfolio, painting-framing and
 * stage-report pages. The presenter is created in initData and loads data, then calls back into
 * the view methods here: refreshCourseInfo, loadMoreCourseInfo and loadCourseInfoFail feed
 * mContentContainerView, while refreshCmsData rebuilds the DelegateAdapter list and grows the CMS
 * recycler as module heights arrive. isBackFromH5 and refreshId are set by item clicks and
 * updateCourseInfo, and read by onFragmentResume to choose between a page-1 reload and a
 * single-item update.
 */
package com.i61.draw.works.myworks

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.toast.ToastUtils
import com.i61.cms.CmsManager
import com.i61.cms.adapter.DelegateAdapterBanner
import com.i61.cms.adapter.DelegateAdapterVideoCms
import com.i61.cms.data.CmsResponse
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.util.CmsUtil
import com.i61.draw.cms.CmsBaseFragment
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.entity.course.PaintingConfigResponse
import com.i61.draw.common.manager.NativeUrlManager
import com.i61.draw.common.util.Lang
import com.i61.draw.common.util.WxShareUtils
import com.i61.draw.common.web.WebModel
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.draw.common.widget.ContentContainerView
import com.i61.draw.common.widget.dialog.CheckCommentWorksEntranceGuideDialog
import com.i61.draw.common.widget.dialog.StageReportDialog
import com.i61.draw.live.R
import com.i61.draw.live.databinding.FragmentCourseAttendedV2Binding
import com.i61.draw.works.myworks.adapter.CourseAttendedAdapterV3
import com.i61.draw.works.myworks.adapter.WorksEntranceItem
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.DoubleClickUtil
import com.i61.module.base.util.DrawFrameSourceRecorder
import com.i61.module.base.util.TCAgentUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil
import com.i61.module_learn.main.LearnMainFragment
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject
import java.net.URLEncoder
import java.util.ArrayList
import java.util.LinkedHashMap

class CourseAttendedFragment : CmsBaseFragment<CourseAttendedContract.Presenter>(), CourseAttendedContract.View, ScreenAutoTracker {
    private val TAG: String = "CourseAttendedFragment"

    private lateinit var mContentContainerView: ContentContainerView<MultiItemEntity, BaseViewHolder, CourseAttendedAdapterV3>
    private lateinit var mCourseAttendedAdapter: CourseAttendedAdapterV3

    /**
     * Long.MIN_VALUE marks "no item pending"; onFragmentResume only calls updateItem when a real
     * id has been stored, then resets it to this value.
     */
    private var refreshId: Long = Long.MIN_VALUE
    private var isBackFromH5 = false
    private var mAdapter: DelegateAdapter? = null
    /**
     * Current CMS module adapters, rebuilt by each refreshCmsData and handed to mAdapter; the
     * height callback only counts adapters found in this list.
     */
    private var mDelegateAdapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    private var mDelegateBannerAdapters: MutableList<DelegateAdapterBanner>? = ArrayList()
    private val doubleClickUtil by lazy { DoubleClickUtil(1500) }
    /**
     * Adapters whose height has already been added to the recycler height, so a repeated height
     * report from the same adapter is not counted twice.
     */
    private var mAddedDelegateAdapters: MutableList<DelegateAdapter.Adapter<*>>? = ArrayList()
    /**
     * Set once every module in the current CMS response has reported its height; refreshCmsData
     * resets it to false.
     */
    private var isAllAdded = false

    private var _binding: FragmentCourseAttendedV2Binding? = null
    /**
     * Non-null only after initRootView has run; any access before that throws NullPointerException
     * because of the !!.
     */
    private val binding get() = _binding!!

    private fun getEmptyDataView(): View {
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_course_view, mContentContainerView.mContentRecyclerView, false)

        // Tapping the empty-state button posts an empty string on the bus channel; this view
        // neither handles nor waits for a result.
        emptyView.findViewById<TextView>(R.id.tv_go_recomend).setOnClickListener { view ->
            LiveEventBus.get<String>("HLLCourseLive/StudyCenter/selectGalary").post("")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        return emptyView
    }

    private fun initEvent() {
        // A stage-report click marks the adapter's entrance as clicked, logs it, then jumps to a
        // mini-program path built from the current user's uid.
        LiveEventBus.get(LearnMainFragment.CLICK_REPORT, String::class.java).observe(this) {
            mCourseAttendedAdapter.stageReportEntranceClicked = true

            TCAgentUtil.log(context,"B04-查看点评页", "B0404-点击阶段报告入口")
            LogUtil.i(TAG, "B04-查看点评页, B0404-点击阶段报告入口")

            val shareInfoModel = WxShareUtils.WxShareInfoModel()
            shareInfoModel.userName = "YOUR_MINI_PROGRAM_ID"
            shareInfoModel.miniProgramType = 0
            shareInfoModel.path = String.format("pages/summaryList/list?userId=%s", UserInfoManager.getInstance().userInfo.uid)
            WxShareUtils.jump2MiniProgram(shareInfoModel, null)
        }

        // Only payload 2 triggers a reload of the popup config; null or any other value is
        // ignored.
        LiveEventBus.get("learn_view_pop_refresh", Int::class.java).observe(this) {
            if (it != null && it == 2) {
                mPresenter?.getPopConfig("studyCenterHomework")
            }
        }

        binding.lcHomeworkPortfolioTab.setOnClickListener { view ->
            TCAgentUtil.log(requireContext(),"B04-查看点评页", "B0402-点击作品集入口")
            LogUtil.i(TAG, "B04-查看点评页, B0402-点击作品集入口")
            // The user's uid, token and device id are serialised to JSON and URL-encoded into one
            // params query value; a missing user gives empty strings.
            val params: MutableMap<String, Any?> = LinkedHashMap()
            val userInfo = UserInfoManager.getInstance().userInfo
            params["accountId"] = userInfo?.uid ?: ""
            params["token"] = userInfo?.accessToken ?: ""
            params["deviceId"] = DeviceIdUtil.getDeviceId()
            val portfolioUrl = "https://collection.example/#/collectionSetup"
            // The separator is chosen by whether a "?" is already present: the portfolio URL has
            // none, so "?params=…" is appended, and the second step then sees "?" and uses
            // "&originClient=…&channel=…".
            val paramsUrl = String.format("%s%sparams=%s", portfolioUrl,
                if (portfolioUrl.contains("?")) "&" else "?", URLEncoder.encode(GsonUtil.toJson(params)))
            val url = String.format("%s%soriginClient=%s&channel=%s", paramsUrl,
                if (paramsUrl.contains("?")) "&" else "?", "zuopinjienter", MyApplicationLike.CHANNELNAME)
            launchNormalH5Page(requireContext(), WebModel(url, "小画家作品集"))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Whether the framing tab opens a native screen or an H5 page is decided later, in
        // getPaintingConfigSuccess or getPaintingConfigFail.
        binding.lcHomeworkPaintingTab.setOnClickListener { view ->
            mPresenter?.getPaintingConfig()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initStatisticEvent() {
        StatisticManager.getInstance()?.setTrackViewContent(binding.lcHomeworkMyworkTab, "学习中心-作业-我的作业tab\t")
        StatisticManager.getInstance()?.setTrackViewContent(binding.lcHomeworkPortfolioTab, "学习中心-作业-作品集tab")
    }

    /**
     * A failed config request falls back to the same H5 framing page as an unrecognised config.
     */
    override fun getPaintingConfigFail() {
        val paintingUrl = "https://activity.example/paintings-decorate/#/home?uukey=YOUR_UUKEY&originClient=app_painting_centre"
        launchNormalH5Page(requireContext(), WebModel(paintingUrl, "画作装裱"))
    }

    override fun getPaintingConfigSuccess(data: PaintingConfigResponse?) {
        // Only the first config entry is checked. Its key must be paint_frame_jump_type and its
        // value "2" to open the native artwork picker, with the QR source recorded first. A null
        // or empty list, another key or another value all open the H5 page.
        if (data?.data != null && (data.data.isNotEmpty()) && "paint_frame_jump_type" == data.data[0].key) {
            if ("2" == data.data[0].value) {
                DrawFrameSourceRecorder.setCurQrCodeSource("app_painting_centre")
                NativeUrlManager.startSelectArtworkActivity()
            } else {
                val paintingUrl = "https://activity.example/paintings-decorate/#/home?uukey=YOUR_UUKEY&originClient=app_painting_centre"
                launchNormalH5Page(requireContext(), WebModel(paintingUrl, "画作装裱"))
            }
        } else {
            val paintingUrl = "https://activity.example/paintings-decorate/#/home?uukey=YOUR_UUKEY&originClient=app_painting_centre"
            launchNormalH5Page(requireContext(), WebModel(paintingUrl, "画作装裱"))
        }
    }

    override fun getShareTipsSuccess(imgUrl: String?) {
        // A null or empty URL is ignored, so the adapter keeps whatever share image it had.
        if (!TextUtils.isEmpty(imgUrl)) {
            mCourseAttendedAdapter.setShareImg(imgUrl)
        }
    }

    override fun getScreenUrl(): String {
        return "lc_homework_page"
    }

    /**
     * The screen name matches getScreenUrl so both tracking paths report the same page.
     */
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$screen_name", "lc_homework_page")
        properties.put("\$title", "学习中心-作业")
        return properties
    }

    override fun initData() {
        super.initData()
        // The presenter is created before initEvent registers observers; those observers reach it
        // only through mPresenter?, so without it they would do nothing.
        mPresenter = CourseAttendedPresenter(this)
        initEvent()
        initStatisticEvent()
    }

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup): View {
        // Not attached to the container here; the returned root is attached by the fragment host.
        _binding = FragmentCourseAttendedV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        mContentContainerView = mRootView.findViewById(R.id.contentContainerView)
        mCourseAttendedAdapter = CourseAttendedAdapterV3(mutableListOf())
        // An item click sets the flag without a refreshId. The next resume then neither reloads
        // page 1 nor updates an item, unless updateCourseInfo stored an id meanwhile.
        mCourseAttendedAdapter.setMyItemClickListener { _, _, _ ->
            isBackFromH5 = true
        }
        mContentContainerView.layoutManager(LinearLayoutManager(mContentContainerView.context))
        mCourseAttendedAdapter.setEmptyView(getEmptyDataView())
        mContentContainerView.adapter(mCourseAttendedAdapter)

        //设置下拉刷新和加载更多监听
        mContentContainerView.onContentRefreshListener = (object : ContentContainerView.OnContentRefreshListener {
            override fun onLoadMore(refreshLayout: RefreshLayout, targetPage: Int) {
                Log.d(TAG, "onLoadMore: targetPage =" + targetPage)
                mPresenter?.getAttendedCourse(targetPage)
            }

            // The loading dialog opened here is closed by whichever of refreshCourseInfo,
            // loadMoreCourseInfo or loadCourseInfoFail answers the request.
            override fun onNetworkErrorRefresh(refreshLayout: RefreshLayout, targetPage: Int) {
                Log.d(TAG, "onNetworkErrorRefresh: targetPage =" + targetPage)
                showLoadingDialog("加载中...")
                mPresenter?.getAttendedCourse(targetPage)
            }

            // Pull-to-refresh reloads both the course list and the CMS modules.
            override fun onRefresh(refreshLayout: RefreshLayout, targetPage: Int) {
                Log.d(TAG, "onRefresh: targetPage =" + targetPage)
                mPresenter?.getAttendedCourse(targetPage)
                mPresenter?.getCmsPageResource("studyCenterHomework")
            }
        })

        mDelegateAdapters = ArrayList<DelegateAdapter.Adapter<*>>()
        // The layout manager needs a host activity; without one, null is passed to both
        // DelegateAdapter and the recycler.
        val layoutManager: VirtualLayoutManager? = getLifecycleActivity()?.let { VirtualLayoutManager(it) }
        mAdapter = DelegateAdapter(layoutManager)
        binding.viewRecycler.layoutManager = layoutManager
        binding.viewRecycler.adapter = mAdapter
    }

    override fun isNeedShowPortfolio(isNeedShow: Boolean) {
        if (isNeedShow){
            binding.lcHomeworkPortfolioTab.visibility = View.VISIBLE
        }else{
            binding.lcHomeworkPortfolioTab.visibility = View.GONE
        }
    }

    override fun loadCourseInfoFail(targetPageNum: Int) {
        Log.d(TAG, "loadCourseInfoFail: targetPageNum = " + targetPageNum)
        hideLoadingDialog()
        mContentContainerView.loadFail()
        // A page-1 failure shows no toast; only failed later pages report the network error.
        if (targetPageNum > 1) {
            ToastUtils.show("网络错误啦~")
        }
    }

    override fun loadMoreCourseInfo(courseInfos: List<MultiItemEntity>) {
        Log.d(TAG, "loadMoreCourseInfo: courseInfos = " + courseInfos)
        hideLoadingDialog()
        mContentContainerView.loadMoreData(courseInfos)
        // An empty page still goes to loadMoreData, and a toast says there is nothing more.
        if (Lang.count(courseInfos) <= 0) {
            ToastUtils.show("没有更多数据！")
        }
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onFragmentResume(isFirst, isViewDestroyed)
        // After a complete height pass, the counted set is emptied on resume, so repeated height
        // reports are no longer filtered by it.
        if(isAllAdded){
            mAddedDelegateAdapters?.clear()
        }
        // When returning from an item's page, the full reload is skipped. Only the item recorded
        // by updateCourseInfo is refreshed. The update is posted so it runs after the list view
        // has been laid out, and refreshId is reset to the sentinel after use. The first resume
        // of a view has no list to come back to, so it loads page 1 whatever set the flag.
        val backFromItem = isBackFromH5 && !isFirst
        isBackFromH5 = false
        if (backFromItem) {
            if (refreshId != Long.MIN_VALUE) {
                mContentContainerView.post {
                    mCourseAttendedAdapter.updateItem(refreshId)
                    refreshId = Long.MIN_VALUE
                }
            }
        } else {
            mPresenter?.getAttendedCourse(1)
        }
        // On a view's first resume, the guide-dialog check and CMS load run. On later resumes the
        // existing CMS list is re-tracked as a page view and redrawn, but only if it has items.
        if (isFirst) {
            mPresenter?.checkShowWorksEntranceGuideDialog()
            mPresenter?.getCmsPageResource("studyCenterHomework")
        } else {
            mAdapter?.let { delegateAdapter ->
                if (delegateAdapter.itemCount > 0) {
                    CmsManager.trackEvent("view_page", CmsUtil.getViewPageData(mPageName, mAbtest, "0"))
                    delegateAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onGetPopConfig(popConfig: CoursePopResponse?) {
        // Returns when the fragment is detached, so the later requireActivity cannot throw.
        getLifecycleActivity() ?: return
        if (!requireActivity().isFinishing && popConfig != null) {
            if (popConfig.data != null) {
                val data = popConfig.data
                // showFloatWinView is called even when popWindowFloatingInfo is null; the tracking
                // source is set only when it exists.
                showFloatWinView(data.popWindowFloatingInfo)
                if (data.popWindowFloatingInfo != null) {
                    data.popWindowFloatingInfo.setTrackingPageSource("学习中心-作品")
                }
                loadDialog(data, 3)
            }
        }
    }

    override fun onShowWorksEntranceGuideDialog(needShow: Boolean) {
        if (needShow) {
            CheckCommentWorksEntranceGuideDialog(requireContext()).show()
        }
    }

    override fun refreshCmsData(data: CmsResponse?) {
        // Clears everything from the previous response, including the counted heights and
        // isAllAdded, before the new modules are read.
        mDelegateAdapters?.clear()
        mDelegateBannerAdapters?.clear()
        mAddedDelegateAdapters?.clear()
        isAllAdded = false
        if (data != null) {
            mAbtest = data.abtest
            mPageName = data.name
            CmsManager.trackEvent("view_page", CmsUtil.getViewPageData(mPageName, mAbtest, "0"))
            CmsManager.setModulePageSource(data, "学习中心-作品", "studyCenterHomework")
            // Each module may supply several adapters. Video adapters get the fragment lifecycle,
            // and banner adapters are also kept so setUserVisibleHint can reach them. Modules with
            // no adapters add nothing.
            for (mi: ModuleInterface in CmsManager.getModules(this, data)) {
                val moduleAdapters = mi.getModuleAdapters()
                if (moduleAdapters.isNotEmpty()) {
                    for (adapter in moduleAdapters) {
                        if (adapter is DelegateAdapterVideoCms) {
                            adapter.setLifecycle(lifecycle)
                        }
                        if (adapter is DelegateAdapterBanner) {
                            mDelegateBannerAdapters?.add(adapter)
                        }
                    }
                    mDelegateAdapters?.addAll(moduleAdapters)
                }
                LogUtil.debug(TAG, "set moduleId: " + mi.getModuleId())
            }
            binding.viewRecycler.visibility = View.VISIBLE

            // Starts with 200 as placeholder height; removed once every module has reported its height
            var viewHeight = 200
            // size counts down once per adapter whose height arrives. When it reaches zero, the
            // 200 placeholder is taken off. Example: three adapters reporting 100, 50 and 80 give
            // heights 300, 350, 430, then 230 at the end.
            var size: Int = mDelegateAdapters?.size ?: 0

            CmsUtil.addNewGetHeightCallBack(CourseAttendedFragment::class.java.name, object : CmsUtil.OnNewHeightCallBack {
                override fun getHeightCallBack(adapter: DelegateAdapter.Adapter<*>, h: Int) {
                    // Reports from adapters outside the current list, or already counted, change
                    // nothing; the layout height is reapplied after every counted report.
                    if (mDelegateAdapters != null && mDelegateAdapters!!.contains(adapter)) {
                        if (mAddedDelegateAdapters != null && !mAddedDelegateAdapters!!.contains(adapter)) {
                            if (size > 0) {
                                mAddedDelegateAdapters?.add(adapter)
                                size --
                                viewHeight += h
                                if(size == 0){
                                    viewHeight -= 200
                                    isAllAdded = true
                                }
                                val params = binding.viewRecycler.layoutParams
                                params.height = viewHeight
                                binding.viewRecycler.layoutParams = params
                            }
                        }
                    }
                }
            })
        }
        // Runs for a null response too; the adapter list was cleared above, so the recycler ends
        // up empty and hidden.
        mAdapter?.setAdapters(mDelegateAdapters)
        mAdapter?.notifyDataSetChanged()
        // The recycler is shown only when the delegate adapter has items, overriding the VISIBLE
        // set above when no module produced any.
        binding.viewRecycler.visibility = if (mAdapter != null) {
            if (mAdapter!!.itemCount > 0) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
    }

    override fun refreshCourseInfo(courseInfos: List<MultiItemEntity>) {
        Log.d(TAG, "refreshCourseInfo: courseInfos = " + courseInfos)
        hideLoadingDialog()

        // When the first entry is a works-entrance item that asks for it, the stage report dialog
        // opens on every refresh that delivers such an item.
        if (courseInfos.isNotEmpty() && courseInfos[0] is WorksEntranceItem) {
            val worksEntranceItem = courseInfos[0] as WorksEntranceItem
            if (worksEntranceItem.isNeedPopStageReportDialog) {
                StageReportDialog(requireContext(), worksEntranceItem.level, worksEntranceItem.stage).show()
            }
        }

        // includeView is shown only when the list has data.
        if (courseInfos.isNotEmpty()) {
            binding.includeView.visibility = View.VISIBLE
        } else {
            binding.includeView.visibility = View.GONE
        }

        mContentContainerView.refreshData(courseInfos)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Banner adapters receive the same visibility changes as the fragment.
        mDelegateBannerAdapters?.forEach {
            it.setUserVisibleHint(isVisibleToUser)
        }
    }

    /**
     * Only the last id stored before the next resume is refreshed; an earlier id is overwritten.
     */
    override fun updateCourseInfo(courseInfoId: Long) {
        // This records which item to refresh on the next resume. The flag suppresses the full
        // page-one reload there, unless that is the view's first resume.
        isBackFromH5 = true
        refreshId = courseInfoId
    }

    /**
     * These contract callbacks do nothing here; loading feedback goes through showLoadingDialog
     * and hideLoadingDialog instead.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
    }

    override fun launchActivity(intent: Intent) {
    }

    override fun killMyself() {
    }
}
