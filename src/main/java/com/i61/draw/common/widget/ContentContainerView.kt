/*
 * Wraps a pull-to-refresh list in a reusable ConstraintLayout that inflates a SmartRefreshLayout,
 * a RecyclerView, a GIF view and an EmptyMsgView, and turns refresh and load-more gestures into
 * page-numbered callbacks on OnContentRefreshListener. The caller sets an adapter and layout
 * manager first, then answers each callback by passing the results to refreshData, loadMoreData or
 * loadFail, which update the adapter and close the matching indicator. mCurrentPage is the shared
 * paging state: refreshData resets it to 1, loadMoreData advances it only when items arrive, and
 * onLoadMore always asks for the page after it.
 */
package com.i61.draw.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.i61.draw.common.util.Lang
import com.i61.draw.live.R
import com.i61.module.base.util.UiUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * 对内容区域布局的公用二次封装
 * 内容区域的结构大致如下：
 * ┌───────────┐
 * │ 内容（列表）       │
 * ├───────────┤
 * │ 无数据占位       │
 * ├───────────┤
 * │ 无网络         │
 * └───────────┘
 *
 */
class ContentContainerView<T, H : BaseViewHolder, K : BaseQuickAdapter<T, H>> @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : ConstraintLayout(context!!, attrs) {

    private var mContext: Context? = null
    var mRefreshLayout: SmartRefreshLayout? = null
    private var mGifImageView: GifImageView? = null
    private var mEmptyMsgView: EmptyMsgView? = null
    var mContentRecyclerView: RecyclerView? = null
    var mEmptyType = 4
    private var mAdapter: K? = null
    private var mRefreshFooter: ClassicsFooter? = null

    /**
     * Last page loaded; it starts at 0, so a load-more before any refreshData asks for page 1.
     */
    @Volatile
    private var mCurrentPage: Int = 0

    /**
     * 下拉刷新、上拉加载更多的回调
     */
    var onContentRefreshListener: OnContentRefreshListener? = null

    init {
        mContext = context
        init()
    }

    private fun finishLoadMore(success: Boolean) {
        mRefreshLayout?.finishLoadMore()
    }

    private fun finishRefresh(success: Boolean) {
        mRefreshLayout?.finishRefresh()
    }

    private fun init() {
        initView()
    }

    private fun initView() {
        // The layout is attached to this view, and the lookups below depend on the ids it
        // contains.
        val root = inflate(mContext, R.layout.layout_content_container, this)
        mRefreshLayout = root.findViewById(R.id.refreshLayout)
        mGifImageView = root.findViewById(R.id.gifView)
        mEmptyMsgView = root.findViewById(R.id.empty_view)
        mContentRecyclerView = root.findViewById(R.id.rv_content)
        mRefreshFooter = root.findViewById(R.id.refresh_footer)
        mRefreshFooter?.apply {
            setDrawableMarginRight(UiUtils.dp2px(5.0f))
            setDrawableProgressSize(25.0f)
        }

        mRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after refreshData and two non-empty loadMoreData calls mCurrentPage
                // is 3, so the listener is asked for page 4.
                onContentRefreshListener?.onLoadMore(refreshLayout, mCurrentPage + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always requests page 1, whatever page is currently loaded.
                onContentRefreshListener?.onRefresh(refreshLayout, 1)
            }
        })

        mEmptyMsgView?.setOnclickRefreshListener(object : EmptyMsgView.OnclickRefreshListener {
            override fun onRefresh() {
                // A retry from the placeholder also targets page 1 and hands over the refresh
                // layout, as a pull-down would.
                onContentRefreshListener?.onNetworkErrorRefresh(mRefreshLayout!!, 1)
            }
        })
    }

    /**
     * 显示无数据占位
     * @param show 是否显示
     */
    private fun showEmptyLayout(show: Boolean) {
        mContentRecyclerView?.visibility = if (show) View.GONE else View.VISIBLE
        mContentRecyclerView?.visibility = View.VISIBLE
        mEmptyMsgView?.setShowType(4)
        mEmptyMsgView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 显示网无络占位
     * @param show 是否显示
     */
    private fun showNetworkLayout(show: Boolean) {
        mContentRecyclerView?.visibility = if (show) View.GONE else View.VISIBLE
        mEmptyMsgView?.setShowType(1)
        mEmptyMsgView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 内部会触发下拉刷新
     */
    fun refreshView() {
        // The refresh layout's own onRefresh handler above then runs, so the listener receives
        // page 1.
        mRefreshLayout?.autoRefresh()
    }

    /**
     * 下拉刷新的数据处理
     * @param newData
     */
    fun refreshData(newData: List<T>?) {
        // Resetting to 1 here keeps the next load-more request at page 2.
        mCurrentPage = 1
        // The old items are cleared before the new list is set, so the adapter shows only the
        // fresh page.
        mAdapter?.data?.clear()
        mAdapter?.setNewData(newData)
        finishRefresh(true)
    }

    /**
     * 上拉加载更多的数据处理
     * @param newData
     */
    fun loadMoreData(newData: Collection<T>?) {
        // Only a non-empty batch advances the page, so an empty result keeps the next request on
        // the same page number, while the footer is closed in either case.
        if (Lang.count(newData) > 0) {
            ++mCurrentPage
            mAdapter?.addData(newData!!)
        }
        finishLoadMore(true)
    }

    fun loadFail() {
        // Both indicators are closed without touching the data or the page, so a retry repeats the
        // same page number.
        finishRefresh(true)
        finishLoadMore(true)
    }

    /**
     * 实际上使用者只需要关心Adapter相关的方法
     */
    fun adapter(adapter: K?) {
        // The adapter is kept for refreshData and loadMoreData, which change no list until this
        // has been called.
        mAdapter = adapter
        mContentRecyclerView?.adapter = adapter
    }

    fun layoutManager(layoutManager: RecyclerView.LayoutManager) {
        mContentRecyclerView?.layoutManager = layoutManager
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        mContentRecyclerView?.addItemDecoration(itemDecoration)
    }

    fun setGifSpeed(factor: Float) {
        val drawable: Drawable? = mGifImageView?.drawable
        if (drawable != null) {
            // Only a GifDrawable can change speed; any other drawable, or none, leaves the call
            // without effect.
            if (drawable is GifDrawable) {
                drawable.setSpeed(factor)
            }
        }
    }

    /**
     * 下拉刷新、上拉加载更多的回调处理
     */
    interface OnContentRefreshListener {
        fun onRefresh(refreshLayout: RefreshLayout, targetPage: Int)
        fun onLoadMore(refreshLayout: RefreshLayout, targetPage: Int)
        fun onNetworkErrorRefresh(refreshLayout: RefreshLayout, targetPage: Int)
    }
}
