/*
 * Runs the gallery screen: a pull-to-refresh page with a painting-rank banner, a pager of
 * recommended and classmates' works, a list of CMS modules, an entry for new likes and a
 * share-poster dialog. initView binds the views, and initData creates the list adapter and the
 * presenter. The first onFragmentResume then asks the presenter for the square data and the CMS
 * page, whose results return through onActivitySquareSuccess/Fail and refreshCmsData. A separate
 * chain starts from an event bus message and runs through popup config, poster data and snapshot
 * to the dialog, and a WeChat share callback reports back to the presenter. mDataBean, the adapter
 * lists and the poster fields are the state these callbacks share.
 */
package com.i61.draw.square

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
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
import com.i61.draw.common.entity.course.ActivitySquareResponse
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.entity.course.ExcellentPaintInfoData
import com.i61.draw.common.entity.course.NewLikeNotifyData
import com.i61.draw.common.manager.ResourceManagerAbsV1
import com.i61.draw.common.web.dialog.ExcellentWorkDialog
import com.i61.draw.common.web.dialog.ShareSuccessDialog
import com.i61.draw.common.widget.CustomViewStub
import com.i61.draw.common.widget.TopTabView
import com.i61.draw.live.R
import com.i61.draw.shareArtwork.likeThePainting.LikeThePaintingActivity
import com.i61.draw.works.excellentworks.ExcellentWorksFragment
import com.i61.draw.works.excellentworks.ExcellentWorksPresenter
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.network.entity.PaintPopupConfig
import com.i61.module.base.network.entity.ReqGeneratePosterData
import com.i61.module.base.network.entity.RspGeneratePosterData
import com.i61.module.base.network.entity.RspSnapShot
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.MmkvUtil
import com.i61.module.base.util.TCAgentUtil
import com.i61.module.base.wxshare.WXManager
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.utils.DisplayUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.youth.bannerlibrary.BannerView
import com.youth.bannerlibrary.loader.ImageLoaderInterface
import java.net.URLEncoder
import org.json.JSONObject

/**
 * 画廊
 */
class SquareFragment : CmsBaseFragment<SquarePresenter>(), SquareContract.View,
    ScreenAutoTracker, OnRefreshListener {

    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private val TAG = "SquareFragment"

    /**
     * Placeholder bound over the refresh layout in initView; the first square response, success or
     * failure, hides it.
     */
    private lateinit var mSkeletonScreen: SkeletonScreen
    /**
     * Error view shown when loading the square fails; its retry text, wired in initView, reloads
     * the data.
     */
    private lateinit var mViewStub: CustomViewStub
    /**
     * Holds the CMS modules; refreshCmsData sets its height by hand as the module heights arrive.
     */
    private var mRecyclerView: RecyclerView? = null
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRankView: BannerView
    private lateinit var mRecommendTab: TopTabView
    private lateinit var mClassmatesTab: TopTabView
    private lateinit var mViewPager: ViewPager
    private lateinit var mTvLikeNotifyContent : TextView
    private lateinit var mRedRemind : View
    /**
     * Last non-null square payload; handlerExposureStatistic reads it and does nothing while it is
     * null.
     */
    private var mDataBean: ActivitySquareResponse.DataBean? = null

    private var excellentWorkDialog: ExcellentWorkDialog? = null
    /**
     * Paint info from the latest excellent-paint event; its image URL feeds the poster request,
     * and its other fields fill the dialog.
     */
    private var excellentPaintInfoData: ExcellentPaintInfoData? = null
    /**
     * Poster type from that event, matched against typeId in onPaintPopupConfig to choose a
     * template; 0 when the event carried no info.
     */
    private var notifyType :Int =0
    private var roomUserScheduleId: Long? = 0


    private var shareImg: String? = null
    /**
     * The share listener currently registered with WXManager, kept so it can be removed before it
     * is replaced and on destroy.
     */
    private var shareResultCallBack: WXManager.ResultCallback? = null
    private var mAdapter: DelegateAdapter? = null
    /**
     * Every module adapter from the latest CMS response, in module order; refreshCmsData rebuilds
     * it each time.
     */
    private var mDelegateAdapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    /**
     * Adapters whose measured height has already been added to the list height, so a repeated
     * report from one adapter is not counted twice.
     */
    private var mAddedDelegateAdapters: MutableList<DelegateAdapter.Adapter<*>>? = ArrayList()
    private var mShareWeixinType = 0
    /**
     * Set once every adapter of the current CMS response has reported its height; refreshCmsData
     * resets it.
     */
    private var isAllAdded: Boolean = false

    companion object {
        fun newInstance(): SquareFragment {
            return SquareFragment()
        }
    }

    /**
     * 处理曝光统计
     */
    private fun handlerExposureStatistic() {
        if (mDataBean == null) return
        // Positions are counted in list order, so three activities are reported at indexes 0, 1
        // and 2.
        var index = 0
        mDataBean?.activityRecommendVo?.extractActivityList?.let {
            for (bean in it) {
                StatisticManager.getInstance()!!.trackOperationView(
                    "banner",
                    "活动广场-组件",
                    bean.name,
                    bean.jump.url,
                    index++
                )
            }
        }

        // The tab event is sent once per call, after all the per-banner events.
        StatisticManager.getInstance(lifecycleActivity)!!.trackEvent("operation_center_grallery_tab")
    }

    /**
     * 处理优秀画作
     */
    private fun handlerPaintingGallery(data: ActivitySquareResponse.ArtGalleryVoBean?) {
        // Missing lists become empty, so the works fragments always receive a list.
        val recommendedList = data?.recommendedList ?: ArrayList()
        val classMateList = data?.classMateList?: ArrayList()

        val fragmentList: List<ExcellentWorksFragment>
        val title: List<TopTabView>
        // New users and users in an unsubscribed experience get only the recommended page;
        // everyone else also gets the classmates page.
        if(UserInfoManager.getInstance().checkIsNewRegistrationOrUnSubExperience()){
            //新注册未订阅用户推荐列表
            mClassmatesTab.visibility = View.GONE

            fragmentList = listOf(
                ExcellentWorksFragment.newInstance(
                    ExcellentWorksPresenter.EXCELLENT_WORKS,
                    recommendedList
                )
            )
            title = listOf(mRecommendTab)
        }else{
            //老用户推荐列表和同班列表
            mClassmatesTab.visibility = View.VISIBLE
            // Each rebuild resets the classmates tab to unselected.
            mClassmatesTab.isSelect=false
            fragmentList = listOf(
                ExcellentWorksFragment.newInstance(
                    ExcellentWorksPresenter.EXCELLENT_WORKS,
                    recommendedList
                ),
                ExcellentWorksFragment.newInstance(
                    ExcellentWorksPresenter.SAME_WORKS,
                    classMateList
                )
            )
            // Tabs are listed in the same order as the fragments, so index 0 is the recommended
            // tab and page.
            title = listOf(mRecommendTab, mClassmatesTab)
        }

        // The pager adapter receives the pages and their tabs together with the pager, so the two
        // lists must keep the same length and order.
        val pagerAdapter = SquarePagerAdapter(childFragmentManager, mViewPager,
            fragmentList, title)
    }


    /**
     * 处理排行榜
     */
    private fun handlerPaintingRank(data: List<ActivitySquareResponse.ArtGalleryVoBean.PaintingRankBean>?) {
        //没有排行榜时隐藏排行榜
        if (data != null && data.isNotEmpty()) {
            mRankView.visibility = View.VISIBLE
            mRankView.setBannerStyle(0)
            // Each banner page is a rank item that createImageView inflates and this loader fills
            // from its PaintingRankBean.
            mRankView.setImageLoader(object : ImageLoaderInterface<View> {
                override fun displayImage(context: Context, path: Any, view: View) {
                    if (path is ActivitySquareResponse.ArtGalleryVoBean.PaintingRankBean) {
                        val imageView = view.findViewById<ImageView>(R.id.iv_square_painting_rank_level)
                        // Ranks 1 to 3 get a medal icon. Any other rank clears the icon, so rank 4
                        // shows no medal.
                        when (path.rank) {
                            1 -> imageView.setImageResource(R.drawable.ic_paintings_ranking_1)
                            2 -> imageView.setImageResource(R.drawable.ic_paintings_ranking_2)
                            3 -> imageView.setImageResource(R.drawable.ic_paintings_ranking_3)
                            else -> imageView.setImageDrawable(null)
                        }

                        // The placeholder shows until the painting image has loaded.
                        Glide.with(context).load(path.resourceUrl)
                            .placeholder(R.drawable.bg_placeholder_200_200_10)
                            .into(view.findViewById<ImageView>(R.id.iv_square_painting_rank_image))

                        view.findViewById<TextView>(R.id.tv_square_painting_rank_name).text =
                            path.studentName
                        view.findViewById<TextView>(R.id.tv_square_painting_rank_describe).text =
                            path.name
                    }

                }

                override fun createImageView(context: Context): View {
                    // Inflated against mRankView to get its layout params, without being attached
                    // to it.
                    return LayoutInflater.from(context).inflate(
                        R.layout.square_item_painting_rank, mRankView,
                        false
                    )
                }
            })
            // position indexes straight into data, the same list that setImages receives below.
            mRankView.setOnBannerListener { position ->
                val bean = data[position]
                // An entry with no jump target ignores the click: there is no jump and no log.
                if (bean.jump == null) {
                    return@setOnBannerListener
                }
                ResourceManagerAbsV1.jump(
                    ResourceManagerAbsV1.ClickEvent(
                        "", bean.name,
                        bean.jump.url, bean.jump.appId, bean.jump.jumpMode, bean.jump.ext
                    )
                )
                TCAgentUtil.log2(lifecycleActivity, "B1305-画廊-点击排行榜")
                LogUtil.i(TAG, "B1305-画廊-点击排行榜")

            }
            // The gap between pages is 16dp, converted to pixels.
            mRankView.setBannerPageMargin(resources.getDimension(R.dimen.dp_16).toInt())
            mRankView.setImages(data)
            // Runs only after the loader, the listener and the images have been set.
            mRankView.start()
        } else {
            // The banner is hidden when the rank list is null or empty.
            mRankView.visibility = View.GONE
        }
    }


    /**
     * Sets up the vlayout manager and the DelegateAdapter that the CMS modules are later placed
     * on, then the presenter. refreshCmsData relies on mAdapter and mDelegateAdapters existing.
     */
    override fun initData() {
        super.initData()
        mDelegateAdapters = ArrayList()
        // With no activity the layout manager is null, and it is passed on as null.
        val layoutManager = lifecycleActivity?.let { VirtualLayoutManager(it) }
        // The list's height is set from the measured module heights in refreshCmsData and the app
        // bar scrolls it away. vlayout's no-scrolling mode measures a list of fixed height as 0 and
        // relays it out every frame while it holds fewer views than items, so it stays off.
        mAdapter = DelegateAdapter(layoutManager)
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.adapter = mAdapter
        // Calls made through mPresenter?. before this point do nothing.
        mPresenter = SquarePresenter(this)

        TCAgentUtil.log2(lifecycleActivity, "B1301-展示画廊模块页面")
        LogUtil.i(TAG, "B1301-展示画廊模块页面")

        initStatisticTrackView()
    }

    /**
     * Every observer uses this fragment as its lifecycle owner, so each one receives events only
     * while the fragment is active.
     */
    private fun initEvent() {
        LiveEventBus.get(
            ExcellentWorksPresenter.SHOW_EXCELLENT_PAINT_DIALOG,
            ExcellentPaintInfoData::class.java
        ).observe(this) { paintInfo: ExcellentPaintInfoData? ->
            if (isVisible) {
                excellentPaintInfoData = paintInfo
                // Registers the share callback before the dialog exists, so a share from the
                // dialog is reported.
                initListener()
                notifyType = paintInfo?.notifyType ?: 0
                // Requests the poster config; "paint_popup_poster" is the key that
                // onPaintPopupConfig filters on.
                mPresenter?.getPaintPopupConfig("1", "paint_popup_poster", "1")
            }
        }

        LiveEventBus.get(
            "share_type_friend_circle",
            Int::class.java
        ).observe(this) { shareWeixinType: Int? ->
            shareWeixinType?.let { mShareWeixinType = it }
        }
        //重新获取悬浮窗信息
        LiveEventBus.get("update_pop_config", String::class.java).observe(this) { s: String ->
            if (ConfigCenter.TAB_SQUARE == s) {
                mPresenter?.getPopConfig("square")
            }
        }
    }

    /**
     * 推荐tab、同班tab曝光统计
     */
    private fun initStatisticTrackView() {
        // Tags both tab views with labels for view-exposure tracking.
        StatisticManager.getInstance()
            ?.setTrackViewContent(mRecommendTab, "学习中心-画廊-推荐tab")
        StatisticManager.getInstance()
            ?.setTrackViewContent(mClassmatesTab, "学习中心-画廊-同班tab")
    }

    private fun trackReceiveEvent(event: String,promotion:String){
        // The map is sized for its single entry.
        val map = HashMap<String, String>(1)
        map["remind_type"] = promotion
        StatisticManager.getInstance()!!.trackEvent(event,map)
    }

    fun initListener() {
        // Removing the old callback first keeps only one registered, even when the paint event
        // fires several times.
        WXManager.getInstance().removeListener(shareResultCallBack)
        shareResultCallBack = WXManager.ResultCallback { isSuccess: Boolean, code: String ->
            LogUtil.debug(
                TAG,
                """
    微信分享回调，是否登录：$isSuccess,回调code: $code,用户uid: ${UserInfoManager.getInstance().userInfo.uid.toLong()},roomUserScheduleId: $roomUserScheduleId
    """.trimIndent()
            )
            // Any share result closes the poster dialog, whether or not the share succeeded.
            excellentWorkDialog?.dismiss()

            // Reports the user's uid with roomUserScheduleId; the !! throws if that id is null.
            mPresenter?.addDrawMoney(UserInfoManager.getInstance().userInfo.uid.toLong(), roomUserScheduleId!!)
            // The callback removes itself, so each registration handles a single share result.
            WXManager.getInstance().removeListener(shareResultCallBack)
        }
        WXManager.getInstance().addShareResultListener(shareResultCallBack)
    }

    override fun onDestroy() {
        // Unregisters the callback so WXManager stops calling into the destroyed fragment.
        WXManager.getInstance().removeListener(shareResultCallBack)
        super.onDestroy()
    }

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.square_fragment, container, false)
    }

    override fun initView() {
        mViewStub = mRootView.findViewById(R.id.vb_square_inflate)
        mRefreshLayout = mRootView.findViewById(R.id.srl_square_refresh)
        mTvLikeNotifyContent = mRootView.findViewById(R.id.tv_like_notify_content)
        mRedRemind = mRootView.findViewById(R.id.v_red_remind)
        mRedRemind.visibility = View.VISIBLE
        mRecyclerView = mRootView.findViewById(R.id.view_recycler)
        mRankView = mRootView.findViewById(R.id.bv_square_painting_rank)
        mRecommendTab = mRootView.findViewById(R.id.tab_square_gallery_recommend)
        mClassmatesTab = mRootView.findViewById(R.id.tab_square_gallery_classmates)
        mViewPager = mRootView.findViewById(R.id.vp_square_gallery_pager)
        // Moves the refresh layout down by the status bar height so it sits below the status bar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val marginLayoutParams = mRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = statusBarHeight
        mSkeletonScreen = Skeleton.bind(mRefreshLayout)
            .load(R.layout.square_fragment_skeleton)
            .duration(1000)
            .color(R.color.shimmer_color)
            .angle(15)
            .show()
        // The retry listener is attached when the stub inflates its error layout.
        mViewStub.setOnViewStubListener(object : CustomViewStub.OnViewStubListener {
            override fun onInflate(stub: CustomViewStub, inflatedView: View) {
                val textView = stub.findViewById<View>(R.id.tv_hint_error_refresh)
                textView.setOnClickListener {
                    // Retry reloads both the square data and the CMS page, as the first resume
                    // does.
                    mPresenter?.getActivitySquare()
                    mPresenter?.getCmsPageResource("square")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            override fun onVisibility(stub: CustomViewStub, visibility: Int) {}
        })

        // A pull gesture calls onRefresh on this fragment.
        mRefreshLayout.setOnRefreshListener(this)
        initEvent()
        initStatisticTrackView()
    }

    override fun onActivitySquareFail(message: String?) {
        // Ends the pull animation as failed, removes the skeleton and shows the error stub.
        mRefreshLayout.finishRefresh(false)
        mSkeletonScreen.hide()
        mViewStub.visibility = View.VISIBLE
        ToastUtils.show("数据获取失败，请重试")
    }

    override fun onActivitySquareSuccess(response: ActivitySquareResponse?) {
        mRefreshLayout.finishRefresh(true)
        mSkeletonScreen.hide()
        // The stub is hidden before the null check, so a response without data clears the error
        // view but leaves the earlier content in place.
        mViewStub.visibility = View.GONE
        if (response == null || response.data == null) return
        mDataBean = response.data
        // Rank and gallery come first; the exposure statistic then reads the mDataBean set just
        // above.
        handlerPaintingRank(response.data.artGalleryVo?.paintingRank)
        handlerPaintingGallery(response.data.artGalleryVo)
        handlerExposureStatistic()
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onFragmentResume(isFirst, isViewDestroyed)
        // The like notice is fetched again on every resume.
        mPresenter?.getNewLikeNotify()
        if (isAllAdded) {
            // Once every module height has been counted, the record of counted adapters is emptied
            // on each resume.
            mAddedDelegateAdapters?.clear()
        }
        // The first resume only loads data and returns; the exposure events then follow from
        // onActivitySquareSuccess.
        if (isFirst) {
            mPresenter?.getActivitySquare()
            mPresenter?.getCmsPageResource("square")
            return
        }
        // Later resumes report the exposures again from the cached mDataBean.
        handlerExposureStatistic()
        // view_page is sent only when the CMS list has items, and notifyDataSetChanged rebinds the
        // modules.
        if (mAdapter != null && mAdapter!!.itemCount > 0) {
            CmsManager.trackEvent(
                "view_page",
                CmsUtil.getViewPageData(mPageName, mAbtest, "0")
            )
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onGeneratePosterData(generatePosterData: RspGeneratePosterData?) {
        // Serializes the poster data as JSON, URL-encodes it and appends it to the snapshot base
        // URL.
        var shareUrl = NetWorkManager.getSnapShotDataUrl() +
                URLEncoder.encode(GsonUtils.toJson(generatePosterData?.data))
        // Asks for a 266 by 472 dp snapshot, converted to pixels for this device.
        mPresenter?.getSnapShot(
            DisplayUtils.dp2px(
                requireContext(),
                266f
            ), DisplayUtils.dp2px(requireContext(), 472f), shareUrl
        )
    }

    override fun onGetPopConfig(popConfig: CoursePopResponse?) {
        // Skips the popup when the fragment is detached or its activity is finishing.
        if (lifecycleActivity == null || requireActivity().isFinishing) return
        if (popConfig == null || popConfig.data == null) return
        val conf = popConfig.data
        // The floating info is tagged with this page as its source before it is shown.
        if (conf.popWindowFloatingInfo != null) {
            conf.popWindowFloatingInfo.trackingPageSource = "广场"
        }
        showFloatWinView(conf.popWindowFloatingInfo)
        loadDialog(conf, 4)
    }

    override fun onNewLikeNotify(data: NewLikeNotifyData?) {
        // A null response leaves the red dot and the text as they were.
        data?.let {
            mRedRemind.visibility = if (it.notify) View.VISIBLE else View.GONE
            mTvLikeNotifyContent.text = if (it.notify) "收到新的赞" else "我收到的赞"

            // The exposure label always matches the text just set, so notify true reports "收到新的赞".
            trackReceiveEvent("oc_grallery_page_like_remind_exposure",if (!it.notify) "我收到的赞" else "收到新的赞")
            // Each response replaces the click handler, which then uses that response's notify
            // flag and roomUserScheduleId.
            mTvLikeNotifyContent.setOnClickListener { view ->
                trackReceiveEvent("oc_grallery_page_like_remind_click",if (it.notify) "收到新的赞" else "我收到的赞")
                // The red dot is hidden as soon as the user taps, before the likes screen opens.
                mRedRemind.visibility = View.GONE
                val intent =
                    Intent(lifecycleActivity, LikeThePaintingActivity::class.java)
                intent.putExtra(
                    LikeThePaintingActivity.EXTRA_ROOMUSERSCHEDULELD,
                    it.roomUserScheduleId
                )
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    override fun onPaintPopupConfig(paintPopupConfig: PaintPopupConfig?) {
        // Stays 0 when no entry matches notifyType.
        var posterTemplateId: Long =0
        paintPopupConfig?.data?.let {
            for (item in it){
                if (item.key == "paint_popup_poster"){
                    if (item.value.isNotEmpty()){
                        for (value in item.value){
                            // The last matching value wins. With values typeId 1→template 11 and
                            // typeId 2→template 22 and notifyType 2, the id is 22.
                            if (value.typeId == notifyType){
                                posterTemplateId = value.posterTemplateId.toLong()
                            }
                        }
                    }
                }
            }
        }
        val data = ReqGeneratePosterData()
        // Image URL of the painting from the event; it is null when the event carried no info.
        data.workUrl = excellentPaintInfoData?.imgUrl
        data.posterTemplateId = posterTemplateId
        mPresenter?.getGeneratePosterData(data)
    }

    /**
     * Reloads the square, the like notice and the CMS page. The refresh animation is ended in
     * onActivitySquareSuccess or onActivitySquareFail.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter?.getActivitySquare()
        mPresenter?.getNewLikeNotify()
        mPresenter?.getCmsPageResource("square")
    }

    override fun onSnapShot(rspSnapShot: RspSnapShot?) {
        // Stays null when the snapshot has no data.
        var base64:String? = null
        rspSnapShot?.data?.let {
            base64 = rspSnapShot.data?.base64
        }

        // The dialog opens only when the snapshot returned an image.
        if(!StringUtils.isEmpty(base64)){
            LogUtil.info(TAG, "优秀作品弹窗")
            // The flag stays true while the dialog is shown, and the dismiss listener below sets
            // it back to false.
            MmkvUtil.setExcellentWorkDialog(true)

            shareImg = rspSnapShot?.data?.base64
            // Missing paint fields fall back to "" for text and 0 for ids.
            excellentWorkDialog = ExcellentWorkDialog(mActivity, excellentPaintInfoData?.imgUrl?:"",
                excellentPaintInfoData?.qrCodeStr?:"", roomUserScheduleId?:0, excellentPaintInfoData?.posterId?:0,
                excellentPaintInfoData?.posterMakeId?:0, excellentPaintInfoData?.posterMakeType?:0,
                excellentPaintInfoData?.uuKey?:"", shareImg)
            excellentWorkDialog!!.setOnDismissListener {
                MmkvUtil.setExcellentWorkDialog(false)
            }
            excellentWorkDialog?.show()
        }
    }

    override fun refreshCmsData(data: CmsResponse?) {
        // Clears all height-tracking state, so a new response starts counting from the beginning.
        mDelegateAdapters?.clear()
        mAddedDelegateAdapters?.clear()
        isAllAdded = false
        if (null != data) {
            // The abtest value and page name are kept for the view_page events, which
            // onFragmentResume also sends.
            mAbtest = data.abtest
            mPageName = data.name
            CmsManager.trackEvent(
                "view_page",
                CmsUtil.getViewPageData(mPageName, mAbtest, "0")
            )
            CmsManager.setModulePageSource(data, "广场","square");
            val infos = CmsManager.getModules(this, data)
            for (moduleInterface in infos) {
                val adapters = moduleInterface.getModuleAdapters()
                if (!adapters.isEmpty()) {
                    for (adapter in adapters) {
                        // Video adapters get this fragment's lifecycle.
                        if (adapter is DelegateAdapterVideoCms) {
                            adapter.setLifecycle(lifecycle)
                        }
                    }
                    mDelegateAdapters?.addAll(adapters)
                }
                LogUtil.debug(TAG, "set moduleId: " + moduleInterface.getModuleId())
            }
            mRecyclerView?.visibility = View.VISIBLE
            // Height starts 200 px above the sum while modules are still reporting; the extra 200
            // is removed once the last one reports.
            var height = 200
            // Counts down as adapters report; it is captured by the callback below.
            var size = mDelegateAdapters?.size ?: 0
            val key = SquareFragment::class.java.name
            CmsUtil.addNewGetHeightCallBack(key, object : CmsUtil.OnNewHeightCallBack {
                override fun getHeightCallBack(adapter: DelegateAdapter.Adapter<*>, h: Int) {
                    // Reports from adapters that are not part of this response are ignored.
                    if (mDelegateAdapters == null || !mDelegateAdapters!!.contains(adapter)) {
                        return
                    }
                    // Duplicate reports, and any report after all adapters have been counted, are
                    // ignored.
                    if (mAddedDelegateAdapters == null || mAddedDelegateAdapters!!.contains(adapter) || size <= 0) {
                        return
                    }
                    mAddedDelegateAdapters!!.add(adapter)
                    size = size - 1
                    height = height + h
                    // For three adapters measuring 100, 300 and 50, the height goes 300, then 600,
                    // then 650 − 200 = 450.
                    if (size == 0) {
                        height -= 200
                        isAllAdded = true
                    }
                    // The height is applied after every report, so the list grows as each module
                    // is measured.
                    val layoutParams = mRecyclerView?.layoutParams
                    layoutParams?.height = height
                    mRecyclerView?.layoutParams = layoutParams
                }
            })
        }
        // With a null response the adapter list stays empty and the list is hidden below.
        mAdapter?.setAdapters(mDelegateAdapters)
        mAdapter?.notifyDataSetChanged()
        // The list is visible only when the merged adapter has items.
        mRecyclerView?.visibility =
            if (mAdapter?.itemCount ?: 0 > 0) View.VISIBLE else View.GONE
    }

    override fun showMessage(message: String?) {
        // Presenter messages are shown as a toast.
        ToastUtils.show(message)
    }

    override fun getScreenUrl(): String {
        // Same screen name as $screen_name in getTrackProperties.
        return "operation_center_exposure"
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // The escaped $ gives the literal key "$screen_name".
        properties.put("\$screen_name", "operation_center_exposure")
        properties.put("\$title", "活动广场-曝光")
        return properties
    }

    override fun showShareSuccessDialog() {
        // requireActivity throws if the fragment is no longer attached.
        ShareSuccessDialog(requireActivity(),"")
            .setShareSuccessDialogDismissListener {

            }.show()
    }
}
