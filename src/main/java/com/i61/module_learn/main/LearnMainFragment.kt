/*
 * Hosts a three-page ViewPager with tabs, a stage-report button and a red-dot badge on the
 * homework tab, driven by a LearnMainViewModel and by LiveEventBus channels. The host must hand in
 * the three page fragments through initTab1, initTab2 and initTab3 before initView builds the
 * pager from their classes. initRootView binds the views, and initEvent and initViewObservable
 * need those views. isNeedShowRecord, isNeedShowRecordNew and selectedFragmentPos are shared
 * between the bus observers and the page listener, and showRepord combines them to set the
 * button's visibility. Tab exposure, clicks and red-dot events are reported through
 * StatisticManager and the Sensors tracker.
 */
package com.i61.module_learn.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.i61.module.base.base.BaseFragment
import com.i61.module.base.mvp.BaseView
import com.i61.module.base.mvp.BaseViewHelper
import com.i61.module.base.mvp.IPresenter
import com.i61.module.base.util.TCAgentUtil
import com.i61.module.base.util.UiUtils
import com.i61.module.log.LogUtil
import com.i61.module_learn.R
import com.i61.module_learn.view.badgeview.BadgeTextView
import com.i61.module_learn.view.smartTabLayout.SmartTabLayout
import com.i61.module_learn.view.smartTabLayout.utils.v4.FragmentPagerItemAdapter
import com.i61.module_learn.view.smartTabLayout.utils.v4.FragmentPagerItems
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import java.util.HashMap
import org.json.JSONObject

/**
 * 学习引导首页
 */
class LearnMainFragment : BaseFragment<IPresenter>() ,ScreenAutoTracker,BaseView{
    /**
     * Stage-report NEW image; its visibility is only changed by showRepord while the report button
     * is being shown.
     */
    private lateinit var reportNew: ImageView
    private lateinit var headerLayout: ConstraintLayout
    private val TAG = "LearnMainFragment"
    private  lateinit  var viewModel: LearnMainViewModel
    private lateinit  var viewPage: ViewPager
    private var fragmentPagerItemAdapter: FragmentPagerItemAdapter? = null
    private lateinit var tabLayout: SmartTabLayout
    private lateinit var homeworkPhase: ConstraintLayout //学习中心-作业tab 阶段报告按钮

    private var isNeedShowRecord: Boolean = false //是否显示阶段报告
    private var isNeedShowRecordNew: Boolean = false //是否显示NEW图片

    /**
     * Only the javaClass of each of these is read, in initView, so the pager adapter builds its
     * own page instances from those classes.
     */
    private var tab1Fragment: Fragment? = null
    private var tab2Fragment: Fragment? = null
    private var tab3Fragment: Fragment? = null

    /**
     * Becomes the arguments of the pager page at index 1, which is built from tab1Fragment's
     * class.
     */
    private var tab1Bundle = Bundle()

    var mBadgeTextView: BadgeTextView? = null //课后作业只是提示
    /**
     * Starts at 0 and is updated in onPageSelected; bus handlers read it to know the current page.
     */
    private var selectedFragmentPos = 0 // 当前选中了哪个Tab

    var firstResume = true

    companion object {

        /**
         * The arguments bundle is empty, so the caller must still supply the tabs through initTab1
         * to initTab3.
         */
        fun newInstance(): LearnMainFragment {
            val fragment = LearnMainFragment()
            fragment.arguments = Bundle()
            return fragment
        }
        /**
         * Channel names shared with other modules through LiveEventBus; each observer below reads
         * one of them with a fixed payload type.
         */
        const val LEARN_VIEW_REFRESH = "learn_view_refresh"
        const val LEARN_VIEW_POP_REFRESH = "learn_view_pop_refresh"
        var HAS_REPORT = "has_report"
        var HAS_REPORT_NEW = "has_report_new"
        var CLICK_REPORT = "click_report"
        const val TAB_SELECT = "tab_select"
        /**选课Tab 索引号*/
        const val TAB_CHOOSE_COURSE_INDEX = 1

    }

    /**
     * Every observer is bound to this fragment's lifecycle, and homeworkPhase and viewPage must
     * already be bound by initRootView.
     */
    private fun initEvent() {

        LiveEventBus
            .get(HAS_REPORT, Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer {
                // A null payload is ignored. Otherwise the flag is stored and the button is
                // re-evaluated at once for the current page.
                it?.let {
                    isNeedShowRecord = it
                    showRepord(selectedFragmentPos)
                }
            })

        LiveEventBus
            .get(HAS_REPORT_NEW, Boolean::class.java)
            .observe(this, androidx.lifecycle.Observer {
                it?.let {
                    // Only stored here. It takes effect on the next showRepord call, which comes
                    // from a HAS_REPORT event or a page change.
                    isNeedShowRecordNew = it
                }
            })


        LiveEventBus.get(TAB_SELECT, Int::class.java)
                .observe(this, Observer {
                    // When the index differs from the current page, the pager fires
                    // onPageSelected, which moves selectedFragmentPos and the report button along
                    // with it.
                    viewPage.currentItem = it!!
                })

        // The literal equals LEARN_VIEW_REFRESH. The handler refetches the guide data and, 500 ms
        // later, reposts the current page index on the same channel that onPageSelected uses.
        LiveEventBus.get("learn_view_refresh", String::class.java)
            .observe(this, Observer {
                viewModel?.getGuideData()
                LiveEventBus.get<Int>(LEARN_VIEW_POP_REFRESH).postDelay(selectedFragmentPos,500)
            })

        homeworkPhase.setOnClickListener { v ->
            run {
                // The payload is the channel name itself; the click is only broadcast, and whoever
                // subscribes to CLICK_REPORT acts on it.
                LiveEventBus.get<String>(CLICK_REPORT).post(CLICK_REPORT)
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
        StatisticManager.getInstance()
                ?.setTrackViewContent(homeworkPhase, "学习中心-作业-阶段报告按钮")
    }

    /**
     * getTabAt only finds tabs after setViewPager has created them, so this runs at the end of
     * initView.
     */
    private fun initStatisticEvent() {
        //"上课" 用户埋点id learn_center_attend_class_tab
        StatisticManager.getInstance()?.setTrackViewContentAndId(tabLayout.getTabAt(0), "learn_center_attend_class_tab", "学习中心-上课tab")
        // "选课" 用户埋点id learn_center_select_class_tab
        StatisticManager.getInstance()?.setTrackViewContentAndId(tabLayout.getTabAt(1), "learn_center_select_class_tab", "学习中心-选课tab")
        // "作业" 用户埋点id learn_center_homework_tab
        StatisticManager.getInstance()?.setTrackViewContentAndId(tabLayout.getTabAt(2), "learn_center_homework_tab", "学习中心-作业tab")
    }

    /**
     * The dollar signs are escaped so the keys are the literal $screen_name and $title properties
     * that Sensors expects.
     */
    override fun getTrackProperties(): JSONObject? {
        val properties = JSONObject()
        properties.put("\$screen_name", "learn_center_page")
        properties.put("\$title", "学习中心")
        return properties
    }

    /**
     * The fetch starts before the observer is attached; LiveData keeps the latest value and
     * delivers it on observe, so a fast result is not lost.
     */
    override fun initData() {
        viewModel.getGuideData()
        initEvent()
        registorUIChangeLiveDataCallBack()
        initViewObservable()

    }

    /**
     * Scoped to this fragment and created before any view work, because initData and the bus
     * handlers call into it.
     */
    override fun initDataBeforeView() {
        super.initDataBeforeView()
        viewModel= ViewModelProvider(this).get(LearnMainViewModel::class.java)
    }
    private fun initViewObservable() {
        viewModel!!.guideListBean.observe(this, androidx.lifecycle.Observer {
            // For example, a list of two entries whose first count is 3 shows the badge. If the
            // first count is 0, nothing happens even when later entries are positive.
            val count = if (it != null && it.getReachGuideTypeList() != null) it.getReachGuideTypeList().size else null
            // When the bean or its list is null, count is null and the badge is skipped; an empty
            // list skips the badge too.
            if (count != null && count > 0 && it.getReachGuideTypeList().get(0).getCount() > 0) {
                // The badge view is created once; target, padding and visibility are set on every
                // qualifying emission, and exposure is tracked each time.
                if (mBadgeTextView == null) {
                    mBadgeTextView = BadgeTextView(requireActivity())
                }
                run {
                    //作业引导
                    mBadgeTextView?.setTargetView(tabLayout.getTabAt(2))
                    mBadgeTextView
                        ?.setBadgeCount(0)
                        ?.setmDefaultTopPadding(UiUtils.px2dp(60.toFloat()).toInt())
                        ?.setmDefaultRightPadding(UiUtils.px2dp(80.toFloat()).toInt())
                    mBadgeTextView?.setBadgeShown(true)
                    // Every click moves to page 2. Only a click while the badge is showing clears
                    // the status on the server side, hides the badge and records red_dot_click, so
                    // later clicks report nothing.
                    mBadgeTextView?.setOnClickListener(View.OnClickListener { v: View? ->
                        viewPage!!.setCurrentItem(2)
                        if (mBadgeTextView?.isShowBadge()!!) {
                            viewModel!!.modifyTabTypeStatus()
                            mBadgeTextView?.setBadgeShown(false)
                            trackRedDotEvent("red_dot_click", "type1：作业")
                        }
                    })
                }
                trackRedDotEvent("red_dot_exposure", "type1：作业")
            }
        })
    }

    /**
     * A map with a single tips_position property, sent with the given event name.
     */
    private fun trackRedDotEvent(eventName: String, tipPosition: String) {
        val map = HashMap<String, String>(1)
        map["tips_position"] = tipPosition
        StatisticManager.getInstance()!!.trackEvent(eventName, map)
    }

    /**
     * The layout is inflated without attaching it to the container. The lateinit views bound here
     * must not be touched before this runs.
     */
    override fun initRootView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.learn_main_fragment, container, false).apply {
            tabLayout = this.findViewById(R.id.learn_main_viewpagertab)
            viewPage = this.findViewById(R.id.learn_main_viewpage)
            homeworkPhase = this.findViewById(R.id.lc_homework_phase_eport_btn) //获取阶段报告按钮
            headerLayout = this.findViewById(R.id.header_layout)
            reportNew= this.findViewById(R.id.iv_headtab_btn_report_new) //获取阶段报告new图片

        }
    }

    /**
     * Must be called before initView; the bundle is passed on as the arguments of pager page 1.
     */
    fun initTab1(fragment: Fragment, tab1bun: Bundle) {
        this.tab1Fragment = fragment
        tab1Bundle = tab1bun
    }

    fun initTab2(fragment: Fragment) {
        this.tab2Fragment = fragment
    }

    fun initTab3(fragment: Fragment) {
        this.tab3Fragment = fragment
    }

    /**
     * Pages are added in the order tab3, tab1, tab2, so pager index 2, the homework tab, holds
     * tab2Fragment's class. An offscreen limit of 3 keeps all three pages alive.
     */
    override fun initView() {
        val adapter = childFragmentManager;
        val pages = FragmentPagerItems.with(lifecycleActivity)
            .add(R.string.titleD, tab3Fragment!!.javaClass)
            .add(R.string.titleA, tab1Fragment!!.javaClass, tab1Bundle)
            .add(R.string.titleB, tab2Fragment!!.javaClass)
            .create()
        fragmentPagerItemAdapter = FragmentPagerItemAdapter(adapter, pages)
        viewPage?.adapter = fragmentPagerItemAdapter;
        viewPage.offscreenPageLimit = 3
        viewPage.addOnPageChangeListener(object :ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The position argument is passed to showRepord, so it does not matter that the field
            // is updated afterwards. The position is also broadcast so pages can refresh
            // themselves.
            override fun onPageSelected(position: Int) {
                showRepord(position)
                selectedFragmentPos = position
                if (position == 3) {
                    TCAgentUtil.log2(lifecycleActivity, "B1302-点击画廊tab")
                    LogUtil.i(TAG,"B1302-点击画廊tab")
                }
                if(position == 1){
                    StatisticManager.getInstance()?.trackEvent("learncenter_select")
                }
                LiveEventBus.get<Int>(LEARN_VIEW_POP_REFRESH).post(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Creates the tab views from the adapter's titles; initStatisticEvent depends on them
        // existing.
        tabLayout!!.setViewPager(viewPage);
        initStatisticEvent()

    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            // Lets ImmersionBar adjust headerLayout for the status bar, as a title bar.
            ImmersionBar.setTitleBar(this, headerLayout)
            firstResume = true
        }
    }
    /**
     * Example: pos 2, report allowed and NEW false shows the button and hides the NEW image. Any
     * other page hides the button and leaves reportNew's own visibility unchanged.
     */
    fun showRepord(pos : Int){
        if (pos == 2 && isNeedShowRecord) {
            homeworkPhase.visibility = View.VISIBLE
            if (isNeedShowRecordNew) {
                reportNew.visibility = View.VISIBLE
            } else {
                reportNew.visibility = View.GONE
            }
        }else{
            homeworkPhase.visibility = View.GONE
        }
    }

    /**
     * Same page identifier as $screen_name in getTrackProperties.
     */
    override fun getScreenUrl(): String? {
        return "learn_center_page"
    }
    private fun registorUIChangeLiveDataCallBack() {

    }


    /**
     * The BaseView callbacks below all pass this fragment to the matching BaseViewHelper method.
     */
    override fun showMessage(massage: String?) {
       BaseViewHelper.showMessage(this,massage)
    }

    override fun launchActivity(intent: Intent) {
        BaseViewHelper.launchActivity(this,intent)

    }

    override fun killMyself() {
        BaseViewHelper.killMyself(this)
    }

    override fun showLoading() {
        BaseViewHelper.showLoading(this)

    }

    override fun hideLoading() {
        BaseViewHelper.hideLoading(this)
    }

}
