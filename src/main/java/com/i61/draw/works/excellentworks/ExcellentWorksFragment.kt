/*
 * Shows one list of works as a two-column grid, either the EXCELLENT_WORKS or the SAME_WORKS type,
 * taken from the arguments that newInstance packs. The first page also comes from those arguments,
 * and later pages are asked for through the presenter's getWorks. The presenter answers through
 * refreshWorksInfo, loadMoreWorksInfo or loadWorksInfoFail. Like and unlike taps in the adapter go
 * to the presenter's worksLikeAddOrCancel, and the outcome comes back through
 * onWorksLikeAddOrCancelResult. initData uses mContentContainerView, which is only assigned in
 * initView, so initView must run first.
 */
package com.i61.draw.works.excellentworks

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.toast.ToastUtils
import com.i61.draw.common.util.Lang
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.draw.common.widget.ContentContainerView
import com.i61.draw.live.R
import com.i61.draw.store.GuideStoreStrategy
import com.i61.draw.works.excellentworks.adapter.ExcellentWorksAdapter
import com.i61.draw.works.excellentworks.adapter.ExcellentWorksItem
import com.i61.module.base.base.BaseFragment
import com.i61.module.base.util.TCAgentUtil
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.scwang.smartrefresh.layout.api.RefreshLayout

class ExcellentWorksFragment : BaseFragment<ExcellentWorksContract.Presenter>(), ExcellentWorksContract.View {

    private val TAG = "ExcellentWorksFragment"

    private lateinit var mExcellentWorksAdapter: ExcellentWorksAdapter

    private lateinit var mContentContainerView: ContentContainerView<MultiItemEntity, BaseViewHolder, ExcellentWorksAdapter>

    /**
     * Starts at 1 until initData reads the argument. It is then compared against EXCELLENT_WORKS
     * and SAME_WORKS to pick texts, tracking events and detail pages.
     */
    private var mWorksType = 1  //作业类型

    companion object {
        const val EXCELLENTWORKS_TYPE = "type"
        const val EXCELLENTWORKS_DATA = "data"

        /**
         * data may be null. It is stored as is, and initData hands it straight to refreshData.
         */
        fun newInstance(type: Int, data: ArrayList<ExcellentWorksItem>?): ExcellentWorksFragment {
            val fragment = ExcellentWorksFragment()
            val bundle = Bundle()
            bundle.putInt(EXCELLENTWORKS_TYPE, type)
            bundle.putParcelableArrayList(EXCELLENTWORKS_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads mWorksType at call time, so the text reflects whatever type is set when initView calls
     * this. It is inflated against the recycler view with attachToRoot false, so it takes that
     * parent's layout params without being added to it.
     */
    private fun getEmptyDataView(): View {
        val emptyView =
            layoutInflater.inflate(R.layout.layout_empty_course_view, mContentContainerView.mContentRecyclerView, false)
        var emptyString = "暂无作业"
        if (mWorksType == ExcellentWorksPresenter.EXCELLENT_WORKS)
            emptyString = "暂无推荐"
        emptyView.findViewById<TextView>(R.id.tv_empty_title).text = emptyString
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        emptyView.findViewById<TextView>(R.id.tv_go_recomend).visibility = View.INVISIBLE
        return emptyView
    }

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_excellent_works, container, false)
    }

    override fun initData() {
        val args = arguments
        // The `!!` throws if the fragment has no arguments. A missing type key gives getInt's
        // default of 0, which matches neither type branch below.
        mWorksType = args?.getInt(EXCELLENTWORKS_TYPE)!!
        // The presenter only exists from here on. Earlier calls made through the `?.` casts in the
        // listeners are skipped.
        mPresenter = ExcellentWorksPresenter(this, mWorksType)
        // Shows the list passed in at creation without a network request.
        mContentContainerView.refreshData(args.getParcelableArrayList(EXCELLENTWORKS_DATA))
        // The dialog is shown only on the EXCELLENT_WORKS list, with the same argument data.
        if (mWorksType == ExcellentWorksPresenter.EXCELLENT_WORKS && mPresenter is ExcellentWorksPresenter) {
            (mPresenter as ExcellentWorksPresenter).showExcellentDialog(args.getParcelableArrayList(EXCELLENTWORKS_DATA))
        }

        // Each type logs its own page-view event. Any other type logs nothing.
        if (mWorksType == ExcellentWorksPresenter.EXCELLENT_WORKS) {
            StatisticManager.getInstance()
                ?.trackPageWithTitle("learncenter_gallerytab", "excellent", "推荐")
            TCAgentUtil.log2(lifecycleActivity, "B1303-展示画廊推荐页面")
            LogUtil.i(TAG, "B1303-展示画廊推荐页面")
        } else if (mWorksType == ExcellentWorksPresenter.SAME_WORKS) {
            StatisticManager.getInstance()
                ?.trackPageWithTitle("learncenter_gallerytab", "classmates", "同班")
            TCAgentUtil.log2(lifecycleActivity, "B1307-展示画廊同班页面")
            LogUtil.i(TAG, "B1307-展示画廊同班页面")
        }
    }

    override fun initView() {
        mContentContainerView = mRootView.findViewById(R.id.contentContainerView)
        // Pull-down refresh is turned off for the user. Load-more stays as the container sets it
        // up.
        mContentContainerView.mRefreshLayout?.setEnableRefresh(false)
        // With no item animator, the notifyItemChanged in onWorksLikeAddOrCancelResult redraws the
        // cell without a change animation.
        mContentContainerView.mContentRecyclerView?.itemAnimator = null
        // The adapter starts empty. Rows arrive through the container's refreshData and
        // loadMoreData.
        mExcellentWorksAdapter = ExcellentWorksAdapter(lifecycleActivity, ArrayList())
        mExcellentWorksAdapter.mEventLister = (object : ExcellentWorksAdapter.EventLister {
            // Passes the tapped position along so the presenter can report back for that same row.
            override fun doCancelLike(itemPosition: Int, data: ExcellentWorksItem) {
                (mPresenter as ExcellentWorksContract.Presenter?)?.worksLikeAddOrCancel(
                    itemPosition,
                    data,
                    ExcellentWorksPresenter.Like_Cancel,
                    data.homeworkId,
                    data.userHomeworkResourceId,
                    mWorksType
                )
            }

            override fun doGiveLike(itemPosition: Int, data: ExcellentWorksItem) {
                (mPresenter as ExcellentWorksContract.Presenter?)?.worksLikeAddOrCancel(
                    itemPosition,
                    data,
                    ExcellentWorksPresenter.Like_Add,
                    data.homeworkId,
                    data.userHomeworkResourceId,
                    mWorksType
                )
            }

            // context?.let skips navigation when the fragment has no context. For example, a base
            // URL U with homeworkId 12 and resource id 34 opens
            // U?userHomeworkId=12&userHomeworkResourceId=34 on the same-class list.
            override fun doViewWorksDetails(itemPosition: Int, data: ExcellentWorksItem) {
                context?.let {
                    if (mWorksType == ExcellentWorksPresenter.EXCELLENT_WORKS) {
                        TCAgentUtil.log2(lifecycleActivity, "B1306-画廊推荐-列表内容点击")
                        LogUtil.i(TAG, "B1306-画廊推荐-列表内容点击")
                        launchNormalH5Page(it, data.jumpUrl,"画作详情")
                    } else if (mWorksType == ExcellentWorksPresenter.SAME_WORKS) {
                        TCAgentUtil.log2(lifecycleActivity, "B1309-画廊同班-列表内容点击")
                        LogUtil.i(TAG, "B1309-画廊同班-列表内容点击")
                        launchNormalH5Page(
                            it,
                            "${data.exellentHomeworkH5Url}?userHomeworkId=${data.homeworkId}&userHomeworkResourceId=${data.userHomeworkResourceId}",
                            "点评详情"
                        )
                    }
                }
            }

        })
        mContentContainerView.mEmptyType = 4
        mContentContainerView.layoutManager(GridLayoutManager(mContentContainerView.context, 2))
        // The empty view is set before the adapter is attached, so an empty first load shows it.
        mExcellentWorksAdapter.setEmptyView(getEmptyDataView())
        mContentContainerView.adapter(mExcellentWorksAdapter)
        mContentContainerView.onContentRefreshListener = (object : ContentContainerView.OnContentRefreshListener {
            // Refresh and load-more both call getWorks with the container's page number. The
            // presenter decides between replacing and appending by which view callback it invokes.
            override fun onRefresh(refreshLayout: RefreshLayout, targetPage: Int) {
                LogUtil.debug(TAG, "onRefresh: targetPage =${targetPage}")
                (mPresenter as ExcellentWorksContract.Presenter?)?.getWorks(targetPage)
                if (mWorksType == ExcellentWorksPresenter.EXCELLENT_WORKS) {
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout, targetPage: Int) {
                LogUtil.debug(TAG, "onLoadMore: targetPage =${targetPage}")
                (mPresenter as ExcellentWorksContract.Presenter?)?.getWorks(targetPage)
            }

            override fun onNetworkErrorRefresh(refreshLayout: RefreshLayout, targetPage: Int) {
                LogUtil.debug(TAG, "onNetworkErrorRefresh: targetPage =${targetPage}")
                // Shows a loading dialog that the next refreshWorksInfo, loadMoreWorksInfo or
                // loadWorksInfoFail call hides.
                showLoadingDialog("加载中...")
                (mPresenter as ExcellentWorksContract.Presenter?)?.getWorks(targetPage)
            }
        })

    }

    /**
     * Appends the page. A page with no items also tells the user there is no more data.
     */
    override fun loadMoreWorksInfo(courseInfos: List<MultiItemEntity>?) {
        hideLoadingDialog()
        mContentContainerView.loadMoreData(courseInfos)
        if (Lang.count(courseInfos) <= 0) {
            ToastUtils.show("没有更多数据！")
        }
    }

    override fun loadWorksInfoFail(targetPageNum: Int) {
        hideLoadingDialog()
        mContentContainerView.loadFail()
        ToastUtils.show("网络错误啦~")
    }

    /**
     * On success it reads the row's liked flag as it now stands. Only a liked row triggers the
     * store guide.
     */
    override fun onWorksLikeAddOrCancelResult(itemPosition: Int, successed: Boolean, msg: String?) {
        if (successed) {
            //判断是否进行了点赞操作
            val item = mExcellentWorksAdapter.getItem(itemPosition)
            if (item is ExcellentWorksItem && item.liked) {
                GuideStoreStrategy.clickLikeLove(lifecycleActivity)
            }
        } else {
            if (msg != null) {
                ToastUtils.show(msg)
            }
            // On failure the row is redrawn from the adapter's data, but only for an index inside
            // the data list. The header count is added because the adapter positions include
            // headers: position 3 with 1 header redraws adapter position 4.
            val valid0 = (itemPosition >= 0)
            val validMax = (itemPosition < mExcellentWorksAdapter.data.size)
            if (valid0 && validMax) {
                mExcellentWorksAdapter.notifyItemChanged(itemPosition + mExcellentWorksAdapter.headerLayoutCount)
            }
        }
    }

    /**
     * Replaces the whole list with the new page.
     */
    override fun refreshWorksInfo(courseInfos: List<MultiItemEntity>?) {
        hideLoadingDialog()
        mContentContainerView.refreshData(courseInfos)
    }

    /**
     * These view callbacks do nothing here. Loading state is handled with showLoadingDialog and
     * hideLoadingDialog instead.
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
